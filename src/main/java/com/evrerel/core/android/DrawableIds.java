package com.evrerel.core.android;

/**
 * Drawable resource IDs of the form 0xPPTTEEEE, as in LayoutIds: package byte 0x7F, type byte
 * 0x02, then the entry index in name order. res/values/public.xml keeps the built resource table
 * on these values.
 */
public final class DrawableIds {
    /**
     * 0x7F020000 is 2130837504, so alert_dialog_icon is entry 0 and each following name adds one;
     * quick_view_reply at 2130837517 is entry 13.
     */
    public static final int alert_dialog_icon = 2130837504;
    public static final int defaultavatar = 2130837505;
    public static final int icon_login = 2130837506;
    public static final int icon_logout = 2130837507;
    public static final int image_placeholder = 2130837508;
    public static final int loading_placeholder_black = 2130837509;
    public static final int quick_dislike = 2130837510;
    public static final int quick_flag = 2130837511;
    public static final int quick_hide_reply = 2130837512;
    public static final int quick_like = 2130837513;
    public static final int quick_refresh = 2130837514;
    public static final int quick_reply = 2130837515;
    public static final int quick_unflag = 2130837516;
    public static final int quick_view_reply = 2130837517;
}
