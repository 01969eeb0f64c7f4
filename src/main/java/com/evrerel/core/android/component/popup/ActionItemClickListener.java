package com.evrerel.core.android.component.popup;

import android.view.View;

/**
 * Reports the item's position to the popup's listener, then always dismisses the popup, even when
 * no listener is set.
 */
class ActionItemClickListener implements View.OnClickListener {

	/** Popup that owns the clicked item. */
	final QuickAction quickAction;
	/** Position reported to the listener. */
	final int position;

	ActionItemClickListener(QuickAction quickAction, int position) {
		this.quickAction = quickAction;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one set after the item was added is still called.
		if (quickAction.itemClickListener != null) {
			quickAction.itemClickListener.onItemClick(position);
		}
		quickAction.dismiss();
	}
}
