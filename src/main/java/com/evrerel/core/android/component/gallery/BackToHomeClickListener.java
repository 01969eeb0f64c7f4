/*
 * Click handler that opens the home screen class supplied by the application session on top of the
 * gallery.
 */
package com.evrerel.core.android.component.gallery;

import android.content.Intent;
import android.view.View;

import com.evrerel.core.android.activity.WapoApplication;

class BackToHomeClickListener
implements View.OnClickListener {

   final GalleryDetailActivity activity;

   BackToHomeClickListener(GalleryDetailActivity gallery) {
      this.activity = gallery;
   }

   public void onClick(View v) {
      // The home class is read from the session on each click, not once when the listener is
      // built.
      Intent homeIntent = new Intent(this.activity, WapoApplication.getInstance().getSession().getHomeClass());
      // Activities above an existing home screen are closed.
      homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.activity.startActivity(homeIntent);
   }
}
