package c;

/**
 * Stand-in for the Twitter client library (a sign-in service, not rebuilt here). The signed-in user is the one whose access token the client
 * holds: the id comes from the token, and the user's picture is the stand-in avatar.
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
		if (accessToken == null) {
			throw new java.io.IOException("no access token for " + consumerKey);
		}
		return Math.abs((long) accessToken.token.hashCode());
	}

	public h a(long userId) throws java.io.IOException {
		return new h("user" + userId, null, new java.net.URL("http://www.magazine.example/sites/default/files/default-pic.gif"));
	}
}
