/*
 * Completes the Yahoo OAuth flow after the redirect. In the background it exchanges the verifier
 * for an access token and picks the user's Yahoo GUID out of the token reply. It then stores the
 * token pair in the activity's preferences, has the activity fetch the user's profile, and logs in
 * to the identity service with the GUID. The class uses the raw AsyncTask type, so doInBackground
 * and onPostExecute cast their arguments.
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

import java.util.Iterator;
import java.util.Set;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.http.HttpParameters;

public class YahooAccessTokenTask extends AsyncTask {

	public YahooAccessTokenTask(YahooRequestTokenActivity yahooActivity,
			Context context, OAuthConsumer consumer, OAuthProvider oauthProvider) {
		activity = yahooActivity;
		this.context = context;
		this.consumer = consumer;
		this.oauthProvider = oauthProvider;
	}

	protected Boolean fetchYahooAccessToken(Uri... params) {
		String oauth_verifier = params[0].getQueryParameter("oauth_verifier");
		boolean loggedIn = false;
		try {
			oauthProvider.retrieveAccessToken(consumer, oauth_verifier);

			// The response parameters hold the extra fields of the access-token reply, besides the
			// token and secret.
			HttpParameters authResponse = oauthProvider.getResponseParameters();
			Set<String> yahooHttpParams = authResponse.keySet();
			String yahooUserId = null;
			for (String name : yahooHttpParams) {
				Log.i(activity.tag + " yahoo http params --> ", name);
				// xoauth_yahoo_guid can carry several values; the loop keeps the last one.
				if (name.equals("xoauth_yahoo_guid")) {
					Iterator iter = authResponse.get(name).iterator();
					while (iter.hasNext())
						yahooUserId = (String) iter.next();
				}
			}

			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("oauth_token",
					consumer.getToken());
			editor.putString("oauth_token_secret",
					consumer.getTokenSecret());
			editor.commit();

			String accessToken = activity.prefs.getString(
					"oauth_token", "");
			String accessTokenSecret = activity.prefs.getString(
					"oauth_token_secret", "");
			consumer.setTokenWithSecret(accessToken, accessTokenSecret);

			// Without a GUID the task stops and reports false before any identity login happens.
			if (yahooUserId != null) {
				activity.fetchUserInfo(yahooUserId);
			} else {
				return false;
			}

			IdentityLoginManager loginManager;
			loginManager = new IdentityLoginManager(activity);
			// The password is null and is sent as the text "null"; the access token serves as the
			// auth token.
			loggedIn = loginManager.loginWithProvider("Yahoo",
					yahooUserId, null, accessToken, activity);
		} catch (Exception e) {
			Log.e(activity.tag, "OAuth - Access Token Retrieval Error", e);
		}

		return Boolean.valueOf(loggedIn);
	}

	protected void onYahooLoginDone(Boolean status) {
		// The activity may be finishing while this runs, so a failing dismiss is caught and only
		// logged.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			try {
				activity.progressDialog.dismiss();
			} catch (Exception e) {
				Log.i(activity.tag + " YahooRequestTokenActivity", "activity finished before the dialog dismisses");
			}
		}
		// The activity is finished in both branches; only the failure branch shows a toast first.
		if (status.booleanValue()) {
			activity.finish();
		} else {
			Toast.makeText(activity, StringIds.login_fail, Toast.LENGTH_SHORT)
					.show();
			activity.finish();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchYahooAccessToken((Uri[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onYahooLoginDone((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setIndeterminate(true);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setMessage("Processing authentication...");
		activity.progressDialog.show();
	}

	final YahooRequestTokenActivity activity;
	private Context context;
	private OAuthConsumer consumer;
	private OAuthProvider oauthProvider;
}
