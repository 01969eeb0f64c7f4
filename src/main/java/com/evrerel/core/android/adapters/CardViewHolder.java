package com.evrerel.core.android.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a card row's child views so a recycled row skips repeated view lookups.
 */
class CardViewHolder {
    TextView authorView;
    TextView dateView;
    TextView titleView;
    ImageView iconView;
    TextView descriptionView;
    TextView commentView;
    ImageView badgeView;
    ImageView thumbnailView;
}
