/*
 * Settings object the core code queries for app-specific pieces: the app name, section titles and
 * links, feed URLs, icon setup, identity endpoints and the home activity class.
 */
package com.evrerel.theroot.android.config;

import com.evrerel.core.android.feed2.SectionStore;
import com.evrerel.core.android.integration.identity.config.IdentityConfigBase;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.SectionProvider;
import com.evrerel.theroot.android.activity.TheRootHomeScreen;
import com.evrerel.theroot.android.feed.FeedRegistry;

public class AppConfig implements AppSettings
{
	private SectionProvider sectionRegistry;
	private SectionStore feedRegistry;

    /**
     * Each instance creates its own SectionRegistry and FeedRegistry. Both keep their data in
     * static maps, though, so all instances see the same sections and feeds.
     */
    public AppConfig()
    {
        this.sectionRegistry = new SectionRegistry();
        this.feedRegistry = new FeedRegistry();
    }

	@Override
	public String getAppName()
	{
		return AppConstants.appName;
	}
	
	@Override
	public void initIcons()
	{
		SectionIconRegistry.getInstance().registerIcons();
	}

	@Override
	public SectionProvider getSectionProvider()
	{
		return this.sectionRegistry;
	}
	
	@Override
	public SectionStore getSectionStore()
	{
		return this.feedRegistry;
	}

    @Override
    public IdentityConfigBase getIdentityConfig()
    {
        return IdentityConfig.getInstance();
    }

    @Override
    public Class getHomeClass()
    {
        return TheRootHomeScreen.class;
    }
}
