/*
 * Sends one analytics action through the Adobe Mobile library, after first copying the event's
 * code into the supplied dimension map under "&&events".
 */
package com.evrerel.core.android.integration.analytics;

import android.util.Log;

import java.util.Map;

public class AnalyticsHelper {
    public static void logEvent(AnalyticsEvent event, Map dimensions) {
        Log.d("AnalyticsHelper", "Setting event explicitly: " + event.getEventName());
        // This changes the caller's map, so the map must be non-null and mutable, and the
        // "&&events" entry remains in it after the call.
        dimensions.put("&&events", event.getEventName());
        com.adobe.mobile.Analytics.trackAction(event.getEventName(), dimensions);
    }
}
