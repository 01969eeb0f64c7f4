/*
 * Saves the saved-article store on a background thread. The splash screen starts a new one of
 * these each time it pauses.
 */
package com.evrerel.theroot.android.activity.splash;

import com.evrerel.core.android.savedarticles.SavedArticleStore;

class PreloadThread extends Thread
{
	final TheRootSplashActivity activity;

	PreloadThread( TheRootSplashActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		SavedArticleStore.getInstance(this.activity).save(this.activity);
	}
}
