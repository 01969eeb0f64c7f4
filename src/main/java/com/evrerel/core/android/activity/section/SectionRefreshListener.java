package com.evrerel.core.android.activity.section;

import android.view.View;

import com.evrerel.core.android.util.NetworkUtil;

/**
 * Runs a refresh only with a network and while no other refresh is in progress.
 */
class SectionRefreshListener implements View.OnClickListener {
    final SectionDetailActivity activity;

    SectionRefreshListener(SectionDetailActivity owner) {
        this.activity = owner;
    }

    /**
     * Refresh the feed on tapping the refresh icon. The refresh should be allowed only if network is
     * available and the flag allows it to.
     */
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity) && (activity.refreshAllowed)) {
            // Cleared before the load starts; refreshFeed sets it again once done.
            activity.refreshAllowed = false;
            activity.startLoading(true);
        }
    }
}
