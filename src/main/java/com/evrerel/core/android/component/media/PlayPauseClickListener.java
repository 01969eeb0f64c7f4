/*
 * Toggles playback from the play/pause button. A playing podcast is paused. A started one whose
 * position is past zero is resumed, and the seek bar is refreshed. Anything else goes through
 * startPodcast, which resolves the URL and prepares the stream from the beginning.
 */
package com.evrerel.core.android.component.media;

import android.view.View;
import android.view.View.OnClickListener;

class PlayPauseClickListener implements OnClickListener {
	final PodcastPlayerView playerView;

	PlayPauseClickListener(PodcastPlayerView playerView) {
		this.playerView = playerView;
	}

	@Override
	public void onClick(View v) {
        // The icon shows what the next tap does: play while paused, pause while playing.
        if (playerView.playerManager.isPlaying()) {
            playerView.playerManager.pause();
            playerView.playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        } else if (playerView.started && playerView.playerManager.getCurrentPosition() > 0) {
            playerView.playerManager.resume();
            playerView.playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
            playerView.updateProgress();
        } else {
            // not started yet, or played to its end and reset by the completion listener
            playerView.startPodcast();
        }
    }
}
