package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import stubserver.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Robolectric host that the app's tests run in, with the framework's real tabs and the stand-in servers started. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.NoSandbox.class})
public abstract class AppHost {

	// Runs before every test of each subclass, so StubServer is started before any screen loads.
	@Before
	public void startServers() throws Exception {
		StubServer.start();
	}

	/** Starts the screen that the app last asked for, checking its class. */
	static <T extends Activity> ActivityController<T> next(Class<T> type) {
		// Takes the latest started intent; the assert fails when the app opened a different
		// screen.
		Intent intent = SectionScreenTest.nextStarted();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume with that same intent.
		return Robolectric.buildActivity(type, intent).setup();
	}
}
