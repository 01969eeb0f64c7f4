/*
 * Dialog button handler that clears the shared CacheManager cache, passing true, and only then
 * finishes the ArticleDetailActivity, so the clear happens before the activity closes.
 */
package com.evrerel.core.android.activity.article;

import android.content.DialogInterface;

import com.evrerel.core.android.component.cache.CacheManager;

class FinishOnClickListener implements DialogInterface.OnClickListener {

	final ArticleDetailActivity activity;

	FinishOnClickListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		CacheManager.getInstance().clearCache(true);
		activity.finish();
	}
}
