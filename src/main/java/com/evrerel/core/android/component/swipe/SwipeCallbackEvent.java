/*
 * Declares the two event kinds passed to SwipeViewHelperListener.processEvent.
 */
package com.evrerel.core.android.component.swipe;

public enum SwipeCallbackEvent {
	REGISTER_PODCAST,
	UPDATE_PODCAST
}
