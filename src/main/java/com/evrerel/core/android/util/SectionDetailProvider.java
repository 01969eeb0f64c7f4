package com.evrerel.core.android.util;

import com.evrerel.core.android.vo.SectionDetail;

/**
 * Looks up a section's display label and its details by key.
 */
public interface SectionDetailProvider {

	String getLabel(String key);
	SectionDetail getSection(String key);
	
}
