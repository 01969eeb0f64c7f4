/*
 * Creates a cache folder under the app's private files directory and stores its absolute path in
 * cacheDir, which stays empty until prepareCacheDir runs.
 */
package com.evrerel.core.android.util;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class CacheUtil {
	
	public static String cacheDir = "";
	
	public static void prepareCacheDir(Context context) {

		File filesDir = context.getFilesDir();
		String canonicalPath = filesDir.getAbsolutePath() + "/cache";
		File cacheDirectory = new File(canonicalPath);
		cacheDirectory.mkdir();
		cacheDir = cacheDirectory.getAbsolutePath();
		Log.d("cacheUtil",cacheDirectory.getAbsolutePath());
	}
}
