package a.a.a;

import a.a.d_2;
import a.a.e;

/**
 * Stand-in for the OAuth client library of the Twitter and Yahoo sign-in (a sign-in service, not rebuilt here). No browser page is shown: authorizing returns the app's callback
 * URL with a new verifier at once, and the access token, its secret and the user's guid come from that verifier.
 */
public class b_2 implements e {

	private final String requestTokenUrl;
	private final a.a.c.a_2 responseParameters = new a.a.c.a_2();

	public b_2(String requestTokenUrl, String accessTokenUrl, String authorizeUrl) {
		this.requestTokenUrl = requestTokenUrl;
	}

	public String a(d_2 consumer, String callbackUrl) throws Exception {
		return callbackUrl + "?oauth_verifier=" + java.util.UUID.randomUUID();
	}

	public void b(d_2 consumer, String verifier) throws Exception {
		if (verifier == null) {
			throw new java.io.IOException("no verifier for " + requestTokenUrl);
		}
		consumer.a("token-" + verifier, "secret-" + verifier);
		responseParameters.a("xoauth_yahoo_guid", String.valueOf(Math.abs((long) verifier.hashCode())));
	}

	public a.a.c.a_2 a() {
		return responseParameters;
	}
}
