/*
 * Declares the callbacks for swipe events and for moving between pages.
 */
package com.evrerel.core.android.component.swipe;

public interface SwipeViewHelperListener {
	
	void processEvent(SwipeCallbackEvent event);

	void viewChange(int currentPage, int nextPage);
}
