/*
 * Loads a content window's list in the background and hands it to that window for display.
 * onPreExecute shows a spinner dialog on the window. doInBackground, through loadFeed, fills the
 * window's items and feedName fields directly. onPostExecute, through finishLoading, rebuilds the
 * list and dismisses the dialog. State is shared only through those window fields, so the window's
 * source must be set before execute is called.
 */
package com.evrerel.core.android.activity.content;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.util.AppConstants;

import java.util.ArrayList;

class FeedLoadTask extends AsyncTask {
    final ContentWindow window;

    FeedLoadTask(ContentWindow owner) {
        super();
        this.window = owner;
    }

    protected Void loadFeed(Activity... params) {
        try {
            // Any other source, null included, takes the media branch.
            if (AppConstants.ALL_SECTIONS.equalsIgnoreCase(window.source)) {
                window.items = FeedManager.getInstance().getSections();
            } else {
                window.items = new ArrayList();
                // params[0] is the activity given to execute, used as the context for fetching.
                window.items.add(FeedManager.getInstance().getPodcastFeed(params[0], false));

                if (AppConstants.SLATE_APP.equalsIgnoreCase(window.settings
                        .getAppName())) {
                    window.items.add(FeedManager.getInstance().getVideoFeed(params[0], false));
                }

                // feedName is set only here, so it stays null when all sections are shown.
                window.feedName = AppConstants.MEDIA_TAB_TAG;
            }
        } catch (Exception e) {
            Log.e("ContentWindow",
                    "Error loading RSS Feed Stream below is the stacktrace >> "
                            + e.getMessage(), e);
        }

        return null;
    }

    protected void finishLoading(Void result) {
        window.refreshList();

        // The dialog is cancelable, so the user may already have closed it.
        if ((window.loadingDialog != null) && window.loadingDialog.isShowing()) {
            window.loadingDialog.dismiss();
        }
    }

    /**
     * The cast holds because ContentWindow passes an Activity[] as the whole varargs array.
     */
    protected Object doInBackground(Object[] params) {
        return loadFeed((Activity[]) params);
    }

    protected void onPostExecute(Object result) {
        finishLoading((Void) result);
    }

    protected void onPreExecute() {
        window.loadingDialog = new ProgressDialog(
                window);

        window.loadingDialog.setIndeterminate(true);
        window.loadingDialog.setCancelable(true);
        window.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        window.loadingDialog.setMessage("Loading...");
        window.loadingDialog.show();
    }
}
