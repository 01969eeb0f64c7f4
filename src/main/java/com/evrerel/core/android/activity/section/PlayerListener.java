/*
 * Forwards player events to its section activity. A closed player makes the activity pause and
 * drop its podcast player, while analytics events are ignored here.
 */
package com.evrerel.core.android.activity.section;

import com.evrerel.core.android.component.media.PlaybackEventListener;
import com.evrerel.core.android.component.media.PlayerEvent;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;

class PlayerListener implements PlaybackEventListener {
	final SectionDetailActivity activity;

	PlayerListener(SectionDetailActivity owner) {
		this.activity = owner;
	}

	/**
	 * Analytics go to a separate AnalyticsListener added to the same player.
	 */
	@Override
	public void onEvent(AnalyticsEvent event) {
	}

	@Override
	public void onPlayerEvent(PlayerEvent event) {
		if (PlayerEvent.PLAYER_CLOSED == event) {
			// Release the player once it is closed
			activity.releasePodcastPlayer();
		}
	}
}
