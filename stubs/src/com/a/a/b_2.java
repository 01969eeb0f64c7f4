package com.a.a;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's state and action calls (outside code, not available here):
 * each call is logged with its data.
 */
public class b_2 {

	/** Tracks a page (state). */
	public static void a(String page, Map data) {
		Log.d("analytics", "state " + page + " " + data);
	}

	/** Tracks an action. */
	public static void b(String action, Map data) {
		Log.d("analytics", "action " + action + " " + data);
	}
}
