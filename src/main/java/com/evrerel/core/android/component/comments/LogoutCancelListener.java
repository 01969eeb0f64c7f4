/*
 * Logout dialog button handler that cancels the dialog and leaves the sessions and comment list
 * untouched.
 */
package com.evrerel.core.android.component.comments;

import android.content.DialogInterface;

class LogoutCancelListener implements android.content.DialogInterface.OnClickListener {
	final CommentsListActivity activity;

	LogoutCancelListener(CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
