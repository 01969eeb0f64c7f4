/*
 * Reports each quarter-way playback milestone of one podcast at most once. milestoneAt turns the
 * position into a fraction of the total time, finds which band that fraction falls in, and returns
 * the band's event only the first time it is reached. Repeated calls, and positions below a
 * quarter, return null.
 */
package com.evrerel.core.android.util;

import com.evrerel.core.android.integration.analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

public class PodcastMilestoneTracker {
    private List<AnalyticsEvent> pending;
    private int totalTime;

    /**
     * A totalTime of zero makes the ratio Infinity or NaN, which matches no band, so every call
     * returns null.
     */
    public PodcastMilestoneTracker(final int totalTime) {
        this.totalTime = totalTime;
        this.pending = new ArrayList<AnalyticsEvent>();
        pending.add(AnalyticsEvent.PODCAST_25_COMPLETE);
        pending.add(AnalyticsEvent.PODCAST_50_COMPLETE);
        pending.add(AnalyticsEvent.PODCAST_75_COMPLETE);
        pending.add(AnalyticsEvent.PODCAST_100_COMPLETE);
    }

    public AnalyticsEvent milestoneAt(final int current) {
        // The position and the total must use the same unit. For example, with a total of 200 and
        // a position of 120, the ratio is 0.6, which falls in the 50% band. A later call at 130
        // gives 0.65 and returns null, because that event was already removed. A jump from 0.2
        // straight to 0.8 reports only the 75% event.
        float ratio = current / (float) this.totalTime;
        if (ratio >= .25 && ratio < .50) {
            if (this.pending.remove(AnalyticsEvent.PODCAST_25_COMPLETE)) {
                return AnalyticsEvent.PODCAST_25_COMPLETE;
            }
        } else if (ratio >= .50 && ratio < .75) {
            if (this.pending.remove(AnalyticsEvent.PODCAST_50_COMPLETE)) {
                return AnalyticsEvent.PODCAST_50_COMPLETE;
            }
        } else if (ratio >= .75 && ratio < 1) {
            if (this.pending.remove(AnalyticsEvent.PODCAST_75_COMPLETE)) {
                return AnalyticsEvent.PODCAST_75_COMPLETE;
            }
        } else if (ratio == 1) {
            if (this.pending.remove(AnalyticsEvent.PODCAST_100_COMPLETE)) {
                return AnalyticsEvent.PODCAST_100_COMPLETE;
            }
        }
        return null;
    }
}
