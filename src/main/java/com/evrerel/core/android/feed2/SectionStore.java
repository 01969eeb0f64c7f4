/*
 * Keyed storage that FeedManager reads for section feed ids and writes per-section refresh flags
 * into.
 */
package com.evrerel.core.android.feed2;

import java.util.Collection;
import java.util.Map;

public interface SectionStore {

    void setFlag(String key, Boolean refreshed);

    boolean hasFlag(String key);

    String getValue(String key);

    Collection getKeys();

    Map getFeedUrls();
}
