/*
 * Applies a font size chosen in a dialog to ArticleDetailActivity. The clicked index picks an
 * entry from the FontSize array resource. That entry is saved to the app's private shared
 * preferences and pushed to the content adapter, with the podcast call for the podcast section and
 * the article call for all others. Dialog id 3 is then dismissed and removed, so it is rebuilt the
 * next time it is shown.
 */
package com.evrerel.core.android.activity.article;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import com.evrerel.core.android.ArrayIds;
import com.evrerel.core.android.util.AppConstants;

class FontSizeDialogListener implements DialogInterface.OnClickListener {

	final ArticleDetailActivity activity;

	FontSizeDialogListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// item must be a valid index into the FontSize array; for example, item 2 reads the
		// array's third entry.
		activity.fontSizeIndex = item;

		// get font size arrays from here.
		TypedArray fontSizes = activity.getResources().obtainTypedArray(ArrayIds.FontSize);
		String fontSize = fontSizes.getString(item);

		activity.sectionName = fontSize;
		Context context = activity.getApplicationContext();
		SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(AppConstants.FONT_SIZE_KEY, fontSize);
		// commit writes synchronously, so the new size is stored before the adapter is updated.
		editor.commit();

		if (AppConstants.PODCAST_SECTION.equalsIgnoreCase(activity.section)) {
			activity.contentList.applyPodcastTextSize(fontSize, true);
		} else {
			activity.contentList.applyArticleTextSize(fontSize, true);
		}

		activity.dismissDialog(3);
		activity.removeDialog(3);
	}
}
