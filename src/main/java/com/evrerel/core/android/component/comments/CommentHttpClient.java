/*
 * Fetches comment data with an HTTP GET and turns the JSON into view-data objects; separate
 * methods parse identity and profile responses into the shared UserContext and session store.
 * fetchComments is the entry point for comment calls: a 200 response body goes to parseComments,
 * which either sets the static commentCount or builds a fresh list of Comment (or ModeratedComment
 * for replies). Callers read that list afterwards through getComments. The paging tokens and the
 * count are static, so every instance shares them and they outlive any single request. Each
 * identity and profile parser catches its own parse errors.
 */
package com.evrerel.core.android.component.comments;

import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evrerel.core.android.integration.identity.session.SessionStore;
import com.evrerel.core.android.integration.identity.session.UserContext;
import com.evrerel.core.android.util.Common;
import com.evrerel.core.android.viewdata.Caption;
import com.evrerel.core.android.viewdata.Comment;
import com.evrerel.core.android.viewdata.KeyValue;
import com.evrerel.core.android.viewdata.ModeratedComment;

/**
 * Http client to manage API requests and parse server responses. All service requests
 * are performed by calling the fetchComments method. Additional methods exist to support
 * retrieving and parsing client members.
 */
public class CommentHttpClient {
	private String sourceName;
	/**
	 * Static, and overwritten only when a top-level response carries nextPageAfter, so a response
	 * without it leaves the token from the page before. The load-more click reads this value to
	 * build the next URL.
	 */
	public static String nextPageToken = null;
	/**
	 * Follows the same rule as nextPageToken, but is set only from responses parsed with
	 * fetchReplies true.
	 */
	public static String nextPageTokenForReplies = null;
	ArrayList comments;
	/**
	 * Set by a count request from the string value of count, parsed as an integer; it keeps its
	 * old value when a count request fails.
	 */
	public static int commentCount = 0;

