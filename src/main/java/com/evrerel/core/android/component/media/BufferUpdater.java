/*
 * Runs on the UI thread to show the buffered percentage as the seek bar's secondary progress. Once
 * 100 arrives it marks buffering complete, and later updates are ignored.
 */
package com.evrerel.core.android.component.media;

class BufferUpdater implements Runnable {
	final PodcastPlayerView playerView;
	final int percent;

	BufferUpdater(PodcastPlayerView playerView, int percent) {
		this.playerView = playerView;
		this.percent = percent;
	}

	@Override
	public void run() {
		if (!playerView.bufferComplete) {
			playerView.seekBar.setSecondaryProgress(percent);
		}
		if (percent == 100) {
			playerView.bufferComplete = true;
		}
	}
}
