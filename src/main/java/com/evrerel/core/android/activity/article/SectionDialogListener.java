package com.evrerel.core.android.activity.article;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;

import com.evrerel.core.android.ArrayIds;
import com.evrerel.core.android.util.AppConstants;

class SectionDialogListener implements DialogInterface.OnClickListener {

	final ArticleDetailActivity activity;

	SectionDialogListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// get section arrays from here.
		TypedArray sections = activity.getResources().obtainTypedArray(ArrayIds.Sections);
		// Upper-cased so the comparison below and openSection get the same case whatever the
		// resource text uses.
		String section = sections.getString(item).toUpperCase();
		// Choosing all sections leaves this screen's dialog open and launches the session's
		// sections activity instead.
		if (AppConstants.ALL_SECTIONS.equals(section)) {
			Class<?> sectionClass = activity.session.getHomeClass();
			Intent i = new Intent(activity, sectionClass);
			activity.startActivity(i);
		} else {
			activity.openSection(section);
			// Dialog id 2 is dropped after loading, so it is rebuilt on its next use.
			activity.dismissDialog(2);
			activity.removeDialog(2);
		}
	}
}
