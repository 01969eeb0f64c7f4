package com.evrerel.core.android.util;

import android.content.Context;

/**
 * Stand-in for the app's sponsored-data SDK wrapper (outside code, not available here). Without
 * that SDK no connection is sponsored: nothing is known about sponsorship and URLs are used as
 * they are.
 */
public class SponsorInfo {

	/** Whether the current connection is sponsored; null when that is unknown. */
	public static Boolean isSponsoredData(Context context) {
		return null;
	}

	/** The URL to fetch media from over a sponsored connection. */
	public static String resolveUrl(String url, Context context) {
		return url;
	}
}
