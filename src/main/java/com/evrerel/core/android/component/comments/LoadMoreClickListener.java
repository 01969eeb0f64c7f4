/*
 * Builds the URL for the next page of top-level comments and starts a load task with it. The URL
 * joins the activity's comment URL, the static paging token left by the last top-level parse, a
 * query suffix from the identity config and the app key, and is stored on the activity.
 */
package com.evrerel.core.android.component.comments;

import android.util.Log;
import android.view.View;

import com.evrerel.core.android.StringIds;

/**
 * Handle Load More button being clicked. Build the url and call task to retrieve more
 * comments.
 * 
 */
class LoadMoreClickListener implements View.OnClickListener {
	final CommentsListActivity activity;

	LoadMoreClickListener(CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentsUrl =
				"http://api.echoenabled.com/v1/search?q=" + "childrenof:" + activity.commentUrl + "%20" + "pageAfter:"
						+ CommentHttpClient.nextPageToken + activity.settings.getIdentityConfig().getCommentQueryTop10Paged()
						+ activity.getResources().getString(StringIds.comment_app_key);
		Log.i(CommentsListActivity.TAG + "LoadMore:", activity.commentsUrl);
		// Marks this load as a top-level page rather than replies before the task starts.
		activity.viewingReplies = false;
		CommentsLoadTask commentsListLoader = new CommentsLoadTask(activity);
		commentsListLoader.execute(activity.commentsUrl);
	}
}
