/*
 * Thread started by startLoading so that refreshFeed downloads off the UI thread; forceReload is
 * passed on as overwriteCache.
 */
package com.evrerel.core.android.activity.section;

class SectionLoadThread extends Thread {
    final SectionDetailActivity activity;

    final boolean forceReload;

    SectionLoadThread(SectionDetailActivity owner, boolean downloadFresh) {
        this.activity = owner;
        this.forceReload = downloadFresh;
    }

    public void run() {
        activity.refreshFeed(forceReload);
    }
}
