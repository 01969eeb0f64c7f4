/*
 * Binds the on-screen podcast controls to the shared MediaPlayerManager: the play/pause button,
 * close button, seek bar and time label. It also mirrors playback in the application's podcast
 * state. The constructor picks the podcast, registers itself for buffering updates, sets up the
 * views and starts listening to call state. Starting playback launches run on a background thread.
 * Once a second that thread posts seek-bar and remaining-time updates to the UI thread and reports
 * milestone strings to the registered OnPlayerStateChange. Calls pause playback and an idle phone
 * resumes it. release stops the loop and the call listener.
 */
package com.evrerel.core.android.component.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.feed.vo.Article;
import com.evrerel.core.android.util.CoreAppConstant;
import com.evrerel.core.android.util.PodcastMilestoneTracker;

/**
 * This class configure and holds MediaPlayer Object
 */

public class MediaPlayerViewHolder implements MediaPlayer.OnBufferingUpdateListener, Runnable {

    private Article podcast;
    private ImageButton playPause;
    private SeekBar playBar;
    private TextView playTime;
    /**
     * Receives PlayerState names and milestone strings; stays null until registerForNotification.
     */
    private OnPlayerStateChange playerStateChange;

    /**
     * True only between the start and end of a user drag, so progress set by the tracking thread
     * never triggers a seek.
     */
    private boolean isMovingSeekBar = false;
    /**
     * Set once the tracking view is running; decides whether the play button resumes or starts
     * from scratch.
     */
    private boolean isStarted = false;
    /**
     * Becomes true at 100% buffering, after which the secondary progress is no longer changed.
     */
    private boolean buffered = false;
    /**
     * Loop condition for run; shared by every tracking thread, so clearing it stops all of them.
     */
    private boolean trackingThreadState = true;

    private Activity mediaView;
    private MediaPlayerManager playerManager;
    private PodcastMilestoneTracker milestoneTracker;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    private String elapsedTime;
    private int currentPosition;
    private int total;
    /**
     * Marks a pause caused by a call, so only that pause is undone when the phone goes idle.
     */
    private boolean isPausedInCall = false;

    // This allow the player to listen for in app notifications
    public void registerForNotification(OnPlayerStateChange playerStateChange) {
        this.playerStateChange = playerStateChange;
    }

    public MediaPlayerViewHolder(Activity mediaView, Article podcast) throws InstantiationException {
        if (mediaView == null) {
            throw new InstantiationException("View containing MediaPlayer cannot be null");
        } else {
            WapoApplication application = (WapoApplication) mediaView.getApplication();
            // While something is playing, the application's podcast replaces the passed one. The
            // assignment targets the parameter, which the field later copies.
            if (application.getPodcastVO().isMediaPlaying()) {
                podcast = application.getPodcastVO().getPodcast();
            }
        }
        // This checks the chosen podcast, the parameter, not the field.
        if (podcast == null) {
            throw new InstantiationException("View containing MediaPlayer cannot be null");
        }
        this.podcast = podcast;
        this.mediaView = mediaView;
        playerManager = MediaPlayerManager.getInstance();
        // Makes this holder the player's buffering listener.
        playerManager.setUpListeners(this);
        WapoApplication app = (WapoApplication) mediaView.getApplication();
        // When media is already playing, setUp shows the stored remaining time and restarts
        // tracking instead of waiting for a press.
        setUp(app.getPodcastVO().isMediaPlaying());
        getPhoneState(mediaView);
    }

    private void setUp(boolean isMediaPlaying) {

        playPause = (ImageButton) mediaView.findViewById(R.id.podcast_media_play_pause);
        // Hook the play pause method
        playPause.setOnClickListener(onPlayNPause);

        // Set the play time
        playTime = (TextView) mediaView.findViewById(R.id.podcast_mediaplayer_timeline);
        // During playback the label shows the last stored remaining time; otherwise it shows the
        // podcast's listed duration.
        if (isMediaPlaying) {
            WapoApplication app = (WapoApplication) mediaView.getApplication();
            playTime.setText(app.getPodcastVO().getElapsedTime());
        } else {
            playTime.setText(podcast.getPodcastDuration());
        }

        ImageButton close = (ImageButton) mediaView.findViewById(R.id.podcast_media_close);
        close.setOnClickListener(onClose);

        playBar = (SeekBar) mediaView.findViewById(R.id.podcast_media_seek_bar);
        // Set position change listener
        playBar.setOnSeekBarChangeListener(playBarChanged);
        playBar.setProgress(0);
        if (isMediaPlaying) {
            setMediaPlayerView();
        }
    }

