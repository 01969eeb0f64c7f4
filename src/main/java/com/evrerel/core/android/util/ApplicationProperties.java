/*
 * Declares the app-specific settings the core code reads: name, ad and sharing keys, Twitter
 * credentials and callback, feed and section configuration, per-tag action links, and an
 * image-loading hook.
 */
package com.evrerel.core.android.util;

import android.net.Uri;

import com.evrerel.core.android.feed.FeedProperties;

public interface ApplicationProperties {
	String getApplicationName();
		
	String getDoubleClickKey();
	
	String getInstaPaperShareAppId();
	
	String getFaceBookAppId();
	
	String getConsumerKey();
	String getConsumerSecret();
	
	Uri getTwitterCallbackUrl();

	FeedProperties getFeedProperties();
	
	SectionProvider getSectionDetailProvider();
	
	String getActionLinkText(String tag);
	
	String getActionLinkHref(String tag);
	
	void loadImages();
}
