/*
 * Close-button handler for the no-supporting-application dialog that finishes the VideoActivity
 * when the button is pressed.
 */
package com.evrerel.core.android.component.video;

import android.content.DialogInterface;

class GetAppCloseListener
implements DialogInterface.OnClickListener {

   final VideoActivity activity;

   GetAppCloseListener(VideoActivity video) {
      this.activity = video;
   }
   public void onClick(DialogInterface dialog, int which)
   {
      this.activity.finish();
   }
}
