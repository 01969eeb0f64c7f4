/*
 * Callback for a queued download, called on the download thread. Success passes the local file
 * path; failure passes an error text.
 */
package com.evrerel.core.android.component.cache;

public interface DownloadListener {
	public void onDownloaded(String url, Object indexReference, String filePath);

	public void onDownloadFailed(String url, String errorCode);
}
