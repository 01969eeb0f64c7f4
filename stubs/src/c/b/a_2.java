package c.b;

/**
 * Stand-in for the Twitter client library (a sign-in service, not rebuilt here): an access token.
 */
public class a_2 {

	public final String token;

	public a_2(String token, String tokenSecret) {
		this.token = token;
	}
}