    // Start playing the podcast and remember it in the application state
    private void startPlay() {
        // Play the podcast through MediaPlayerManager
        playerManager.startPlay(podcast.getEnclosure().getUrl());
        // Because prepare is synchronous, the duration read in setMediaPlayerView is already known
        // here.
        setMediaPlayerView();
        notifyToView(PlayerState.PLAYER_STARTED.toString());
        WapoApplication app = (WapoApplication) mediaView.getApplication();
        app.getPodcastVO().setPodcast(podcast);
        // Recording the podcast and playing flag lets a later holder pick up the same playback in
        // its constructor.
        app.getPodcastVO().setMediaPlaying(Boolean.TRUE);
    }

    private void setMediaPlayerView() {
        // The bar's max is the duration in milliseconds, so its progress values can be passed
        // straight to seekTo.
        playBar.setMax(playerManager.getDuration());
        if (playerManager.isPlaying()) {
            playPause.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            playPause.setImageResource(android.R.drawable.ic_media_play);
        }
        updatePosition();
        // Each call starts a new thread running run on this holder.
        Thread trackingThread = new Thread(this);
        trackingThreadState = true;
        trackingThread.start();
        isStarted = true;
    }

    // Stop playing and clear the podcast from the application state
    private void stopPlay() {
        playerManager.stopPlay();
        playPause.setImageResource(android.R.drawable.ic_media_play);
        playBar.setProgress(0);
        // Ends the tracking loop at its next check, at most about a second later.
        trackingThreadState = false;
        // Clears the tracker and the application's playback fields, so a later holder sees nothing
        // playing.
        milestoneTracker = null;
        WapoApplication app = (WapoApplication) mediaView.getApplication();
        app.getPodcastVO().setPodcast(null);
        app.getPodcastVO().setMediaPlaying(Boolean.FALSE);
        app.getPodcastVO().setElapsedTime("");
        app.getPodcastVO().setPodcastTrackingVO(null);

    }

