/*
 * Runnable that shows ContentLoader's offline toast on the UI thread; unlike InterruptedToast it
 * leaves showErrors untouched.
 */
package com.evrerel.core.android.loader;

import android.app.Activity;

class OfflineToast implements Runnable
{
	final Activity activity;

	final ContentLoader loader;
	
	OfflineToast(ContentLoader loader, Activity activity){
		this.loader = loader;
		this.activity = activity;	
	}
	
	@Override
	public void run()
	{
		loader.showOfflineMessage(activity);
	}
}
