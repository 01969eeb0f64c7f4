/*
 * Pauses the podcast when the phone rings or a call goes off-hook. It resumes when the line is
 * idle again, but only if this listener did the pausing, which the view's pausedByCall flag
 * records. Every state change is appended to the log buffer.
 */
package com.evrerel.core.android.component.media;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
	final PodcastPlayerView playerView;
	final StringBuffer log;

	CallStateListener(PodcastPlayerView playerView, StringBuffer log) {
		this.playerView = playerView;
		this.log = log;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		String stateString = "N/A";
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			stateString = "Idle";
			// resume playing if it was paused
			if (playerView.pausedByCall) {
				playerView.playerManager.resume();
				playerView.pausedByCall = false;
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
		// Off-hook falls through into ringing, so both states pause playback and both are logged
		// as Ringing.
		case TelephonyManager.CALL_STATE_RINGING:
			stateString = "Ringing";
			// pause if it was playing
			if (playerView.playerManager.isPlaying()) {
				playerView.playerManager.pause();
				playerView.pausedByCall = true;
			}
			break;
		}
		log.append(String.format("\nonCallStateChanged: %s", stateString));
	}
}
