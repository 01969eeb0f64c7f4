/*
 * Gives feed URLs by name and tracks which sections are shown or registered.
 */
package com.evrerel.core.android.feed;

import java.util.Map;

public interface FeedProperties {

	String getUrl(String sectionName);
	
	Map<String,String> feedMap();
	
	boolean checkSectionStatus(String sectionName);
	
	void addSection(String label, Boolean summary);
	
}
