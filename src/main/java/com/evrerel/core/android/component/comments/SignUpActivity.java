/*
 * Collects a username, password, password confirmation, email and display name for a new account.
 * When they pass the local checks, it hands them to AccountLoginHelper.startLogin with no auth
 * token. Slide animations are set for entering in onCreate and for leaving in onPause.
 */
package com.evrerel.core.android.component.comments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evrerel.core.android.AnimationIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.integration.identity.authentication.AccountLoginHelper;

/**
 * Sign up activity for new user.
 */
public class SignUpActivity extends Activity implements View.OnClickListener {

	Button createAccountButton;
	EditText usernameField;
	EditText passwordField;
	EditText confirmPasswordField;
	EditText emailField;
	EditText displayNameField;
	String username;
	String password;
	String confirmPassword;
	String email;
	String displayName;

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.create_acc_button) {
			username = usernameField.getText().toString();
			password = passwordField.getText().toString();
			email = emailField.getText().toString();
			displayName = displayNameField.getText().toString();
			confirmPassword = confirmPasswordField.getText().toString();

			// Empty strings are rejected but nothing is trimmed, so a field holding only spaces
			// passes. The confirmation is not checked for emptiness here, but it must equal the
			// password below.
			if (!username.equals("") && !password.equals("") && !email.equals("") && !displayName.equals("")) {
				if (password.equals(confirmPassword)) {
					AccountLoginHelper accountLoginHelper = new AccountLoginHelper();
					// null takes the place of the auth token that the social sign-up screen passes
					// in this position.
					accountLoginHelper.startLogin(SignUpActivity.this, username, password, null, email, displayName);
				} else {
					Toast.makeText(SignUpActivity.this, "The passwords do not match.", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(SignUpActivity.this, "Please fill in all fields to complete registration.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before the layout, so the screen slides in with the translate animation while the
		// previous one holds.
		overridePendingTransition(AnimationIds.translate, AnimationIds.hold);
		setContentView(LayoutIds.sign_up);

		usernameField = (EditText) findViewById(ViewIds.sign_username);
		passwordField = (EditText) findViewById(ViewIds.sign_password);
		confirmPasswordField = (EditText) findViewById(ViewIds.edit_confirm_password);
		// These early reads are replaced in onClick, which reads every field again at the moment
		// of the click.
		confirmPassword = confirmPasswordField.getText().toString();
		emailField = (EditText) findViewById(ViewIds.edit_email);
		email = emailField.getText().toString();
		displayNameField = (EditText) findViewById(ViewIds.edit_display_name);
		displayName = displayNameField.getText().toString();
		createAccountButton = (Button) findViewById(ViewIds.create_acc_button);
		createAccountButton.setOnClickListener(this);

	}

	@Override
	protected void onPause() {
		// Played on pause, so leaving the screen reverses the entry slide.
		overridePendingTransition(AnimationIds.hold, AnimationIds.reversetranslate);
		super.onPause();
	}

}
