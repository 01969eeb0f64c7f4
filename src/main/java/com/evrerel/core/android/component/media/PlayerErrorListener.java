/*
 * Only logs the error. Returning false tells MediaPlayer the error was not handled, so it then
 * calls the completion listener, which stops and resets the player.
 */
package com.evrerel.core.android.component.media;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.util.Log;

class PlayerErrorListener implements OnErrorListener {
	final MediaPlayerManager manager;

	PlayerErrorListener(MediaPlayerManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("MediaPlayerManager", "Error on mediaplayer");
		return false;
	}

}
