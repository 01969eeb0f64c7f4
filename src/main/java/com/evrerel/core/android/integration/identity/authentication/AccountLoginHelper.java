package com.evrerel.core.android.integration.identity.authentication;

import android.app.Activity;

import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.util.AppSettings;

public class AccountLoginHelper {

    public void startLogin(Activity activity, String email, String teamName,
            String secret, String savePoint, String callbackUrl) {
        this.activity = activity;
        new CreateAccountTask(this, email, teamName, savePoint, secret, callbackUrl).execute();
    }

    final boolean tryLogin(String accountName, String email, String teamName, String secret,
            String callbackUrl) {
        return new IdentityLoginManager(activity).loginNewUser(accountName, email, secret,
                activity);
    }

    private AppSettings settings = WapoApplication.getInstance().getSession();

    Activity activity;
}
