/*
 * Static holders for the application Context, the splash Activity and a root-app flag, set by
 * callers and read from anywhere. The getters return null, or false, until their setters have run,
 * and setAsRootApp cannot be undone.
 */
package com.evrerel.core.android.util;

import android.app.Activity;
import android.content.Context;

public class Common {
    private static Context s_appContext;
    private static Activity s_splash;

    public static void setAppContext(Context context) {
        s_appContext = context;
    }

    public static Context getAppContext() {
        return s_appContext;
    }

    public static void setSplash(Activity splash) {
        s_splash = splash;
    }

    public static Activity getSplash() {
        return s_splash;
    }

    static private boolean s_fRootApp = false;

    public static void setAsRootApp() {
        s_fRootApp = true;
    }

    public static boolean isRootApp() {
        return s_fRootApp;
    }
}
