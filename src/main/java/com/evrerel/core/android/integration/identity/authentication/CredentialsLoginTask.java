/*
 * Performs a credentials login against the identity service in the background and applies the
 * outcome on the UI thread. On success the session is saved and the activity is closed. On failure
 * the provider is reset to anonymous and an error toast is shown. The shared loginResult array is
 * the channel back to the caller, and it is written only in onPostExecute, on the UI thread, once
 * the task has finished.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.integration.identity.session.SessionStore;
import com.evrerel.core.android.integration.identity.session.UserContext;

class CredentialsLoginTask extends AsyncTask<Void, Void, Boolean> {
    CredentialsLoginTask(
            IdentityLoginManager loginManager,
            Activity activity,
            String userName,
            String password,
            String authToken,
            boolean[] loginResult) {
        this.loginManager = loginManager;
        this.activity = activity;
        this.userName = userName;
        this.password = password;
        this.authToken = authToken;
        this.loginResult = loginResult;
    }

    protected Boolean loginInBackground(Void... params) {
        // The login always uses this fixed provider name, whatever provider the user context held
        // before. loginWithProvider stores that name in the user context as it starts.
        return loginManager.loginWithProvider("Slate", userName, password,
                authToken, activity);
    }

    protected void onLoginResult(Boolean status) {
        loginResult[0] = status;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (status) {
            SessionStore.saveSlateSession(userName, activity);
            activity.finish();
        } else {
            // This undoes the provider name that loginWithProvider set when the attempt began, so
            // a failed login does not leave that provider recorded.
            UserContext.getInstance().setProviderName("Anonymous");
            Toast.makeText(activity,
                    StringIds.incorrect_username_password, Toast.LENGTH_LONG).show();
        }
    }

    protected Boolean doInBackground(Void params[]) {
        return loginInBackground(params);
    }

    protected void onPostExecute(Boolean result) {
        onLoginResult(result);
    }

    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Processing Authentication...");
        progressDialog.show();
    }

    final IdentityLoginManager loginManager;
    final Activity activity;
    final String userName;
    final String password;
    final String authToken;
    final boolean loginResult[];
    private ProgressDialog progressDialog = null;
}
