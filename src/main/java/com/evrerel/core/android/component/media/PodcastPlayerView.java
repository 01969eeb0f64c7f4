/*
 * Binds the on-screen podcast controls to the shared player. The constructor takes the podcast,
 * routes buffering updates to this view and, if a podcast is already marked loaded, starts the
 * progress loop at once. During playback a background thread wakes each second and reads the
 * position. It posts a TimeUpdater to the UI thread, which moves the seek bar and shows the
 * remaining time, and it passes tracker milestones to listeners. stopPlayback stops the player,
 * ends the loop and call listening, and clears the media manager's shared state.
 */
package com.evrerel.core.android.component.media;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.SponsorInfo;
import com.evrerel.core.android.util.PodcastMilestoneTracker;

import java.util.ArrayList;
import java.util.List;

public class PodcastPlayerView implements OnBufferingUpdateListener, Runnable {
	Activity                                activity;
	MediaPlayerManager                      playerManager;
	SeekBar                                 seekBar;
	String                                  currentTimeLabel;
	TextView                                timeText;
	ImageButton                             playPauseButton;
	int                                     progress;
	int                                     duration;
	/**
	 * Set by the seek bar listener while the user drags the thumb.
	 */
	boolean                                 seeking                 = false;
	boolean                                 started                 = false;
	/**
	 * Once buffering reaches 100, further secondary progress updates are skipped.
	 */
	boolean                                 bufferComplete          = false;
	/**
	 * Run flag of the progress loop. It is set before each thread start and cleared by
	 * pausePlayback.
	 */
	private boolean                         playing                 = true;
	private List                            listeners               = new ArrayList();
	/**
	 * Set only by the call listener when it paused playback, so it undoes only its own pause.
	 */
	boolean                                 pausedByCall            = false;
	private View.OnClickListener            closeClickListener      = new CloseClickListener(this);
	private OnClickListener                 playPauseClickListener  = new PlayPauseClickListener(this);
	private OnSeekBarChangeListener         seekBarListener         = new SeekBarListener(this);
	private PhoneStateListener              phoneStateListener;
	private TelephonyManager                telephonyManager;
	private Article                         podcast;
	private PodcastMilestoneTracker         timeTracker;

	/**
	 * Throws InstantiationException for a null activity or when no podcast results. The player
	 * views must already be in the activity, and the application must be the app's own application
	 * class, because both are looked up and cast here.
	 */
	public PodcastPlayerView(Activity context, Article podcast) throws InstantiationException {
		if (context == null) {
			throw new InstantiationException("View containing MediaPlayer cannot be null");
		}

		WapoApplication application = (WapoApplication) context.getApplication();
		// podcast here is the parameter, which shadows the field. A loaded article therefore
		// replaces the one passed in, and the null check below tests that result.
		if (application.getMediaManager().isLoaded()) {
			podcast = application.getMediaManager().getArticle();
		}

		if (podcast == null) {
			throw new InstantiationException("View containing MediaPlayer cannot be null");
		}
		this.podcast = podcast;
		this.activity = context;
		this.playerManager = MediaPlayerManager.getInstance();
		playerManager.setBufferingListener(this);

		// A loaded podcast carries playback over from an earlier view. The stored time label is
		// shown and the progress loop restarts, instead of showing the date.
		initViews(application.getMediaManager().isLoaded());

		// Call listening starts here and ends only through pausePlayback.
		bindPhoneListener(context);
	}

	/**
	 * Splits milliseconds into hours, minutes and seconds and zero-pads each to two digits,
	 * leaving out hours when they are zero. For example, 3,725,000 ms is 1 h, 2 min, 5 s and
	 * prints 01, 02 and 05 joined by the separator. 125,000 ms prints just 02 and 05. Hours of 100
	 * or more print with three digits.
	 */
	String formatTime(int millis) {
		int hours = millis / 3600000;
		int minutes = (millis % 3600000) / 60000;
		int seconds = ((millis % 3600000) % 60000) / 1000;

		String time = "";

		if (hours == 0) {

			if (seconds < 10 && minutes < 10)
				time = "0" + minutes + AppConstants.TIME_SEPARATOR + "0" + seconds;
			else if (seconds >= 10 && minutes < 10)
				time = "0" + minutes + AppConstants.TIME_SEPARATOR + seconds;
			else if (seconds < 10 && minutes >= 10)
				time = minutes + AppConstants.TIME_SEPARATOR + "0" + seconds;
			else time = minutes + AppConstants.TIME_SEPARATOR + seconds;

		} else {

			if (hours < 10 && seconds < 10 && minutes < 10)
				time = "0" + hours + AppConstants.TIME_SEPARATOR + "0" + minutes + AppConstants.TIME_SEPARATOR + "0" + seconds;
			else if (hours < 10 && seconds >= 10 && minutes < 10)
				time = "0" + hours + AppConstants.TIME_SEPARATOR + "0" + minutes + AppConstants.TIME_SEPARATOR + seconds;
			else if (hours < 10 && seconds >= 10 && minutes >= 10)
				time = "0" + hours + AppConstants.TIME_SEPARATOR + minutes + AppConstants.TIME_SEPARATOR + seconds;
			else if (hours < 10 && seconds < 10 && minutes >= 10)
				time = "0" + hours + AppConstants.TIME_SEPARATOR + minutes + AppConstants.TIME_SEPARATOR + "0" + seconds;
			else if (hours >= 10 && seconds < 10 && minutes < 10)
				time = hours + AppConstants.TIME_SEPARATOR + "0" + minutes + AppConstants.TIME_SEPARATOR + "0" + seconds;
			else if (hours >= 10 && seconds >= 10 && minutes < 10)
				time = hours + AppConstants.TIME_SEPARATOR + "0" + minutes + AppConstants.TIME_SEPARATOR + seconds;
			else if (hours >= 10 && seconds < 10 && minutes >= 10)
				time = hours + AppConstants.TIME_SEPARATOR + minutes + AppConstants.TIME_SEPARATOR + "0" + seconds;
			else time = hours + AppConstants.TIME_SEPARATOR + minutes + AppConstants.TIME_SEPARATOR + seconds;
		}
		return time;
	}

