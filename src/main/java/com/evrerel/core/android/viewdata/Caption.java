/*
 * Text with a hint; the hint starts as an empty string while the text starts null.
 */
package com.evrerel.core.android.viewdata;

public class Caption {

	private String text;
	private String hint;

	public Caption() {
		hint = "";
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}
}
