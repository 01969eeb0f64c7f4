/*
 * Singleton holding the identity, profile and comment service addresses, handed to core code
 * through the IdentityConfigBase getters. getInstance creates the instance on first call through
 * the protected constructor and returns that same instance afterwards. The values are fixed when
 * the fields initialize and are only read after that. Several URLs are built by joining
 * identityBaseUrl with a path.
 */
package com.evrerel.theroot.android.config;

import com.evrerel.core.android.integration.identity.config.IdentityConfigBase;

public class IdentityConfig extends IdentityConfigBase
{
  private static IdentityConfig instance;

  private String identityBaseUrl = "https://id.magazine.example/";
  /**
   * Unlike the URLs around it, this is a relative path. It is returned as is, without
   * identityBaseUrl in front.
   */
  private String registerDeviceEndpoint = "identity/login/loginRegisterDevice.json";
  /**
   * Joins identityBaseUrl with a path. This works because field initializers run in declaration
   * order, so identityBaseUrl is already set here. If identityBaseUrl were declared below this
   * line, this would read null and produce a string starting with "null".
   */
  private String authenticateUrl = identityBaseUrl + "identity/login/authenticate.json";
  private String requestPasswordUrl = identityBaseUrl + "identity/siteRegistration/requestPassword";

  private String siteBaseUrl = "http://www.magazine.example/";
  private String profilesPath = "mobile/profiles";
  private String defaultAvatarUrl = "http://www.magazine.example/sites/default/files/default-pic.gif";

  private String createAccountUrl = "https://iddev.dev.magazine.example/identity/siteRegistration/create?";
  private String siteDomain = "magazine.example";
  private String visitorLoginUrl = identityBaseUrl + "identity/public/visitor/login_portable_contact.json";
  private String echoChannelUrl = "http://api.echoenabled.com/v1/bus/magazine/channel/";
  private String echoWhoamiUrl = "http://api.echoenabled.com/v1/users/whoami?";
  /**
   * Query fragments for the comment service. commentQueryTop10 is the only one that does not end
   * in an appkey parameter. The others end in appkey= with no value after it.
   */
  private String commentQueryTop10 = "+-type%3Astatus+(state%3AModeratorApproved+OR+(state%3AUntouched+-user.state%3AModeratorBanned%2CModeratorDeleted))+sortOrder%3AreverseChronological+children%3A0+(state%3AModeratorApproved+OR+(state%3AUntouched+-user.state%3AModeratorBanned%2CModeratorDeleted))+itemsPerPage%3A10+childrenSortOrder%3Achronological+childrenItemsPerPage%3A3";

  private String commentQueryTop15 = "+-type%3Astatus+(state%3AModeratorApproved+OR+(state%3AUntouched+-user.state%3AModeratorBanned%2CModeratorDeleted))+sortOrder%3AreverseChronological+children%3A0+(state%3AModeratorApproved+OR+(state%3AUntouched+-user.state%3AModeratorBanned%2CModeratorDeleted))+itemsPerPage%3A15+childrenSortOrder%3Achronological+childrenItemsPerPage%3A15+&appkey=";
  
  private String commentQueryTop10AppKey = "+-type%3Astatus+(state%3AModeratorApproved+OR+(state%3AUntouched+-user.state%3AModeratorBanned%2CModeratorDeleted))+sortOrder%3AreverseChronological+children%3A0+(state%3AModeratorApproved+OR+(state%3AUntouched+-user.state%3AModeratorBanned%2CModeratorDeleted))+itemsPerPage%3A10+childrenSortOrder%3Achronological+childrenItemsPerPage%3A3+&appkey=";
  
  private String commentQueryNoPaging = "+-type%3Astatus+(state%3AModeratorApproved+OR+(state%3AUntouched+-user.state%3AModeratorBanned%2CModeratorDeleted))+sortOrder%3AreverseChronological+children%3A0+(state%3AModeratorApproved+OR+(state%3AUntouched+-user.state%3AModeratorBanned%2CModeratorDeleted))+&appkey=";

  /**
   * Holds exactly the same text as commentQueryTop10AppKey.
   */
  private String commentQueryTop10Paged = "+-type%3Astatus+(state%3AModeratorApproved+OR+(state%3AUntouched+-user.state%3AModeratorBanned%2CModeratorDeleted))+sortOrder%3AreverseChronological+children%3A0+(state%3AModeratorApproved+OR+(state%3AUntouched+-user.state%3AModeratorBanned%2CModeratorDeleted))+itemsPerPage%3A10+childrenSortOrder%3Achronological+childrenItemsPerPage%3A3+&appkey=";

  /**
   * Public and mutable, unlike the private strings above. Any caller can change it, and the change
   * applies to every user of the singleton.
   */
  public int pageSize = 10;

  protected IdentityConfig()
  {
    
  }

  public static IdentityConfig getInstance()
  {
    if (instance == null)
    {
      instance = new IdentityConfig();
    }
    return instance;
  }

    @Override
    public String getAuthenticateUrl()
    {
        return authenticateUrl;
    }

    @Override
    public String getRequestPasswordUrl()
    {
        return requestPasswordUrl;
    }

    @Override
    public String getEchoWhoamiUrl()
    {
        return echoWhoamiUrl;
    }

    @Override
    public String getDefaultAvatarUrl()
    {
        return defaultAvatarUrl;
    }

    @Override
    public String getRegisterDeviceEndpoint() { return registerDeviceEndpoint; }

    /**
     * Each getter returns its field unchanged. Nothing in this class appends a key or a page value
     * to the query fragments.
     */
    @Override
    public String getCommentQueryTop10() {
        return commentQueryTop10;
    }

    @Override
    public String getCommentQueryTop15() {
        return commentQueryTop15;
    }

    @Override
    public String getCommentQueryTop10AppKey() {
        return commentQueryTop10AppKey;
    }

    @Override
    public String getCommentQueryNoPaging() {
        return commentQueryNoPaging;
    }

    @Override
    public String getCommentQueryTop10Paged() {
        return commentQueryTop10Paged;
    }

    @Override
    public String getVisitorLoginUrl() {
        return visitorLoginUrl;
    }
	
}
