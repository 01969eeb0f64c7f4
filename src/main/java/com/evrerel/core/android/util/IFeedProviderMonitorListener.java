package com.evrerel.core.android.util;

public interface IFeedProviderMonitorListener {
	
		
	/**
	 * Called on whichever thread reported the completed download.
	 */
	void feedDownloadedForSection(String section);
}
