/*
 * Dialog button handler for ArticleDetailActivity that only dismisses the clicked dialog; the
 * stored activity reference is not used by onClick.
 */
package com.evrerel.core.android.activity.article;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final ArticleDetailActivity activity;

	DismissDialogListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
