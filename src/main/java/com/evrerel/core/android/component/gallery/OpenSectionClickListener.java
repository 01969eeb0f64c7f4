/*
 * Click handler that starts SectionDetailActivity, passing one SectionView extra under
 * SECTION_DETAIL_VIEW. GalleryDetailActivity creates one as a field.
 */
package com.evrerel.core.android.component.gallery;

import android.content.Intent;
import android.view.View;

import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.viewdata.SectionView;

/**
 * Opens the podcast section list, starting at position 0.
 */
class OpenSectionClickListener
implements View.OnClickListener {

   final GalleryDetailActivity activity;

   OpenSectionClickListener(GalleryDetailActivity gallery) {
      this.activity = gallery;
   }
   public void onClick(View v) {
      Intent sectionIntent = new Intent(this.activity, SectionDetailActivity.class);
      SectionView sectionView = new SectionView();
      // Section name and position travel inside that single SectionView extra, not as separate
      // extras.
      sectionView.setSectionName(AppConstants.PODCAST_SECTION);
      sectionView.setPosition(0);
      sectionIntent.putExtra(SectionView.SECTION_DETAIL_VIEW, sectionView);
      this.activity.startActivity(sectionIntent);
   }
}
