package com.evrerel.theroot.android;

import stubserver.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Robolectric host that the app's tests run in, with the framework's real tabs and the stand-in servers started. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.NoSandbox.class})
public abstract class AppHost {

	@Before
	public void startServers() throws Exception {
		StubServer.start();
	}
}
