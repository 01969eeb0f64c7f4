/*
 * Cancel handler for the network-unavailable dialog that finishes the VideoActivity when the
 * dialog is cancelled.
 */
package com.evrerel.core.android.component.video;

import android.content.DialogInterface;

class NetworkCancelListener implements DialogInterface.OnCancelListener {

    final VideoActivity activity;

    NetworkCancelListener(VideoActivity video) {
        this.activity = video;
    }
    public void onCancel(DialogInterface dialog)
    {
        this.activity.finish();
    }
}
