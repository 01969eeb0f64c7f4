/*
 * Callback through which podcast components report a PodcastAction.
 */
package com.evrerel.core.android.component.podcast;

public interface PodcastActionListener {
    public void onAction(PodcastAction action);
}
