/*
 * Copies page, article, author, blog, podcast and app details onto fields of the AppMeasurement
 * object held by the superclass. Most string setters lower-case their input and pass null through
 * unchanged, and several also copy the stored prop into a matching eVar so both carry the same
 * value. Some inherited setters have empty bodies, so calls to them record nothing here.
 */
package com.evrerel.theroot.android.vo;

import com.omniture.AppMeasurement;
import com.evrerel.core.android.vo.OmnitureTrackingVO;
import com.evrerel.theroot.android.util.TheRootAppConstant;

public class TheRootOmnitureTrackingVO extends OmnitureTrackingVO {

    public TheRootOmnitureTrackingVO(AppMeasurement appMeasurementReference) {
        super(appMeasurementReference);
    }

    @Override
    public void setArticleNoBucket(String articleNoBucket) {
        //not needed for root
    }

    @Override
    public void setContentType(String contentType) {
        // Null skips the lower-casing and is stored as is; "Video" is stored as "video".
        appMeasurement.prop3 = (contentType != null ? contentType.toLowerCase() : contentType);
        // Copied after the assignment above, so eVar17 gets the lower-cased value rather than the
        // raw argument.
        appMeasurement.eVar17   = appMeasurement.prop3;
    }

    @Override
    public void setArticleName(String articleName) {
        appMeasurement.prop13 = (articleName != null ? articleName.toLowerCase() : articleName);
    }

    @Override
    public void setAuthorName(String authorName) {
        appMeasurement.prop5 = (authorName != null ? authorName.toLowerCase() : authorName);
        appMeasurement.eVar8 = appMeasurement.prop5;
    }

    @Override
    public void setContentSource() {
        appMeasurement.prop4 = TheRootAppConstant.CONTENT_SOURCE;
    }

    @Override
    public void setEventContentType(String eventContentType) {
        //not needed data from root
    }

    @Override
    public void setMediaType(String mediaType) {
        appMeasurement.eVar20 = (mediaType != null ? mediaType.toLowerCase() : mediaType);
    }

    @Override
    public void setUserAgent() {
        //not needed data from root
    }

    @Override
    public String getContentType() {
        // Returns what setContentType last stored: lower-cased, or null if it was never set.
        return appMeasurement.prop3;
    }

    @Override
    public void setAppVersion() {
        // Takes no argument; prop10 and eVar10 both come from the app constant.
        appMeasurement.prop10 = TheRootAppConstant.APPLICATION_VERSION;
        appMeasurement.eVar10 = appMeasurement.prop10;

    }

    @Override
    public void setConnectionType() {
        //not needed data from root
    }

    @Override
    public void setTrafficFrom(String trafficFrom) {
        //not needed data from root
    }

    @Override
    public void setBlogName(String blogName) {
        appMeasurement.prop25 = (blogName != null ? blogName.toLowerCase() : blogName);
        appMeasurement.eVar11 = appMeasurement.prop25;
    }

    @Override
    public void setPageName(String pageName) {
        // pageName is set first and then copied to eVar1 and on to prop1, so all three hold the
        // same lower-cased text; reordering would copy a stale value.
        appMeasurement.pageName = (pageName != null ? pageName.toLowerCase() : pageName);
        appMeasurement.eVar1 = appMeasurement.pageName;
        appMeasurement.prop1 = appMeasurement.eVar1;
    }

    @Override
    public void setTabname(String tabname) {
        //not need data for root
    }

    @Override
    public void setPodcastName(String podcastName) {
        appMeasurement.eVar13 = (podcastName != null ? podcastName.toLowerCase() : podcastName);
    }

    @Override
    public void setNetworkShare(String networkName) {
        // Unlike the other setters, the network name is stored exactly as given, without
        // lower-casing.
        appMeasurement.eVar6 = (networkName);
    }

}
