/*
 * Pairs each app event with a fixed event name string, which getEventName returns for use as the
 * event value in tracking calls.
 */
package com.evrerel.core.android.integration.wem;

public enum OmnitureEvents {
    PAGE_VIEW("event1"), 
    APP_LAUNCH("event2"), 
    REFRESH("event3"), 
    NETWORK_SHARE("event4"), 
    READ_LATER("event5"),
    PODCAST_PLAY("event9"), 
    PODCAST_25_PLAY("event10"), 
    PODCAST_50_PLAY("event11"), 
    PODCAST_75_PLAY("event12"), 
    PODCAST_PLAYED("event13");

    private String value;

    private OmnitureEvents(String value) {
        this.value = value;
    }

    public String getEventName() {
        return value;
    }

}
