/*
 * When the stream plays to its end, stops and resets the shared player so the next play begins
 * from idle.
 */
package com.evrerel.core.android.component.media;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class PlayerCompletionListener implements OnCompletionListener {
	final MediaPlayerManager manager;

	PlayerCompletionListener(MediaPlayerManager manager) {
		this.manager = manager;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		manager.stop();
	}

}
