package com.google.android.gms.ads.a;

/**
 * Stand-in for the ad SDK's app event listener (outside code, not available here).
 */
public interface a_2 {

	void a(String name, String info);
}
