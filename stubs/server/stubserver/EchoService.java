/*
 * Requests are answered from an in-memory comment list that load() refills from comments.json;
 * handle() runs each lookup or change under the class lock that load() also takes, and a
 * JSONException becomes a bad_request error body.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the comment service (api.echoenabled.com over http, apps.echoenabled.com over https). It keeps the
 * comments of each target in memory, starting from stubs/server/comments.json, and answers search (paged), count,
 * post, like/unlike, flag/unflag and whoami in the service's JSON. Posts and verbs need a session that the identity
 * stand-in opened.
 */
final class EchoService {

	/** Session id to the logged-in user: {"username", "avatar"}. */
	static final Map<String, JSONObject> SESSIONS = new ConcurrentHashMap<>();

	private static final List<JSONObject> COMMENTS = new ArrayList<>();

	private EchoService() {
	}

	static synchronized void load() throws IOException, JSONException {
		COMMENTS.clear();
		JSONArray seed = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs", "server", "comments.json")), StandardCharsets.UTF_8));
		for (int i = 0; i < seed.length(); i++) {
			COMMENTS.add(seed.getJSONObject(i));
		}
	}

	static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = StubServer.params(exchange.getRequestURI().getRawQuery());
		String path = exchange.getRequestURI().getPath();
		String answer;
		try {
			synchronized (EchoService.class) {
				if (path.equals("/v1/search")) {
					answer = search(params.get("q")).toString();
				} else if (path.equals("/v1/count")) {
					answer = new JSONObject().put("count", String.valueOf(children(target(params.get("q"))).size())).toString();
				} else if (path.equals("/v1/users/whoami")) {
					answer = whoami(SESSIONS.get(String.valueOf(params.get("sessionID")))).toString();
				} else if (path.equals("/v2/esp/activity") && "POST".equals(exchange.getRequestMethod())) {
					answer = activity(new JSONObject(params.get("content")), SESSIONS.get(String.valueOf(params.get("sessionID")))).toString();
				} else {
					StubServer.notFound(exchange);
					return;
				}
			}
		} catch (JSONException e) {
			answer = "{\"result\":\"error\",\"errorCode\":\"bad_request\"}";
		}
		StubServer.send(exchange, "application/json", answer.getBytes(StandardCharsets.UTF_8));
	}

	private static String option(String query, String name) {
		for (String token : query.split("\\s+")) {
			if (token.startsWith(name + ":")) {
				return token.substring(name.length() + 1);
			}
		}
		return null;
	}

	private static String target(String query) {
		return option(query, "childrenof");
	}

	/** The comments whose target is this, newest first. */
	private static List<JSONObject> children(String target) throws JSONException {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject comment : COMMENTS) {
			if (comment.getString("target").equals(target)) {
				found.add(comment);
			}
		}
		found.sort(Comparator.comparing((JSONObject comment) -> comment.optString("published")).reversed());
		return found;
	}

	private static JSONObject search(String query) throws JSONException {
		List<JSONObject> all = children(target(query));
		String after = option(query, "pageAfter");
		int start = 0;
		for (int i = 0; after != null && i < all.size(); i++) {
			if (all.get(i).getString("id").equals(after)) {
				start = i + 1;
			}
		}
		String perPage = option(query, "itemsPerPage");
		int end = Math.min(all.size(), start + (perPage == null ? 10 : Integer.parseInt(perPage)));
		JSONArray entries = new JSONArray();
		for (JSONObject comment : all.subList(start, end)) {
			entries.put(entry(comment));
		}
		JSONObject result = new JSONObject().put("id", query).put("updated", Instant.now().toString())
				.put("children", new JSONObject().put("maxDepth", "1").put("sortOrder", "chronological").put("itemsPerPage", option(query, "childrenItemsPerPage")))
				.put("entries", entries);
		if (end < all.size()) {
			result.put("nextPageAfter", all.get(end - 1).getString("id"));
		}
		return result;
	}

	private static JSONObject entry(JSONObject comment) throws JSONException {
		JSONArray likes = comment.optJSONArray("likes");
		JSONArray flags = comment.optJSONArray("flags");
		JSONObject object = new JSONObject().put("id", comment.getString("id")).put("content", comment.getString("content"))
				.put("published", comment.getString("published"))
				.put("accumulators", new JSONObject().put("repliesCount", String.valueOf(children(comment.getString("id")).size()))
						.put("likesCount", String.valueOf(likes == null ? 0 : likes.length())));
		if (likes != null) {
			object.put("likes", actors(likes));
		}
		if (flags != null) {
			object.put("flags", actors(flags));
		}
		return new JSONObject().put("source", new JSONObject().put("name", "magazine"))
				.put("targets", new JSONArray().put(new JSONObject().put("id", comment.getString("target")).put("conversationID", comment.getString("target"))))
				.put("actor", new JSONObject().put("id", comment.getString("name")).put("title", comment.getString("name")).put("avatar", comment.getString("avatar")))
				.put("object", object);
	}

	private static JSONArray actors(JSONArray people) throws JSONException {
		JSONArray actors = new JSONArray();
		for (int i = 0; i < people.length(); i++) {
			actors.put(new JSONObject().put("actor", people.getJSONObject(i)));
		}
		return actors;
	}

	private static JSONObject whoami(JSONObject user) throws JSONException {
		if (user == null) {
			return error("wrong_session");
		}
		JSONObject account = new JSONObject().put("loggedIn", true).put("username", user.getString("username"))
				.put("photos", new JSONArray().put(new JSONObject().put("value", user.getString("avatar"))));
		return new JSONObject().put("poco", new JSONObject().put("entry", new JSONObject().put("accounts", new JSONArray().put(account))));
	}

	private static JSONObject activity(JSONObject content, JSONObject user) throws JSONException {
		if (user == null) {
			return error("not_logged_in");
		}
		String verb = content.getString("verb");
		if (verb.equals("post")) {
			COMMENTS.add(new JSONObject().put("id", "p" + COMMENTS.size()).put("target", content.getString("target"))
					.put("name", user.getString("username")).put("avatar", content.optString("avatar", user.getString("avatar")))
					.put("content", content.getString("content")).put("published", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()));
			return new JSONObject().put("result", "success");
		}
		for (JSONObject comment : COMMENTS) {
			if (comment.getString("id").equals(content.getString("target"))) {
				String list = verb.endsWith("like") ? "likes" : "flags";
				JSONArray old = comment.optJSONArray(list);
				JSONArray people = new JSONArray();
				for (int i = 0; old != null && i < old.length(); i++) {
					if (!old.getJSONObject(i).getString("title").equals(user.getString("username"))) {
						people.put(old.getJSONObject(i));
					}
				}
				if (verb.equals("like") || verb.equals("flag")) {
					people.put(new JSONObject().put("title", user.getString("username")).put("avatar", user.getString("avatar")));
				} else if (!verb.equals("unlike") && !verb.equals("unflag")) {
					return error("unknown_verb");
				}
				comment.put(list, people);
				return new JSONObject().put("result", "success");
			}
		}
		return error("not_found");
	}

	private static JSONObject error(String code) throws JSONException {
		return new JSONObject().put("result", "error").put("errorCode", code);
	}
}
