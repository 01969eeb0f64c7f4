/*
 * Hides the soft keyboard on any touch of the attached view and returns false so the touch still
 * reaches the view's normal handling.
 */
package com.evrerel.core.android.component.comments;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final UserLoginActivity activity;

	HideKeyboardTouchListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard(v);
		return false;
	}
}
