package com.evrerel.core.android.integration.identity.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.component.comments.CommentHttpClient;
import com.evrerel.core.android.component.comments.SignUpForSocialUserActivity;
import com.evrerel.core.android.component.comments.network.HttpClientFactory;
import com.evrerel.core.android.integration.identity.session.SessionStore;
import com.evrerel.core.android.integration.identity.session.StreamUtils;
import com.evrerel.core.android.integration.identity.session.UserContext;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.NetworkUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Logs users in against the identity service and keeps the shared UserContext in step. The network
 * methods block, so they must run off the UI thread.
 */
public class IdentityLoginManager {

	private Context context;

	private UserContext userContext;

	AppSettings settings = WapoApplication.getInstance().getSession();

	public static String loginUrlReady = null;
	public static String loginUrl;

	public IdentityLoginManager(Context context) {
		this.context = context;

		if (loginUrlReady == null) {
			initLoginUrl();
		}

		// In a new instance userContext is always null here, so the shared UserContext is picked
		// up every time. Its app id prefers the stored uid and falls back to the vid.
		if (userContext == null) {
			userContext = UserContext.getInstance();
			if (SessionStore.getIdentityUid(context) != null) {
				userContext.setAppId(SessionStore.getIdentityUid(context));
			} else {
				userContext.setAppId(SessionStore.getIdentityVid(context));
			}
		}
	}

	private void initLoginUrl() {
		loginUrl = settings.getIdentityConfig().getAuthenticateUrl();
	}

	/**
	 * Used to log in automatically without user input if needed (well, to
	 * attempt to).
	 * 
	 * @param activity
	 * @param providerName
	 * @param userName
	 * @param password
	 * @param authToken
	 */
	public static void loginIfNeeded(Activity activity, String providerName,
			String userName, String password, String authToken) {
		final IdentityLoginManager loginManager = new IdentityLoginManager(
				activity);

		final UserContext userContext = UserContext.getInstance();

		// Logs in again only when no provider is recorded, or the provider or app id differs from
		// the request. The provider name is compared ignoring case, the user name exactly.
		if (userContext.getProviderName() == null
				|| (!userContext.getProviderName()
								.equalsIgnoreCase(providerName) || !userContext
				.getAppId().equals(userName))) {
			loginManager.loginWithProvider(providerName, userName, password,
					authToken, activity);
		}
	}

