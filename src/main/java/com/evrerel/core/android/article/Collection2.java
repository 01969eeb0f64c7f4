package com.evrerel.core.android.article;

import java.util.ArrayList;
import java.util.List;

/**
 * An article that also holds a list of child items and a category.
 */
public class Collection2 extends com.evrerel.core.android.article.Article
{

	private List items;
	private String category;

	public Collection2(){
		items = new ArrayList();
	}

	public void addItem(com.evrerel.core.android.article.Article article)
	{

		items.add(article);
	}

	public void setCategory(String s)
	{
		category = s;
	}

	/**
	 * Sets the thumbnail only; the lead image url stays null.
	 */
	public void addPhoto(String url)
	{
		com.evrerel.core.android.article.Photo photo = new com.evrerel.core.android.article.Photo();
		photo.setThumbnailUrl(url, Boolean.valueOf(true));
		setLeadImage(photo);

	}

	public List getItems()
	{

		return items;
	}

	public String getCategory()
	{

		return category;
	}
}
