package com.evrerel.core.android.activity.article;

import android.support.v4.view.bv;

class PodcastPageChangeListener implements bv {

	final PodcastDetailActivity activity;

	PodcastPageChangeListener(PodcastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int arg0) {
		activity.createAdLayoutParams();
		activity.updateCurrentPage();
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void b(int arg0) {
	}
}
