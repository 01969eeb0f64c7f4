/*
 * Serializable image with a full URL, a thumbnail URL and float dimensions.
 */
package com.evrerel.core.android.article;

import java.io.Serializable;

public class Photo implements Serializable
{

	private String url;
	private String thumbnailUrl;
	private float width;
	private float height;

	public Photo()
	{
	}

	public String getUrl()
	{
		return url;
	}

	public void setWidth(float i)
	{
		width = i;
	}

	public void setUrl(String q, Boolean resize)
	{

		// Spaces become "+" only when the URL is non-null and resize is true, e.g. "a b.jpg" gives
		// "a+b.jpg"; a null resize with a non-null URL throws on unboxing.
		if (q != null && resize)
		{

			url = q.replace(" ", "+");
		}
		else
		{


			url = q;
		}
	}

	public String getThumbnailUrl()
	{
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String q, Boolean resize)
	{
		if (q != null && resize)
		{

			thumbnailUrl = q.replace(" ", "+");
		}
		else
		{


			thumbnailUrl = q;
		}
	}

	public void setHeight(float i)
	{
		height = i;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}
}
