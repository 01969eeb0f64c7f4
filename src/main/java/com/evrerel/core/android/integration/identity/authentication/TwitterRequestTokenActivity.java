/*
 * Starts Twitter sign-in through the Signpost OAuth library. When a token and secret are already
 * in the "twitter-session" preferences, it loads them into the consumer, logs in to the identity
 * service and closes at once. Otherwise it runs TwitterAuthorizeTask. A later intent whose data
 * URI has the "slate-oauthflow-twitter" scheme is handed to TwitterAccessTokenTask.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.util.NetworkUtil;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

import twitter4j.Twitter;

public class TwitterRequestTokenActivity extends Activity {
    Twitter twitter;
    ProgressDialog progressDialog;
    private OAuthProvider provider;
    SharedPreferences prefs;
    final String tag = getClass().getName();
    Activity activity = this;
    private OAuthConsumer consumer;

    private void startAuthFlow() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Without a network the flow is not started and the activity stays open.
            new TwitterAuthorizeTask(this, this, consumer, provider).execute(new Void[0]);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        try {
            // The consumer key and secret come from string resources. If construction throws, the
            // error is only logged and onCreate continues.
            consumer = new CommonsHttpOAuthConsumer(getResources().getString(StringIds.twitter_consumer_key),
                    getResources().getString(StringIds.twitter_consumer_secret));
            provider = new CommonsHttpOAuthProvider(
                    "https://api.twitter.com/oauth/request_token",
                    "https://api.twitter.com/oauth/access_token",
                    "https://api.twitter.com/oauth/authorize");
        } catch (Exception ex) {
            Log.e(tag, "Error creating consumer / provider", ex);
        }
        prefs = getApplicationContext().getSharedPreferences(
                "twitter-session", MODE_PRIVATE);
        // Both entries must be present; if either one is missing, the full authorization flow runs
        // instead.
        if (prefs.contains("oauth_token") && prefs.contains("oauth_token_secret")) {
            consumer.setTokenWithSecret(prefs.getString("oauth_token", null),
                    prefs.getString("oauth_token_secret", null));
            IdentityLoginManager.loginIfNeeded(
                    this,
                    "Twitter",
                    prefs.getString("oauth_token", null),
                    prefs.getString("oauth_token_secret", null), null);
            finish();
        } else {
            startAuthFlow();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        // The consumer and provider built in onCreate are passed again, so both tasks work on the
        // same instances; intents without data or with another scheme are ignored.
        if (uri != null
                && uri.getScheme().equals("slate-oauthflow-twitter")) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                new TwitterAccessTokenTask(this, this, consumer, provider)
                        .execute(new Uri[] { uri });
            }
        }
    }
}
