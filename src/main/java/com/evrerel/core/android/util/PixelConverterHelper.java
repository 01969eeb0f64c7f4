/*
 * Converts dip to pixels as dip × density ÷ 160, using the density setUp records; before setUp
 * runs, that density is 160, which makes the conversion one-to-one.
 */
package com.evrerel.core.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class PixelConverterHelper {
    private static float DENSITY = 160.f;

    public static void setUp(final Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DENSITY = metrics.densityDpi;
    }

    public static float convert(float dip) {
        return (DENSITY / 160.f) * dip;
    }
}
