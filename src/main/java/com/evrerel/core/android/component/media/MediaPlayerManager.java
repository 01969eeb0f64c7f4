/*
 * Wraps one Android MediaPlayer in a lazily built single instance shared by every player view. It
 * registers itself as the buffering callback, stops and resets the player on completion, and logs
 * errors. play takes the player through reset, data source, prepare and start. The other calls
 * pass through to the player, guarded by a null check.
 */
package com.evrerel.core.android.component.media;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.util.Log;

import java.io.IOException;

public class MediaPlayerManager implements OnBufferingUpdateListener {
	private static MediaPlayerManager       instance;
	/**
	 * Only the most recently set listener receives updates.
	 */
	private OnBufferingUpdateListener       bufferingListener;
	private OnErrorListener                 errorListener           = new PlayerErrorListener(this);
	private OnCompletionListener            completionListener      = new PlayerCompletionListener(this);

	private MediaPlayer                     mediaPlayer             = new MediaPlayer();

	private MediaPlayerManager() {
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnErrorListener(errorListener);
	}

	public static MediaPlayerManager getInstance() {
		if (instance == null) {
			instance = new MediaPlayerManager();
		}
		return instance;
	}

	public void seekTo(int progress) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(progress);
			Log.d("MediaPlayerManager", "seekTo position :>> " + String.valueOf(progress));
		}
	}

	public void setBufferingListener(OnBufferingUpdateListener listener) {
		bufferingListener = listener;
		// Registering the listener directly replaces this manager as the player's buffering
		// callback. Updates then reach the listener without going through onBufferingUpdate below.
		mediaPlayer.setOnBufferingUpdateListener(listener);
	}

	/**
	 * Returns whether the podcast plays; a stream that cannot be loaded or prepared gives false.
	 */
	public boolean play(String podcastUrl) {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// a paused player, or one left by a failed prepare, takes a new data source only after a reset
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(podcastUrl);
			// prepare blocks the calling thread until the stream is ready, so a remote URL means
			// network waiting on the caller's thread.
			mediaPlayer.prepare();
			mediaPlayer.start();
			return true;
		} catch (IllegalArgumentException e) {
			Log.e("MediaPlayerManager", "Error while playing podcast: " + e.getMessage(), e);
		} catch (IllegalStateException e) {
			Log.e("MediaPlayerManager", "Error while playing podcast: " + e.getMessage(), e);
		} catch (IOException e) {
			Log.e("MediaPlayerManager", "Error while playing podcast: " + e.getMessage(), e);
		}
		// Reached after any caught failure; the player is then left in the state where that
		// failure occurred.
		return false;
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// stop followed by reset returns the player to idle, so it needs a new data source
			// before it can play again.
			mediaPlayer.reset();
		}
	}

	public boolean isPlaying() {
		return (mediaPlayer != null && mediaPlayer.isPlaying());
	}

	public void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void resume() {
		if (mediaPlayer != null) {
			// start on a paused player continues from its current position.
			mediaPlayer.start();
		}
	}

	public int getCurrentPosition() {
		int current = 0;
		if (mediaPlayer != null) {
			Log.d("MediaPlayerManager", "get current position>> " + String.valueOf(mediaPlayer.getCurrentPosition()));
			current = mediaPlayer.getCurrentPosition();
		}
		return current;
	}

	public int getDuration() {
		// The duration is in milliseconds, the unit the seek bar and progress loop use.
		return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (bufferingListener != null) {
			bufferingListener.onBufferingUpdate(mp, percent);
		}
	}
}
