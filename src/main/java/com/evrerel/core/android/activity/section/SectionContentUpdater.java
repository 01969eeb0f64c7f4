/*
 * Runnable that onFeedDownloaded sends to the UI thread to rebind the current section's articles.
 */
package com.evrerel.core.android.activity.section;

class SectionContentUpdater implements Runnable {
    final SectionDetailActivity activity;

    SectionContentUpdater(SectionDetailActivity owner) {
        this.activity = owner;
    }

    public void run() {
        activity.showArticles(false);
    }
}
