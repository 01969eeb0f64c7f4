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
		// String-to-object comparison, as in the article player listeners.
		if (PlayerEvent.PLAYER_CLOSED.toString().equals(event)) {
			activity.releasePodcastPlayer();
		}
	}
}
