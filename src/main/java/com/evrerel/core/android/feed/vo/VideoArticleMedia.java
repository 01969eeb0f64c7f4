/*
 * Serializable holder for a video's media URL and its float image width and height, with no
 * conversion in any setter.
 */
package com.evrerel.core.android.feed.vo;

import java.io.Serializable;

/**
 * Serializable, which Article's serialization needs because Article holds a field of this type.
 */
public class VideoArticleMedia implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String videoMediaUrl;
	private float videoImageWidth;
	private float videoImageHeight;
	public String getVideoMediaUrl() {
		return videoMediaUrl;
	}
	public void setVideoMediaUrl(String videoMediaUrl) {
		this.videoMediaUrl = videoMediaUrl;
	}
	public float getVideoImageWidth() {
		return videoImageWidth;
	}
	public void setVideoImageWidth(float videoImageWidth) {
		this.videoImageWidth = videoImageWidth;
	}
	public float getVideoImageHeight() {
		return videoImageHeight;
	}
	public void setVideoImageHeight(float videoImageHeight) {
		this.videoImageHeight = videoImageHeight;
	}
	
	
}
