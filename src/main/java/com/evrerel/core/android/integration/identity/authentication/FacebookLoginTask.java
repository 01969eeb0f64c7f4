/*
 * Completes a Facebook sign-in off the main thread. It fetches the "me" response through the
 * activity's session, logs in to the identity service as provider "Facebook" with that id and the
 * session token, and on success stores the profile via SessionStore. A spinner dialog is shown
 * before the work. A failed result shows a toast; the activity is closed on success, and on
 * failure only while the dialog is still showing.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.facebook.a.o;
import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.integration.identity.session.SessionStore;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookLoginTask extends AsyncTask {
    final FacebookLoginCallback callback;

    FacebookLoginTask(FacebookLoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Each checked failure in the chain returns false instead of propagating, so onLoginResult
     * always receives a plain boolean.
     */
    protected Boolean loginInBackground(Void... params) {
        JSONObject me;
        try {
            String meResp = this.callback.activity.getSession().a("me");
            me = o.c(meResp);
            // A null response yields false and no identity login is attempted.
            if (meResp == null) {
                return false;
            }
            Log.v("facebook me", me.toString());
            // optString returns an empty string for a missing "id" instead of throwing, so the
            // login is still attempted in that case.
            boolean successfulLogin = new IdentityLoginManager(this.callback.activity).loginWithProvider("Facebook",
                    me.optString("id"), null, this.callback.activity.getSession().c(),
                    this.callback.activity);
            if (successfulLogin) {
                // Profile details are stored only after the identity login succeeds.
                SessionStore.saveFacebookSession(me, this.callback.activity);
            }
            return successfulLogin;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (com.facebook.a.f e2) {
            e2.printStackTrace();
            return false;
        } catch (JSONException e3) {
            e3.printStackTrace();
            return false;
        } catch (IOException e4) {
            e4.printStackTrace();
            return false;
        }
    }

    protected void onLoginResult(Boolean result) {
        // A failure always shows the toast, but the activity is finished only if the progress
        // dialog is still showing; after the user cancels the dialog, the activity stays open.
        if (!result) {
            Toast.makeText(this.callback.activity, StringIds.login_fail, Toast.LENGTH_SHORT).show();
            if (this.callback.activity.progressDialog != null && this.callback.activity.progressDialog.isShowing()) {
                try {
                    this.callback.activity.progressDialog.dismiss();
                } catch (Exception e) {
                    Log.i("FacebookIntegrationActivity", "activity finished before the dialog dismisses");
                }
                this.callback.activity.finish();
                return;
            }
            return;
        }
        this.callback.activity.finish();
    }

    @Override
    protected void onPreExecute() {
        // The dialog is kept on the activity so onLoginResult can check and dismiss it. Because it
        // is cancelable, the back key can close it while the task keeps running.
        this.callback.activity.progressDialog = new ProgressDialog(this.callback.activity);
        this.callback.activity.progressDialog.setIndeterminate(true);
        this.callback.activity.progressDialog.setCancelable(true);
        this.callback.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.callback.activity.progressDialog.setMessage("Processing Authentication...");
        this.callback.activity.progressDialog.show();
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
