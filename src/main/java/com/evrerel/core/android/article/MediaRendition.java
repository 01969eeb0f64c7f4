/*
 * Serializable holder for a media URL and its float width and height, with setters only.
 */
package com.evrerel.core.android.article;

import java.io.Serializable;

public class MediaRendition implements Serializable
{

	private String url;
	private float width;
	private float height;

	public void setWidth(float i)
	{
		width = i;
	}

	public void setUrl(String q)
	{
		url = q;
	}

	public void setHeight(float i)
	{
		height = i;
	}
}
