/*
 * Runnable tied to a CommentsListAdapter: it decodes an image file into the given ImageView, then
 * makes that adapter redraw.
 */
package com.evrerel.core.android.adapters;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.evrerel.core.android.DrawableIds;

class ImageSetter implements Runnable {

    final CommentsListAdapter adapter;
    final String imagePath;
    final ImageView imageView;

    ImageSetter(CommentsListAdapter adapter, String imagePath, ImageView imageView) {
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
            // Rebinding the list makes the new image visible; this also runs after a null decode.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A failure while decoding or setting shows the default avatar instead.
            imageView.setImageDrawable(adapter.activity.getResources().getDrawable(DrawableIds.defaultavatar));
        }
    }
}
