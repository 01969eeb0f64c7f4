/*
 * Abstract tabbed home screen with a home tab and a media tab, both hosting ContentWindow, plus
 * saved-articles and refresh buttons, an ad view and an optional podcast player. A refresh goes
 * from loadContentIfOnline through ShowLoadingRunnable to HomeContentLoadTask. That task calls
 * loadContent in the background, which hands the feed list to the tab's ContentWindow through
 * ItemsUpdater on the UI thread, and afterwards starts the subclass's fetchContent on a separate
 * thread. ConnectivityReceiver writes the network fields and may dismiss loadingDialog. Each tab
 * switch rebuilds tabPage, which every analytics call reads, so createTabPage must run before
 * trackEvent or trackState uses it.
 */
package com.evrerel.core.android.activity.home;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.google.android.gms.ads.a.d;
import com.google.android.gms.ads.a.e;
import com.google.android.gms.ads.e_2;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.StyleResources;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.activity.content.ContentWindow;
import com.evrerel.core.android.component.cache.CacheManager;
import com.evrerel.core.android.component.media.PlaybackEventListener;
import com.evrerel.core.android.component.media.PodcastPlayerView;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.savedarticles.SavedArticleStore;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;
import com.evrerel.core.android.integration.analytics.AnalyticsHelper;
import com.evrerel.core.android.integration.analytics.AnalyticsListener;
import com.evrerel.core.android.viewdata.AnalyticsData;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.Common;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with tabs for the content and media feeds.
 */
