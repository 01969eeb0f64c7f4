/*
 * Fixed set of tracked analytics events, each carrying the code string that AnalyticsHelper sends
 * both as the action name and as the "&&events" value.
 */
package com.evrerel.core.android.integration.analytics;

public enum AnalyticsEvent {
    PAGE_VIEW("event1"),
    APP_LAUNCH("event2"),
    REFRESH("event3"),
    NETWORK_SHARE("event4"),
    READ_LATER("event5"),
    /**
     * The codes skip numbers (event5 to event9, event13 to event25), so each constant's code is
     * given explicitly rather than derived from its position.
     */
    VIDEO_START("event9"),
    VIDEO_25_COMPLETE("event10"),
    VIDEO_50_COMPLETE("event11"),
    VIDEO_75_COMPLETE("event12"),
    VIDEO_100_COMPLETE("event13"),
    PODCAST_START("event25"),
    PODCAST_25_COMPLETE("event26"),
    PODCAST_50_COMPLETE("event27"),
    PODCAST_75_COMPLETE("event28"),
    PODCAST_100_COMPLETE("event29");

    private String eventName;

    private AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