	/**
	 * Runs on the calling thread. Milestone events come from the progress thread, not the UI
	 * thread.
	 */
	private void dispatchEvent(AnalyticsEvent event) {
		if (!listeners.isEmpty()) {
			for (Object listener : listeners) {
				((PlaybackEventListener) listener).onEvent(event);
			}
		}
	}

	/*
	 * package protected
	 */
	final void dispatchPlayerEvent(PlayerEvent event) {
		for (Object listener : listeners) {
			((PlaybackEventListener) listener).onPlayerEvent(event);
		}
	}

	/**
	 * pauseOnDefault is true when a podcast is already loaded. Then the progress loop starts
	 * against whatever state the shared player is in.
	 */
	private void initViews(boolean pauseOnDefault) {

		playPauseButton = (ImageButton) activity.findViewById(ViewIds.podcast_media_play_pause);
		playPauseButton.setOnClickListener(playPauseClickListener);

		timeText = ((TextView) this.activity.findViewById(ViewIds.podcast_mediaplayer_timeline));
		if (pauseOnDefault) {
			timeText.setText(((WapoApplication) activity.getApplication()).getMediaManager().getTimeLabel());
		} else {
			timeText.setText(podcast.getDate());
		}

		((ImageButton) activity.findViewById(ViewIds.podcast_media_close)).setOnClickListener(closeClickListener);

		seekBar = (SeekBar) activity.findViewById(ViewIds.podcast_media_seek_bar);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		seekBar.setProgress(0);

		if (pauseOnDefault) {
			startPlayback();
		}

	}

	/*
	 * package protected
	 */
	final void startPodcast() {
		String podcastUrl = SponsorInfo.resolveUrl(podcast.getAttachment().getUrl(), activity);

		// When play fails, nothing is shown, recorded or dispatched, and the view stays as it was.
		if (!playerManager.play(podcastUrl)) {
			return;
		}

		startPlayback();

		dispatchEvent(AnalyticsEvent.PODCAST_START);

		((WapoApplication) activity.getApplication()).getMediaManager().setArticle(podcast);
		((WapoApplication) activity.getApplication()).getMediaManager().setLoaded(true);
	}

	/**
	 * Sets the seek bar's range to the duration in milliseconds so positions map onto it directly,
	 * then shows the icon that matches the player's state. Each call starts a new progress thread.
	 */
	private void startPlayback() {
		seekBar.setMax(playerManager.getDuration());
		if (playerManager.isPlaying()) {
			playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
		} else {
			playPauseButton.setImageResource(android.R.drawable.ic_media_play);
		}
		updateProgress();

		// playing must be true before the thread starts, or its loop condition fails at once.
		playing = true;
		new Thread(this).start();

		started = true;
	}

	/*
	 * package protected
	 */
	final void updateProgress() {
		// The position is in milliseconds, matching the maximum set in startPlayback.
		seekBar.setProgress(playerManager.getCurrentPosition());
	}


	public void stopPlayback() {
		playerManager.stop();
		playPauseButton.setImageResource(android.R.drawable.ic_media_play);
		seekBar.setProgress(0);
		// Ends the progress loop at its next check and stops call listening.
		pausePlayback();
		// Clearing the shared state means a view built later starts unloaded, shows the date and
		// waits for a tap.
		timeTracker = null;
		((WapoApplication) activity.getApplication()).getMediaManager().setArticle(null);
		((WapoApplication) activity.getApplication()).getMediaManager().setLoaded(false);
		((WapoApplication) activity.getApplication()).getMediaManager().setTimeLabel("");
		((WapoApplication) activity.getApplication()).getMediaManager().setAnalytics(null);
	}

	public void bindPhoneListener(Activity context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuffer log = new StringBuffer();
		phoneStateListener = new CallStateListener(this, log);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	public void addListener(PlaybackEventListener playbackEventListener) {
		listeners.add(playbackEventListener);
	}

	/**
	 * Called when the view is released; the next view binds its own phone listener.
	 */
	public void pausePlayback() {
		playing = false;
		// LISTEN_NONE unregisters the call listener, so calls no longer pause or resume this
		// podcast.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
		// The seek bar is changed only on the UI thread, so the update is posted there.
		this.activity.runOnUiThread(new BufferUpdater(this, percent));
	}

	@Override
	public void run() {
		// Runs on its own thread. It reads the duration once, then samples the position every
		// second until the position reaches the duration or playing turns false.
		progress = 0;
		duration = playerManager.getDuration();
		timeTracker = new PodcastMilestoneTracker(playerManager.getDuration());
		// A duration of zero or less ends the thread at once, because progress starts at 0.
		while (playerManager != null && progress < duration && playing) {
			try {
				Thread.sleep(1000L);
				progress = playerManager.getCurrentPosition();
			} catch (InterruptedException ex) {
				return;
			} catch (Exception e) {
				return;
			}
			// While paused, the loop keeps sampling but posts no UI update and reports no
			// milestone.
			if (playerManager.isPlaying()) {
				this.activity.runOnUiThread(new TimeUpdater(this));
				// A null result means no milestone at this position.
				AnalyticsEvent event = timeTracker.milestoneAt(progress);
				if (event != null) {
					dispatchEvent(event);
				}
			}
		}
	}
}
