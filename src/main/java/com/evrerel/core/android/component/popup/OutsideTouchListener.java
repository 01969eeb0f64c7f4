package com.evrerel.core.android.component.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Intercept touch events outside of the popup window to dismiss it.
 */
class OutsideTouchListener implements View.OnTouchListener {

	/** Popup to dismiss. */
	final BasePopupWindow popup;

	OutsideTouchListener(BasePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = false;

		// Only ACTION_OUTSIDE dismisses the popup; returning false for all other events lets them
		// reach the popup content.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.popupWindow.dismiss();
			consume = true;
		}
		return consume;
	}
}
