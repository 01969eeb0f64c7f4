package com.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's lifecycle entry points (outside code, not available here):
 * it only records the session state and logs it.
 */
public class x {

	private static boolean tracking;

	/** Starts the SDK with the application context. */
	public static void a(Context ctx) {
		Log.d("analytics", "start " + ctx.getPackageName());
	}

	/** Turns tracking on or off. */
	public static void a(Boolean enabled) {
		tracking = enabled;
	}

	/** An activity resumed. */
	public static void c() {
		Log.d("analytics", "resume, tracking " + tracking);
	}

	/** An activity paused. */
	public static void d() {
		Log.d("analytics", "pause, tracking " + tracking);
	}
}
