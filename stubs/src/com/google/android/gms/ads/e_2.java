package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad size (outside code, not available here).
 */
public final class e_2 {

	/** The standard 320 x 50 banner. */
	public static final e_2 a = new e_2(320, 50);

	public final int width;
	public final int height;

	e_2(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
