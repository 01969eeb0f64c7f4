package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the OAuth 1.0a sign-in services of Twitter (https api.twitter.com) and Yahoo (https
 * api.login.yahoo.com), which the app reaches through its OAuth and Twitter client libraries. A request token
 * remembers the callback it asked for; no sign-in page is shown: the authorization page sends the browser back to
 * that callback at once with a new verifier, and the access token, given only for that verifier, belongs to a new
 * user of the service (Yahoo adds the user's guid). It also answers Twitter's account and user queries for the user
 * whose access token or id they carry.
 */
final class OAuthService {

	private static final Pattern PARAMETER = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	/** Request token to the callback that it asked for. */
	private static final Map<String, String> CALLBACKS = new ConcurrentHashMap<>();

	/** Request token to the verifier that its authorization gave. */
	private static final Map<String, String> VERIFIERS = new ConcurrentHashMap<>();

	private static final AtomicLong USERS = new AtomicLong(1000);

	private OAuthService() {
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> oauth = authorization(exchange);
		if (path.endsWith("request_token")) {
			String token = UUID.randomUUID().toString();
			CALLBACKS.put(token, String.valueOf(oauth.get("oauth_callback")));
			form(exchange, "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID() + "&oauth_callback_confirmed=true");
		} else if (path.endsWith("/authorize") || path.endsWith("/request_auth")) {
			String token = StubServer.params(exchange.getRequestURI().getRawQuery()).get("oauth_token");
			if (token == null || !CALLBACKS.containsKey(token)) {
				StubServer.notFound(exchange);
				return;
			}
			String verifier = UUID.randomUUID().toString();
			VERIFIERS.put(token, verifier);
			exchange.getResponseHeaders().set("Location", CALLBACKS.remove(token) + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		} else if (path.endsWith("access_token") || path.endsWith("get_token")) {
			// The OAuth signature is never checked here, unlike Twitter and Yahoo, which reject a
			// request whose signature does not verify.
			String verifier = VERIFIERS.remove(String.valueOf(oauth.get("oauth_token")));
			if (verifier == null || !verifier.equals(oauth.get("oauth_verifier"))) {
				exchange.sendResponseHeaders(401, -1);
				exchange.close();
				return;
			}
			long user = USERS.incrementAndGet();
			String access = "oauth_token=" + user + "-" + UUID.randomUUID() + "&oauth_token_secret=" + UUID.randomUUID();
			boolean yahoo = exchange.getRequestHeaders().getFirst("Host").startsWith("api.login.yahoo.com");
			form(exchange, access + (yahoo ? "&xoauth_yahoo_guid=G" + user : "&user_id=" + user + "&screen_name=user" + user));
		} else if (path.equals("/1.1/account/verify_credentials.json")) {
			String token = String.valueOf(oauth.get("oauth_token"));
			user(exchange, token.substring(0, Math.max(0, token.indexOf('-'))));
		} else if (path.equals("/1.1/users/show.json")) {
			user(exchange, StubServer.params(exchange.getRequestURI().getRawQuery()).get("user_id"));
		} else {
			StubServer.notFound(exchange);
		}
	}

	/** The parameters of the request's OAuth Authorization header, decoded. */
	private static Map<String, String> authorization(HttpExchange exchange) throws IOException {
		Map<String, String> oauth = new HashMap<>();
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		Matcher parameter = PARAMETER.matcher(header == null ? "" : header);
		while (parameter.find()) {
			oauth.put(parameter.group(1), URLDecoder.decode(parameter.group(2), "UTF-8"));
		}
		return oauth;
	}

	private static void form(HttpExchange exchange, String form) throws IOException {
		StubServer.send(exchange, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
	}

	/** A Twitter user: its id, screen name and picture. */
	private static void user(HttpExchange exchange, String id) throws IOException {
		if (id == null || !id.matches("\\d+")) {
			StubServer.notFound(exchange);
			return;
		}
		try {
			JSONObject user = new JSONObject().put("id", Long.parseLong(id)).put("id_str", id).put("screen_name", "user" + id)
					.put("profile_image_url", IdentityService.AVATAR);
			StubServer.send(exchange, "application/json", user.toString().getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}
}
