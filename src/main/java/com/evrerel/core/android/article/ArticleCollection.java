/*
 * Article that also holds a list of child articles and a category; addPhoto wraps a URL as the
 * lead image's thumbnail.
 */
package com.evrerel.core.android.article;

import java.util.ArrayList;
import java.util.List;

public class ArticleCollection extends Article
{

	private List items;
	private String category;

	public ArticleCollection(){
		items = new ArrayList();
	}

	public void addItem(Article article)
	{

		items.add(article);
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void addPhoto(String url)
	{
		Photo photo = new Photo();
		// Passing true turns spaces into "+"; the photo's full URL stays null.
		photo.setThumbnailUrl(url, true);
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
