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
            String providerName,
            String userName,
            String password,
            boolean[] loginResult) {
        this.loginManager = loginManager;
        this.activity = activity;
        this.providerName = providerName;
        this.userName = userName;
        this.password = password;
        this.loginResult = loginResult;
    }

    protected Boolean loginInBackground(Void... params) {
        return Boolean.valueOf(loginManager.loginWithProvider("Slate", providerName, userName,
                password, activity));
    }

    protected void onLoginResult(Boolean status) {
        loginResult[0] = status.booleanValue();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (status.booleanValue()) {
            SessionStore.saveSlateSession(providerName, activity);
            activity.finish();
        } else {
            UserContext.getInstance().setGuestName("Anonymous");
            Toast.makeText(activity,
                    StringIds.incorrect_username_password, Toast.LENGTH_LONG).show();
        }
    }

    protected Boolean doInBackground(Void aparams[]) {
        return loginInBackground(aparams);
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
    final String providerName;
    final String userName;
    final String password;
    final boolean loginResult[];
    private ProgressDialog progressDialog = null;
}
