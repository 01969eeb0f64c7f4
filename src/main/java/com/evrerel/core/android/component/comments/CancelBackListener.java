/*
 * Dialog button handler for the social sign-up screen that only dismisses the dialog and leaves
 * the screen open; the held activity is not used.
 */
package com.evrerel.core.android.component.comments;

import android.content.DialogInterface;

class CancelBackListener implements android.content.DialogInterface.OnClickListener {
	final SignUpForSocialUserActivity activity;

	CancelBackListener(SignUpForSocialUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