public abstract class HomeActivity extends TabActivity implements
		OnTabChangeListener {

	/**
	 * Shared log tag, also used by this package's helper listeners, receiver and loader thread.
	 */
	static String logTag = "HomeScreenTab";
	protected TextView homeTabLabel;
	protected TextView mediaTabLabel;
	protected String currentTab;
	private PodcastPlayerView podcastPlayer;
	private AnalyticsData tabPage;
	private IntentFilter connectivityFilter;
	private BroadcastReceiver connectivityReceiver;
	private e adView;
	/**
	 * Read from the application session when the activity object is constructed, before onCreate
	 * runs.
	 */
	private AppSettings settings = WapoApplication.getInstance()
			.getSession();
	/**
	 * Written by ConnectivityReceiver on each connectivity broadcast; these defaults stay until
	 * the first broadcast arrives.
	 */
	String networkType = "Unknown";
	String networkSubtype = "Unknown";
	/**
	 * Starts false and in this file is set only by ConnectivityReceiver, so the cache clear in
	 * onCreate depends on a broadcast having already set it.
	 */
	boolean networkAvailable = false;
	/**
	 * Created for each load by HomeContentLoadTask and dismissed either by that task or by
	 * updateLoadingDialog; null until the first load.
	 */
	ProgressDialog loadingDialog = null;
	/**
	 * Starts true so that switching to the home tab reloads it; only a home-tab pass through
	 * loadContent sets it to false.
	 */
	private boolean needsRefresh = true;
	private Handler handler = new Handler();
	/**
	 * Attached to each podcast player built in setupPodcastPlayer, so a PLAYER_CLOSED event clears
	 * podcastPlayer.
	 */
	public PlaybackEventListener playerListener = new ReleasePlayerListener(this);
	private View.OnClickListener savedArticlesListener = new SavedArticlesClickListener(this);
	private View.OnClickListener refreshListener = new RefreshClickListener(this);

	/**
	 * Needs tabPage. In onCreate, loadContentIfOnline only posts the load, so createTabPage,
	 * called right after it, has set tabPage before loadContent reaches this call.
	 */
	private void trackEvent(AnalyticsEvent event) {
		AnalyticsHelper.logEvent(event, tabPage.getParams());
	}

	/**
	 * Dismisses the loading dialog depending on the network connection.
	 *
	 * @param notWorking - state of the network connection.
	 */
	void updateLoadingDialog(Boolean notWorking) {
		// A true argument returns without touching the dialog, and false dismisses it when it is
		// showing; ConnectivityReceiver passes networkAvailable. A null Boolean would throw on
		// unboxing.
		if (notWorking) {
			return;
		} else {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * Refresh contents of the tab.
	 */
	final void loadContent() {
		// Runs on HomeContentLoadTask's background thread. The media tab gets a fresh list of the
		// podcast and gallery summary feeds, plus the video feed when the app name matches
		// SLATE_APP. The home tab updates the FeedManager sections, also initializes them unless
		// this is the root app, and uses FeedManager's section list.
		List sections;
		ContentWindow sectionActivity;
		if (AppConstants.MEDIA_TAB_TAG.equals(currentTab)) {
			sections = new ArrayList();
			sections.add(FeedManager.getInstance().getPodcastFeed(this, true));
			sections.add(FeedManager.getInstance().getGallerySummaryFeed(this, true));
			// The edition is compared ignoring case; only the extra edition gets the third,
			// video feed.
			if (AppConstants.SLATE_APP.equalsIgnoreCase(settings.getAppName())) {
				sections.add(FeedManager.getInstance().getVideoFeed(this, true));
			}
			// Tab activities are looked up by the same tags used for the tab specs in setupTabs. A
			// null result skips the list update, but the refresh event is still logged.
			sectionActivity = (ContentWindow) getLocalActivityManager().getActivity(AppConstants.MEDIA_TAB_TAG);
		} else {
			FeedManager.getInstance().updateSections(this);
			if (!Common.isRootApp()) {
				FeedManager.getInstance().initSections(this);
			}
			sections = FeedManager.getInstance().getSections();
			sectionActivity = (ContentWindow) getLocalActivityManager().getActivity(AppConstants.HOME_TAB_TAG);
			// Only a home-tab load clears needsRefresh; media-tab loads leave it unchanged.
			needsRefresh = false;
		}
		if (sectionActivity != null) {
			// The list is handed over on the UI thread because this method runs on the background
			// thread.
			runOnUiThread(new ItemsUpdater(this, sectionActivity, sections));
		}
		trackEvent(AnalyticsEvent.REFRESH);
	}

	/**
	 * Loads content depending on state of the network connection.
	 */
	final void loadContentIfOnline() {
		// Does nothing when offline, with no dialog or message. Posting to the handler delays the
		// start to a later main-loop turn, so a call made from onCreate runs after onCreate
		// returns.
		if (NetworkUtil.isNetworkAvailable(this)) {
			handler.post(new ShowLoadingRunnable(this));
		}
	}

	/**
	 * Sets up the tabs, buttons, ad view and podcast player, and loads content
	 * in background.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The filter and receiver are only built here; registration happens in onResume and
		// unregistration in onPause.
		connectivityFilter = new IntentFilter();
		connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		connectivityReceiver = new ConnectivityReceiver(this);
		setContentView(getLayoutInflater().inflate(LayoutIds.main, null));
		// The analytics Config gets its context before any tracking call in this method.
		Config.setContext(getApplicationContext());
		// True only if a connectivity broadcast has already updated the field; this call passes
		// false, while FinishOnClickListener passes true.
		if (networkAvailable)
			CacheManager.getInstance().clearCache(false);
		setupTabs();
		Button saved = (Button) findViewById(ViewIds.home_saved_articles);
		saved.setOnClickListener(savedArticlesListener);
		// Shows the saved-article count as the button label; onResume sets it again so the count
		// is current after returning from other screens.
		saved.setText(String.valueOf(SavedArticleStore.getInstance(this)
				.getCount()));
		Button refresh = (Button) findViewById(ViewIds.home_screen_refresh);
		refresh.setOnClickListener(refreshListener);
		// Create the adView
		adView = new e(this);
		adView.setAdUnitId(getResources().getString(StringIds.ad_unit_id));
		adView.setAdSizes(e_2.a);
		adView.setAppEventListener(new AppEventListener(this));
		LinearLayout ll = (LinearLayout) findViewById(ViewIds.adview);
		ll.addView(adView, createAdLayoutParams());
		d adRequestBuilder = new d();
		Bundle params = new Bundle();
		// A failed version lookup is only logged, and params then has no AppVersion entry.
		try {
			PackageManager pm = getApplicationContext().getPackageManager();
			PackageInfo info = pm.getPackageInfo(getApplicationContext()
					.getPackageName(), 0);
			params.putInt("AppVersion", info.versionCode);
			Log.i(logTag, "Got AppVersion: " + info.versionCode);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage());
		}
		// True when the FLAG_DEBUGGABLE bit is set in the application flags, e.g. a debuggable
		// build gives a non-zero AND and so true.
		boolean isDebug = (0 != (getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		// params, with its AppVersion, is added to the request only in this debuggable branch, so
		// other builds send neither addition.
		if (isDebug) {
			adRequestBuilder.a("YOUR_TEST_DEVICE_ID");
			adRequestBuilder.a(com.google.a.a.a.a_2.class, params);
		}
		adView.a(adRequestBuilder.a());
		// Starts the first load only if a network is available right now.
		loadContentIfOnline();
		// Builds the home page data after setupTabs has selected the home tab, and before
		// trackState below reads tabPage.
		createTabPage(AppConstants.HOME_TAB_TAG);
		// Debug logging is switched on before the page view is logged below.
		Config.setDebugLogging(true);
		Analytics.trackState(tabPage.getPageName(), tabPage.getParams());
		setupPodcastPlayer();
	}

	/**
	 * Releases AdView besides calling {@code super.onDestroy}.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adView is created in onCreate, so it is non-null here whenever onCreate completed.
		adView.a();
	}

	/**
	 * Stops tracking and unregisters the receiver that detects network
	 * connectivity status.
	 */
	@Override
	protected void onPause() {
		Log.d(logTag, "onPause");
		super.onPause();
		Config.pauseCollectingLifecycleData();
		// Matches the registration made in onResume; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(connectivityReceiver);
	}

	/**
	 * Registers the connectivity receiver, updates the saved articles count and
	 * the podcast player, and resumes tracking.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The receiver is registered, unregistered and registered again, so it ends up registered
		// once, matching the single unregister in onPause.
		registerReceiver(connectivityReceiver, connectivityFilter);
		unregisterReceiver(connectivityReceiver);
		registerReceiver(connectivityReceiver, connectivityFilter);
		((Button) findViewById(ViewIds.home_saved_articles))
				.setText(String.valueOf(SavedArticleStore.getInstance(this)
						.getCount()));
		// Rebuilds the player on every resume so it reflects the media manager's current article.
		setupPodcastPlayer();
		Config.collectLifecycleData();
	}

	/**
	 * Creates layout parameters for the ad view.
	 */
	private static LinearLayout.LayoutParams createAdLayoutParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
	}

	/**
	 * Initializes tabs for content and media.
	 */
	protected void setupTabs() {
		// Both tabs launch ContentWindow and differ only in the SECTION_KEY extra, ALL_SECTIONS
		// for home and MEDIA_TAB_TAG for media. The tab tags also serve as label text and as
		// lookup keys in loadContent and onTabChanged.
		final TabHost tabHost = getTabHost();
		// Tab for home feed
		Intent homeScreenIntent = new Intent(this, ContentWindow.class);
		homeScreenIntent.putExtra(AppConstants.SECTION_KEY,
				AppConstants.ALL_SECTIONS);
		homeTabLabel = new TextView(this);
		homeTabLabel.setText(AppConstants.HOME_TAB_TAG);
		homeTabLabel.setTextAppearance(this,
				StyleResources.SelectedTabTextAppearance);
		homeTabLabel.setBackgroundColor(Color.WHITE);
		homeTabLabel.setTextSize(20);
		homeTabLabel.setGravity(Gravity.CENTER);
		tabHost.addTab(tabHost.newTabSpec(AppConstants.HOME_TAB_TAG)
				.setIndicator(homeTabLabel).setContent(homeScreenIntent));

		// Tab for media
		mediaTabLabel = new TextView(this);
		mediaTabLabel.setText(AppConstants.MEDIA_TAB_TAG);
		mediaTabLabel.setTextAppearance(this,
				StyleResources.NonSelectedTabTextAppearance);
		mediaTabLabel.setTextColor(Color.WHITE);
		mediaTabLabel.setTextSize(20);
		mediaTabLabel.setGravity(Gravity.CENTER);
		Intent mediaScreenIntent = new Intent(this, ContentWindow.class);
		mediaScreenIntent.putExtra(AppConstants.SECTION_KEY,
				AppConstants.MEDIA_TAB_TAG);
		tabHost.addTab(tabHost.newTabSpec(AppConstants.MEDIA_TAB_TAG)
				.setIndicator(mediaTabLabel).setContent(mediaScreenIntent));

		// The listener is set before setCurrentTab(0), and currentTab is then set explicitly, so
		// it holds the home tag whether or not the listener fired.
		tabHost.setOnTabChangedListener(this);
		tabHost.setCurrentTab(0);
		currentTab = AppConstants.HOME_TAB_TAG;
	}

	/**
	 * Creates the analytics page data for a tab.
	 *
	 * @param tab Name of the tab.
	 * @return tabPage Object which contains tab details.
	 */
	protected AnalyticsData createTabPage(String tab) {
		// Each call replaces tabPage with a new object. Any tab other than MEDIA_TAB_TAG takes the
		// home branch; for example, a null tab gives the article page data.
		tabPage = new AnalyticsData();
		tabPage.setChannel(tab);
		// All home tabs are in front hierarchy
		tabPage.setHierarchy("front");
		if (AppConstants.MEDIA_TAB_TAG.equals(tab)) {
			tabPage.setTabName(AppConstants.MEDIA_TAB_TAG);
			tabPage.setContentType(AppConstants.TAB_CONTENT_TYPE);
			tabPage.setContentKind("media");
			tabPage.setPageName(getApplicationContext().getResources().getString(StringIds.media_page));
		} else {
			tabPage.setTabName(AppConstants.HOME_TAB_TAG);
			tabPage.setContentType(AppConstants.TAB_CONTENT_TYPE);
			tabPage.setContentKind("article");
			tabPage.setPageName(getApplicationContext().getResources().getString(StringIds.content_page));
		}
		return tabPage;
	}

	/**
	 * Subclasses supply this. ContentLoaderThread calls it on its own thread after each
	 * HomeContentLoadTask finishes, so it must not touch views directly.
	 */
	protected abstract void fetchContent();

	/**
	 * Initializes state of the activity after tab is changed.
	 */
	@Override
	public void onTabChanged(String tabId) {
		// Any id other than HOME_TAB_TAG is treated as the media tab. Switching to home reloads
		// only while needsRefresh is true, that is, until a home load has run loadContent.
		if (AppConstants.HOME_TAB_TAG.equals(tabId)) {
			if (needsRefresh) {
				loadContentIfOnline();
			}
			currentTab = AppConstants.HOME_TAB_TAG;
			createTabPage(AppConstants.HOME_TAB_TAG);
			Analytics.trackState(tabPage.getPageName(), tabPage.getParams());
			if (mediaTabLabel != null) {
				mediaTabLabel.setTextAppearance(this, StyleResources.NonSelectedTabTextAppearance);
				mediaTabLabel.setBackgroundColor(Color.TRANSPARENT);
			}
			homeTabLabel.setTextAppearance(this, StyleResources.SelectedTabTextAppearance);
			homeTabLabel.setBackgroundColor(Color.WHITE);
		} else {
			currentTab = AppConstants.MEDIA_TAB_TAG;
			createTabPage(AppConstants.MEDIA_TAB_TAG);
			Analytics.trackState(tabPage.getPageName(), tabPage.getParams());
			homeTabLabel.setTextAppearance(this, StyleResources.NonSelectedTabTextAppearance);
			homeTabLabel.setBackgroundColor(Color.TRANSPARENT);
			mediaTabLabel.setTextAppearance(this, StyleResources.SelectedTabTextAppearance);
			mediaTabLabel.setBackgroundColor(Color.WHITE);
		}
	}

	private void setupPodcastPlayer() {
		// Hides the player view and returns when the media manager has nothing loaded or no
		// article. Otherwise it releases the manager's previous player, builds a new
		// PodcastPlayerView for the same article with both listeners, and hands it to the manager.
		final WapoApplication ctx = (WapoApplication) getApplication();
		if (! ctx.getMediaManager().isLoaded() || ctx.getMediaManager().getArticle() == null){
			findViewById(ViewIds.podcast_media_player)
					.setVisibility(View.GONE);
			return;
		}
		try {
			findViewById(ViewIds.podcast_media_player)
					.setVisibility(View.VISIBLE);
			ctx.getMediaManager().releasePlayer();
			podcastPlayer = new PodcastPlayerView(this,
					ctx.getMediaManager().getArticle());
			podcastPlayer
					.addListener(playerListener);
			podcastPlayer
					.addListener(new AnalyticsListener(ctx));
			ctx.getMediaManager().setPlayer(podcastPlayer);
		} catch (InstantiationException e) {
			Log.e(logTag, "Cannot initialize podcast player");
		}
	}

	/**
	 * Pauses playback and clears only this activity's reference; the media manager is not called
	 * here.
	 */
	final void releasePodcastPlayer() {
		if (podcastPlayer != null) {
			podcastPlayer.pausePlayback();
			podcastPlayer = null;
		}
	}
}
