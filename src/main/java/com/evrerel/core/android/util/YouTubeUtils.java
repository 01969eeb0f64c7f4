package com.evrerel.core.android.util;

import android.net.Uri;

/**
 * Reads YouTube watch links.
 */
public class YouTubeUtils {

	/** The id in a watch link's "v" parameter, or null when the link has none. */
	public static String extractVideoId(String url) {
		String id = Uri.parse(url).getQueryParameter("v");
		// An empty "v" parameter, as in "?v=", also gives null.
		return id == null || id.length() == 0 ? null : id;
	}
}
