/*
 * Keeps the avatar image and the name text of one likes-list row.
 */
package com.evrerel.core.android.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class LikeViewHolder {
    ImageView avatarView;
    TextView nameView;
}
