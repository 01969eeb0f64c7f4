/*
 * Keeps the gallery in step with the pager. Each selected page first refreshes the activity's
 * counter and caption, then records a page view; scroll callbacks do nothing.
 */
package com.evrerel.core.android.component.gallery;

import android.support.v4.view.ViewPager;

class PageChangeListener
   implements ViewPager.OnPageChangeListener
{

   final GalleryDetailActivity activity;

   PageChangeListener(GalleryDetailActivity gallery) {
      this.activity = gallery;
   }

   @Override
   public void onPageSelected(int position) {
      this.activity.updateCurrentPage();
      this.activity.trackPageView();
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }
}
