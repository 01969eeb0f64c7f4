/*
 * Maps remote URLs to local cached files. A URL with a stored path returns that path at once.
 * Otherwise a download task is pushed onto a stack shared with a background thread, and the
 * "__downloading__" marker is returned; the listener is told later. The in-flight map keeps a URL
 * from being queued twice until its download fails or the map is cleared. clearCache empties the
 * queue and that map, can drop every URL mapping, and deletes cache files last modified more than
 * two days ago, along with their mappings.
 */
package com.evrerel.core.android.component.cache;

import android.util.Log;

import com.evrerel.core.android.util.CacheUtil;

import java.io.File;
import java.util.Date;

public class CacheManager {
	private static CacheManager	instance				= null;
	CacheState					state					= new CacheState(this);
	/**
	 * One worker thread; a longer array adds threads that all wait on the same stack.
	 */
	private DownloadThread[]	downloadThreads			= new DownloadThread[1];
	CacheStore					cacheStore				= CacheStore.getInstance();



	private CacheManager() {
		Log.d("Slate", "Cache directory is " + CacheUtil.cacheDir);

		for (int i = 0; i < downloadThreads.length; i++) {
			downloadThreads[i] = new DownloadThread(this);
			downloadThreads[i].setPriority(Thread.NORM_PRIORITY - 1);
		}
	}

	public static CacheManager getInstance() {
		if (instance == null)
			instance = new CacheManager();
		return instance;
	}

	/**
	 * A null URL or listener is ignored. A URL already in flight gets no second task, and the
	 * listener passed with the repeat request is never called.
	 */
	private void enqueueDownload(String url, Object indexReference, DownloadListener listener) {
		if (url == null || listener == null)
			return;

		if (!state.downloading.containsKey(url)) {
			DownloadTask task = new DownloadTask(this, url, indexReference, listener);

			// Push, mark and notify all happen under the stack's lock, so a waiting worker wakes
			// to a task that is already there. The stack runs the newest request first.
			synchronized (state.downloadQueue) {
				state.downloadQueue.push(task);
				state.downloading.put(url, "__downloading__");
				state.downloadQueue.notifyAll();
			}
		}

		// Threads start on the first request. The NEW check stops an already started thread from
		// being started again, which would throw.
		for (int i = 0; i < downloadThreads.length; i++) {
			DownloadThread thread = downloadThreads[i];
			if (thread.getState() == Thread.State.NEW) {
				thread.start();
			}
		}
	}

	public String getFilePath(String url, Object indexReference, DownloadListener listener) {
		String filePath;

		// The marker returned below is the same value that isCached treats as not cached; the real
		// path arrives through the listener.
		if (cacheStore.isCached(url)) {
			filePath = cacheStore.getCachedFilePath(url);
		} else {
			enqueueDownload(url, indexReference, listener);
			filePath = "__downloading__";
		}

		return filePath;
	}

	/**
	 * This will delete all cached files from the cache directory if they are older than 2 days. If called with the
	 * parameter true, this will also forget all mappings from images to local files.
	 */
	public void clearCache(boolean completely) {
		if (CacheUtil.cacheDir != null) {

			// Clearing the in-flight map lets any URL be queued again, even one a worker is still
			// downloading.
			if (state != null) {
				state.downloading.clear();
			}
			if (state != null && state.downloadQueue != null) {
				// Dropped tasks never reach their listeners.
				state.downloadQueue.clear();
			}

			if (completely) {
				cacheStore.clearEntries(null);
			}

			String filePath = CacheUtil.cacheDir;
			// Subtracts 172,800,000 ms from now. A file modified three days ago has a smaller
			// timestamp and is deleted; one modified yesterday stays.
			long deleteFilesOlderThanMS = new Date().getTime() - (2 * 24 * 60 * 60 * 1000);
			File directory = new File(filePath);

			Log.d("Slate_Root", "About to check files for deleting.");

			if (directory.exists()) {
				for (String name : directory.list()) {
					File file = new File(filePath, name);
					long lastModified = file.lastModified();

					if (lastModified < deleteFilesOlderThanMS) {
						file.delete();
						// The mapping is matched on cacheDir plus "/" plus the name, the same form
						// the downloader builds its paths in.
						cacheStore.clearEntries(filePath + "/" + name);
					}
				}
			}
			Log.d("Slate_Root", "Finished with deleting old cached files.");
		}
	}
}
