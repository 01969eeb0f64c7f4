/*
 * Gives two menu names int constants with consecutive values, copied into callers at compile time.
 */
package com.evrerel.core.android;

public final class MenuIds {
    public static final int articleview_menu = 2131623936;
    public static final int comment_menu = 2131623937;
}
