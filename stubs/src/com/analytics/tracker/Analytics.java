package com.analytics.tracker;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the page tracker SDK (outside code, not available here): each page is logged
 * with its data.
 */
public class Analytics {

	public static void trackPage(String page, Map data) {
		Log.d("analytics", "page " + page + " " + data);
	}
}
