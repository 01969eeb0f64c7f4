/*
 * Callback that receives player state strings from MediaPlayerViewHolder.
 */
package com.evrerel.core.android.component.mediaplayer;

public interface OnPlayerStateChange {
    public void stateChanged(String newState);
}
