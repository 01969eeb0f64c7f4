/*
 * Seeks the shared player only while the user drags the bar. Touch start sets the view's seeking
 * flag and touch end clears it. Progress changes made while the flag is set go to seekTo as
 * milliseconds.
 */
package com.evrerel.core.android.component.media;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class SeekBarListener implements OnSeekBarChangeListener {
	final PodcastPlayerView playerView;

	SeekBarListener(PodcastPlayerView playerView) {
		this.playerView = playerView;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (playerView.seeking) {
			playerView.playerManager.seekTo(progress);
		}

	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		playerView.seeking = true;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		playerView.seeking = false;
	}
}
