package com.evrerel.core.android.activity.article;

import android.support.v4.view.ViewPager;

class PodcastPageChangeListener implements ViewPager.OnPageChangeListener {

	final PodcastDetailActivity activity;

	PodcastPageChangeListener(PodcastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.updateCurrentPage();
		activity.trackPageView();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
