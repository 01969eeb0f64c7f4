/*
 * SectionDetailActivity.showArticles posts this to its handler. Running it starts an
 * ArticleLoadTask, which reads the section id, empty-text view and list view held here to load and
 * bind that section's articles.
 */
package com.evrerel.core.android.activity.section;

import android.widget.ListView;
import android.widget.TextView;

class ArticleListUpdater implements Runnable {
    final SectionDetailActivity activity;

    final String section;

    final TextView emptyView;

    final ListView listView;

    ArticleListUpdater(SectionDetailActivity owner, String section, TextView emptyView,
                       ListView listView) {
        this.activity = owner;
        this.section = section;
        this.emptyView = emptyView;
        this.listView = listView;
    }

    public void run() {
        new ArticleLoadTask(this).execute(new Void[0]);
    }

}
