/*
 * Dismiss-button handler for the network-unavailable dialog that finishes the VideoActivity when
 * the button is pressed.
 */
package com.evrerel.core.android.component.video;

import android.content.DialogInterface;

class NetworkDismissListener implements DialogInterface.OnClickListener {

   final VideoActivity activity;

   NetworkDismissListener(VideoActivity video) {
      this.activity = video;
   }
   public void onClick(DialogInterface dialog, int which)
   {
      this.activity.finish();
   }
}
