package com.evrerel.core.android.activity.section;

import com.evrerel.core.android.component.media.PlaybackEventListener;
import com.evrerel.core.android.component.media.PlayerEvent;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;

/**
 * Releases the podcast player of its activity once the player reports it closed.
 */
class PlayerListener implements PlaybackEventListener {
	final SectionDetailActivity activity;

	PlayerListener(SectionDetailActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onEvent(AnalyticsEvent event) {
		// A string is compared with an AnalyticsEvent, so this matches only when the event object
		// equals that string.
		if (PlayerEvent.PLAYER_CLOSED.toString().equals(event)) {
			// Release the player once it is closed
			activity.releasePodcastPlayer();
		}
	}
}
