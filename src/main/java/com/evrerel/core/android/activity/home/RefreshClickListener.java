/*
 * Click handler for the refresh button that starts a content reload on HomeActivity only when a
 * network is available.
 */
package com.evrerel.core.android.activity.home;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {

	final HomeActivity activity;

	RefreshClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadContentIfOnline();
	}
}
