package com.evrerel.core.android.component.comments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrerel.core.android.AnimationIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.component.comments.network.EchoCommentService;
import com.evrerel.core.android.integration.identity.authentication.IdentityLoginManager;
import com.evrerel.core.android.integration.identity.session.SessionStore;
import com.evrerel.core.android.integration.identity.session.UserContext;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.NetworkUtil;

/**
 * Activity which contains the layout for writing and posting a comment&#46; This component uses view as:
* &#46;
 *	<pre>
 * 	<code>
 *	Intent intent = new Intent(this,PostCommentActivity.class);
 *	intent.putExtra("TARGET_URL",targetUrl);
 *	startActivity(intent);
 *	</code>
 *	</pre>
 * &#46;
*/
public class PostCommentActivity extends Activity implements View.OnClickListener {

	EditText contentField;
	Button postButton;
	TextView avatarName, contentLength;
	ImageView avatarImage;

	private boolean loggedIn = false;
	String targetUrl;
	String avatarUrl;
	String userName;
	String replyTo;
	String commentText;
	String provider;

	private SharedPreferences loginPrefs;
	private AppSettings appSettings = WapoApplication.getInstance().getSession();

  /**
   * Maps a provider name to the name of its stored session&#46;
   * 
   * @param provider
   *          Name of the provider&#46; Name value must be <b>Facebook</b>, <b>Twitter</b>, <b>Google</b>, <b>Yahoo</b> or <b>Slate</b>
   * @return The session name, or null if no match is found for the given provider value&#46;
   */
  private String sessionNameFor(final String provider) {

    String name = null;

    if ("Facebook".equalsIgnoreCase(provider)) {
      name = "facebook-session";
    } else if ("Twitter".equalsIgnoreCase(provider)) {
      name = "twitter-session";
    } else if ("Google".equalsIgnoreCase(provider)) {
      name = "google-session";
    } else if ("Yahoo".equalsIgnoreCase(provider)) {
      name = "yahoo-session";
    } else if ("Slate".equalsIgnoreCase(provider)) {
      name = "slate-session";
    }

    return name;
  }

// closes this activity and returns to the previous one
	public void closeActivity(View v){
		finish();
	}

  /**
   * Responds to clicks on the <b>post_comment</b> view&#46; When logged in and online the comment is posted&#46; Otherwise the user is prompted to login&#46;
   * 
   * @param v
   *            The post_comment View being clicked&#46;
   */
  @Override
  public void onClick(final View v) {
    if (v.getId() == ViewIds.post_comment) {
      // If either login or network is missing, the login screen opens instead of posting.
      if (loggedIn && NetworkUtil.isNetworkAvailable(this)) {
        String content = contentField.getText().toString();
        new EchoCommentService().postComment(avatarUrl, content, userName, targetUrl, this);
      } else {
        startActivity(new Intent(this, UserLoginActivity.class));
      }
    }
  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		targetUrl = getIntent().getStringExtra("TARGET_URL");
		// A missing or empty extra falls back to the key stored by the comments list.
		if(targetUrl == null || targetUrl.length() == 0){
			targetUrl = UserContext.getInstance().getReplyTarget();
		}
	    overridePendingTransition(AnimationIds.pull_in_from_diagonal ,  AnimationIds.hold);
		setContentView(LayoutIds.post_comment);
		postButton = (Button) findViewById(ViewIds.post_comment);
		postButton.setOnClickListener(this);
		contentField = (EditText) findViewById(ViewIds.content);
		avatarName = (TextView) findViewById(ViewIds.avatar_name);
   		contentLength = (TextView) findViewById(ViewIds.content_length);
		avatarImage = (ImageView) findViewById(ViewIds.avatarImage);
		addTextWatcher();
	}

	@Override
	protected void onPause() {
  		overridePendingTransition(AnimationIds.hold,  AnimationIds.push_out_to_diagonal);
		super.onPause();
	}

	@Override
	protected void onResume() {
	    super.onResume();
		provider = UserContext.getInstance().getProviderName();
		final String sessionName = sessionNameFor(provider);
		// loggedIn is never reset to false here, so once set it stays set for this instance.
		if(!"Anonymous".equals(provider)) {
			loggedIn = true;
			Toast.makeText(this, "You are logged in to " + provider, Toast.LENGTH_SHORT).show();
		}
		if(loggedIn) {
			// For Twitter or Slate the session name is known even though clearSessions does not
			// clear those sessions.
			loginPrefs = this.getSharedPreferences(sessionName, MODE_PRIVATE);
			IdentityLoginManager im = new IdentityLoginManager(this);
			im.queryCurrentUser(this);
			userName = UserContext.getInstance().getName();
			avatarUrl = UserContext.getInstance().getProfileImageUrl();

			// If UserContext lacks a name or avatar, both are taken from the stored session.
			if (userName == null || avatarUrl == null) {
				userName = SessionStore.getSessionName(sessionName,this);
				avatarUrl = loginPrefs.getString("profileImageUrl", null);
			}
			postButton.setText("Post");
			// Post stays disabled until the text watcher enables it, since replyTo is never
			// assigned here.
			if (replyTo == null) {
				postButton.setEnabled(false);
			}
			contentField.setFocusableInTouchMode(true);
			contentField.setFocusable(true);
			contentField.setClickable(true);
			contentField.setHint(StringIds.post_hint);
			avatarName.setText(userName);
			// Falls back to the configured default avatar URL, so loadAvatar always has a URL.
			if(avatarUrl!=null) {
				loadAvatar();
			} else {
				avatarUrl = appSettings.getIdentityConfig().getDefaultAvatarUrl();
				loadAvatar();
			}
		} else {
			postButton.setText("Login");
			// Guests cannot type a comment; the button then reads Login.
			contentField.setFocusable(false);
			contentField.setClickable(false);
			avatarName.setText("Guest");
		}
	}

	private void addTextWatcher() {
		contentField.addTextChangedListener(new CommentTextWatcher(this));
	}

	/**
	 * Synchronized so that two calls cannot both start their avatar tasks at the same time.
	 */
	public synchronized void loadAvatar() {
		AvatarLoadTask avatarTask = new AvatarLoadTask(this);
		avatarTask.execute();
	}

}
