package c.b;

/**
 * Stand-in for the Twitter client library (a sign-in service, not rebuilt here): an access token and its secret.
 */
public class a_2 {

	public final String token;
	public final String tokenSecret;

	public a_2(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}
}
