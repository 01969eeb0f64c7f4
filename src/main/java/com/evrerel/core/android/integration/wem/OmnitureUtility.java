/*
 * Holds one process-wide tracker configuration and one reusable tracking object bound to it.
 * getInstance builds the instance on its first call from that call's Context, reading the account
 * from a string resource, and later calls ignore their Context. trackAppEvent sets an event on a
 * tracking object and sends it through OmnitureAsyncTask. getTrackingVO resets the shared tracking
 * object before returning it, so every caller gets and overwrites the same object.
 */
package com.evrerel.core.android.integration.wem;

import android.content.Context;

import com.omniture.AppMeasurement;
import com.evrerel.core.android.R;
import com.evrerel.core.android.vo.OmnitureTrackingVO;

public class OmnitureUtility {
	private static OmnitureUtility omniture;
	private AppMeasurement appMeasurement;
	private OmnitureTrackingVO trackingVO;
	
	private OmnitureUtility(Context context) {
		createAppMeasurement(context);
		// Must follow createAppMeasurement, because the tracking object is built around the
		// appMeasurement field and would get null otherwise.
		trackingVO = new OmnitureTrackingVO(this.appMeasurement);
	}
	
	private void createAppMeasurement(final Context context) {
		this.appMeasurement = new AppMeasurement();
		this.appMeasurement.account = context.getResources().getString(R.string.omniture_integration_key);
		this.appMeasurement.ssl = false;
		this.appMeasurement.trackingServer = "metrics.tracking.example";
		this.appMeasurement.visitorNamespace = "wpni";
		this.appMeasurement.visitorID = "";
		this.appMeasurement.currencyCode = "USD";
		this.appMeasurement.debugTracking = false;
	}
	
	public static OmnitureUtility getInstance(Context context) {
		if(omniture == null)
			omniture = new OmnitureUtility(context);
		return omniture;
	}

	public AppMeasurement getAppMeasurement() {
		return appMeasurement;
	}
	
	public AppMeasurement appmeasurement(final Context context) {
		if(appMeasurement == null)
			createAppMeasurement(context);
		return appMeasurement;
	}
	
	public static void trackAppEvent(OmnitureTrackingVO omniVO, String event) {
		if (omniVO != null) {
			omniVO.setEvents(event);
			new OmnitureAsyncTask().execute(omniVO);
		}
	}
	
	public OmnitureTrackingVO getTrackingVO() {
		trackingVO.reset();
		return trackingVO;
	}

	public void setOmnitureTrackingVO(OmnitureTrackingVO trackingVO) {
		this.trackingVO = trackingVO;
	}
	
	
}
