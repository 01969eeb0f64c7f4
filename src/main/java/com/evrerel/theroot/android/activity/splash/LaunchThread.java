/*
 * Background start-up for the splash screen. It initializes networking and the saved-article
 * store, waits one second, then opens the home screen and closes the splash. Any exception stops
 * the sequence and is only logged, which leaves the splash open.
 */
package com.evrerel.theroot.android.activity.splash;

import android.content.Intent;
import android.util.Log;

import com.evrerel.core.android.savedarticles.SavedArticleStore;
import com.evrerel.core.android.util.NetworkUtil;
import com.evrerel.theroot.android.activity.TheRootHomeScreen;

class LaunchThread extends Thread
{
	final TheRootSplashActivity activity;

	LaunchThread( TheRootSplashActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
			NetworkUtil.init(activity);
			SavedArticleStore.getInstance(this.activity);
			
			sleep( 1000 );
			Intent homeScreenActivityIntent = new Intent( activity, TheRootHomeScreen.class );

			activity.startActivity( homeScreenActivityIntent );
			activity.finish();
		}
		catch( Exception e )
		{
			Log.e( TheRootSplashActivity.logTag, "Error while initializing the application" + e.getMessage() );
		}
	}
}
