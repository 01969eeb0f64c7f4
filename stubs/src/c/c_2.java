package c;

/**
 * Stand-in for the Twitter client library (a sign-in service, not rebuilt here). The Twitter servers cannot be reached from here, so account calls are refused.
 */
public class c_2 {

	private String consumerKey;
	private c.b.a_2 accessToken;

	public void a(String consumerKey, String consumerSecret) {
		this.consumerKey = consumerKey;
	}

	public void a(c.b.a_2 accessToken) {
		this.accessToken = accessToken;
	}

	public long a() throws java.io.IOException {
		throw new java.io.IOException("Twitter not available for " + consumerKey);
	}

	public h a(long userId) throws java.io.IOException {
		throw new java.io.IOException("Twitter not available for " + consumerKey);
	}
}
