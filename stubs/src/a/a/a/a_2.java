package a.a.a;

import a.a.d_2;

/**
 * Stand-in for the OAuth client library of the Twitter and Yahoo sign-in (a sign-in service, not rebuilt here): a consumer with the app's key and the token it was given.
 */
public class a_2 implements d_2 {

	private final String consumerKey;
	private String token;
	private String secret;

	public a_2(String consumerKey, String consumerSecret) {
		this.consumerKey = consumerKey;
	}

	public String a() {
		return token;
	}

	public String b() {
		return secret;
	}

	public void a(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	public void a(a.a.c.a_2 parameters) {
	}

	/** Signs a request; here it only carries the consumer's token. */
	public Object a(org.apache.http.HttpRequest request) {
		if (token != null) {
			request.addHeader("Authorization", "OAuth oauth_consumer_key=\"" + consumerKey + "\", oauth_token=\"" + token + "\"");
		}
		return request;
	}
}
