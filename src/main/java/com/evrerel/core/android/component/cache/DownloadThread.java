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
				if (manager.state.downloadQueue.size() == 0) {
					synchronized (manager.state.downloadQueue) {
						manager.state.downloadQueue.wait();
					}

				}

				if (manager.state.downloadQueue.size() != 0) {
					// still got elements
                    DownloadTask downloadTask;
					synchronized (manager.state.downloadQueue) {
						downloadTask = (DownloadTask) manager.state.downloadQueue.pop();
					}

					String localFilePath = FileDownloader.download(downloadTask.url);
					Log.d("Slate", "IN THREAD: localFilePath = " + localFilePath);

					if (localFilePath.length() > 0) {
						Log.d("Slate", "IN THREAD: local file path valid so saving into cache");
						manager.cacheStore.putFilePath(downloadTask.url, localFilePath);
						downloadTask.listener.onDownloaded(downloadTask.url, downloadTask.indexReference, localFilePath);
					} else {
						Log.d("Slate", "IN THREAD: Download failed");
						downloadTask.listener.onDownloadFailed(downloadTask.url, "Download failed");
					}
				}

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
