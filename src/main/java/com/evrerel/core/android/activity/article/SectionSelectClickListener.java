/*
 * Click listener that opens dialog 2, the section picker, on the ArticleDetailActivity it was
 * built with.
 */
package com.evrerel.core.android.activity.article;

import android.view.View;

class SectionSelectClickListener implements View.OnClickListener
{
	final ArticleDetailActivity activity;

	SectionSelectClickListener(ArticleDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showDialog(2);
	}
}
