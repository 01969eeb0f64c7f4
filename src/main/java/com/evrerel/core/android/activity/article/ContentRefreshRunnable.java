/*
 * Refreshes the ContentDetailActivity's paging display by passing its currentPosition and
 * pageCount to updatePagination, then notifying the content adapter and the pager's adapter, each
 * only when it is present.
 */
package com.evrerel.core.android.activity.article;

class ContentRefreshRunnable implements Runnable {

	final ContentDetailActivity activity;

	ContentRefreshRunnable(ContentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updatePagination(activity.currentPosition, activity.pageCount);
		if (activity.contentList != null) {
			activity.contentList.notifyDataSetChanged();
		}
		if (activity.pager != null && activity.pager.getAdapter() != null) {
			activity.pager.getAdapter().notifyDataSetChanged();
		}
	}
}