    private SeekBar.OnSeekBarChangeListener playBarChanged = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isMovingSeekBar = false;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isMovingSeekBar = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int seek, boolean user) {
            // Only user drags seek; programmatic setProgress calls from tracking are ignored here.
            if (isMovingSeekBar) {
                playerManager.seekTo(seek);
            }
        }
    };

    private void updatePosition() {
        playBar.setProgress(playerManager.getCurrentPosition());
    }

    public void release() {
        trackingThreadState = false;
        // Needs the listener registered by getPhoneState, which the constructor always calls.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    public void run() {
        currentPosition = 0;
        // Use Current position of player to Update seek bar
        total = playerManager.getDuration();
        milestoneTracker = new PodcastMilestoneTracker(playerManager.getDuration());
        while (playerManager != null && currentPosition < total && trackingThreadState) {
            try {
                // Sleeping first means the first position read comes a second after tracking
                // starts.
                Thread.sleep(1000);
                currentPosition = playerManager.getCurrentPosition();
            } catch (InterruptedException interruptedException) {
                // Any interruption or failure ends tracking silently.
                return;
            } catch (Exception exception) {
                return;
            }
            // While paused, the bar and label keep their last values.
            if (playerManager.isPlaying()) {
                // The posted code reads currentPosition and total when it runs on the UI thread,
                // not when it is posted.
                mediaView.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playBar.setProgress(currentPosition);
                        // The label shows time remaining: with total 300000 and current 75000 it
                        // formats 225000 ms as minutes 03 and seconds 45.
                        elapsedTime = elapsedTimeString(total - currentPosition);
                        WapoApplication app = ((WapoApplication) mediaView.getApplication());

                        app.getPodcastVO().setElapsedTime(elapsedTime);
                        playTime.setText(elapsedTime);
                    }
                });
                // This runs on the tracking thread, so a non-null milestone reaches the listener's
                // stateChanged off the UI thread.
                String state = milestoneTracker.milestoneAt(currentPosition);
                if (state != null) {
                    notifyToView(state);
                }
            }
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds by integer division. It drops any
     * leftover under a second and pads each part below 10 with a zero. The hour is left out when
     * it is 0. For example, 3725000 gives 1 h, 2 min and 5 s, written as 01, 02 and 05 joined by
     * PLAY_TIME_SEPARATOR.
     */
    private String elapsedTimeString(int time) {
        String formattedTime;
        String zero = "0";
        int hour = time / (1000 * 60 * 60);
        int min = (time % (1000 * 60 * 60)) / (1000 * 60);
        int sec = ((time % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        if (hour == 0) {
            if (sec < 10 && min < 10) {
                formattedTime = zero + min + CoreAppConstant.PLAY_TIME_SEPARATOR + zero + sec;
            } else if (sec >= 10 && min < 10) {
                formattedTime = zero + min + CoreAppConstant.PLAY_TIME_SEPARATOR + sec;
            } else if (sec < 10 && min >= 10) {
                formattedTime = min + CoreAppConstant.PLAY_TIME_SEPARATOR + zero + sec;
            } else {
                formattedTime = min + CoreAppConstant.PLAY_TIME_SEPARATOR + sec;
            }
        } else {
            if (hour < 10 && sec < 10 && min < 10) {
                formattedTime = zero + hour + CoreAppConstant.PLAY_TIME_SEPARATOR + zero + min + CoreAppConstant.PLAY_TIME_SEPARATOR + zero + sec;
            } else if (hour < 10 && sec >= 10 && min < 10) {
                formattedTime = zero + hour + CoreAppConstant.PLAY_TIME_SEPARATOR + zero + min + CoreAppConstant.PLAY_TIME_SEPARATOR + sec;
            } else if (hour < 10 && sec >= 10 && min >= 10) {
                formattedTime = zero + hour + CoreAppConstant.PLAY_TIME_SEPARATOR + min + CoreAppConstant.PLAY_TIME_SEPARATOR + sec;
            } else if (hour < 10 && sec < 10 && min >= 10) {
                formattedTime = zero + hour + CoreAppConstant.PLAY_TIME_SEPARATOR + min + CoreAppConstant.PLAY_TIME_SEPARATOR + zero + sec;
            } else if (hour >= 10 && sec < 10 && min < 10) {
                formattedTime = hour + CoreAppConstant.PLAY_TIME_SEPARATOR + zero + min + CoreAppConstant.PLAY_TIME_SEPARATOR + zero + sec;
            } else if (hour >= 10 && sec >= 10 && min < 10) {
                formattedTime = hour + CoreAppConstant.PLAY_TIME_SEPARATOR + zero + min + CoreAppConstant.PLAY_TIME_SEPARATOR + sec;
            } else if (hour >= 10 && sec < 10 && min >= 10) {
                formattedTime = hour + CoreAppConstant.PLAY_TIME_SEPARATOR + min + CoreAppConstant.PLAY_TIME_SEPARATOR + zero + sec;
            } else {
                formattedTime = hour + CoreAppConstant.PLAY_TIME_SEPARATOR + min + CoreAppConstant.PLAY_TIME_SEPARATOR + sec;
            }
        }
        return formattedTime;
    }

    private View.OnClickListener onClose = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hide the Media Player
            LinearLayout mediaLay = (LinearLayout) mediaView.findViewById(R.id.podcast_media_player);
            // stopPlay clears the application state before the player layout is hidden.
            stopPlay();
            mediaLay.setVisibility(View.GONE);
            playPause.setImageResource(android.R.drawable.ic_media_play);
            notifyToView(PlayerState.PLAYER_CLOSED.toString());
        }
    };

    private View.OnClickListener onPlayNPause = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // There are three cases: if playing, pause; if tracking has started before, resume
            // from the current position; otherwise, start the podcast from its enclosure url.
            if (playerManager.isPlaying()) {
                playerManager.pause();
                playPause.setImageResource(android.R.drawable.ic_media_play);
                notifyToView(PlayerState.PLAYER_PAUSED.toString());
            } else {
                // A holder built during playback already has isStarted set by setUp, so its first
                // press resumes rather than restarting.
                if (isStarted) {
                    playerManager.start();
                    playPause.setImageResource(android.R.drawable.ic_media_pause);
                    updatePosition();
                } else {
                    startPlay();
                }
            }
        }
    };

    /**
     * Does nothing until a listener is registered.
     */
    private void notifyToView(String state) {
        if (playerStateChange != null) {
            playerStateChange.stateChanged(state);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, final int progress) {
        mediaView.runOnUiThread(new Runnable() {
            public void run() {
                if (!buffered) {
                    playBar.setSecondaryProgress(progress);
                }

                // After 100% has been seen, later updates no longer move the secondary progress.
                if (progress == 100) {
                    buffered = true;
                }
            }
        });
    }

    public void getPhoneState(Activity context) {
        // Listening continues until release unregisters it.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuffer buffer = new StringBuffer();
        phoneStateListener = new PhoneStateListener() {
            public void onCallStateChanged(int state, String incomingNumber) {
                String stateString = "N/A";
                switch (state) {

                    case TelephonyManager.CALL_STATE_IDLE:
                        stateString = "Idle";
                        // Resumes only when this listener paused playback, so a user's own pause
                        // survives a call.
                        if (isPausedInCall) {
                            playerManager.start();
                            isPausedInCall = false;
                        }

                        break;
                    // Off-hook falls through to ringing, so both answering and incoming calls
                    // pause playback.
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        stateString = "Ringing";
                        if (playerManager.isPlaying()) {
                            playerManager.pause();
                            isPausedInCall = true;
                        }
                        break;

                }
                buffer.append(String.format("\nonCallStateChanged: %s", stateString));
            }

        };
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
