/*
 * Application object for the app. getSession lazily creates one AppConfig and keeps it in the
 * inherited session field. At process start, onCreate loads the raw configuration properties, then
 * runs the shared initializer, then sets the tag constants.
 */
package com.evrerel.theroot.android.activity;

import android.content.Context;

import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.util.AppInitializer;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.theroot.android.config.AppConstants;
import com.evrerel.theroot.android.R;
import com.evrerel.theroot.android.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;

public class TheRootApplication extends WapoApplication {
	@Override
    public AppSettings getSession() {
        if (session == null) {
            session = new AppConfig();
        }
        return session;
    }
	
	public void initConstants() {
		AppConstants.objectTag = "object";
		AppConstants.MEDIA_TAG = "img";
		AppConstants.contentTag = "content";
		AppConstants.NAMESPACED_DESCRIPTION = false;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Context ctx = getApplicationContext();

		// An IOException while opening or reading the properties stops startup with a
		// RuntimeException. A failure while closing the stream is ignored, because the properties
		// are already loaded by then.
		try {
			InputStream rawResource = ctx.getResources()
					.openRawResource(R.raw.configuration);
			com.evrerel.core.android.activity.config.AppConfig.properties
					.load(rawResource);
			try {
				rawResource.close();
			} catch (Exception e) {
			}
		} catch (IOException e) {
			throw new RuntimeException(
					"error loading properties file, application cannot run without this",
					e);
		}
		// instance is set only once the properties are loaded. AppInitializer.init and
		// initConstants then run with both already in place.
		instance = this;
		AppInitializer.init(this);
		initConstants();
	}

}
