/*
 * View click handler that opens dialog id 2 on the PodcastDetailActivity through the activity's
 * managed showDialog call.
 */
package com.evrerel.core.android.activity.article;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {

	final PodcastDetailActivity activity;

	ShowDialogClickListener(PodcastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(2);
	}
}
