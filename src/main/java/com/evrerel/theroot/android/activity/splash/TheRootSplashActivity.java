/*
 * Launch screen. On create it shows the splash layout, installs a fresh AppConfig as the session,
 * registers itself and the app context with Common, and starts a LaunchThread that later opens the
 * home screen. Each pause starts a PreloadThread to save stored articles. Each resume or restart
 * clears NetworkUtil.checkConnectivity.
 */
package com.evrerel.theroot.android.activity.splash;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;
import com.evrerel.core.android.integration.analytics.AnalyticsHelper;
import com.evrerel.core.android.util.Common;
import com.evrerel.core.android.util.NetworkUtil;
import com.evrerel.core.android.viewdata.AnalyticsData;
import com.evrerel.theroot.android.R;
import com.evrerel.theroot.android.config.AppConfig;

/*
 * Launch screen of the app. It preloads some services and directs the user to the home screen.
 */
public class TheRootSplashActivity extends Activity {

    static String logTag = "magazineSplash";

    private void trackAppLaunch()
    {
        AnalyticsData data = new AnalyticsData();
        AnalyticsHelper.logEvent( AnalyticsEvent.APP_LAUNCH, data.getParams() );
    }

	public void setUp() {
        // Replaces any session the application object already created lazily, so the settings in
        // use come from this new AppConfig.
        WapoApplication.getInstance().setSession(new AppConfig());
        Common.setAppContext(getApplicationContext());
		Common.setAsRootApp();
		Common.setSplash(this);
		LaunchThread init = new LaunchThread(this);
		// The launch thread runs alongside the launch event being logged on this thread. The
		// splash stays up until the thread closes it after its one-second wait.
		init.start();
        trackAppLaunch();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("MagazineApp", "Calling onCreate");
		this.setContentView(R.layout.theroot_splash_screen);
		setUp();
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("MagazineApp", "Calling onResume");

		new PreloadThread(this).start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("MagazineApp", "Calling onRestart");
		NetworkUtil.checkConnectivity = null;

	}

	@Override
	protected void onResume() {
		super.onResume();
		NetworkUtil.checkConnectivity = null;
	}

	@Override
	public void onStart() {
		super.onStart();

		Log.d("MagazineApp", "Calling onStart");
	}
}
