/*
 * Application subclass that holds process-wide state: a session settings object, set from outside,
 * and one MediaState created with the application and returned to every caller of getMediaManager.
 * onCreate turns on WebView debugging for debuggable builds.
 */
package com.evrerel.core.android.activity;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.viewdata.MediaState;

public class WapoApplication extends Application{

	protected AppSettings session = null;
	protected MediaState mediaManager = new MediaState();

	protected static WapoApplication instance;

	public static WapoApplication getInstance() {
		return instance;
	}

	public void setSession(AppSettings session) {
		this.session = session;
	}

	public MediaState getMediaManager() {
		return mediaManager;
	}

	public AppSettings getSession() {
		return session;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// setWebContentsDebuggingEnabled exists only from API 19, and the flag test limits it to
		// builds marked debuggable.
		if(Build.VERSION.SDK_INT >= 19) {
	        if ((getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
	            WebView.setWebContentsDebuggingEnabled(true);
	    }
		Log.d("WapoApplication", "Starting Omniture");
	}

}
