package com.evrerel.core.android.activity.article;

class PodcastRefreshRunnable implements Runnable {

	final PodcastDetailActivity activity;

	PodcastRefreshRunnable(PodcastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updatePagination(activity.currentPosition, activity.pageCount);
		// Not null-guarded, so this must only be posted after the load task has set contentList
		// and pager.
		activity.contentList.notifyDataSetChanged();
		activity.pager.getAdapter().notifyDataSetChanged();
	}
}
