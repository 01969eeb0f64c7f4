package com.evrerel.core.android.util;

import com.evrerel.core.android.feed2.SectionStore;
import com.evrerel.core.android.integration.identity.config.IdentityConfigBase;

/**
 * An app's own settings, handed to the core screens through WapoApplication.getSession().
 */
public interface AppSettings {

	String getAppName();

	/** Fills the section icon map (AppConstants.sectionIcons). */
	void initIcons();

	/**
	 * Gives section titles and details by key.
	 */
	SectionProvider getSectionProvider();

	SectionStore getSectionStore();

	IdentityConfigBase getIdentityConfig();

	/**
	 * Returned as a raw Class, so nothing here checks that it is an Activity.
	 */
	Class getHomeClass();
}
