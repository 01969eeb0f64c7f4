/*
 * Looks up a section's title and Link by key. AppSettings.getSectionProvider supplies the
 * implementation.
 */
package com.evrerel.core.android.util;

import com.evrerel.core.android.viewdata.Link;

public interface SectionProvider {

	String getTitle(String key);
	Link getLink(String key);
	
}
