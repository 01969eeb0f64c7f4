/*
 * Robolectric tests of signing in, signing up, reminders, logging out and social sign-ins, each
 * reached the way a guest gets there. From the comments list, the add-comment button opens the
 * post screen, whose button reads Login and opens the login screen. Accounts live at the identity
 * StubServer, so a test that needs a known user runs signUp first. The Twitter and Yahoo flows
 * follow the authorization page's redirect over HTTP and hand the callback back to the sign-in
 * screen through newIntent. Checks read the started intents, toasts, saved preferences and the
 * UserContext singleton.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.component.comments.CommentsListActivity;
import com.evrerel.core.android.component.comments.ForgotUserNamePasswordActivity;
import com.evrerel.core.android.component.comments.PostCommentActivity;
import com.evrerel.core.android.component.comments.SignUpActivity;
import com.evrerel.core.android.component.comments.SignUpForSocialUserActivity;
import com.evrerel.core.android.component.comments.UserLoginActivity;
import com.evrerel.core.android.integration.identity.authentication.FacebookIntegrationActivity;
import com.evrerel.core.android.integration.identity.authentication.GoogleIntegrationActivity;
import com.evrerel.core.android.integration.identity.authentication.TwitterRequestTokenActivity;
import com.evrerel.core.android.integration.identity.authentication.YahooRequestTokenActivity;
import com.evrerel.core.android.integration.identity.session.SessionStore;
import com.evrerel.core.android.integration.identity.session.UserContext;
import com.evrerel.core.android.viewdata.Comment;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppHost {

	/**
	 * Replaces the field's text, leaving it as typing would.
	 */
	static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	/** Comments → add comment as a guest → the post screen sends the guest to the login screen. */
	static ActivityController<UserLoginActivity> loginFromComments(CommentsListActivity comments, ActivityController<?>[] post) {
		// Drops a queued started intent so next() reads the post screen's intent.
		SectionScreenTest.nextStarted();
		comments.findViewById(ViewIds.add_comments).performClick();
		post[0] = next(PostCommentActivity.class);
		Button postButton = (Button) post[0].get().findViewById(ViewIds.post_comment);
		// A guest sees Login where a logged-in user would post.
		assertEquals("Login", postButton.getText().toString());
		postButton.performClick();
		return next(UserLoginActivity.class);
	}

	/**
	 * Fills both fields and presses login, and the result comes back asynchronously.
	 */
	private static void logIn(UserLoginActivity login, String userName, String password) {
		type(login, ViewIds.username, userName);
		type(login, ViewIds.password, password);
		login.findViewById(ViewIds.login_button).performClick();
	}

	/** The login screen's sign-up creates the account "reader" at the identity stand-in. */
	private static void signUp() throws Exception {
		UserLoginActivity login = loginFromComments(CommentsTest.openComments(), new ActivityController<?>[1]).get();
		login.findViewById(ViewIds.sign_button).performClick();
		SignUpActivity signUp = next(SignUpActivity.class).get();
		type(signUp, ViewIds.sign_username, "reader");
		type(signUp, ViewIds.sign_password, "secret");
		type(signUp, ViewIds.edit_confirm_password, "secret");
		type(signUp, ViewIds.edit_email, "reader@mail.example");
		type(signUp, ViewIds.edit_display_name, "Reader");
		signUp.findViewById(ViewIds.create_acc_button).performClick();
		// The sign-up screen finishes once the account is created.
		StartTest.waitFor(signUp::isFinishing);
	}

	@Test
	public void aSignedUpUserLogsInAndPostsAComment() throws Exception {
		signUp();
		// the next start of the app: log in with the new account and post
		ActivityController<?>[] post = new ActivityController<?>[1];
		// A fresh comments path, with post holding the post screen's controller out of
		// loginFromComments.
		CommentsListActivity comments = CommentsTest.openComments();
		CommentsTest.waitForComments(comments, 10);
		UserLoginActivity login = loginFromComments(comments, post).get();
		logIn(login, "reader", "secret");
		// The login screen finishes once the credentials are accepted.
		StartTest.waitFor(login::isFinishing);
		// The post screen is paused and resumed so it runs its resume steps again with the user
		// now logged in, and its button then posts.
		post[0].pause().resume();
		PostCommentActivity poster = (PostCommentActivity) post[0].get();
		type(poster, ViewIds.content, "Roads first, then rail.");
		poster.findViewById(ViewIds.post_comment).performClick();
		// Posting finishes the screen and shows the success toast.
		StartTest.waitFor(poster::isFinishing);
		assertEquals("Comment Posted successfully.", ShadowToast.getTextOfLatestToast());

		// A fresh comments screen from the same intent fetches the list again, with the new
		// comment first.
		CommentsListActivity reloaded = Robolectric.buildActivity(CommentsListActivity.class, comments.getIntent()).setup().get();
		CommentsTest.waitForComments(reloaded, 10);
		StartTest.waitFor(() -> "Roads first, then rail.".equals(((Comment) CommentsTest.adapter(reloaded).getGroup(0)).getBody()));
		assertEquals("reader", ((Comment) CommentsTest.adapter(reloaded).getGroup(0)).getAuthorName());
		String published = ((Comment) CommentsTest.adapter(reloaded).getGroup(0)).getPublishedTime();
		// The time reads as a weekday name, a three-letter month, a two-digit day, a four-digit
		// year, hh:mm with AM or PM, and a zone word.
		assertTrue(published, published.matches("\\w+day, \\w{3} \\d{2}, \\d{4}, \\d{2}:\\d{2} [AP]M \\w+"));

		// the menu's toggle now logs out
		Shadows.shadowOf(reloaded).clickMenuItem(ViewIds.log_in_toggle);
		((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		// Logging out sets the provider back to Anonymous and clears the stored identity uid.
		StartTest.waitFor(() -> "Anonymous".equals(UserContext.getInstance().getProviderName()));
		assertEquals(null, SessionStore.getIdentityUid(reloaded));
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception {
		UserLoginActivity login = loginFromComments(CommentsTest.openComments(), new ActivityController<?>[1]).get();
		((CheckBox) login.findViewById(ViewIds.saveLoginCheckBox)).setChecked(true);
		// Remember me is checked before this login, so the next login screen can be tested for
		// what it kept.
		logIn(login, "nobody", "wrong");
		// The refusal comes as a toast, the screen stays open and the user remains Anonymous.
		StartTest.waitFor(() -> login.getString(StringIds.incorrect_username_password).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!login.isFinishing());
		assertEquals("Anonymous", UserContext.getInstance().getProviderName());

		// "Remember me" keeps the user name, never the password
		assertEquals(null, login.getSharedPreferences("loginPrefs", 0).getString("password", null));
		// A new login screen fills in the remembered user name and leaves the password empty.
		UserLoginActivity again = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		assertEquals("nobody", ((EditText) again.findViewById(ViewIds.username)).getText().toString());
		assertEquals("", ((EditText) again.findViewById(ViewIds.password)).getText().toString());
	}

	@Test
	public void theReminderOfAnUnknownUserIsNotSent() throws Exception {
		// "nobody" is not an account at the identity server.
		UserLoginActivity login = loginFromComments(CommentsTest.openComments(), new ActivityController<?>[1]).get();
		login.findViewById(ViewIds.forgot_button).performClick();
		ForgotUserNamePasswordActivity forgot = next(ForgotUserNamePasswordActivity.class).get();
		type(forgot, ViewIds.username, "nobody");
		// Earlier toasts are cleared so the count below covers this request only.
		ShadowToast.reset();
		forgot.findViewById(ViewIds.submit_request_button).performClick();
		// Waits for the latest dialog to close, taken as the sign that the request returned.
		StartTest.waitFor(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
		// No toast and a screen that stays open mean no reminder went out.
		assertEquals("no reminder sent", 0, ShadowToast.shownToastCount());
		assertTrue(!forgot.isFinishing());
	}

	@Test
	public void theReminderOfAKnownUserIsSentAndLeadsBackToTheLogin() throws Exception {
		// Creates reader first so the reminder request finds the account.
		signUp();
		UserLoginActivity login = loginFromComments(CommentsTest.openComments(), new ActivityController<?>[1]).get();
		login.findViewById(ViewIds.forgot_button).performClick();
		ForgotUserNamePasswordActivity forgot = next(ForgotUserNamePasswordActivity.class).get();
		type(forgot, ViewIds.username, "reader");
		forgot.findViewById(ViewIds.submit_request_button).performClick();
		StartTest.waitFor(forgot::isFinishing);
		assertEquals("Please check your email for a link to reset your password.", ShadowToast.getTextOfLatestToast());
		// After the reminder the app starts the login screen again.
		assertEquals(UserLoginActivity.class.getName(), SectionScreenTest.nextStarted().getComponent().getClassName());
	}

	@Test
	public void googleSignInOfANewUserAsksForTheSocialSignUp() throws Exception {
		// An account of type com.google, whose token for the "ah" type is google-token, is added
		// to the shadow AccountManager so the Google screen lists it.
		Account account = new Account("reader@gmail.example", "com.google");
		Shadows.shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(account);
		AccountManager.get(RuntimeEnvironment.getApplication()).setAuthToken(account, "ah", "google-token");
		UserLoginActivity login = loginFromComments(CommentsTest.openComments(), new ActivityController<?>[1]).get();
		login.findViewById(ViewIds.google_button).performClick();
		GoogleIntegrationActivity google = next(GoogleIntegrationActivity.class).get();
		ListView accounts = (ListView) google.findViewById(ViewIds.account_list);
		// Picking the only listed account starts the Google sign-in.
		accounts.performItemClick(accounts.getAdapter().getView(0, null, accounts), 0, 0);
		StartTest.waitFor(google::isFinishing);
		// A user unknown to the identity server goes on to the social sign-up, carrying the name
		// and the token.
		Intent social = SectionScreenTest.nextStarted();
		assertEquals(SignUpForSocialUserActivity.class.getName(), social.getComponent().getClassName());
		assertEquals("reader", social.getStringExtra("USER_NAME"));
		assertEquals("google-token", social.getStringExtra("AUTH_TOKEN"));
		assertEquals("Google", UserContext.getInstance().getProviderName());
	}

	/** The social sign-in that the login screen's button starts ends in the social sign-up of a new user. */
	private static <T extends Activity> T signInWith(int button, Class<T> screen) throws Exception {
		return next(screen, button).get();
	}

	/**
	 * Waits for the sign-in screen to finish, then checks that the next screen is the social
	 * sign-up and that the UserContext provider was set.
	 */
	private static void expectSocialSignUp(Activity signIn, String provider) throws InterruptedException {
		StartTest.waitFor(signIn::isFinishing);
		Intent social = SectionScreenTest.nextStarted();
		assertEquals(SignUpForSocialUserActivity.class.getName(), social.getComponent().getClassName());
		assertEquals(provider, UserContext.getInstance().getProviderName());
	}

	@Test
	public void facebookSignIn() throws Exception {
		expectSocialSignUp(signInWith(ViewIds.facebook_button, FacebookIntegrationActivity.class), "Facebook");
	}

	@Test
	public void aSavedTwitterSessionIsRestoredAtTheNextStart() throws Exception {
		// Twitter's flow opens the authorization page in a browser, and the callback built from
		// its redirect is given to the same screen as a new intent.
		ActivityController<TwitterRequestTokenActivity> twitter = next(TwitterRequestTokenActivity.class, ViewIds.twitter_button);
		twitter.newIntent(waitForCallback("slate-oauthflow-twitter"));
		expectSocialSignUp(twitter.get(), "Twitter");

		// A second sign-in, through a new login path, finds the saved session.
		TwitterRequestTokenActivity restored = next(TwitterRequestTokenActivity.class, ViewIds.twitter_button).get();
		// The restored session finishes the screen at once, with no authorization started and the
		// user already logged in to the identity server.
		assertTrue(restored.isFinishing());
		assertEquals("no new authorization", null, SectionScreenTest.nextStarted());
		assertEquals("Twitter", UserContext.getInstance().getProviderName());
		assertTrue("logged in at the identity stand-in", UserContext.getInstance().getSessionRandomNumber() != null);
	}

	@Test
	public void yahooSignInReadsTheProfile() throws Exception {
		// Yahoo's flow works the same way, with the yahooapi callback scheme.
		ActivityController<YahooRequestTokenActivity> yahoo = next(YahooRequestTokenActivity.class, ViewIds.yahoo_button);
		yahoo.newIntent(waitForCallback("yahooapi"));
		expectSocialSignUp(yahoo.get(), "Yahoo");
		// The profile read after sign-in stores a session name starting with "Yahoo user".
		StartTest.waitFor(() -> SessionStore.getSessionName("yahoo-session", yahoo.get()).startsWith("Yahoo user "));
	}

	/**
	 * Opens the login screen through a fresh comments path, clicks the given button, and returns
	 * the controller of the screen that starts, checked by class.
	 */
	private static <T extends Activity> ActivityController<T> next(Class<T> screen, int button) throws Exception {
		UserLoginActivity login = loginFromComments(CommentsTest.openComments(), new ActivityController<?>[1]).get();
		login.findViewById(button).performClick();
		return next(screen);
	}

	/** The browser opens the authorization page that the app asks for, and the page sends it back to the app's callback. */
	private static Intent waitForCallback(String scheme) throws Exception {
		// The browser intent is started asynchronously after the sign-in screen asks for its
		// token.
		StartTest.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// The started intent's data is the authorization page, fetched over HTTP as a browser
		// would.
		HttpURLConnection browser = (HttpURLConnection) new URL(SectionScreenTest.nextStarted().getDataString()).openConnection();
		// Redirects are not followed, so the Location header holding the app's callback can be
		// read.
		browser.setInstanceFollowRedirects(false);
		Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location")));
		// The callback's scheme shows which sign-in flow it returns to.
		assertEquals(scheme, callback.getData().getScheme());
		return callback;
	}
}
