package com.evrerel.core.android.article;

import java.util.ArrayList;
import java.util.List;

/**
 * Main media goes to mainMedia2, because the Article field is private and the override leaves it
 * unset.
 */
public class Bundle2 extends com.evrerel.core.android.article.Article
{

	private List articles;
	private com.evrerel.core.android.article.MediaRendition mainMedia2;

	public Bundle2()
	{
		articles = new ArrayList();
	}

	public void addArticle(com.evrerel.core.android.article.Article article)
	{

		articles.add(article);
	}

	@Override
	public void setMainMedia(com.evrerel.core.android.article.MediaRendition m)
	{
		mainMedia2 = m;
	}
}
