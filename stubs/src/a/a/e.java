package a.a;

/**
 * Stand-in for the OAuth client library of the Twitter and Yahoo sign-in (a sign-in service, not rebuilt here): the provider that hands out request and access tokens.
 */
public interface e {

	String a(d_2 consumer, String callbackUrl) throws Exception;

	void b(d_2 consumer, String verifier) throws Exception;

	a.a.c.a_2 a();
}
