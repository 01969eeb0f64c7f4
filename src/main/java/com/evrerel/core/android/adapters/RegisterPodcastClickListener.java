/*
 * Click handler for podcast play controls: each click asks the adapter's PodcastActionListener to
 * perform REGISTER_PODCAST, whatever view was clicked.
 */
package com.evrerel.core.android.adapters;

import android.view.View;

import com.evrerel.core.android.component.podcast.PodcastAction;

class RegisterPodcastClickListener implements View.OnClickListener {
  final ArticleDetailAdapter adapter;

  RegisterPodcastClickListener(ArticleDetailAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    this.adapter.listener.onAction(PodcastAction.REGISTER_PODCAST);
  }
}
