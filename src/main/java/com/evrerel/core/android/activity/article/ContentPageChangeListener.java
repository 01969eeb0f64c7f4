/*
 * Passes pager page selections on to the ContentDetailActivity: each selected page refreshes the
 * activity's current-page state and then records a page view, while scroll offsets and
 * scroll-state changes are ignored.
 */
package com.evrerel.core.android.activity.article;

import android.support.v4.view.ViewPager;

class ContentPageChangeListener implements ViewPager.OnPageChangeListener {

	final ContentDetailActivity activity;

	ContentPageChangeListener(ContentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateCurrentPage();
		activity.trackPageView();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
