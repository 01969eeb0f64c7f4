/*
 * Declares 26 public int constants, one per animation name, with no methods or state. Because each
 * is a static final int set from a literal, javac copies the number into any class that reads it,
 * so a changed value reaches only callers that are recompiled.
 */
package com.evrerel.core.android;

public final class AnimationIds {

    /**
     * Values climb by one per declaration, from 2130968576 here to 2130968601 at translate. The 26
     * names therefore map to 26 distinct consecutive numbers in the same order as this
     * alphabetical list.
     */
    public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_slide_in_bottom = 2130968578;
    public static final int abc_slide_in_top = 2130968579;
    public static final int abc_slide_out_bottom = 2130968580;
    public static final int abc_slide_out_top = 2130968581;
    public static final int drop_down = 2130968582;
    public static final int go_up = 2130968583;
    public static final int grow_from_bottom = 2130968584;
    public static final int grow_from_bottomleft_to_topright = 2130968585;
    public static final int grow_from_bottomright_to_topleft = 2130968586;
    public static final int grow_from_top = 2130968587;
    public static final int grow_from_topleft_to_bottomright = 2130968588;
    public static final int grow_from_topright_to_bottomleft = 2130968589;
    public static final int hold = 2130968590;
    public static final int pull_in_from_diagonal = 2130968591;
    public static final int push_out_to_diagonal = 2130968592;
    public static final int rail = 2130968593;
    public static final int reversetranslate = 2130968594;
    public static final int shrink_from_bottom = 2130968595;
    public static final int shrink_from_bottomleft_to_topright = 2130968596;
    public static final int shrink_from_bottomright_to_topleft = 2130968597;
    public static final int shrink_from_top = 2130968598;
    public static final int shrink_from_topleft_to_bottomright = 2130968599;
    public static final int shrink_from_topright_to_bottomleft = 2130968600;
    public static final int translate = 2130968601;
}
