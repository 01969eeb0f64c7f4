package com.evrerel.core.android.component.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window around a content view that closes when the user touches outside it.
 */
public class BasePopupWindow {

	protected final PopupWindow popupWindow;
	protected View contentView;
	protected final WindowManager windowManager;

	public BasePopupWindow(Context context) {
		popupWindow = new PopupWindow(context);
		// The interceptor gets this wrapper so it can dismiss the popup when a touch lands
		// outside.
		popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public void setContentView(View view) {
		contentView = view;
		// contentView keeps a reference to the view so subclasses can measure and position it.
		popupWindow.setContentView(view);
	}

	/** Sizes the window to its content and lets it take touches, focus and outside touches. */
	protected void preShow() {
		// PopupWindow only reacts to outside touches and the back key when it has a background
		// drawable, so an empty one is set.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
