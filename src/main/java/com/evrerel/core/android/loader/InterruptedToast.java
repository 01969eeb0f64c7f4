/*
 * Runnable that ContentLoader posts to the UI thread after a failed download: it shows the
 * network-interrupted message, then clears the loader's showErrors so that loader stops posting
 * it.
 */
package com.evrerel.core.android.loader;

import android.app.Activity;
import android.widget.Toast;

import com.evrerel.core.android.StringIds;

class InterruptedToast implements Runnable
{
	final Activity activity;

	final ContentLoader loader;
	
	InterruptedToast(ContentLoader loader, Activity activity){
		this.loader = loader;
		this.activity = activity;		
	}

	@Override
	public void run()
	{
		Toast.makeText(activity, StringIds.network_interrupted,
				Toast.LENGTH_LONG).show();
		loader.showErrors = false;
	}
}
