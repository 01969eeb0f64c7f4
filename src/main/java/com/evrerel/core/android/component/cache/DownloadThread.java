/*
 * Worker loop that waits on the shared download stack, pops a task and downloads it on this
 * thread. On success it records the file path in the store and tells the listener. On an empty
 * result it clears the URL's in-flight mark and reports failure. It runs until interrupted.
 */
package com.evrerel.core.android.component.cache;

import android.util.Log;

class DownloadThread extends Thread {
	final CacheManager manager;

	DownloadThread(CacheManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		try {
			while (true) {
				DownloadTask downloadTask = null;
				// checked and taken under the queue's lock, which enqueueDownload and clearCache's
				// clear hold too, so no task or notification is missed
				synchronized (manager.state.downloadQueue) {
					if (manager.state.downloadQueue.size() == 0) {
						manager.state.downloadQueue.wait();
					}
					// The second size check covers a wakeup that finds the stack already emptied,
					// for example by clearCache or by another worker.
					if (manager.state.downloadQueue.size() != 0) {
						downloadTask = (DownloadTask) manager.state.downloadQueue.pop();
					}
				}

				if (downloadTask != null) {

					String localFilePath = FileDownloader.download(downloadTask.url);
					Log.d("Slate", "IN THREAD: localFilePath = " + localFilePath);

					// An empty path is the downloader's only failure signal.
					if (localFilePath.length() > 0) {
						Log.d("Slate", "IN THREAD: local file path valid so saving into cache");
						// The path is stored before the listener runs, so a listener that asks for
						// the URL again finds it cached.
						manager.cacheStore.putFilePath(downloadTask.url, localFilePath);
						downloadTask.listener.onDownloaded(downloadTask.url, downloadTask.indexReference, localFilePath);
					} else {
						Log.d("Slate", "IN THREAD: Download failed");
						// a later request for the URL queues it again
						synchronized (manager.state.downloadQueue) {
							manager.state.downloading.remove(downloadTask.url);
						}
						downloadTask.listener.onDownloadFailed(downloadTask.url, "Download failed");
					}
				}

				// interrupted() also clears the flag. An interrupt during wait or sleep leaves
				// through the catch instead.
				if (interrupted()) {
					return;
				}
				sleep(0);
			}
		}
		catch (InterruptedException e) {
			return;
		}
	}
}
