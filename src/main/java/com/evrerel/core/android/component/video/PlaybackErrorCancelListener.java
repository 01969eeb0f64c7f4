/*
 * Cancel handler for the playback-error dialog that finishes the VideoActivity instead of
 * replaying.
 */
package com.evrerel.core.android.component.video;

import android.content.DialogInterface;

class PlaybackErrorCancelListener implements DialogInterface.OnCancelListener {

   final VideoActivity activity;

   PlaybackErrorCancelListener(VideoActivity video) {
      this.activity = video;
   }

   public void onCancel(DialogInterface dialog)
   {
      this.activity.finish();
   }
}
