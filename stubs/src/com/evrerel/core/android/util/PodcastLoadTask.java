package com.evrerel.core.android.util;

import android.os.AsyncTask;
import android.view.View;

/**
 * Stand-in for the sponsored-data SDK's badge task (outside code, not available here): without
 * that SDK no connection is sponsored, so no badge is shown in the given views.
 */
public class PodcastLoadTask extends AsyncTask<View, Void, Void> {

	@Override
	protected Void doInBackground(View... views) {
		return null;
	}
}
