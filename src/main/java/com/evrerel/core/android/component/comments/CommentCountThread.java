package com.evrerel.core.android.component.comments;

/**
 * Background fetch of the comment count from countUrl; any failure is only printed and never reaches the
 * UI.
 */
class CommentCountThread extends Thread {
	final CommentsListActivity activity;

	CommentCountThread(CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// This runs on the thread's own stack, which keeps the HTTP call off the UI thread.
			activity.httpClient.fetchComments(activity.countUrl,
					false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
