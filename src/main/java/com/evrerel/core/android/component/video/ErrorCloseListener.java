/*
 * Close-button handler for the connection-error dialog that finishes the VideoActivity when the
 * dialog's button is pressed.
 */
package com.evrerel.core.android.component.video;

import android.content.DialogInterface;

class ErrorCloseListener implements DialogInterface.OnClickListener {

    final VideoActivity activity;

    ErrorCloseListener(VideoActivity video) {
        this.activity = video;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
