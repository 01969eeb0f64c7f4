/*
 * Cancel handler for the connection-error dialog that finishes the VideoActivity when the dialog
 * is cancelled.
 */
package com.evrerel.core.android.component.video;

import android.content.DialogInterface;

class ErrorCancelListener implements DialogInterface.OnCancelListener {

    final VideoActivity activity;

    ErrorCancelListener(VideoActivity video) {
        this.activity = video;
    }
    public void onCancel(DialogInterface dialog)
    {
        this.activity.finish();
    }
}
