package com.evrerel.core.android.component.comments;

import android.view.View;

import com.evrerel.core.android.util.NetworkUtil;

/**
 * Handle reload being clicked. Verify that network is connected before proceeding.
 * 
 */
class ReloadClickListener implements View.OnClickListener {
	final CommentsListActivity activity;

	ReloadClickListener(CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a network the click does nothing and no message is shown.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.reload();
		}
	}
}
