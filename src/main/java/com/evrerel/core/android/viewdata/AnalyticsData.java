/*
 * Builds the parameter map for an analytics event. Every value goes through putParam, which
 * lowercases it, and the constructor seeds default entries first. Each setter writes one fixed
 * key; setContentKind writes the same key as setContentType. The two getters call toString on the
 * stored value, so they throw if that key was never set or holds null.
 */
package com.evrerel.core.android.viewdata;

import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.NetworkUtil;
import com.evrerel.core.android.util.SponsorInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnalyticsData
{

	private Map<String, Object> params;

	public AnalyticsData()
	{
		params = new HashMap();
		addDefaults();
	}

	private void setMediaType(String mt)
	{
		putParam("media_type", mt);
	}

	public String getPageName() {
		return this.params.get("page_name").toString();
	}

	public void setPageName(String s)
	{
		putParam("page_name", s);
	}

	public void putParam(String key, String value) {
		// Null stays null; otherwise "App Only" is stored as "app only", using an English locale
		// so the result does not vary by device.
		String normalizedValue = value != null ? value.toLowerCase(Locale.ENGLISH) : value;
		this.params.put(key, normalizedValue);
	}

	public String getContentType() {
		return this.params.get("content_type").toString();
	}

	public void setChannel(String c)
	{
		putParam("channel", c);
	}

	public void setMedia(String mn, String mt)
	{
		putParam("media_name", mn);
		setMediaType(mt);
	}

	protected void addDefaults()
	{
		putParam("traffic_from", "app only");
		putParam("application_version", AppConstants.APP_VERSION);
		putParam("connection_type", NetworkUtil.getConnectionType());
		// sponsored_data is added only when the lookup gives a non-null answer, stored as "true"
		// or "false".
		Boolean sponsored = SponsorInfo.isSponsoredData(null);
		if (sponsored != null) {
			putParam("sponsored_data", sponsored.toString());
		}

		putParam("&&events", "event1");
	}

	public void setTabName(String tn)
	{
		putParam("tab_name", tn);
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setArticleNoBucket(String bucket)
	{
		putParam("article_no_bucket", bucket);
	}

	public void setAuthorName(String authorName)
	{
		putParam("author_name", authorName);
	}

	public void setPodcastName(String name)
	{
		putParam("podcast_name", name);
	}

	public void setHierarchy(String h)
	{
		putParam("hierarchy", h);
	}

	public void setContentType(String ct)
	{
		putParam("content_type", ct);
	}

	public void setContentKind(String ck)
	{
		setContentType(ck);
	}

	public void setGalleryName(String name)
	{
		putParam("gallery_name", name);
	}



}
