/*
 * Lazily created singleton that resolves remote URLs to locally cached files and queues downloads
 * for those not yet held by CacheStore. getCacheFile returns a path at once when cached, otherwise
 * it pushes an EntityModel onto a shared stack and returns the "__downloading__" marker. The one
 * LoaderTask thread, started on the first queued job, pops jobs and downloads them through
 * ImageLoader. It records each new path in CacheStore and reports to the job's DownloadDelegate on
 * that loader thread. mapUrls records URLs already queued, and clearCache drops pending jobs and
 * deletes old files.
 */
package com.evrerel.core.android.component.image;

import android.util.Log;

import com.evrerel.core.android.util.CacheUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Stack;

public class CacheManager {

	private static CacheManager s_instance = null;
	DownloadJobQueue downloadJobQueue = new DownloadJobQueue();
	private static final int THREAD_COUNT = 1;
	/**
	 * The threads are created in the constructor but only started by addToJobQueue.
	 */
	private LoaderTask[] loaderThreadArray = new LoaderTask[THREAD_COUNT];
	private CacheStore internalCacheStore = CacheStore.getInstance();

	public static CacheManager get() {
		if (s_instance == null) {
			s_instance = new CacheManager();
		}
		return s_instance;
	}

	private CacheManager() {
		Log.d("Slate", "Cache directory is " + CacheUtil.cacheDir);
		for (int i = 0; i < THREAD_COUNT; i++) {
			loaderThreadArray[i] = new LoaderTask();
			// Priority 4 is just below Thread.NORM_PRIORITY, 5.
			loaderThreadArray[i].setPriority(4);
		}
	}

	public String getCacheFile(String cacheUri, Object tag, DownloadDelegate delegate) {

		if (internalCacheStore.hasCacheFile(cacheUri))
			return internalCacheStore.getCacheFilePath(cacheUri);

		// Callers must treat the returned marker as "not ready yet" and wait for the delegate
		// callback.
		addToJobQueue(cacheUri, tag, delegate);
		return "__downloading__";

	}

	private void addToJobQueue(String url, Object tag, DownloadDelegate delegate) {
		// A null url or delegate queues nothing and starts no thread.
		if (url != null && delegate != null) {
			// A URL already in mapUrls is not queued again, so only the first request's delegate
			// is called back for it.
			if (!downloadJobQueue.mapUrls.containsKey(url)) {
				EntityModel e = new EntityModel(url, tag, delegate);
				synchronized (downloadJobQueue.internalQueue) {
					// Stack push and pop give last-in-first-out order, so the newest request
					// downloads first.
					downloadJobQueue.internalQueue.push(e);
					downloadJobQueue.mapUrls.put(url, "__downloading__");
					downloadJobQueue.internalQueue.notifyAll();
				}
			}
			for (int i = 0; i < THREAD_COUNT; i++) {
				// A Thread can be started only once, so the NEW check starts each loader on the
				// first job only.
				if (loaderThreadArray[i].getState() == Thread.State.NEW)
					loaderThreadArray[i].start();
			}
		}

	}

	private class EntityModel {
		public String url;
		Object tag;
		DownloadDelegate delegate;

		public EntityModel(String url, Object tag, DownloadDelegate delegate) {
			this.url = url;
			this.tag = tag;
			this.delegate = delegate;
		}
	}

	public interface DownloadDelegate {
		public void downloadComplete(String url, Object tag, String localPath);

		public void downloadFailed(String url, String reason);
	}

	class LoaderTask extends Thread {
		@Override
		public void run() {
			try {
				while (true) {
					String localFilePath;
					EntityModel currentEntity = null;
					// checked and taken under the queue's lock, which addToJobQueue and clearCache's
					// clear hold too, so no job or notification is missed
					synchronized (downloadJobQueue.internalQueue) {
						// The size is checked again after waking, since the stack may still be
						// empty, for example after clearCache emptied it.
						if (downloadJobQueue.internalQueue.size() == 0)
							downloadJobQueue.internalQueue.wait();
						if (downloadJobQueue.internalQueue.size() != 0)
							currentEntity = downloadJobQueue.internalQueue.pop();
					}
					if (currentEntity != null) {

						// The download runs outside the lock so requests can keep being queued
						// meanwhile.
						localFilePath = ImageLoader.readDataFromNetwork(currentEntity.url);
						Log.d("Slate", "IN THREAD: localFilePath = " + localFilePath);
						// readDataFromNetwork returns an empty string on any failure.
						if (localFilePath.length() > 0) {
							Log.d("Slate", "IN THREAD: local file path valid so saving into cache");
							internalCacheStore.saveCacheFile(currentEntity.url, localFilePath);
							currentEntity.delegate.downloadComplete(currentEntity.url, currentEntity.tag, localFilePath);
						} else {
							Log.d("Slate", "IN THREAD: Download failed");
							// a later request for the URL queues it again
							synchronized (downloadJobQueue.internalQueue) {
								downloadJobQueue.mapUrls.remove(currentEntity.url);
							}
							currentEntity.delegate.downloadFailed(currentEntity.url, "Download failed");
						}
					}

					// interrupted() clears the flag; an interrupt during wait or sleep arrives as
					// InterruptedException instead, and both end the thread.
					if (interrupted())
						return;
					sleep(0);
				}
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	class DownloadJobQueue {
		private final Stack<EntityModel> internalQueue;
		private final HashMap<String, String> mapUrls;

		public DownloadJobQueue() {
			internalQueue = new Stack<EntityModel>();
			mapUrls = new HashMap<String, String>();
		}

		/**
		 * Removes at most one job, the first whose tag is the same object, since tags are compared
		 * by reference.
		 */
		public void Clean(String tag) {
			for (int j = 0; j < internalQueue.size(); j++) {
				if (internalQueue.get(j).tag == tag) {
					internalQueue.remove(j);
					break;
				}
			}
		}
	}

	/**
	 * Pending jobs are dropped, so their delegates are never called; with noarticles true the
	 * whole URL map is also emptied before old files are removed.
	 */
	public void clearCache(boolean noarticles) {
		String path = CacheUtil.cacheDir;

		if (path != null) {
			if (downloadJobQueue != null)
				downloadJobQueue.mapUrls.clear();
			if ((downloadJobQueue != null) && (downloadJobQueue.internalQueue != null))
				downloadJobQueue.internalQueue.clear();
			if (noarticles)
				internalCacheStore.clearCacheStore(null);

			int days = 2;
			long mills = days * 1000L * 60L * 60L * 24L; // in milliseconds. 1 sec = 1000, 1 min = 60000, 1 hour = 3600000, 1 day = 86400000
			// Cutoff in epoch milliseconds: the current time minus 172,800,000 ms, which is two
			// days.
			long deletableFileDateInSeconds = new Date().getTime() - mills; // today minus number of days above.

			File dir = new File(path);
			Log.d("Slate_Root", "About to check files for deleting.");
			if (dir.exists()) {
				String[] files = dir.list();

				for (String file : files) {
					File currentFile = new File(path, file);
					long date = currentFile.lastModified();
					if (date < deletableFileDateInSeconds) {
						currentFile.delete();
						// path plus "/" plus the name equals the path ImageLoader builds from the
						// same cacheDir, so the map entries pointing at the deleted file are
						// removed.
						internalCacheStore.clearCacheStore(path + "/" + file);
					}

				}
			}
			Log.d("Slate_Root", "Finished with deleting old cached files.");
		}
	}
}
