/*
 * Runs Yahoo sign-in through Signpost OAuth, using the "yahoo-session" preferences and the
 * "yahooapi" callback scheme. When a stored token and secret exist, it logs in to the identity
 * service and opens PostCommentActivity. Otherwise, if a network is available, it starts
 * YahooAuthorizeTask, and a later intent with the callback scheme is handed to
 * YahooAccessTokenTask. fetchUserInfo signs a YQL profile query with the consumer and passes the
 * JSON reply to CommentHttpClient.parseYahooUser.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.component.comments.CommentHttpClient;
import com.evrerel.core.android.component.comments.PostCommentActivity;
import com.evrerel.core.android.component.comments.network.HttpClientFactory;
import com.evrerel.core.android.integration.identity.session.StreamUtils;
import com.evrerel.core.android.util.NetworkUtil;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;
import oauth.signpost.http.HttpParameters;

public class YahooRequestTokenActivity extends Activity {
    SharedPreferences prefs;
    final String tag = getClass().getName();
    ProgressDialog progressDialog;
    CommonsHttpOAuthConsumer consumer;
    CommonsHttpOAuthProvider provider;

    /**
     * Performs the HTTP request synchronously on the calling thread, signed with whatever token
     * the consumer holds at that moment.
     */
    final void fetchUserInfo(String guid) {
        try {
            // The query selects image and givenName from the profile whose guid matches, asks for
            // JSON and leaves the callback empty. The guid is inserted as given into the
            // already-encoded text.
            HttpPost request = new HttpPost(
                    "https://query.yahooapis.com/v1/yql?q=select%20image%2CgivenName%20from%20social.profile%20where%20guid%3D%22"
                            + guid + "%22%3B%0A&format=json&callback=");
            HttpParameters additionalParams = new HttpParameters();
            // The realm value is added to the OAuth parameters used when signing, and it remains
            // set on the consumer for any later signatures.
            additionalParams.put("realm", "yahooapis.com");
            consumer.setAdditionalParameters(additionalParams);
            consumer.sign(request);
            HttpResponse response = HttpClientFactory.execute(request);
            InputStream data = response.getEntity().getContent();
            String rawJson = StreamUtils.readStream(data);
            new CommentHttpClient().parseYahooUser(rawJson);
            Log.i(tag + " yahoo get userinfo", rawJson);
        } catch (Exception e) {
            Log.e(tag, "OAuth - Error getting userInfo", e);
            Toast.makeText(this,
                    "Could not retrieve user information.Please try again", Toast.LENGTH_SHORT)
                    .show();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            consumer = new CommonsHttpOAuthConsumer(getResources()
                    .getString(StringIds.yahoo_consumer_key),
                    getResources().getString(StringIds.yahoo_consumer_secret));
            provider = new CommonsHttpOAuthProvider(
                    "https://api.login.yahoo.com/oauth/v2/get_request_token",
                    "https://api.login.yahoo.com/oauth/v2/get_token",
                    "https://api.login.yahoo.com/oauth/v2/request_auth");
        } catch (Exception ex) {
            Log.e(tag, "Error creating consumer / provider", ex);
        }
        prefs = getApplicationContext().getSharedPreferences("yahoo-session", MODE_PRIVATE);
        if (prefs.contains("oauth_token")
                && prefs.contains("oauth_token_secret")) {
            consumer.setTokenWithSecret(prefs.getString("oauth_token", null),
                    prefs.getString("oauth_token_secret", null));
            // Only the token is passed to the identity login here; null takes the place where the
            // Twitter screen passes the secret.
            IdentityLoginManager.loginIfNeeded(
                    this,
                    "Yahoo",
                    prefs.getString("oauth_token", null),
                    null,
                    null);
            Intent postIntent = new Intent(this,
                    PostCommentActivity.class);
            // Reuses an existing PostCommentActivity above the back stack.
            postIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(postIntent);
            // This screen closes right after launching the comment screen.
            finish();
        } else if (NetworkUtil.isNetworkAvailable(this)) {
            new YahooAuthorizeTask(this, this, this.consumer, this.provider)
                    .execute(new Void[0]);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        // Only an intent with the "yahooapi" scheme continues the flow, and it reuses the consumer
        // and provider from onCreate.
        if (uri != null && uri.getScheme().equals("yahooapi")) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                new YahooAccessTokenTask(this, this, consumer, provider)
                        .execute(new Uri[] { uri });
            }
        }
    }

}
