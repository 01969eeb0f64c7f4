package com.evrerel.core.android.integration.identity.authentication;

import a.a.d_2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.integration.identity.session.SessionStore;
import com.evrerel.core.android.util.Common;

public class TwitterAccessTokenTask extends AsyncTask<Uri, Void, Boolean> {
    public TwitterAccessTokenTask(TwitterRequestTokenActivity twitterRequestTokenActivity,
            Context context, d_2 consumer, a.a.e oauthProvider) {
        activity = twitterRequestTokenActivity;
        this.context = context;
        this.consumer = consumer;
        this.oauthProvider = oauthProvider;
    }

    protected Boolean fetchTwitterAccessToken(Uri... params) {
        String oauth_verifier = params[0].getQueryParameter("oauth_verifier");
        boolean loggedIn = false;
        try {
            oauthProvider.b(consumer, oauth_verifier);
            c.b.a_2 accessToken = new c.b.a_2(consumer.a(),
                    consumer.b());

            activity.twitter = new c.f().a();
            activity.twitter.a(activity.getResources().getString(
                    StringIds.twitter_consumer_key), activity
                            .getResources().getString(StringIds.twitter_consumer_secret));
            activity.twitter.a(accessToken);
            long userId = activity.twitter.a();
            c.h user = activity.twitter.a(userId);
            String userName = user.b();
            if (userName == null) {
                userName = user.a();
            }
            String userImage = user.c().toString();
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("oauth_token", consumer.a());
            editor.putString("oauth_token_secret", consumer.b());
            editor.commit();
            String oauthToken = activity.prefs.getString(
                    "oauth_token", "");
            String oauthSecret = activity.prefs.getString(
                    "oauth_token_secret", "");
            consumer.a(oauthToken, oauthSecret);
            if (consumer.a() != null) {
                boolean loginOK = SessionStore.saveTwitterSession(userName, userImage,
                        Common.getAppContext());
                if (!loginOK) {
                    // this runs off the UI thread, where a toast cannot be made
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(Common.getAppContext(),
                                    "Error in logging into Twitter.  Please try again!", Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                }
            } else {
                return false;
            }
            IdentityLoginManager loginManager;
            loginManager = new IdentityLoginManager(activity);
            loggedIn = loginManager.loginWithProvider("Twitter", userId + "", null, oauthToken,
                    activity);
            if (loggedIn) {
                activity.finish();
            } else {
                Toast.makeText(activity, StringIds.login_fail, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            Log.e(activity.tag, "OAuth - Access Token Retrieval Error", e);
        }
        return Boolean.valueOf(loggedIn);
    }

    protected void onTwitterLoginDone(Boolean status) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (status.booleanValue()) {
            activity.finish();
        } else {
            Toast.makeText(activity, "Login to Newsdesk Failed. Please try again.", Toast.LENGTH_SHORT)
                    .show();
            activity.finish();
        }

    }

    protected Boolean doInBackground(Uri params[]) {
        return fetchTwitterAccessToken(params);
    }

    protected void onPostExecute(Boolean result) {
        onTwitterLoginDone(result);
    }

    protected void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity.activity);
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setMessage("Processing authentication...");
        activity.progressDialog.show();
    }

    final TwitterRequestTokenActivity activity;
    private Context context;
    private a.a.e oauthProvider;
    private d_2 consumer;
}
