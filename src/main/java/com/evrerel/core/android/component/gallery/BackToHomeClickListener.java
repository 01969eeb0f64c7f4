package com.evrerel.core.android.component.gallery;

import android.content.Intent;
import android.view.View;

import com.evrerel.core.android.activity.WapoApplication;

/**
 * Returns to the home screen from the title image.
 */
class BackToHomeClickListener
implements View.OnClickListener {

   final GalleryDetailActivity activity;

   BackToHomeClickListener(GalleryDetailActivity gallery) {
      this.activity = gallery;
   }

   public void onClick(View v) {
      Intent launchAC = new Intent(this.activity, WapoApplication.getInstance().getSession().getHomeClass());
      // The flag 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
      // HomeActivity are closed.
      launchAC.setFlags(67108864);
      this.activity.startActivity(launchAC);
   }
}
