/*
 * Groups the views of one card row: name, date, description, avatar, and the like and reply counts
 * with their icons.
 */
package com.evrerel.core.android.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
    TextView repliesCountView;
    TextView dateView;
    TextView nameView;
    ImageView repliesIcon;
    TextView descriptionView;
    TextView likesCountView;
    ImageView likesIcon;
    ImageView avatarView;
}
