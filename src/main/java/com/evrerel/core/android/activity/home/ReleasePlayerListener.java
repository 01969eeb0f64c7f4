/*
 * Handles player events for HomeActivity's podcast player: a PLAYER_CLOSED event makes the
 * activity pause playback and drop its player reference through releasePodcastPlayer, and
 * analytics events and all other player events are ignored.
 */
package com.evrerel.core.android.activity.home;

import com.evrerel.core.android.component.media.PlaybackEventListener;
import com.evrerel.core.android.component.media.PlayerEvent;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;

/**
 * ********************* Podcast-Media Player Listener *********************
 */
class ReleasePlayerListener implements PlaybackEventListener {

	final HomeActivity activity;

	ReleasePlayerListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(AnalyticsEvent event) {
	}

	@Override
	public void onPlayerEvent(PlayerEvent event) {
		if (PlayerEvent.PLAYER_CLOSED == event) {
			activity.releasePodcastPlayer();
		}
	}
}
