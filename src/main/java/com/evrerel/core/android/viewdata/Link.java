/*
 * Title and URL pair held in public fields set by the constructor.
 */
package com.evrerel.core.android.viewdata;

public class Link {

	public String title;
	public String url;

	public Link(String title, String url) {
		this.title = title;
		this.url = url;
	}
}
