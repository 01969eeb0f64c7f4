/*
 * Starts account creation for an activity by handing the details to a background task. That task
 * calls back into tryLogin off the UI thread to register the new user with the identity service.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.app.Activity;

import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.util.AppSettings;

public class AccountLoginHelper {

    public void startLogin(Activity activity, String userName, String password,
            String authToken, String email, String displayName) {
        // This must be set before the task runs, because the task's UI callbacks and tryLogin both
        // read this field.
        this.activity = activity;
        new CreateAccountTask(this, userName, password, email, authToken, displayName).execute();
    }

    final boolean tryLogin(String accountName, String password, String email, String authToken,
            String displayName) {
        return new IdentityLoginManager(activity).loginNewUser(accountName, password, authToken,
                activity);
    }

    private AppSettings settings = WapoApplication.getInstance().getSession();

    Activity activity;
}
