package a.a.c;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the OAuth client library of the Twitter and Yahoo sign-in (a sign-in service, not rebuilt here): request or response parameters, several values a name.
 */
public class a_2 {

	private final Map<String, Collection<String>> values = new LinkedHashMap<String, Collection<String>>();

	public void a(String name, String value) {
		if (!values.containsKey(name)) {
			values.put(name, new ArrayList<String>());
		}
		values.get(name).add(value);
	}

	public Set<String> keySet() {
		return values.keySet();
	}

	public Collection<String> a(Object name) {
		return values.get(name);
	}
}
