/*
 * Lists the device's Google accounts. When one is tapped, it keeps the part of that account's name
 * before "@" as the user name and requests an auth token of type "ah" from AccountManager, using a
 * GoogleLoginCallback. startLogin runs GoogleLoginTask with a given bundle. That task reads
 * userName, writes authToken and manages progressDialog on this activity, so those fields are
 * package-visible.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;

import java.util.ArrayList;

public class GoogleIntegrationActivity extends Activity {

    String userName;
    Account[] accounts;
    ListView accountList;
    ProgressDialog progressDialog;
    String authToken;
    AccountManager accountManager;
    /**
     * Self-reference that GoogleLoginTask uses as the context for its dialog and toast and as the
     * target of finish().
     */
    Activity activity = this;

    final String getUserName() {
        return userName;
    }

    /**
     * position is used directly as an index into accounts, which relies on the list showing the
     * names in the same order as the accounts array.
     */
    private void onAccountSelected(int position) {
        parseUserName(accounts[position].name);
        Log.i("Google user name >> ", accounts[position].name + " at position" + position);
        // Passing false means no notification is raised when the request fails, and the null
        // handler delivers the callback on the main thread.
        accountManager.getAuthToken(accounts[position], "ah", null,
                false, new GoogleLoginCallback(this), null);
    }

    // Keeps the part of the account name before the "@".
    private void parseUserName(String accountName) {
        if (accountName != null) {
            String[] accountDetails = accountName.split("@");
            if (accountDetails.length > 0 && accountDetails[0] != null) {
                this.userName = accountDetails[0];
            }
        }
    }

    protected void startLogin(Bundle bundle) {
        new GoogleLoginTask(this, bundle).execute(new Void[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.google_login_list);
        accountList = (ListView) findViewById(ViewIds.account_list);
        ArrayList<String> arrayList = new ArrayList<String>();
        accountManager = AccountManager.get(getApplicationContext());
        accounts = accountManager.getAccountsByType("com.google");
        // finish() does not return early, so the empty list is still built before the activity
        // closes.
        if (accounts.length <= 0) {
            Toast.makeText(this, "Please configure your phone with a google account.", Toast.LENGTH_LONG).show();
            finish();
        }
        for (Account account : accounts) {
            arrayList.add(account.name);
        }
        accountList.setAdapter(new ArrayAdapter<String>(this, LayoutIds.gmail_list_item, arrayList));
        accountList.setTextFilterEnabled(true);
        accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                onAccountSelected(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This dismisses the dialog that GoogleLoginTask created whenever the screen leaves the
        // foreground.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
