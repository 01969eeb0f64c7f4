package com.evrerel.core.android.util;

/**
 * The article text sizes; each value is the entry of the FontSize array that selects it.
 */
public enum TextSizeOption {
	/**
	 * Declared from small to large, so item 2 of the FontSize dialog is LARGE and stores "Large".
	 */
	SMALL("Small"), NORMAL("Normal"), LARGE("Large");

	private final String value;

	TextSizeOption(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
