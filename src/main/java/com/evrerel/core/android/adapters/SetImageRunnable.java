/*
 * Runnable that ArticleDetailAdapter posts to the UI thread once a cached image finishes
 * downloading; run decodes the file at imagePath and sets it on the waiting ImageView.
 */
package com.evrerel.core.android.adapters;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class SetImageRunnable implements Runnable {
  final ArticleDetailAdapter adapter;
  final ImageView imageView;
  final String imagePath;

  SetImageRunnable(ArticleDetailAdapter adapter, final ImageView imageView, final String imagePath) {
    this.adapter = adapter;
    this.imageView = imageView;
    this.imagePath = imagePath;

  }

  @Override
  public void run() {
    imageView.setImageDrawable(BitmapDrawable.createFromPath(imagePath));
  }
}
