package com.evrerel.core.android.activity.article;

import android.support.v4.view.bv;

class ContentPageChangeListener implements bv {

	final ContentDetailActivity activity;

	ContentPageChangeListener(ContentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void a(int arg0) {
		activity.openComments();
		activity.updateCurrentPage();
	}

	@Override
	public void b(int arg0) {
	}
}
