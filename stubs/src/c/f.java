package c;

/**
 * Stand-in for the Twitter client library (a sign-in service, not rebuilt here): makes clients.
 */
public class f {

	public c_2 a() {
		return new c_2();
	}
}
