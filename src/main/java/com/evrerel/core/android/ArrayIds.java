/*
 * Fixed integer IDs of the FontSize, More, Sections and Share arrays, in consecutive values.
 */
package com.evrerel.core.android;

public final class ArrayIds {

    public static final int FontSize = 2131099648;
    public static final int More = 2131099649;
    public static final int Sections = 2131099650;
    public static final int Share = 2131099651;
}
