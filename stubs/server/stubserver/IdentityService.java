package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the identity service (https id.magazine.example). It reads its forms from POST bodies only, and keeps
 * accounts in memory: sign-up creates one,
 * login checks it and opens a comment-service session (EchoService.SESSIONS), a social login creates the account of
 * that provider's user on first use (is_new) and a later one without a token restores it by the token it signed in
 * with, and the password reminder accepts a known user name. It also answers the Yahoo profile query of the Yahoo
 * sign-in (https query.yahooapis.com).
 */
final class IdentityService {

	static final String AVATAR = "http://www.magazine.example/sites/default/files/default-pic.gif";

	/** User name (or provider:user for a social account) to {"password", "uid"}. */
	private static final Map<String, JSONObject> ACCOUNTS = new ConcurrentHashMap<>();

	/** Provider:token that a social account signed in with, to that account's key. */
	private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

	private IdentityService() {
	}

	static void reset() {
		ACCOUNTS.clear();
		TOKENS.clear();
		EchoService.SESSIONS.clear();
	}

	static void handle(HttpExchange exchange) throws IOException {
		String query = null;
		if ("POST".equals(exchange.getRequestMethod())) {
			query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		}
		Map<String, String> params = StubServer.params(query);
		String path = exchange.getRequestURI().getPath();
		try {
			String answer;
			if (path.equals("/identity/login/authenticate.json")) {
				answer = login(params.get("username"), params.get("password"), params.get("provider"), params.get("auth_token"));
			} else if (path.equals("/identity/public/visitor/login_portable_contact.json")) {
				answer = signUp(params.get("username"), params.get("password"));
			} else if (path.equals("/identity/siteRegistration/requestPassword") && ACCOUNTS.containsKey(String.valueOf(params.get("userName")))) {
				answer = "A link to reset the password was sent.";
			} else {
				StubServer.notFound(exchange);
				return;
			}
			StubServer.send(exchange, "application/json", answer.getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** The Yahoo profile query (POST query.yahooapis.com/v1/yql): the profile of the guid that the query names. */
	static void yahooProfile(HttpExchange exchange) throws IOException {
		String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
		int start = query.indexOf("guid=\"");
		if (start < 0) {
			StubServer.notFound(exchange);
			return;
		}
		String guid = query.substring(start + 6, query.indexOf('"', start + 6));
		try {
			JSONObject profile = new JSONObject().put("givenName", "Yahoo user " + guid).put("image", new JSONObject().put("imageUrl", AVATAR));
			String answer = new JSONObject().put("query", new JSONObject().put("results", new JSONObject().put("profile", profile))).toString();
			StubServer.send(exchange, "application/json", answer.getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static String login(String userName, String password, String provider, String authToken) throws JSONException {
		boolean social = !"Slate".equals(provider);
		boolean tokenGiven = authToken != null && !authToken.isEmpty() && !authToken.equals("null");
		// a social login without a token restores a session: its user name is the token the account signed in with
		String key = !social ? userName : tokenGiven ? provider + ":" + userName : TOKENS.get(provider + ":" + userName);
		JSONObject account = key == null ? null : ACCOUNTS.get(key);
		boolean isNew = false;
		if (social && tokenGiven && account == null) {
			account = new JSONObject().put("name", userName).put("uid", UUID.randomUUID().toString());
			ACCOUNTS.put(key, account);
			isNew = true;
		} else if (account == null || !social && !account.getString("password").equals(password)) {
			return new JSONObject().put("success", "false").put("error", "The user name or password is incorrect.").toString();
		}
		if (tokenGiven) {
			TOKENS.put(provider + ":" + authToken, key);
		}
		userName = account.optString("name", userName);
		String session = UUID.randomUUID().toString();
		EchoService.SESSIONS.put(session, new JSONObject().put("username", userName).put("avatar", AVATAR));
		return new JSONObject().put("success", "true")
				.put("login", new JSONObject().put("id", account.getString("uid")).put("is_new", String.valueOf(isNew)))
				.put("backplane_result", new JSONObject().put("logged_in", "true").put("wapo_sess_id", session).put("session_id", session))
				.toString();
	}

	private static String signUp(String userName, String password) throws JSONException {
		if (userName == null || userName.isEmpty() || ACCOUNTS.containsKey(userName)) {
			return "That user name is taken.";
		}
		String uid = UUID.randomUUID().toString();
		ACCOUNTS.put(userName, new JSONObject().put("password", password).put("uid", uid));
		JSONArray cookies = new JSONArray()
				.put(cookie("wapo_login_id", uid)).put(cookie("wapo_secure_login_id", uid))
				.put(cookie("wapo_display", userName + "|" + AVATAR)).put(cookie("wapo_provider", "Slate"))
				.put(cookie("slate_avatar", AVATAR));
		return new JSONObject().put("success", "true").put("cookies", cookies).toString();
	}

	private static JSONObject cookie(String name, String value) throws JSONException {
		return new JSONObject().put("name", name).put("value", value);
	}
}
