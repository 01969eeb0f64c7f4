package com.evrerel.core.android.article;

import java.io.Serializable;

/**
 * A feed item's enclosure (a podcast's audio file). Serializable because saved articles carry it.
 */
public class Attachment implements Serializable {

	/**
	 * Final, so an attachment's url never changes after construction.
	 */
	private final String url;
	public Attachment(String url, String type) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
