/*
 * Logout dialog button handler that clears the stored sessions first, closes the dialog, and then
 * has the comments screen reload.
 */
package com.evrerel.core.android.component.comments;

import android.content.DialogInterface;

class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
	final CommentsListActivity activity;

	LogoutConfirmListener(CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.clearSessions();
		dialog.cancel();
		activity.reload();
	}
}
