/*
 * Holds the signed-in user's state in a lazily created singleton: the provider name (default
 * "Anonymous"), session id, name, profile image URL and a combined display string. Profile image
 * URLs are stored form-encoded, and a null URL falls back to the configured default avatar.
 * Setting the display string also resets the image URL from the part after "|". clearInstance
 * drops the singleton, so the next getInstance builds a fresh one with default values.
 */
package com.evrerel.core.android.integration.identity.session;

import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.util.AppSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserContext {

    private static UserContext instance = null;
    /**
     * Read from the application instance at construction, so the application must be initialized
     * before the first getInstance call.
     */
    private AppSettings settings = WapoApplication.getInstance().getSession();

    private String replyTarget;
    private String userToken;
    private String userLabel;
    private String sessionId;

    private String sessionRandomNumber;

    private String providerName = "Anonymous";

    private String name;
    private String profileImageUrl;
    private String wapoDisplay;

    private String appId = "423";

    private boolean loggedIn = false;

    protected UserContext() {
    }

    /**
     * Returns the same instance until clearInstance resets the static reference.
     */
    public static UserContext getInstance() {
        if (instance == null) {
            instance = new UserContext();
        }
        return instance;
    }

    // The display value has the form "name|imageUrl"; only the image URL part is applied.
    private void parseWapoDisplay(String wapoDisplay) {
        int pipeIndex = wapoDisplay.indexOf("|");
        String name = wapoDisplay.substring(0, pipeIndex);
        this.setProfileImageUrl(wapoDisplay.substring(pipeIndex + 1));
        System.out.println("UserContext wapoDisplay in split >>" + this.wapoDisplay);
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getProviderName() {
        return this.providerName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public String getReplyTarget() {
        return replyTarget;
    }

    public void setWapoDisplay(String wapoDisplay) {
        this.wapoDisplay = name + wapoDisplay;
        System.out.println("UserContext wapoDisplay in setWapoDisplay >>" + wapoDisplay);
        // Parsing the argument overwrites profileImageUrl, so every display string also changes
        // the avatar.
        parseWapoDisplay(wapoDisplay);
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSessionRandomNumber() {
        return sessionRandomNumber;
    }

    public String encodeUrl(String url) {
        String encodedUrl;
        if (url != null) {
            encodedUrl = url;
        } else {
            encodedUrl = settings.getIdentityConfig().getDefaultAvatarUrl();
        }
        try {
            encodedUrl = URLEncoder.encode(encodedUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedUrl;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setReplyTarget(String replyTarget) {
        this.replyTarget = replyTarget;
    }

    /**
     * Only the static reference is reset; code still holding the old instance keeps using it.
     */
    public void clearInstance() {
        instance = null;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = encodeUrl(profileImageUrl);
    }

    public void setSessionRandomNumber(String sessionRandomNumber) {
        this.sessionRandomNumber = sessionRandomNumber;
        System.out.println("sessionRandomNumber in set>> " + this.sessionRandomNumber);
    }

}
