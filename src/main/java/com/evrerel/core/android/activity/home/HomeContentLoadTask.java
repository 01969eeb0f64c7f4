/*
 * Runs one home content load for the ShowLoadingRunnable's HomeActivity. onPreExecute creates a
 * cancelable spinner, stores it in the activity's loadingDialog and shows it. doInBackground calls
 * the activity's loadContent. onPostExecute dismisses that dialog if it is still showing and
 * starts a ContentLoaderThread. Because the dialog is kept on the activity, ConnectivityReceiver
 * can also dismiss it through updateLoadingDialog.
 */
package com.evrerel.core.android.activity.home;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * AsyncTask for content load.
 */
class HomeContentLoadTask extends
        AsyncTask<Void, Integer, Void> {

    final ShowLoadingRunnable runnable;

    HomeContentLoadTask(ShowLoadingRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void onPreExecute() {
        runnable.activity.loadingDialog = new ProgressDialog(runnable.activity);
        runnable.activity.loadingDialog.setIndeterminate(true);
        runnable.activity.loadingDialog.setCancelable(true);
        runnable.activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        runnable.activity.loadingDialog.setMessage("Loading...");
        runnable.activity.loadingDialog.show();
    }

    /**
     * Runs on the background thread; loadContent itself posts its list update to the UI thread.
     */
    protected Void loadContent(Void... sections) {
        runnable.activity.loadContent();
        return null;
    }

    protected void onContentLoaded(Void result) {
        if (runnable.activity.loadingDialog != null && runnable.activity.loadingDialog.isShowing()) {
            runnable.activity.loadingDialog.dismiss();
        }

        // start the refresh Thread
        new ContentLoaderThread(this).start();
    }

    @Override
    protected Void doInBackground(Void... dloads) {
        return loadContent(dloads);
    }

    @Override
    protected void onPostExecute(Void result) {
        onContentLoaded(result);
    }
}
