package com.google.android.gms.internal;

import android.os.Bundle;

/**
 * Stand-in for the ad SDK's request state (outside code, not available here): the builder hands it
 * the extras per network adapter and the test devices; no real ad request is made, so it keeps none.
 */
public class ag {

	public void a(Class adapter, Bundle bundle) {
	}

	public void b(String deviceId) {
	}
}
