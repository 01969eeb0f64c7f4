package com.evrerel.core.android.article;

import java.util.ArrayList;
import java.util.List;

/**
 * Main media goes to this class's own mainMedia, because the Article field is private and the
 * override leaves it unset.
 */
public class ArticleBundle extends Article
{

	private List articles;
	private MediaRendition mainMedia;

	public ArticleBundle()
	{
		articles = new ArrayList();
	}

	public void addArticle(Article article)
	{

		// Children keep insertion order; duplicates and null are added as given.
		articles.add(article);
	}

	@Override
	public void setMainMedia(MediaRendition m)
	{
		// The value is not passed to super, so code reading the Article field sees it unset.
		mainMedia = m;
	}
}
