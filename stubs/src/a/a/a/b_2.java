package a.a.a;

import a.a.d_2;
import a.a.e;

/**
 * Stand-in for the OAuth client library of the Twitter and Yahoo sign-in (a sign-in service, not rebuilt here). The OAuth servers cannot be reached from here, so every token request is refused.
 */
public class b_2 implements e {

	private final String requestTokenUrl;
	private final a.a.c.a_2 responseParameters = new a.a.c.a_2();

	public b_2(String requestTokenUrl, String accessTokenUrl, String authorizeUrl) {
		this.requestTokenUrl = requestTokenUrl;
	}

	public String a(d_2 consumer, String callbackUrl) throws Exception {
		throw new java.io.IOException("sign-in service not available: " + requestTokenUrl);
	}

	public void b(d_2 consumer, String verifier) throws Exception {
		throw new java.io.IOException("sign-in service not available: " + requestTokenUrl);
	}

	public a.a.c.a_2 a() {
		return responseParameters;
	}
}
