package com.google.android.gms.internal;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the ad SDK's built request (outside code, not available here): a snapshot of
 * the builder's state.
 */
public class af {

	/** The id that marks an emulator as a test device. */
	public static final String a = "TEST_EMULATOR";

	final Map<Class, android.os.Bundle> extras;
	final Set<String> testDevices;

	public af(ag builder) {
		extras = Collections.unmodifiableMap(builder.extras);
		testDevices = Collections.unmodifiableSet(builder.testDevices);
	}
}