	/**
	 * Retrieve comments from server and call to parse results.
	 * 
	 * @param url
	 *            Url of API to call.
	 * @param fetchReplies
	 *            True to fetch replies, otherwise false.
	 * @param fetchCount
	 *            True to fetch comment count, otherwise false.
	 * @return Return string results from server.
	 */
	public String fetchComments(String url, Boolean fetchReplies, Boolean fetchCount) {
		// Stays null for a non-200 status or a failure before the body is read; after a 200 it
		// holds the body even if parsing then throws.
		String result = null;
		// a page that is not answered, or not parsed whole, leaves no comments behind
		if (!fetchCount)
			comments = null;

		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int responseCode = httpResponse.getStatusLine().getStatusCode();
			// Any status other than 200 skips parsing, which leaves comments null for a list
			// request.
			if (responseCode == 200) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				httpResponse.getEntity().writeTo(baos);
				result = baos.toString();
				// With fetchCount true only commentCount changes, and the list from an earlier
				// list request is kept.
				parseComments(result, fetchReplies, fetchCount);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Also reached when parsing fails after comments was already replaced by a partly
			// filled list; nulling it discards those entries.
			if (!fetchCount)
				comments = null;
		}
		return result;
	}

	/**
	 * Returns the raw list of Comment objects built by the last list request, or null if that
	 * request failed or got a non-200 status.
	 */
	public ArrayList getComments() {
		return comments;
	}

	/**
	 * Parse results from comment retrieval and create view data elements from them.
	 * 
	 * @param result
	 *            Server response string of comment data.
	 * @param fetchReplies
	 *            True to fetch replies, otherwise false.
	 * @param fetchCount
	 *            True to fetch comment count, otherwise false.
	 * @throws JSONException
	 */
	@SuppressWarnings("unchecked")
	private void parseComments(String result, Boolean fetchReplies, Boolean fetchCount) throws JSONException {
		if (fetchCount) {
			JSONObject jobj = new JSONObject(result);
			// The count arrives as a string; a non-numeric value throws NumberFormatException,
			// which fetchComments catches like a JSON error.
			commentCount = Integer.parseInt(jobj.getString("count"));
		} else {
			// The list is created before any field is read, so a failure further on leaves a
			// partial list that fetchComments then drops.
			comments = new ArrayList();
			// Now once we have the object, the next step is to iterate through the object to get the required objects
			int i = 0, j = 0;
			JSONObject entire = new JSONObject(result);
			// These reads require id, updated and a children object with maxDepth, sortOrder and
			// itemsPerPage; if any is missing, getString throws and the whole page is discarded.
			String entireId = entire.getString("id");
			String entireUpdated = entire.getString("updated");
			JSONObject entireChildren = entire.getJSONObject("children");
			String childrenMaxDepth = entireChildren.getString("maxDepth");
			String childrenSortOrder = entireChildren.getString("sortOrder");
			String childrenItemsPerPage = entireChildren.getString("itemsPerPage");
			// Which token nextPageAfter updates depends on fetchReplies; when the key is absent,
			// neither token changes.
			if (entire.has("nextPageAfter") && fetchReplies == false) {
				nextPageToken = entire.getString("nextPageAfter");
			} else if (entire.has("nextPageAfter") && fetchReplies == true) {
				// get the load more token
				nextPageTokenForReplies = entire.getString("nextPageAfter");
			}
			JSONArray entries = entire.getJSONArray("entries");
			for (i = 0; i < entries.length(); i++) {
				Comment comInfo;
				// Reply pages produce ModeratedComment instances and top-level pages produce plain
				// Comment instances, both held in the same list.
				if (fetchReplies) {
					comInfo = new ModeratedComment();
				} else
					comInfo = new Comment();
				String sourceJson = entries.getJSONObject(i).getString("source").toString();
				JSONObject jsource = new JSONObject(sourceJson);
				@SuppressWarnings("rawtypes")
				Iterator keys = jsource.keys();
				// Only the name key of source is used, matched ignoring case; sourceName ends up
				// holding the value from the last entry parsed.
				while (keys.hasNext()) {
					String key = (String) keys.next();
					if (key.equalsIgnoreCase("name")) {
						comInfo.setSourceName(jsource.getString(key));
						sourceName = jsource.getString(key);
					}
				}
				JSONArray target = entries.getJSONObject(i).getJSONArray("targets");
				// Each target overwrites targetId, so targets with ids a then b leave b.
				// conversationId is set only from targets that have conversationID, again with the
				// last one winning.
				for (j = 0; j < target.length(); j++) {
					String targetId = target.getJSONObject(j).getString("id").toString();
					comInfo.setTargetId(targetId);
					Log.i("Comment Parsing target id>>", targetId);
					if (target.getJSONObject(j).has("conversationID")) {
						String conversationId = target.getJSONObject(j).get("conversationID").toString();
						comInfo.setConversationId(conversationId);
						Log.i("Comment parsing conversation id>>", conversationId);
					}
				}
				String actorJson = entries.getJSONObject(i).getString("actor").toString();
				JSONObject jactor = new JSONObject(actorJson);
				// From the actor, title becomes the author name and avatar becomes the avatar URL;
				// id is only logged.
				keys = jactor.keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					if (key.equalsIgnoreCase("id")) {
						Log.i("Comment Parsing Actor ID >>", jactor.getString(key));
					} else if (key.equalsIgnoreCase("title")) {
						String key_value = jactor.getString(key);
						Log.i("Comment Parsing >>", key_value);
						comInfo.setAuthorName(key_value);
					} else if (key.equalsIgnoreCase("avatar")) {
						String key_value = jactor.getString(key);
						comInfo.setAvatarUrl(key_value);
						Log.i("Comment Parsing Actor Avatar url >>", key_value);
					}
				}
				String objectJson = entries.getJSONObject(i).getString("object").toString();
				JSONObject jobject = new JSONObject(objectJson);
				keys = jobject.keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					if (key.equalsIgnoreCase("id")) {
						comInfo.setCommentId(jobject.getString(key));
					}
					if (key.equalsIgnoreCase("content")) {
						comInfo.setBody(jobject.getString(key));
					}
					if (key.equalsIgnoreCase("published")) {
						comInfo.setPublishedTime(jobject.getString(key));
					}
					// Each like becomes a Caption whose hint is the liker's title and whose text
					// is the liker's avatar URL; either one is left unset when the actor lacks it.
					if (key.equalsIgnoreCase("likes")) {
						String likeString = jobject.getString(key);
						System.out.println("likes >>>" + likeString);
						JSONArray like = new JSONArray(likeString);
						Caption caption;
						ArrayList likesCaption = new ArrayList();
						for (int k = 0; k < like.length(); k++) {
							String likeActor = like.getJSONObject(k).getString("actor").toString();
							System.out.println("likes actor >>" + likeActor);
							JSONObject actorsObj = new JSONObject(likeActor);
							caption = new Caption();
							if (actorsObj.has("title")) {
								caption.setHint(actorsObj.getString("title"));
							}
							if (actorsObj.has("avatar")) {
								caption.setText(actorsObj.getString("avatar"));
							}
							likesCaption.add(caption);
						}
						comInfo.setLikes(likesCaption);
					}
					// Each flag becomes a KeyValue with the flagger's title as its value and the
					// avatar URL as its key; either one is left unset when missing.
					if (key.equalsIgnoreCase("flags")) {
						String flagsString = jobject.getString(key);
						JSONArray firstArray = new JSONArray(flagsString);
						KeyValue flag;
						ArrayList flags = new ArrayList();
						for (int k = 0; k < firstArray.length(); k++) {
							String actor = firstArray.getJSONObject(k).getString("actor").toString();
							JSONObject actorsObj = new JSONObject(actor);
							flag = new KeyValue();
							if (actorsObj.has("title")) {
								flag.setValue(actorsObj.getString("title"));
							}
							if (actorsObj.has("avatar")) {
								flag.setKey(actorsObj.getString("avatar"));
							}
							flags.add(flag);
						}
						comInfo.setFlags(flags);
					}
					// repliesCount and likesCount are read as strings and parsed as integers, so a
					// non-numeric count fails the whole page.
					if (jobject.has("accumulators")) {
						if (key.equalsIgnoreCase("accumulators")) {
							String firstArray = jobject.getString(key);
							JSONObject accumulatorObj = new JSONObject(firstArray);
							@SuppressWarnings("rawtypes")
							Iterator accumulatorKeys = accumulatorObj.keys();
							while (accumulatorKeys.hasNext()) {
								String accumulator = (String) accumulatorKeys.next();
								if (accumulator.equalsIgnoreCase("repliesCount"))
									comInfo.setRepliesCount(Integer.parseInt(accumulatorObj.getString(accumulator)));
								if (accumulator.equalsIgnoreCase("likesCount"))
									comInfo.setLikesCount(Integer.parseInt(accumulatorObj.getString(accumulator)));
							}
						}
					}
				}
				// An entry is added only after all its fields parse, but entries added earlier
				// stay in the list if a later one throws.
				comments.add(comInfo);
			}
		}
	}

	/**
	 * Parse user identification data from request response.
	 * 
	 * @param response
	 *            Response data string.
	 * @return True if parsing was successful, otherwise false.
	 */
	public boolean parseIdentityResponse(String response) {
		// Returns true only when every field read below is present and backplane_result.logged_in
		// is exactly "true"; any missing field ends parsing with false.
		boolean responseParsed = false;
		try {
			JSONObject obj = new JSONObject(response);

			String successString = obj.getString("success");
			Log.i("parseIdentityResponse success > ", successString);
			JSONObject loginObj = obj.getJSONObject("login");
			String id = loginObj.getString("id");

			// UserContext is updated one field at a time as parsing goes on. A failure further
			// down leaves the session id, and possibly the label, already set while the method
			// returns false.
			UserContext.getInstance().setSessionId(id);

			String isNew = loginObj.getString("is_new");
			Log.i("parseIdentityResponse isNew > ", isNew);

			JSONObject backplane = obj.getJSONObject("backplane_result");
			String loggedIn = backplane.getString("logged_in");
			Log.i("parseIdentityResponse loggedIn >", loggedIn);

			String wapo_sess_id = backplane.getString("wapo_sess_id");

			// Set the label in the session store
			UserContext.getInstance().setUserLabel(wapo_sess_id);

			String session_id = backplane.getString("session_id");

			UserContext.getInstance().setSessionRandomNumber(session_id);

			// The match is case-sensitive, so a value such as "True" counts as not logged in.
			if (loggedIn.equals("true")) {
				responseParsed = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responseParsed;

	}

	/**
	 * Parse identity data from new user response.
	 * 
	 * @param response
	 *            Response data string.
	 * @return True if parsing was successful, otherwise false.
	 */
	public boolean parseNewUserIdentityResponse(String response) {
		// Reports success once every cookie has been read, even when no name below matches; only
		// malformed JSON gives false.
		boolean responseParsed = false;
		try {
			JSONObject obj = new JSONObject(response);

			String successString = obj.getString("success");
			Log.i("parseNewUserIdentityResponse success > ", successString);
			String cookieObj = obj.getString("cookies");
			JSONArray cookiesArray = new JSONArray(cookieObj);

			for (int i = 0; i < cookiesArray.length(); i++) {
				// Each element is read as a string and parsed as its own object with name and
				// value. The "name" argument is only the fallback optString returns for a missing
				// element.
				String singleCookie = cookiesArray.optString(i, "name");
				JSONObject singleCookieObj = new JSONObject(singleCookie);
				String cookieName = singleCookieObj.getString("name");
				String cookieValue = singleCookieObj.getString("value");
				// Cookie names are matched ignoring case and unknown names are skipped. Each match
				// writes straight into the shared UserContext, and a repeated name overwrites the
				// earlier value.
				if (cookieName.equalsIgnoreCase("wapo_login_id")) {
					UserContext.getInstance().setSessionId(cookieValue);
				}
				if (cookieName.equalsIgnoreCase("wapo_secure_login_id")) {
					UserContext.getInstance().setUserLabel(cookieValue);
				}
				if (cookieName.equalsIgnoreCase("wapo_display")) {
					UserContext.getInstance().setWapoDisplay(cookieValue);
				}
				if (cookieName.equalsIgnoreCase("wapo_provider")) {
					UserContext.getInstance().setProviderName(cookieValue);
				}
				if (cookieName.equalsIgnoreCase("slate_avatar")) {
					UserContext.getInstance().setProfileImageUrl(cookieValue);
				}
			}

			responseParsed = true;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responseParsed;

	}

	/**
	 * Parse yahoo user data from response.
	 * 
	 * @param result
	 *            Result string.
	 */
	public void parseYahooUser(String result) {
		try {
			Log.i("yahoo user respose", result);
			JSONObject jsonResp = new JSONObject(result);
			// The profile is read from query.results.profile. A missing step throws and is caught
			// below, so malformed input shows no toast.
			JSONObject profile =
					jsonResp.getJSONObject("query").getJSONObject("results").getJSONObject("profile");
			String userName = profile.getString("givenName");
			Log.i("CommentHttpClientyahoo user info name > ", userName);
			String imageUrl = profile.getJSONObject("image").getString("imageUrl");
			Log.i("CommentHttpClientyahoo user info imageUrl > ", imageUrl);
			// The toast appears only when the session store reports that it could not save the
			// name and image URL.
			if (!SessionStore.saveYahooSession(userName, imageUrl, Common.getAppContext())) {
				Toast.makeText(Common.getAppContext(), "Error in logging in to Yahoo. Please try again!",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parse data for multiple social accounts from response.
	 * 
	 * @param result
	 *            Result string.
	 */
	public void parseSocialAccounts(String result) {
		try {
			JSONObject jsonResp = new JSONObject(result);
			JSONObject rootElement = jsonResp.getJSONObject("poco");
			JSONObject entry = rootElement.getJSONObject("entry");
			JSONArray accountsArray = entry.getJSONArray("accounts");
			for (int i = 0; i < accountsArray.length(); i++) {
				String singleItemString = accountsArray.optString(i);
				JSONObject singleItemObj = new JSONObject(singleItemString);
				// Only accounts marked loggedIn are used; when several are, a later account
				// overwrites the name and image set by an earlier one.
				if (singleItemObj.getBoolean("loggedIn")) {
					if (singleItemObj.has("username")) {
						String userName = singleItemObj.getString("username");
						UserContext.getInstance().setName(userName);
						Log.i("who m i> name", userName);
					}
					// A logged-in account must have photos. Without it, getJSONArray throws and
					// the remaining accounts are skipped, but values already written to
					// UserContext stay.
					JSONArray photoArray = singleItemObj.getJSONArray("photos");
					// Each photo with a value replaces the profile image URL, so the last such
					// photo wins.
					for (int j = 0; j < photoArray.length(); j++) {
						String innerItemString = photoArray.optString(j);
						JSONObject innerItemObj = new JSONObject(innerItemString);
						if (innerItemObj.has("value")) {
							String avatarUrl = innerItemObj.getString("value");
							UserContext.getInstance().setProfileImageUrl(avatarUrl);
							Log.i("who m i> avatarUrl>", avatarUrl);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
