/*
 * Singleton registry of listeners, keyed by section id. markSectionUpdated calls each listener
 * registered for that section, in the order they were added, on the calling thread. The lists are
 * copy-on-write, so a listener may add or remove listeners during a notification; the running loop
 * still sees the list as it was when the loop began.
 */
package com.evrerel.core.android.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedTracker {

	private Map<String, CopyOnWriteArrayList<FeedListener>> listeners = new ConcurrentHashMap<String, CopyOnWriteArrayList<FeedListener>>();

	private static FeedTracker instance = new FeedTracker();

	private FeedTracker() {

	}

	public static FeedTracker getInstance() {
		return instance;
	}

	public void addListener(String sectionId, FeedListener feedListener) {
		CopyOnWriteArrayList<FeedListener> sectionListeners;
		if (listeners.containsKey(sectionId)) {
			sectionListeners = listeners.get(sectionId);
		} else {
			sectionListeners = new CopyOnWriteArrayList<FeedListener>();
		}
		// Adding the same listener twice registers it twice, and it is then called twice for each
		// update.
		sectionListeners.add(feedListener);
		listeners.put(sectionId, sectionListeners);
	}

	public void markSectionUpdated(String sectionId) {
		List<FeedListener> sectionListeners = new ArrayList<FeedListener>();
		if (listeners.containsKey(sectionId)) {
			sectionListeners = listeners.get(sectionId);
		}

		for (FeedListener listener : sectionListeners) {
			listener.onFeedDownloaded(sectionId);
		}

	}

	/**
	 * Each remove call drops the first matching entry. The loop runs over a snapshot and calls
	 * remove once per match, so duplicate registrations are all removed. An unknown section does
	 * nothing.
	 */
	public void removeListener(String sectionId, FeedListener feedListener) {
		List<FeedListener> sectionListeners = new ArrayList<FeedListener>();
		if (listeners.containsKey(sectionId)) {
			sectionListeners = listeners.get(sectionId);
		}
		for (FeedListener listener : sectionListeners) {
			if (listener.equals(feedListener)) {
				sectionListeners.remove(feedListener);
			}
		}
	}

}
