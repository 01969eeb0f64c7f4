/*
 * Player events sent to playback listeners; the close button sends PLAYER_CLOSED.
 */
package com.evrerel.core.android.component.media;

public enum PlayerEvent {
	PLAYER_STARTED,
	PLAYER_PAUSED,
	PLAYER_CLOSED
}
