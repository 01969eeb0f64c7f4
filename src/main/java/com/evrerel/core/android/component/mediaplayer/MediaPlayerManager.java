/*
 * Wraps one lazily created MediaPlayer that every caller shares through getInstance. The
 * constructor wires completion, buffering and error callbacks; on completion the player is stopped
 * and reset, so it is idle and ready for the next startPlay. startPlay resets the player, sets the
 * source, prepares synchronously and starts. The other methods pause, resume, seek and report
 * position and duration in milliseconds. Buffering updates go to one registered listener.
 */
package com.evrerel.core.android.component.mediaplayer;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Singleton class for playing Audio content on application
*/
public class MediaPlayerManager implements MediaPlayer.OnBufferingUpdateListener {
	/**
	 * Created by the first getInstance call and returned by every later one.
	 */
	private static MediaPlayerManager playerManager;
	private MediaPlayer player;
	/**
	 * Receives buffering percentages, either forwarded by onBufferingUpdate or, after
	 * setUpListeners, directly from the player.
	 */
	private MediaPlayer.OnBufferingUpdateListener listener;

	private MediaPlayer.OnErrorListener onMediaError = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e("MediaPlayerManager>>", "Error on mediaplayer");
            // Returning false marks the error as unhandled, so MediaPlayer then calls the
            // completion listener, which stops and resets the player.
            return false;
		}
	};

	private MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// Stop followed by reset leaves the player idle, so the next startPlay can set a new
			// data source.
			stopPlay();
		}
	};

	private MediaPlayerManager() {
		player = new MediaPlayer();
		player.setOnCompletionListener(onCompletion);
		player.setOnBufferingUpdateListener(this);
		player.setOnErrorListener(onMediaError);
	}

	public static MediaPlayerManager getInstance() {
		if (playerManager == null) {
			playerManager = new MediaPlayerManager();
		}
		return playerManager;
	}

	public void setUpListeners(MediaPlayer.OnBufferingUpdateListener listener) {
		this.listener = listener;
		// This replaces this manager as the player's buffering listener, so from here on the
		// player calls the given listener itself.
		player.setOnBufferingUpdateListener(listener);
	}

	public void startPlay(String uri) {
		// A paused player, or one left by a failed prepare, takes a new data source only after a
		// reset.
		if(player.isPlaying()) {
			player.stop();
		}
		player.reset();
		try {
			player.setDataSource(uri);
			// prepare() blocks the calling thread until the source is ready, which for a remote
			// uri includes the network fetch.
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Log.e("Error while playing podcast",""+e.getMessage());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Log.e("Error while playing podcast",""+e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("Error while playing podcast",""+e.getMessage());
		}
	}

	public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
            Log.d("MediaPlayerManager seekTo position :>>", String.valueOf(position));
        }
	}

	public void stopPlay() {
		if(player!=null){
			player.stop();
			player.reset();
		}
	}

	public void destroyPlayer(){
		if(player!=null) {
			player.release();
		}
	}
    public boolean isPlaying() {
        return (player != null && player.isPlaying());
    }

	public void pause(){
		if(player!=null && player.isPlaying()) {
			player.pause();
		}
	}

	public void start(){
         if(player != null) {
			player.start();
		}
	}

	/**
	 * Returns 0 when there is no player; otherwise returns the player's position in milliseconds.
	 */
	public int getCurrentPosition() {
        int currentPos = 0;

        if (player != null) {
            Log.d("MediaPlayerManager get current position>>", String.valueOf(player.getCurrentPosition()));
            currentPos = player.getCurrentPosition();
        }

        return currentPos;
    }

    /**
     * Returns 0 when there is no player; otherwise returns the length in milliseconds as reported
     * by MediaPlayer.
     */
    public int getDuration() {
        int duration = 0;

        if(player!=null){
            duration=player.getDuration();
        }

        return duration;
    }

	@Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		// Updates are dropped until a listener has been set.
		if(listener!=null)
			listener.onBufferingUpdate(mediaPlayer, percent);
	}
}
