/*
 * Completes the Twitter OAuth flow after the browser redirect. In the background it exchanges the
 * verifier from the callback URI for an access token and loads the user's profile through
 * twitter4j. It then stores the token and secret in the activity's preferences, saves a Twitter
 * session, and logs in to the identity service with the Twitter user id. The progress dialog lives
 * on TwitterRequestTokenActivity, where onPreExecute creates it and the result handler dismisses
 * it. Once onPostExecute runs, the activity is finished whatever the outcome.
 */
package com.evrerel.core.android.integration.identity.authentication;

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

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class TwitterAccessTokenTask extends AsyncTask<Uri, Void, Boolean> {
    public TwitterAccessTokenTask(TwitterRequestTokenActivity twitterRequestTokenActivity,
            Context context, OAuthConsumer consumer, OAuthProvider oauthProvider) {
        activity = twitterRequestTokenActivity;
        this.context = context;
        this.consumer = consumer;
        this.oauthProvider = oauthProvider;
    }

    protected Boolean fetchTwitterAccessToken(Uri... params) {
        // Only the first URI is read; if it has no oauth_verifier parameter, the verifier passed
        // on is null.
        String oauth_verifier = params[0].getQueryParameter("oauth_verifier");
        boolean loggedIn = false;
        try {
            // On success, signpost stores the access token and its secret on consumer, and the
            // following lines read them back from there.
            oauthProvider.retrieveAccessToken(consumer, oauth_verifier);
            AccessToken accessToken = new AccessToken(consumer.getToken(),
                    consumer.getTokenSecret());

            activity.twitter = new TwitterFactory().getInstance();
            activity.twitter.setOAuthConsumer(activity.getResources().getString(
                    StringIds.twitter_consumer_key), activity
                            .getResources().getString(StringIds.twitter_consumer_secret));
            activity.twitter.setOAuthAccessToken(accessToken);
            // getId and showUser call the Twitter API over the network; any failure lands in the
            // catch and leaves the result false.
            long userId = activity.twitter.getId();
            User user = activity.twitter.showUser(userId);
            String userName = user.getName();
            if (userName == null) {
                userName = user.getScreenName();
            }
            String userImage = user.getProfileImageURL();
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("oauth_token", consumer.getToken());
            editor.putString("oauth_token_secret", consumer.getTokenSecret());
            editor.commit();
            // This reads back the pair that was just committed, with empty strings as defaults,
            // and applies it to the consumer again.
            String oauthToken = activity.prefs.getString(
                    "oauth_token", "");
            String oauthSecret = activity.prefs.getString(
                    "oauth_token_secret", "");
            consumer.setTokenWithSecret(oauthToken, oauthSecret);
            if (consumer.getToken() != null) {
                boolean loginOK = SessionStore.saveTwitterSession(userName, userImage,
                        Common.getAppContext());
                // A failed session save only warns the user; the identity login below still runs.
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
            // The numeric Twitter id, made into a string, becomes the user name, and the access
            // token is sent as the auth token. The password is null, which encodeParam sends as
            // the text "null".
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
        // Only the identity login sets this result; an exception anywhere above leaves it false.
        return Boolean.valueOf(loggedIn);
    }

    protected void onTwitterLoginDone(Boolean status) {
        // The dialog belongs to the activity, which may already be gone. In that case dismiss can
        // throw IllegalArgumentException, which is caught and printed.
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
        // The dialog is stored on the activity so that onTwitterLoginDone can find it and dismiss
        // it later.
        activity.progressDialog = new ProgressDialog(activity.activity);
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setMessage("Processing authentication...");
        activity.progressDialog.show();
    }

    final TwitterRequestTokenActivity activity;
    private Context context;
    private OAuthProvider oauthProvider;
    private OAuthConsumer consumer;
}
