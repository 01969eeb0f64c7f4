/*
 * Titled, slugged group of articles with a sponsored flag. The list is created lazily by
 * addArticle or given by setArticles; until then every getter returns a new empty list that is not
 * stored.
 */
package com.evrerel.core.android.article;

import java.util.ArrayList;
import java.util.List;

public class Section
{

	private boolean complete;
	private String title;
	private List articles;
	private String slug;
	private List relatedArticles;
	private boolean sponsored;

	public Section()
	{
		sponsored = false;
	}

	public String getTitle()
	{
		// Throws if the title was never set; uppercasing uses the default locale.
		return title.toUpperCase();
	}

	public void addArticle(Article article)
	{





		if (articles == null)
		{


			articles = new ArrayList();
		}

		articles.add(article);
	}

	public void setTitle(String t)
	{


		title = t;
	}

	public void setRelatedArticles(List articles) {


		this.relatedArticles = articles;
	}

	public void setSponsored(boolean s) {

		this.sponsored = s;
	}

	public String getSlug()
	{


		return slug;
	}

	public void setSlug(String s)
	{



		slug = s;
	}

	public void setArticles(List articles) {
		this.articles = articles;
	}

	public List getTopArticles() {

		if(articles == null) {
			return new ArrayList();
		}
		if(articles.size() > 2) {
			// subList returns a view backed by the list, so with five articles this gives the
			// first two and later changes show through.
			return articles.subList(0, 2);
		} else {
			return articles;
		}
	}

	public List getFeaturedArticles() {

		if(articles == null) {
			return new ArrayList();
		}
		if(articles.size() > 3) {
			return articles.subList(0, 3);
		} else {
			return articles;
		}
	}

	public boolean isSponsored () {
		return sponsored;
	}

	public List getArticles()
	{


		if (articles == null)
		{


			// A fresh list each call, so items added to it are lost; callers that add to the
			// result need a stored list first.
			return new ArrayList();
		}
		else
		{

			return articles;
		}
	}

	public void markComplete()
	{
		complete = true;
	}
}
