/*
 * Actions a podcast component can report; currently only registration.
 */
package com.evrerel.core.android.component.podcast;

public enum PodcastAction {
    REGISTER_PODCAST
}
