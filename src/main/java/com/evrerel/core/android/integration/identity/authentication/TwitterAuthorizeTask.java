/*
 * Starts the Twitter OAuth flow. In the background it fetches a request token and opens the
 * returned authorization URL in whatever app handles it. signpost keeps the request token on the
 * consumer, so the access-token step needs the same consumer and provider objects.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

class TwitterAuthorizeTask extends AsyncTask<Void, Void, Void> {

	/**
	 * contruct authorization task
	 * 
	 * @param activity
	 */
	public TwitterAuthorizeTask(TwitterRequestTokenActivity activity,
			Context context, OAuthConsumer consumer, OAuthProvider oauthProvider) {
		this.activity = activity;
		this.context = context;
		this.consumer = consumer;
		this.oauthProvider = oauthProvider;
	}

	protected Void requestAuthorization(Void... params) {
		try {
			// This is a network call made on the worker thread. The returned URL already carries
			// the request token for the user to authorize.
			String url = oauthProvider.retrieveRequestToken(consumer,
					"slate-oauthflow-twitter://callback");
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_FROM_BACKGROUND);
			// NO_HISTORY keeps the opened page out of the back stack once it is left.
			// FROM_BACKGROUND marks the launch as not started by the user.
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e(logTag, "Error during OAUth retrieve request token", e);
		}

		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return requestAuthorization(params);
	}

	final TwitterRequestTokenActivity activity;
	private Context context;
	private OAuthProvider oauthProvider;
	private OAuthConsumer consumer;
	final String logTag = this.getClass().getName();
}
