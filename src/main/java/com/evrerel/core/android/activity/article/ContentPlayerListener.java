/*
 * Lets the ContentDetailActivity react to its media player: a PLAYER_CLOSED player event makes the
 * activity release its media player, and analytics events and all other player events are ignored.
 */
package com.evrerel.core.android.activity.article;

import com.evrerel.core.android.component.media.PlaybackEventListener;
import com.evrerel.core.android.component.media.PlayerEvent;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;

class ContentPlayerListener implements PlaybackEventListener {

	final ContentDetailActivity activity;

	ContentPlayerListener(ContentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(AnalyticsEvent event) {
	}

	@Override
	public void onPlayerEvent(PlayerEvent event) {
		if (PlayerEvent.PLAYER_CLOSED == event) {
			activity.releaseMediaPlayer();
		}
	}
}
