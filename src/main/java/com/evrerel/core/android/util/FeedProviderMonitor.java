package com.evrerel.core.android.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide registry of listeners to notify when a section's feed has downloaded.
 */
public class FeedProviderMonitor {

	private Map<String, CopyOnWriteArrayList<IFeedProviderMonitorListener>> feedMonitorMap = new ConcurrentHashMap<String, CopyOnWriteArrayList<IFeedProviderMonitorListener>>();

	private static FeedProviderMonitor feedProviderMonitor = new FeedProviderMonitor();

	private FeedProviderMonitor() {

	}

	public static FeedProviderMonitor getInstance() {
		return feedProviderMonitor;
	}

	/**
	 * The check followed by the put is not atomic, so two threads registering for a new section at
	 * once can each create a list and one set of listeners is lost. Registering the same listener
	 * twice adds it twice.
	 */
	public void registerForFeedSectionId(String sectionId, IFeedProviderMonitorListener feedProviderMonitorListener) {
		CopyOnWriteArrayList<IFeedProviderMonitorListener> listListener;
		if (feedMonitorMap.containsKey(sectionId)) {
			listListener = feedMonitorMap.get(sectionId);
		} else {
			listListener = new CopyOnWriteArrayList<IFeedProviderMonitorListener>();
		}
		listListener.add(feedProviderMonitorListener);
		feedMonitorMap.put(sectionId, listListener);
	}

	/**
	 * Listeners are called on the calling thread. An unknown section notifies no one.
	 */
	public void downloadCompleted(String sectionId) {
		List<IFeedProviderMonitorListener> listListener = new ArrayList<IFeedProviderMonitorListener>();
		if (feedMonitorMap.containsKey(sectionId)) {
			listListener = feedMonitorMap.get(sectionId);
		}

		for (IFeedProviderMonitorListener listener : listListener) {
			listener.feedDownloadedForSection(sectionId);
		}

	}

	/**
	 * Removing while looping is allowed because the copy-on-write list iterates over a snapshot;
	 * every equal entry is removed. An empty list is kept in the map.
	 */
	public void unRegisterForFeedSectionId(String sectionId, IFeedProviderMonitorListener feedProviderMonitorListener) {
		List<IFeedProviderMonitorListener> listListener = new ArrayList<IFeedProviderMonitorListener>();
		if (feedMonitorMap.containsKey(sectionId)) {
			listListener = feedMonitorMap.get(sectionId);
		}
		for (IFeedProviderMonitorListener listener : listListener) {
			if (listener.equals(feedProviderMonitorListener)) {
				listListener.remove(feedProviderMonitorListener);
			}
		}
	}

}
