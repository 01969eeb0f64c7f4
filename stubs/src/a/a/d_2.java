package a.a;

/**
 * Stand-in for the OAuth client library of the Twitter and Yahoo sign-in (a sign-in service, not rebuilt here): an OAuth consumer holding its token and secret.
 */
public interface d_2 {

	String a();

	String b();

	void a(String token, String secret);
}
