package com.evrerel.core.android.activity.home;

/**
 * Runnable which schedules task to show content and start the content loader.
 *
 */

class ShowLoadingRunnable implements Runnable {

	final HomeActivity activity;


	ShowLoadingRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Executes on the posting thread, which the handler makes the UI thread.
		new HomeContentLoadTask(this).execute();
	}
}
