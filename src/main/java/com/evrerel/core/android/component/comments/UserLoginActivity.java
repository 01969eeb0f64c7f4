/*
 * Shows the username/password login form and sends each button to its flow. These are credential
 * login through IdentityLoginManager, the sign-up and forgot-password screens, or the Facebook,
 * Twitter, Google and Yahoo login screens, which open only when a network is available. A
 * remember-me checkbox keeps only the username in the private loginPrefs file and restores it on
 * the next launch. On resume the screen closes itself once UserContext shows a provider other than
 * Anonymous.
 */
package com.evrerel.core.android.component.comments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evrerel.core.android.AnimationIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.integration.identity.authentication.FacebookIntegrationActivity;
import com.evrerel.core.android.integration.identity.authentication.GoogleIntegrationActivity;
import com.evrerel.core.android.integration.identity.authentication.IdentityLoginManager;
import com.evrerel.core.android.integration.identity.authentication.TwitterRequestTokenActivity;
import com.evrerel.core.android.integration.identity.authentication.YahooRequestTokenActivity;
import com.evrerel.core.android.integration.identity.session.UserContext;
import com.evrerel.core.android.util.NetworkUtil;

/**
 * Login activity. Displays form to enter username/password. Also handles calling required
 * activities for logging in via Facebook, Google, Twitter and Yahoo.
 */
public class UserLoginActivity extends Activity implements View.OnClickListener {
    private RelativeLayout loginLayout;
    /**
     * Private preferences file holding the saveLogin flag and the remembered username.
     */
    private SharedPreferences loginPrefs;
    /**
     * One editor is created in onCreate and reused by every login click.
     */
    private SharedPreferences.Editor prefsEditor;
    private Boolean saveLogin;
    Button signButton;
    Button forgotButton;
    Button facebookButton;
    Button twitterButton;
    Button googleButton;
    Button yahooButton;

    Button loginButton;
    EditText usernameField;
    EditText passwordField;
    CheckBox saveLoginCheckBox;

    /**
     * Authenticate user credentials.
     *
     * @param userName
     * @param password
     */
    private void loginUser(String userName, String password) {
        IdentityLoginManager identityLoginManager = new IdentityLoginManager(this);
        identityLoginManager.loginWithCredentials(this, userName, password, null);
    }

    /**
     * Hide virtual keyboard.
     *
     * @param view
     */
    protected void hideKeyboard(View view) {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        mgr.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ViewIds.sign_button) {
            Intent signUpIntent = new Intent(this, SignUpActivity.class);
            // Started with request code 0 so the sign-up screen can return a result to this
            // activity.
            startActivityForResult(signUpIntent, 0);
        } else if (id == ViewIds.forgot_button) {
            Intent forgotIntent = new Intent(this, ForgotUserNamePasswordActivity.class);
            startActivity(forgotIntent);
        } else if (id == ViewIds.facebook_button) {
            // Social logins start only when a network is available; otherwise the tap does nothing
            // here and shows no message.
            if (NetworkUtil.isNetworkAvailable(this)) {
                Intent facebookIntent = new Intent(this, FacebookIntegrationActivity.class);
                startActivity(facebookIntent);
            }
        } else if (id == ViewIds.login_button) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard even if the user opened it explicitly, unlike
            // hideKeyboard.
            imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
            final String userName = usernameField.getText().toString();
            final String password = passwordField.getText().toString();
            // Both fields must be non-empty; they are not trimmed, so spaces count as input.
            if (!userName.equals("") && !password.equals("")) {
                // Preferences are written before the login attempt, so the username is remembered
                // whether or not the login succeeds.
                if (saveLoginCheckBox.isChecked()) {
                    prefsEditor.putBoolean("saveLogin", true);
                    prefsEditor.putString("username", userName);
                    // Removes any password key left in the file, so only the flag and the username
                    // stay stored.
                    prefsEditor.remove("password");
                    prefsEditor.commit();
                } else {
                    // When the box is unchecked, the whole file is cleared, dropping both the flag
                    // and the remembered username.
                    prefsEditor.clear();
                    prefsEditor.commit();
                }
                loginUser(userName, password);
            } else {
                Toast.makeText(UserLoginActivity.this, "Please enter username/password", Toast.LENGTH_SHORT)
                        .show();
            }

        } else if (id == ViewIds.twitter_button) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                Intent twitterIntent = new Intent(this, TwitterRequestTokenActivity.class);
                startActivity(twitterIntent);
            }
        } else if (id == ViewIds.google_button) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                Intent googleIntent = new Intent(this, GoogleIntegrationActivity.class);
                startActivity(googleIntent);
            }

        } else if (id == ViewIds.yahoo_button) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                Intent yahooIntent = new Intent(this, YahooRequestTokenActivity.class);
                startActivity(yahooIntent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides the screen in over the held previous screen; onPause plays the reverse on exit.
        overridePendingTransition(AnimationIds.translate, AnimationIds.hold);
        setContentView(LayoutIds.login);
        loginLayout = (RelativeLayout) findViewById(ViewIds.login_layout);
        signButton = (Button) findViewById(ViewIds.sign_button);
        signButton.setOnClickListener(this);
        forgotButton = (Button) findViewById(ViewIds.forgot_button);
        forgotButton.setOnClickListener(this);
        facebookButton = (Button) findViewById(ViewIds.facebook_button);
        facebookButton.setOnClickListener(this);
        twitterButton = (Button) findViewById(ViewIds.twitter_button);
        twitterButton.setOnClickListener(this);
        googleButton = (Button) findViewById(ViewIds.google_button);
        googleButton.setOnClickListener(this);
        loginButton = (Button) findViewById(ViewIds.login_button);
        loginButton.setOnClickListener(this);
        yahooButton = (Button) findViewById(ViewIds.yahoo_button);
        yahooButton.setOnClickListener(this);
        usernameField = (EditText) findViewById(ViewIds.username);
        passwordField = (EditText) findViewById(ViewIds.password);
        saveLoginCheckBox = (CheckBox) findViewById(ViewIds.saveLoginCheckBox);
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        prefsEditor = loginPrefs.edit();

        // Only a true flag restores the username and ticks the box; the password field starts
        // empty either way.
        saveLogin = loginPrefs.getBoolean("saveLogin", false);
        if (saveLogin == true) {
            usernameField.setText(loginPrefs.getString("username", ""));
            saveLoginCheckBox.setChecked(true);
        }

        // Starts with the keyboard hidden, so the whole form is visible until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Touches on the background layout go to HideKeyboardTouchListener, created with this
        // activity.
        loginLayout.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    @Override
    protected void onPause() {
        overridePendingTransition(AnimationIds.hold, AnimationIds.reversetranslate);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the form whenever UserContext reports a provider other than Anonymous, including
        // on return from a provider login screen.
        if (UserContext.getInstance().getProviderName() != "Anonymous") {
            finish();
        }
    }
}
