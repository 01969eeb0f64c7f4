/*
 * Handles the close button. It stops the player and clears the shared media state through the
 * view, hides the player layout, resets the icon to play, and sends PLAYER_CLOSED to listeners.
 */
package com.evrerel.core.android.component.media;

import android.view.View;
import android.widget.LinearLayout;

import com.evrerel.core.android.ViewIds;

class CloseClickListener implements View.OnClickListener {
	final PodcastPlayerView playerView;

	CloseClickListener(PodcastPlayerView playerView) {
		this.playerView = playerView;
	}

	@Override
	public void onClick(View v) {
		LinearLayout playerLayout = (LinearLayout) playerView.activity.findViewById(ViewIds.podcast_media_player);
		playerView.stopPlayback();
		playerLayout.setVisibility(View.GONE);
		playerView.playPauseButton.setImageResource(android.R.drawable.ic_media_play);
		playerView.dispatchPlayerEvent(PlayerEvent.PLAYER_CLOSED);
	}

}
