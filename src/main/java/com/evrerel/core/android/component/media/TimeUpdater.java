/*
 * Runs on the UI thread for each progress tick. It moves the seek bar to the sampled position and
 * shows the remaining time, duration minus progress. The label is also stored in the media manager
 * for a later view. For example, a 300,000 ms duration at 60,000 ms shows 04 and 00.
 */
package com.evrerel.core.android.component.media;

import com.evrerel.core.android.activity.WapoApplication;

class TimeUpdater implements Runnable {
	final PodcastPlayerView playerView;

	TimeUpdater(PodcastPlayerView playerView) {
		this.playerView = playerView;
	}
	@Override
	public void run() {
		playerView.seekBar.setProgress(playerView.progress);
		playerView.currentTimeLabel = playerView.formatTime(playerView.duration - playerView.progress);
		((WapoApplication) playerView.activity.getApplication()).getMediaManager().setTimeLabel(playerView.currentTimeLabel);
		playerView.timeText.setText(playerView.currentTimeLabel);

	}
}
