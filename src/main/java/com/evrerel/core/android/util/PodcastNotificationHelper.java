package com.evrerel.core.android.util;

import com.evrerel.core.android.integration.wem.OmnitureEvents;

import java.util.ArrayList;
import java.util.List;

public class PodcastNotificationHelper {
    private List<String> state;
    private int totalTime;

    /**
     * Each quarter event fires at most once, in whatever order playback reaches it.
     */
    public PodcastNotificationHelper(final int totalTime) {
        this.totalTime = totalTime;
        this.state = new ArrayList<String>();
        state.add(OmnitureEvents.PODCAST_25_PLAY.getStr());
        state.add(OmnitureEvents.PODCAST_50_PLAY.getStr());
        state.add(OmnitureEvents.PODCAST_75_PLAY.getStr());
        state.add(OmnitureEvents.PODCAST_PLAYED.getStr());
    }

    /**
     * Returns the milestone for the band that current falls in, or null when it has already fired
     * or no band applies. Completion fires only when current exactly equals totalTime. If
     * totalTime is 0, the ratio is NaN or infinite, no band matches and the method returns null.
     * Jumping ahead skips the bands in between.
     */
    public String state(final int current) {
        float ratio = current / (float) this.totalTime;
        if (ratio >= .25 && ratio < .50) {
            if (this.state.remove(OmnitureEvents.PODCAST_25_PLAY.getStr())) {
                return OmnitureEvents.PODCAST_25_PLAY.getStr();
            }
        } else if (ratio >= .50 && ratio < .75) {
            if (this.state.remove(OmnitureEvents.PODCAST_50_PLAY.getStr())) {
                return OmnitureEvents.PODCAST_50_PLAY.getStr();
            }
        } else if (ratio >= .75 && ratio < 1) {
            if (this.state.remove(OmnitureEvents.PODCAST_75_PLAY.getStr())) {
                return OmnitureEvents.PODCAST_75_PLAY.getStr();
            }
        } else if (ratio == 1) {
            if (this.state.remove(OmnitureEvents.PODCAST_PLAYED.getStr())) {
                return OmnitureEvents.PODCAST_PLAYED.getStr();
            }
        }
        return null;
    }
}
