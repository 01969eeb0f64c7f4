/*
 * Bridges media playback to analytics. Each AnalyticsEvent it receives is logged with the
 * parameter map the application's media manager returns at that moment, and raw player events are
 * ignored.
 */
package com.evrerel.core.android.integration.analytics;

import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.component.media.PlaybackEventListener;
import com.evrerel.core.android.component.media.PlayerEvent;

public class AnalyticsListener implements PlaybackEventListener {
    private WapoApplication application;

    public AnalyticsListener(WapoApplication application) {
        this.application = application;
    }

    @Override
    public void onEvent(AnalyticsEvent event) {
        AnalyticsHelper.logEvent(event, application.getMediaManager().getAnalytics().getParams());
    }

    /**
     * Player events are accepted but produce no analytics call.
     */
    @Override
    public void onPlayerEvent(PlayerEvent event) {
    }
}
