package com.google.android.gms.internal;

/**
 * Stand-in for the ad SDK's built request (outside code, not available here): no real ad request
 * is made, so it keeps nothing of the builder's state.
 */
public class af {

	/** The id that marks an emulator as a test device. */
	public static final String a = "emulator";

	public af(ag builder) {
	}
}
