/*
 * Receives a player view's analytics milestones and its player events.
 */
package com.evrerel.core.android.component.media;

import com.evrerel.core.android.integration.analytics.AnalyticsEvent;

public interface PlaybackEventListener {
	void onEvent(AnalyticsEvent event);

	void onPlayerEvent(PlayerEvent event);
}
