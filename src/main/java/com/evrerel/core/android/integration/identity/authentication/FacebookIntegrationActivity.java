/*
 * Runs the Facebook sign-in screen. On creation it restores a stored access token, expiry and user
 * id from the private "facebook-session" preferences into one lazily built session object. When
 * the session's a() check returns false, it starts the login with a FacebookLoginCallback. The
 * callback and FacebookLoginTask read and write this activity's prefs and progressDialog fields
 * directly, which is why those fields are package-visible. Every activity result is also passed to
 * the session object.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.integration.identity.session.SessionStore;

public class FacebookIntegrationActivity extends Activity {

    String userId = null;
    SharedPreferences prefs;
    String accessToken;
    com.facebook.a.b_2 facebookSession;
    ProgressDialog progressDialog = null;

    /**
     * Builds the session once, from the app id string resource, and reuses it afterwards. This
     * class, the callback and the task all reach the session through this method, so they share
     * one instance.
     */
    final com.facebook.a.b_2 getSession() {
        if (facebookSession == null) {
            facebookSession = new com.facebook.a.b_2(getResources().getString(StringIds.facebook_app_id));
        }
        return facebookSession;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("facebook-session", MODE_PRIVATE);
        accessToken = prefs.getString("access_token", null);
        // A stored expiry of 0 is the same as no stored expiry, and in that case no expiry is
        // applied below.
        long expires = prefs.getLong("access_expires", 0);
        // The uid is read only when a token exists; otherwise userId stays null.
        if (accessToken != null) {
            getSession().b(accessToken);
            userId = prefs.getString("uid", null);
        }
        if (expires != 0) {
            getSession().a(expires);
        }
        if (!getSession().a()) {
            getSession().a(this, new String[0], new FacebookLoginCallback(this));
        }
    }

    /**
     * Any exception from these steps is logged and swallowed, and if an earlier step throws,
     * finish() is skipped.
     */
    public void logout() {
        try {
            SessionStore.clearSession("facebook-session", this);
            getSession().a(this);
            finish();
        } catch (Exception e) {
            Log.e("MyFacebookActivity", " error", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the session object after the superclass has handled it.
        getSession().a(requestCode, resultCode, data);
    }

}
