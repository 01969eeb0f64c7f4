/*
 * On a plain background thread, asks the identity backplane which user the current session belongs
 * to. The JSON reply goes to CommentHttpClient.parseSocialAccounts. The thread returns nothing and
 * touches no UI, so any effect comes from that parser.
 */
package com.evrerel.core.android.integration.identity.authentication;

import android.app.Activity;
import android.util.Log;

import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.component.comments.CommentHttpClient;
import com.evrerel.core.android.component.comments.network.HttpClientFactory;
import com.evrerel.core.android.integration.identity.session.StreamUtils;
import com.evrerel.core.android.integration.identity.session.UserContext;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

class WhoAmIThread extends Thread {
    WhoAmIThread(IdentityLoginManager loginManager, Activity activity) {
        this.loginManager = loginManager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The app key and session id are appended with "&", so the configured who-am-i URL must
        // already contain a query string.
        final String whoAmIBackPlaneUrl = loginManager.settings.getIdentityConfig().getEchoWhoamiUrl() + "&appkey="
                + activity.getResources().getString(StringIds.comment_app_key) + "&sessionID="
                + UserContext.getInstance().getSessionRandomNumber();
        Log.i("who m i query >", whoAmIBackPlaneUrl);
        try {
            HttpGet get = new HttpGet(whoAmIBackPlaneUrl);
            HttpResponse response = HttpClientFactory.execute(get);
            String whoAmIJsonResponse = StreamUtils.readStream(
                    response.getEntity().getContent());
            System.out.println("who m i ?? huh >>" + whoAmIJsonResponse);
            CommentHttpClient commentHttpClient = new CommentHttpClient();
            commentHttpClient.parseSocialAccounts(whoAmIJsonResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final IdentityLoginManager loginManager;
    final Activity activity;
}
