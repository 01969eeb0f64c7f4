/*
 * Loads a gallery section off the main thread. onPreExecute shows a cancelable spinner and
 * doInBackground runs the activity's loadSection. onPostExecute then closes the spinner and calls
 * showGallery back on the main thread.
 */
package com.evrerel.core.android.component.gallery;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class GalleryLoadTask extends AsyncTask<Void, Void, Void> {

    private ProgressDialog progressDialog = null;

    final GalleryDetailActivity activity;
    final String sectionName;

    GalleryLoadTask(GalleryDetailActivity gallery, String section) {
        this.activity = gallery;
        this.sectionName = section;
    }

    protected Void doInBackground(Void[] params) {
        this.activity.loadSection(this.sectionName);
        return null;
    }

    /**
     * Dismisses only a dialog that exists and is still showing. Because the spinner is cancelable,
     * the user may already have closed it; that does not stop the task, which still calls
     * showGallery.
     */
    protected void dismissProgress(Void result) {
        if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
            this.progressDialog.dismiss();
    }

    protected void onPostExecute(Void result) {
        dismissProgress(result);
        this.activity.showGallery();
    }

    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.show();
    }
}
