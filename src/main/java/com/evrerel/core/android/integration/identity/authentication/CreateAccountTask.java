package com.evrerel.core.android.integration.identity.authentication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evrerel.core.android.component.comments.PostCommentActivity;
import com.evrerel.core.android.integration.identity.session.SessionStore;

class CreateAccountTask extends AsyncTask<Void, Void, Boolean> {

    CreateAccountTask(AccountLoginHelper loginHelper, String email, String teamName, String secret,
    		String savePoint, String callbackUrl) {
        this.loginHelper = loginHelper;
        accountName = email;
        this.email = teamName;
        password = secret;
        authToken = savePoint;
        this.callbackUrl = callbackUrl;
    }

    protected Boolean createAccountInBackground(Void... params) {
        return Boolean.valueOf(loginHelper.tryLogin(accountName, email, password, authToken,
                callbackUrl));
    }

    protected void onAccountCreated(Boolean success) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (success.booleanValue()) {
            SessionStore.saveSlateSession(accountName, loginHelper.activity);
            Intent intent = new Intent(loginHelper.activity, PostCommentActivity.class);
            intent.setFlags(67108864);
            loginHelper.activity.startActivity(intent);
            loginHelper.activity.finish();
        } else {
            Toast.makeText(loginHelper.activity, "Could not create account.  Please try again.",
                    Toast.LENGTH_LONG).show();
        }
    }

    protected Boolean doInBackground(Void aparams[]) {
        return createAccountInBackground(aparams);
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
    final String email;
    final String password;
    final String authToken;
    final String callbackUrl;
    private ProgressDialog progressDialog = null;
}
