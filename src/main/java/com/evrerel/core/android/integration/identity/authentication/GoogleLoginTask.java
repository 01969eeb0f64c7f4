/*
 * Finishes a Google sign-in off the main thread. It takes "authtoken" from the bundle, stores it
 * on the activity, and logs in to the identity service as provider "Google" with the parsed user
 * name. On success it saves the Google session and closes the activity. On failure it shows a
 * toast and closes the activity only while the progress dialog is still showing.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.integration.identity.session.SessionStore;

class GoogleLoginTask extends AsyncTask {
    final Bundle bundle;
    final GoogleIntegrationActivity activity;

    GoogleLoginTask(GoogleIntegrationActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    protected Boolean loginInBackground(Void... params) {
        try {
            // Any exception here, including one from a null bundle, is caught below and reported
            // as false.
            this.activity.authToken = this.bundle.getString("authtoken");
            return new IdentityLoginManager(this.activity.activity).loginWithProvider("Google",
                    this.activity.getUserName(), null, this.activity.authToken, this.activity);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void onLoginResult(Boolean result) {
        if (!result) {
            Toast.makeText(this.activity.activity, StringIds.login_fail, Toast.LENGTH_SHORT).show();
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
                this.activity.activity.finish();
                return;
            }
            return;
        }
        // The session is saved on the main thread after the result arrives, whereas the Facebook
        // task saves in the background.
        SessionStore.saveGoogleSession(this.activity.userName, this.activity);
        this.activity.activity.finish();
    }

    @Override
    protected void onPreExecute() {
        // The dialog is stored on the activity so the activity's onPause can dismiss it.
        this.activity.progressDialog = new ProgressDialog(this.activity.activity);
        this.activity.progressDialog.setIndeterminate(true);
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.progressDialog.setMessage("Processing Authentication...");
        this.activity.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loginInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoginResult((Boolean) result);
    }
}
