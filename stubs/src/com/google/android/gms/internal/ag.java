package com.google.android.gms.internal;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the ad SDK's request state (outside code, not available here): the extras per
 * network adapter and the test devices.
 */
public class ag {

	final Map<Class, Bundle> extras = new HashMap<Class, Bundle>();
	final Set<String> testDevices = new HashSet<String>();

	public void a(Class adapter, Bundle bundle) {
		extras.put(adapter, bundle);
	}

	public void b(String deviceId) {
		testDevices.add(deviceId);
	}
}
