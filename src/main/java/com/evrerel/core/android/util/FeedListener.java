/*
 * Callback that FeedTracker invokes with the section id when that section's feed is marked
 * updated.
 */
package com.evrerel.core.android.util;

public interface FeedListener {
	
		
	void onFeedDownloaded(String section);
}
