package com.evrerel.core.android.component.comments;

/**
 * Background fetch of comments from countUrl; any failure is only printed and never reaches the
 * UI.
 */
class CommentsFetchThread extends Thread {
	final CommentsListActivity activity;

	CommentsFetchThread(CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.httpClient.fetchComments(activity.countUrl,
					Boolean.valueOf(false), Boolean.valueOf(true));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
