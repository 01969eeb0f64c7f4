/*
 * Completes registration for a user coming from an external login provider by asking for an email
 * and a display name, both prefilled from UserContext when available. The provider user name and
 * auth token arrive as intent extras. They are passed to AccountLoginHelper.startLogin together
 * with the entered values and a null password. A back press opens a confirmation dialog instead of
 * leaving directly.
 */
package com.evrerel.core.android.component.comments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.integration.identity.authentication.AccountLoginHelper;
import com.evrerel.core.android.integration.identity.session.UserContext;

//////////////////////////////////////////////////////////////////////////////
//* A screen for third party login provider
//* User is requested for email id and display name to complete registration
//////////////////////////////////////////////////////////////////////////////

public class SignUpForSocialUserActivity extends Activity implements View.OnClickListener {

	EditText emailField;
	String email;
	EditText displayNameField;
	String displayName;
	Button createAccountButton;
	String userName;
	String authToken;

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the screen stays open unless a dialog button's
		// listener closes it.
		Dialog myDialog = new AlertDialog.Builder(SignUpForSocialUserActivity.this)
				.setTitle("Information")
				.setMessage(
						"Your registration is incomplete without email id and display name.  Do you still want to go back?")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("Yes", new ConfirmBackListener(SignUpForSocialUserActivity.this))
				.setNegativeButton("No", new CancelBackListener(SignUpForSocialUserActivity.this)).create();
		myDialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.create_acc_button) {
			email = emailField.getText().toString().trim();
			// Spaces in the display name are URL-encoded
			displayName = displayNameField.getText().toString().trim().replace(" ", "%20");

			// Both values are checked after trimming, so input made only of spaces counts as
			// empty.
			if (email.equals("") || displayName.equals("")) {
				Toast.makeText(SignUpForSocialUserActivity.this, "Please enter your email id/display name",
						Toast.LENGTH_SHORT).show();
			} else {
				AccountLoginHelper accountLoginHelper = new AccountLoginHelper();
				// This path uses a null password and the auth token from the intent, unlike the
				// username/password sign-up.
				accountLoginHelper.startLogin(SignUpForSocialUserActivity.this, userName, null, authToken, email,
						displayName);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.social_sign_up);

		// Either extra may be absent, in which case null is passed on at sign-up.
		userName = getIntent().getStringExtra("USER_NAME");
		authToken = getIntent().getStringExtra("AUTH_TOKEN");

		emailField = (EditText) findViewById(ViewIds.edit_email);
		// The user token held in UserContext is offered as the email prefill; the field is left
		// empty when that token is null.
		if (UserContext.getInstance().getUserToken() != null)
			emailField.setText(UserContext.getInstance().getUserToken());
		displayNameField = (EditText) findViewById(ViewIds.edit_display_name);
		displayNameField.setText(UserContext.getInstance().getName());
		createAccountButton = (Button) findViewById(ViewIds.create_acc_button);
		createAccountButton.setOnClickListener(this);

	}

}
