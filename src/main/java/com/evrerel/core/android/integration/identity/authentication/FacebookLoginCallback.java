/*
 * Receives the outcome of the Facebook login started by FacebookIntegrationActivity. On the
 * a(Bundle) path it writes the session's token and expiry into the activity's preferences and then
 * starts FacebookLoginTask; the two error paths only print stack traces.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.content.SharedPreferences;
import android.os.Bundle;

class FacebookLoginCallback implements com.facebook.a.d {

    final FacebookIntegrationActivity activity;

    FacebookLoginCallback(FacebookIntegrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bundle values) {
        // The token and expiry are kept for the next start of the Facebook login.
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putString("access_token", this.activity.getSession().c());
        editor.putLong("access_expires", this.activity.getSession().d());
        // commit() writes synchronously, so both values are stored before the background task
        // starts.
        editor.commit();
        new FacebookLoginTask(this).execute(new Void[0]);
    }

    @Override
    public void a(com.facebook.a.f error) {
        error.printStackTrace();
    }

    @Override
    public void a(com.facebook.a.a_2 fError) {
        fError.printStackTrace();
    }

    /**
     * This callback does nothing and leaves the activity open.
     */
    @Override
    public void a() {
    }
}
