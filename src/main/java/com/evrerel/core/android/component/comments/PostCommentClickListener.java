/*
 * Opens the compose view, passing null, after pointing the post target at the page's own comment
 * URL.
 */
package com.evrerel.core.android.component.comments;

import android.view.View;

/**
 * Handle Post Comment button being pushed.
 * 
 */
class PostCommentClickListener implements View.OnClickListener {
	final CommentsListActivity activity;

	PostCommentClickListener(CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.targetUrl = activity.commentUrl;
		activity.loadPostCommentView(null);
	}
}
