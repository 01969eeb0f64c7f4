package com.facebook.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a session with its token and expiry. The login
 * dialog is not shown: the stand-in signs its user in at once with a new token for an hour, and the graph's "me" is that
 * user, whose id comes from the token.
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
		accessToken = appId + "-" + java.util.UUID.randomUUID();
		expires = System.currentTimeMillis() + 3600000L;
		listener.a(new android.os.Bundle());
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
		if (!"me".equals(graphPath) || !a()) {
			throw new java.io.IOException("no graph path " + graphPath + " without a session");
		}
		long id = Math.abs((long) accessToken.hashCode());
		return "{\"id\":\"" + id + "\",\"name\":\"Facebook user " + id + "\"}";
	}
}
