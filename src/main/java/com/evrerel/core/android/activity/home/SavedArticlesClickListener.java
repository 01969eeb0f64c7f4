/*
 * Click handler for the saved-articles button that opens SectionDetailActivity on the
 * saved-articles section. It builds a SectionView named SAVED_ARTICLES at position 0 and passes it
 * as the SECTION_DETAIL_VIEW extra, which needs SectionView to be a type that putExtra accepts.
 */
package com.evrerel.core.android.activity.home;

import android.content.Intent;
import android.view.View;

import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.viewdata.SectionView;
import com.evrerel.core.android.util.AppConstants;

/**
 * Opens the saved articles section.
 */
class SavedArticlesClickListener implements android.view.View.OnClickListener {

	final HomeActivity activity;

	SavedArticlesClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, SectionDetailActivity.class);
		SectionView sectionView = new SectionView();
		sectionView.setSectionName(AppConstants.SAVED_ARTICLES);
		sectionView.setPosition(0);
		i.putExtra(SectionView.SECTION_DETAIL_VIEW, sectionView);
		activity.startActivity(i);
	}
}
