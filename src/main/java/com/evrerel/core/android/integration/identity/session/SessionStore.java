/*
 * Persists each sign-in provider's profile in private SharedPreferences files named per provider,
 * and mirrors the name and avatar into the UserContext singleton. The Twitter, Yahoo and Facebook
 * saves share one rule: if UserContext already holds both a name and an image URL, those values
 * replace the provider's, and the URL is decoded before it is written. Reads go through
 * getSessionValue, which returns null for a missing key. The settings field is read from the
 * application instance when this class is first loaded, so the application must exist by then.
 */
package com.evrerel.core.android.integration.identity.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.integration.identity.authentication.FacebookIntegrationActivity;
import com.evrerel.core.android.util.AppSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionStore {
    private static AppSettings settings = WapoApplication.getInstance().getSession();

    /**
     * Returns false without writing when either argument is null; otherwise it returns the result
     * of commit().
     */
    public static boolean saveTwitterSession(String screenName, String profileImageUrl, Context context) {
        boolean isSaved = false;
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("twitter-session", Context.MODE_PRIVATE).edit();
        if (screenName != null && profileImageUrl != null) {
            String displayName;
            String imageUrl;
            if (UserContext.getInstance().getName() != null && UserContext.getInstance().getProfileImageUrl() != null) {
                displayName = UserContext.getInstance().getName();
                imageUrl = UserContext.getInstance().getProfileImageUrl();
                try {
                    imageUrl = URLDecoder.decode(imageUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                editor.putString("name", displayName);
                editor.putString("profileImageUrl", imageUrl);
                // setWapoDisplay parses this string and sets UserContext's image URL again from
                // the part after "|", re-encoding the decoded URL.
                UserContext.getInstance().setWapoDisplay(displayName + "|" + imageUrl);
            } else {
                // On a first sign-in the provider values are used, and both setProfileImageUrl and
                // setWapoDisplay encode the same URL to the same result.
                editor.putString("name", screenName);
                editor.putString("profileImageUrl", profileImageUrl);
                UserContext.getInstance().setName(screenName);
                UserContext.getInstance().setProfileImageUrl(profileImageUrl);
                UserContext.getInstance().setWapoDisplay(screenName + "|" + profileImageUrl);
            }
            isSaved = editor.commit();
        }
        return isSaved;
    }

    /**
     * Reads login.id from the identity response. A missing "login" object throws JSONException,
     * which is logged, and the method returns null. A missing id gives "", which is still stored
     * and set as the session id.
     */
    public static String saveIdentityUid(JSONObject json, Context context) {
        String uid = null;
        try {
            uid = json.getJSONObject("login").optString("id");
            UserContext.getInstance().setSessionId(uid);
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("identity-session", Context.MODE_PRIVATE).edit();
            editor.putString("uid", uid);
            editor.commit();
            return uid;
        } catch (JSONException e) {
            e.printStackTrace();
            return uid;
        }
    }

    /**
     * Follows the same rules as saveTwitterSession, but writes to the "yahoo-session" file.
     */
    public static boolean saveYahooSession(String screenName, String profileImageUrl, Context context) {
        boolean isSaved = false;
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("yahoo-session", Context.MODE_PRIVATE).edit();
        if (screenName != null && profileImageUrl != null) {
            String displayName;
            String imageUrl;
            if (UserContext.getInstance().getName() != null && UserContext.getInstance().getProfileImageUrl() != null) {
                displayName = UserContext.getInstance().getName();
                imageUrl = UserContext.getInstance().getProfileImageUrl();
                try {
                    imageUrl = URLDecoder.decode(imageUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                editor.putString("name", displayName);
                editor.putString("profileImageUrl", imageUrl);
                UserContext.getInstance().setWapoDisplay(displayName + "|" + imageUrl);
            } else {
                editor.putString("name", screenName);
                editor.putString("profileImageUrl", profileImageUrl);
                UserContext.getInstance().setName(screenName);
                UserContext.getInstance().setProfileImageUrl(profileImageUrl);
                UserContext.getInstance().setWapoDisplay(screenName + "|" + profileImageUrl);
            }
            isSaved = editor.commit();
        }
        return isSaved;
    }

    public static boolean saveFacebookSession(JSONObject me, Context context) {
        Log.v("saving facebook info for ", context.getApplicationContext().toString());
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit();
        String screenName = me.optString("name");
        String profileImageUrl = "http://graph.facebook.com/" + me.optString("id") + "/picture/type=large";
        // The uid is written whichever branch below runs.
        editor.putString("uid", me.optString("id"));
        if (UserContext.getInstance().getName() != null && UserContext.getInstance().getProfileImageUrl() != null) {
            String name = UserContext.getInstance().getName();
            String imageUrl = UserContext.getInstance().getProfileImageUrl();
            try {
                imageUrl = URLDecoder.decode(imageUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            editor.putString("name", name);
            editor.putString("profileImageUrl", imageUrl);
            UserContext.getInstance().setWapoDisplay(name + "|" + imageUrl);
        } else {
            editor.putString("name", screenName);
            editor.putString("profileImageUrl", profileImageUrl);
            UserContext.getInstance().setName(screenName);
            UserContext.getInstance().setProfileImageUrl(profileImageUrl);
            UserContext.getInstance().setWapoDisplay(screenName + "|" + profileImageUrl);
        }
        // Logs the name UserContext now holds, which is the earlier name when one was already set.
        Log.i("FACEBOOK DISPLAY ", UserContext.getInstance().getName());
        return editor.commit();
    }

    public static String getIdentityUid(Context context) {
        return getSessionValue("identity-session", "uid", context);
    }

    public static String getIdentityVid(Context context) {
        return getSessionValue("identity-session", "vid", context);
    }

    /**
     * Gives the Google session the configured default avatar instead of a profile image, and
     * returns the given name whether or not the write succeeds.
     */
    public static String saveGoogleSession(String gmailname, Context context) {
        UserContext.getInstance().setWapoDisplay(gmailname + "|" + settings.getIdentityConfig().getDefaultAvatarUrl());
        UserContext.getInstance().setProfileImageUrl(settings.getIdentityConfig().getDefaultAvatarUrl());
        try {
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("google-session", Context.MODE_PRIVATE).edit();
            editor.putString("name", gmailname);
            editor.commit();
            return gmailname;
        } catch (Exception e) {
            e.printStackTrace();
            return gmailname;
        }
    }

    /**
     * Stores only the name and does not update UserContext.
     */
    public static String saveSlateSession(String slatename, Context context) {
        try {
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("slate-session", Context.MODE_PRIVATE).edit();
            editor.putString("name", slatename);
            editor.commit();
            return slatename;
        } catch (Exception e) {
            e.printStackTrace();
            return slatename;
        }
    }

    /**
     * Returns null when the entry is absent.
     */
    public static String getSessionValue(String sessionName, String key, Context context) {
        String value = null;
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        if (preferences != null) {
            value = preferences.getString(key, null);
        }
        return value;
    }

    /**
     * Removes every key from the preferences file named by oauthProvider and commits, before the
     * Facebook logout step runs.
     */
    public static void clearSession(String oauthProvider, Context context) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(oauthProvider, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        new FacebookIntegrationActivity().logout();
    }

    /**
     * Reads the "name" key written by the save methods, and returns null when that provider has
     * never been saved.
     */
    public static String getSessionName(String oauthProvider, Context context) {
        return getSessionValue(oauthProvider, "name", context);
    }
}
