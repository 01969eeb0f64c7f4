/*
 * Runnable that shows dialog 1, the unavailable-article alert, on its activity when run.
 */
package com.evrerel.core.android.activity.article;

class ShowUnavailableDialogRunnable implements Runnable
{
	final ArticleDetailActivity activity;

	ShowUnavailableDialogRunnable(ArticleDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.showDialog(1);
	}
}
