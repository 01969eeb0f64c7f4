/*
 * Runs one account-creation attempt as an AsyncTask. A spinner is shown first, and the helper's
 * tryLogin makes the network call on a worker thread. The result then either saves the session and
 * reopens the comment screen, or shows a failure toast. The helper's activity field is read on
 * both threads, so it must be set before execute is called.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evrerel.core.android.component.comments.PostCommentActivity;
import com.evrerel.core.android.integration.identity.session.SessionStore;

class CreateAccountTask extends AsyncTask<Void, Void, Boolean> {

    CreateAccountTask(AccountLoginHelper loginHelper, String userName, String password, String email,
    		String authToken, String displayName) {
        this.loginHelper = loginHelper;
        accountName = userName;
        this.password = password;
        this.email = email;
        this.authToken = authToken;
        this.displayName = displayName;
    }

    protected Boolean createAccountInBackground(Void... params) {
        return loginHelper.tryLogin(accountName, password, email, authToken,
                displayName);
    }

    protected void onAccountCreated(Boolean success) {
        // The dialog can be cancelled, so the user may already have closed it; it is dismissed
        // only while it is still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // tryLogin returns a primitive that is boxed into this Boolean, so it is not null here.
        if (success) {
            SessionStore.saveSlateSession(accountName, loginHelper.activity);
            Intent intent = new Intent(loginHelper.activity, PostCommentActivity.class);
            // CLEAR_TOP reuses a comment screen already in the back stack and drops any screens
            // above it. This activity is then finished so that pressing back does not return to
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            loginHelper.activity.startActivity(intent);
            loginHelper.activity.finish();
        } else {
            Toast.makeText(loginHelper.activity, "Could not create account.  Please try again.",
                    Toast.LENGTH_LONG).show();
        }
    }

    protected Boolean doInBackground(Void params[]) {
        return createAccountInBackground(params);
    }

    protected void onPostExecute(Boolean result) {
        onAccountCreated(result);
    }

    protected void onPreExecute() {
        progressDialog = new ProgressDialog(loginHelper.activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    final AccountLoginHelper loginHelper;
    final String accountName;
    final String password;
    final String email;
    final String authToken;
    final String displayName;
    private ProgressDialog progressDialog = null;
}
