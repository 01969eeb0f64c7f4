/*
 * Holds the pending-download stack and the map of URLs that are queued or in flight, shared by the
 * manager and its download threads.
 */
package com.evrerel.core.android.component.cache;

import java.util.HashMap;
import java.util.Stack;

class CacheState {
	final CacheManager	manager;
	final Stack			downloadQueue;
	final HashMap       downloading;

	CacheState(CacheManager manager) {
		this.manager = manager;
		this.downloadQueue = new Stack();
		downloading = new HashMap();
	}

}
