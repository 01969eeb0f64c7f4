/*
 * Dialog button handler that closes the social sign-up screen by finishing its activity, whichever
 * button index it receives.
 */
package com.evrerel.core.android.component.comments;

import android.content.DialogInterface;

class ConfirmBackListener implements android.content.DialogInterface.OnClickListener {
	final SignUpForSocialUserActivity activity;

	ConfirmBackListener(SignUpForSocialUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.finish();
	}
}
