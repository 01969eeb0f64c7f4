package com.evrerel.theroot.android;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabActivity, TabHost and TabSpec shadows replace the tabs with a stand-in that starts no
 * tab activity. These shadows implement nothing, so the framework's real tab code runs.
 */
public class RealTabs {

	/**
	 * An empty shadow replaces no method, so every TabActivity call runs the framework's code; the
	 * superclass keeps the parent class's shadow.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/** Robolectric's package manager has no SDK sandbox, so no tab activity is a sandbox activity. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// No intent counts as a sandbox activity, so a tab's activity starts on the ordinary
			// path.
			return false;
		}
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
