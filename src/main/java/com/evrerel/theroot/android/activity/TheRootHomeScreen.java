/*
 * Home screen built as a single tab. That tab hosts a ContentWindow that is given ALL_SECTIONS
 * under SECTION_KEY, and the tab bar is hidden, so only that content shows. Fetching content asks
 * the feed manager to prune its sections for this activity.
 */
package com.evrerel.theroot.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.evrerel.core.android.activity.content.ContentWindow;
import com.evrerel.core.android.activity.home.HomeActivity;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.theroot.android.config.AppConstants;
import com.evrerel.theroot.android.R;

public class TheRootHomeScreen extends HomeActivity
{
	@Override
	protected void setupTabs() {
		TabHost tabHost = getTabHost();

		Intent intent = new Intent(this, ContentWindow.class);
        intent.putExtra(AppConstants.SECTION_KEY, AppConstants.ALL_SECTIONS);

        // create the home tab
        homeTabLabel = new TextView(this);
        homeTabLabel.setText(AppConstants.HOME_TAB_TAG);
        homeTabLabel.setTextAppearance(this, R.style.SelectedTabTextAppearance);
        homeTabLabel.setBackgroundColor(Color.WHITE);
        homeTabLabel.setTextSize(20);
        homeTabLabel.setGravity(Gravity.CENTER);

        // HOME_TAB_TAG serves three roles: the tab's tag, its label text, and the value stored in
        // currentTab.
        tabHost.addTab(tabHost.newTabSpec(AppConstants.HOME_TAB_TAG)
                .setIndicator(homeTabLabel).setContent(intent));

        (tabHost.findViewById(android.R.id.tabs)).setVisibility(View.GONE);
        
		// The tab bar is hidden, so the user cannot switch tabs from it. The listener and
		// currentTab still record the home tab as the selected one.
		tabHost.setOnTabChangedListener(this);
		tabHost.setCurrentTab(0);
		currentTab = AppConstants.HOME_TAB_TAG;
	}

    @Override
    protected void fetchContent()
    {
        FeedManager.getInstance().pruneSections( this, true, false );
    }
}
