/*
 * Runnable that LikesListAdapter.onDownloaded posts to the UI thread: it decodes a downloaded
 * avatar file into the row's ImageView, then makes the adapter redraw.
 */
package com.evrerel.core.android.adapters;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.evrerel.core.android.DrawableIds;

class LikeImageSetter implements Runnable {

    final LikesListAdapter adapter;
    final String imagePath;
    final ImageView imageView;

    LikeImageSetter(LikesListAdapter adapter, String imagePath, ImageView imageView) {
        this.adapter = adapter;
        this.imagePath = imagePath;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Log.d("Slate", "local File path is : " + imagePath);
        try {
            // a file that cannot be decoded gives null, and the image the row shows stays
            Drawable image = BitmapDrawable.createFromPath(imagePath);
            if (image != null)
                imageView.setImageDrawable(image);
            // Rebinding the list makes the new avatar visible; this also runs after a null decode.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A failure while decoding or setting shows the default avatar instead.
            imageView.setImageDrawable(adapter.activity.getResources().getDrawable(DrawableIds.defaultavatar));
        }
    }
}
