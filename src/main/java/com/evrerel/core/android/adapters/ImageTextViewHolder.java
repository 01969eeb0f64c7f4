/*
 * Holds one row's thumbnail, title and description views, plus the section name and position
 * written on each bind.
 */
package com.evrerel.core.android.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextViewHolder {
    public ImageView thumbnail;
    public TextView titleView;
    public TextView descriptionView;
    public String sectionName;
    public int position;

}
