/*
 * One queued request: the URL to fetch, the caller's reference handed back unchanged on success,
 * and the listener to notify.
 */
package com.evrerel.core.android.component.cache;

class DownloadTask {
	final CacheManager		manager;
	public String       	url;
	Object           		indexReference;
	DownloadListener		listener;

	public DownloadTask(CacheManager manager, String url, Object indexReference, DownloadListener listener) {
		this.manager = manager;
		this.url = url;
		this.indexReference = indexReference;
		this.listener = listener;
	}

}
