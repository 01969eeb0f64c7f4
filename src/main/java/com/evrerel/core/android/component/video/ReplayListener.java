/*
 * Replay button of the playback-error dialog: restarts the VideoView and shows a cancelable
 * loading dialog if none is showing.
 */
package com.evrerel.core.android.component.video;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class ReplayListener implements DialogInterface.OnClickListener {

    final VideoActivity activity;

    ReplayListener(VideoActivity video) {
        this.activity = video;
    }

    /**
     * Reads loadingDialog and videoView straight from the activity. Both are only set by
     * onCreate's direct-playback path, so this handler needs that path to have run.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (!this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog = ProgressDialog.show(this.activity, "", "Loading...", true);
            this.activity.loadingDialog.setCancelable(true);
        }
        this.activity.videoView.start();
    }
}
