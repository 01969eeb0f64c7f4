/*
 * Player states whose names are sent as strings to OnPlayerStateChange listeners.
 */
package com.evrerel.core.android.component.mediaplayer;

/**
 * Media Player State
 */
public enum PlayerState {
	PLAYER_STARTED,
	PLAYER_PAUSED,
	PLAYER_COMPLETED,
	PLAYER_25_PLAY,
	PLAYER_50_PLAY,
	PLAYER_75_PLAY,
	PLAYER_CLOSED
}
