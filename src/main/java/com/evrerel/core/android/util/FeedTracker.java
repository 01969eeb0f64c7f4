package com.evrerel.core.android.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide registry of listeners to notify when a section's feed has downloaded.
 */
public class FeedTracker {

	private Map<String, CopyOnWriteArrayList<FeedListener>> feedMonitorMap = new ConcurrentHashMap<String, CopyOnWriteArrayList<FeedListener>>();

	private static FeedTracker feedProviderMonitor = new FeedTracker();

	private FeedTracker() {

	}

	public static FeedTracker getInstance() {
		return feedProviderMonitor;
	}

	/**
	 * The check followed by the put is not atomic, so two threads registering for a new section at
	 * once can each create a list and one set of listeners is lost. Registering the same listener
	 * twice adds it twice.
	 */
	public void addListener(String sectionId, FeedListener feedProviderMonitorListener) {
		CopyOnWriteArrayList<FeedListener> listListener;
		if (feedMonitorMap.containsKey(sectionId)) {
			listListener = feedMonitorMap.get(sectionId);
		} else {
			listListener = new CopyOnWriteArrayList<FeedListener>();
		}
		listListener.add(feedProviderMonitorListener);
		feedMonitorMap.put(sectionId, listListener);
	}

	/**
	 * Listeners are called on the calling thread. An unknown section notifies no one.
	 */
	public void markSectionUpdated(String sectionId) {
		List<FeedListener> listListener = new ArrayList<FeedListener>();
		if (feedMonitorMap.containsKey(sectionId)) {
			listListener = feedMonitorMap.get(sectionId);
		}

		for (FeedListener listener : listListener) {
			listener.onFeedDownloaded(sectionId);
		}

	}

	/**
	 * Removing while looping is allowed because the copy-on-write list iterates over a snapshot;
	 * every equal entry is removed. An empty list is kept in the map.
	 */
	public void removeListener(String sectionId, FeedListener feedProviderMonitorListener) {
		List<FeedListener> listListener = new ArrayList<FeedListener>();
		if (feedMonitorMap.containsKey(sectionId)) {
			listListener = feedMonitorMap.get(sectionId);
		}
		for (FeedListener listener : listListener) {
			if (listener.equals(feedProviderMonitorListener)) {
				listListener.remove(feedProviderMonitorListener);
			}
		}
	}

}
