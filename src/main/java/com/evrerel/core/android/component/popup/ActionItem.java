/*
 * Holds the icon a quick action entry shows; title has no setter, so its label stays hidden.
 */
package com.evrerel.core.android.component.popup;

import android.graphics.drawable.Drawable;

public class ActionItem {
	private Drawable icon;
	private String title;

	public String getTitle() {
		return title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}
}