	/**
	 * Just check if the user's session is still alive
	 * 
	 * @param activity
	 */
	public void queryCurrentUser(Activity activity) {
		// With no network the check is skipped silently. Otherwise it runs on its own thread and
		// nothing comes back to the caller.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			new WhoAmIThread(this, activity).start();
		}
	}

	/**
	 * Starts the login in the background and returns the result flag as it
	 * stands when the task has been started.
	 * 
	 * @param activity
	 * @param userName
	 * @param password
	 * @param authToken
	 */
	public boolean loginWithCredentials(Activity activity, String userName,
			String password, String authToken) {
		final boolean[] loginResult = { false };
		try {
			new CredentialsLoginTask(this, activity, userName, password,
					authToken, loginResult).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult[0];
	}

	/**
	 * Submits the user's username to the backplane
	 * 
	 * @param userName
	 * @return true if submission was successful
	 */
	public boolean submitUserName(String userName) {
		boolean success = false;
		try {
			String query = "wapo_site_domain=dev.newsdesk.example&next_url=null&previous_url=null&userName="
					+ encodeParam(userName) + "&save=Submit%20your%20request";
			HttpPost httpPost = formPost(settings.getIdentityConfig().getRequestPasswordUrl(), query);
			HttpResponse httpResponse = HttpClientFactory.execute(httpPost);
			// Success rests only on an HTTP 200 status. Any exception yields false.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream stream = httpResponse.getEntity().getContent();
				String response = StreamUtils.readStream(stream);
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Sets up a new user identity from a user name and a password.
	 * 
	 * @param userName
	 *            Used for User identification
	 * @param password
	 *            sent instead of the auth token when not null
	 * @param authToken
	 * @param activity
	 * @return true if login was successful
	 */
	public boolean loginNewUser(String userName, String password, String authToken,
			Activity activity) {
		boolean status = false;
		// The provider name is set before the request. It is reset to "Anonymous" only when an
		// exception is thrown; a failed parse leaves it set.
		UserContext.getInstance().setProviderName("Slate");
		String savePassword = password == null ? authToken : password;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			String baseUrl = settings.getIdentityConfig().getVisitorLoginUrl();
			// the credentials go in the form body, not in the URL
			HttpPost post = formPost(baseUrl, "username=" + encodeParam(userName) + "&password="
					+ encodeParam(savePassword));
			Log.i("Identity backplane request >", baseUrl);
			HttpResponse response = httpClient.execute(post);
			InputStream stream = response.getEntity().getContent();
			String strResponse = StreamUtils.readStream(stream);
			CommentHttpClient commentHttpClient = new CommentHttpClient();
			// The outcome comes only from parsing the response body. The HTTP status is not
			// checked.
			boolean result = commentHttpClient
					.parseNewUserIdentityResponse(strResponse);
			if (result) {
				status = result;
			}
		} catch (Exception e) {
			e.printStackTrace();
			UserContext.getInstance().setProviderName("Anonymous");
		}
		return status;
	}

	/**
	 * For third party identity account users: setup a new user identity.
	 * 
	 * @param providerName
	 * @param userName
	 * @param password
	 * @param activity
	 * @return true if login was successful
	 */
	public boolean loginWithProvider(String providerName, String userName,
			String password, String authToken, Activity activity) {
		boolean status = true;
		// Set before the request. Unlike in loginNewUser, a failure here never resets it.
		UserContext.getInstance().setProviderName(providerName);
		String strResponse;
		boolean result;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			// providerName goes in unencoded, unlike the other fields, so it must not hold '&',
			// '=' or other reserved characters.
			HttpPost post = formPost(loginUrl, "username=" + encodeParam(userName) + "&password="
					+ encodeParam(password) + "&provider=" + providerName + "&auth_token="
					+ encodeParam(authToken));
			Log.i("Identity login request >", loginUrl);
			HttpResponse response = httpClient.execute(post);
			InputStream stream = response.getEntity().getContent();
			strResponse = StreamUtils.readStream(stream);
			CommentHttpClient commentHttpClient = new CommentHttpClient();
			result = commentHttpClient
					.parseIdentityResponse(strResponse);
		} catch (Exception e) {
			e.printStackTrace();
			// Any request or parse error returns false before any uid is saved.
			return false;
		}

		try {
			// From here the outcome rests on whether a uid was stored. The parser's verdict is
			// used only if this block throws.
			JSONObject loginResponse = new JSONObject(strResponse);
			String personId = SessionStore.saveIdentityUid(loginResponse,
					context);
			JSONObject loginJsonObject = loginResponse.getJSONObject("login");
			boolean isNewUser = loginJsonObject.optBoolean("is_new", false);

			if (isNewUser) {
				// A first login through any provider other than "Slate" opens the sign-up screen
				// with the user name and token.
				if (!providerName.equalsIgnoreCase("Slate")) {
					userContext.setLoggedIn(true);
					Intent toSignUpForSocialActivity = new Intent(context,
							SignUpForSocialUserActivity.class);
					toSignUpForSocialActivity.putExtra("USER_NAME", userName);
					toSignUpForSocialActivity.putExtra("AUTH_TOKEN", authToken);
					context.startActivity(toSignUpForSocialActivity);
				}
			}
			status = personId != null;
		} catch (Exception e) {
			e.printStackTrace();
			// an unreadable login response falls back to the parser's verdict
			status = result;
		}
		return status;
	}

	/** A POST of the given form, URL-encoded in its body. */
	private static HttpPost formPost(String url, String form) throws UnsupportedEncodingException {
		// Values must already be encoded. URLEncoder output is plain ASCII, so the entity's
		// default ISO-8859-1 encoding leaves the bytes as UTF-8 expects.
		HttpPost post = new HttpPost(url);
		StringEntity entity = new StringEntity(form);
		entity.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
		post.setEntity(entity);
		return post;
	}

	/** Encodes a query value; null is sent as the text "null". */
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		// For example "a b&c" becomes "a+b%26c".
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

}
