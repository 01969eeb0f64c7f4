/*
 * Holds no state. Each of the eleven getters is abstract, so a concrete subclass must return every
 * endpoint string, and AppSettings.getIdentityConfig is where the core screens get that subclass.
 */
package com.evrerel.core.android.integration.identity.config;

/**
 * The identity and comment endpoints that an app gives the core screens.
 */
public abstract class IdentityConfigBase {

	public abstract String getAuthenticateUrl();

	public abstract String getRequestPasswordUrl();

	public abstract String getEchoWhoamiUrl();

	public abstract String getDefaultAvatarUrl();

	public abstract String getRegisterDeviceEndpoint();

	public abstract String getCommentQueryTop10();

	public abstract String getCommentQueryTop15();

	public abstract String getCommentQueryTop10AppKey();

	public abstract String getCommentQueryNoPaging();

	public abstract String getCommentQueryTop10Paged();

	public abstract String getVisitorLoginUrl();
}
