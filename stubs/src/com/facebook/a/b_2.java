package com.facebook.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a session with its token and expiry. Facebook cannot be reached from here, so the login
 * dialog is cancelled and graph requests are refused.
 */
public class b_2 {

	private final String appId;
	private String accessToken;
	private long expires;

	public b_2(String appId) {
		this.appId = appId;
	}

	public void b(String token) {
		accessToken = token;
	}

	public void a(long expires) {
		this.expires = expires;
	}

	public boolean a() {
		return accessToken != null && (expires == 0 || System.currentTimeMillis() < expires);
	}

	public void a(Activity activity, String[] permissions, d listener) {
		listener.a();
	}

	public void a(Context context) {
		accessToken = null;
		expires = 0;
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}

	public String c() {
		return accessToken;
	}

	public long d() {
		return expires;
	}

	public String a(String graphPath) throws java.net.MalformedURLException, java.io.IOException {
		throw new java.io.IOException("Facebook not available for app " + appId + ": " + graphPath);
	}
}
