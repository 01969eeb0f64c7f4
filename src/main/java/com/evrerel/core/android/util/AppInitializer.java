package com.evrerel.core.android.util;

import android.content.Context;

import com.evrerel.core.android.activity.WapoApplication;

/**
 * Start-up work of the application, run once its properties are loaded and its instance is set.
 */
public class AppInitializer {

	public static void init(Context context) {
		PixelConverterHelper.setUp(context);
		CacheUtil.prepareCacheDir(context);
		// getInstance() and getSession() must both be non-null here, or this throws
		// NullPointerException.
		WapoApplication.getInstance().getSession().initIcons();
	}
}
