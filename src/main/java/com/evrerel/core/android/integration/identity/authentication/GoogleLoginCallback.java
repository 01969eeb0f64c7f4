/*
 * Receives the result of an account-manager token request for GoogleIntegrationActivity. If the
 * account manager needs user interaction, the returned intent is launched. Otherwise the result
 * bundle goes to the activity's startLogin.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

class GoogleLoginCallback implements AccountManagerCallback<Bundle> {
    GoogleLoginCallback(GoogleIntegrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(AccountManagerFuture future) {
        try {
            Bundle result = (Bundle) future.getResult();
            Log.i("GoogleIntegration>> result is cancelled > ", future.isCancelled() + "");
            // An "intent" entry in the bundle means the account manager needs the user to act
            // before it can hand over a token.
            Intent loginIntent = (Intent) result.get("intent");
            if (loginIntent != null) {
                activity.startActivity(loginIntent);
            } else {
                activity.startLogin(result);
            }
        } catch (OperationCanceledException e) {
            // Only cancellation closes the activity; authenticator and I/O failures are just
            // printed and leave it open.
            activity.finish();
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final GoogleIntegrationActivity activity;
}
