package c;

/**
 * Stand-in for the Twitter client library (a sign-in service, not rebuilt here): a user's screen name, name and picture.
 */
public class h {

	private final String screenName;
	private final String name;
	private final java.net.URL picture;

	public h(String screenName, String name, java.net.URL picture) {
		this.screenName = screenName;
		this.name = name;
		this.picture = picture;
	}

	public String b() {
		return name;
	}

	public String a() {
		return screenName;
	}

	public Object c() {
		return picture;
	}
}
