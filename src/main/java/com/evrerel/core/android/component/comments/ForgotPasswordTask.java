/*
 * Submits a user name for password recovery off the UI thread, showing a spinner meanwhile. The
 * Boolean from IdentityLoginManager.submitUserName decides the outcome. On true the user is told
 * to check email and sent back to the login screen; on false the dialog just closes.
 */
package com.evrerel.core.android.component.comments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evrerel.core.android.integration.identity.authentication.IdentityLoginManager;

class ForgotPasswordTask extends AsyncTask<Void, Void, Boolean> {
	final ForgotUserNamePasswordActivity activity;
	final String userName;

	private ProgressDialog progressDialog = null;

	ForgotPasswordTask(ForgotUserNamePasswordActivity activity, String userName) {
		this.activity = activity;
		this.userName = userName;
	}

	protected Boolean submit(Void... params) {
		return new IdentityLoginManager(activity.activity).submitUserName(userName);
	}

	protected void onSubmitted(Boolean success) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (success) {
			activity.usernameField.clearComposingText();
			Toast.makeText(activity.activity, "Please check your email for a link to reset your password.",
					Toast.LENGTH_LONG).show();

			Intent intent = new Intent(activity.activity, UserLoginActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses a login screen already on the back stack and closes
			// the screens above it; the held activity is then finished as well.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.activity.finish();

		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return submit(params);
	}

	@Override
	protected void onPostExecute(Boolean success) {
		onSubmitted(success);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity.activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Sending...");

		progressDialog.show();

	}
}
