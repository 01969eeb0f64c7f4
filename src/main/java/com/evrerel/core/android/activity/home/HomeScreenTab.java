/*
 * Shows a two-tab home screen whose tabs both run ContentWindow, told apart by the SM_SOURCE_KEY
 * extra, with saved-article, refresh and podcast-player controls around them. A refresh goes from
 * loadSummary to an AsyncTask that shows a spinner and calls refreshTask on a worker thread.
 * refreshTask picks its feeds from tabSelected and hands the list to that tab's ContentWindow on
 * the UI thread; a follow-up thread then prefetches more feeds. A connectivity receiver lives from
 * onResume to onPause and only dismisses the spinner when the network is lost. Tracking state is
 * shared through omnitureVO: trackApp fills it on creation and on each tab switch, and refreshTask
 * reuses it.
 */
package com.evrerel.core.android.activity.home;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.ads.GoogleAdView;
import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.activity.content.ContentWindow;
import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.component.image.CacheManager;
import com.evrerel.core.android.component.mediaplayer.MediaPlayerViewHolder;
import com.evrerel.core.android.component.mediaplayer.OnPlayerStateChange;
import com.evrerel.core.android.component.mediaplayer.PlayerState;
import com.evrerel.core.android.feed.FeedProvider;
import com.evrerel.core.android.feed.vo.SectionVO;
import com.evrerel.core.android.feed.writer.SavedArticleHandler;
import com.evrerel.core.android.integration.ad.DoubleClickSpecProvider;
import com.evrerel.core.android.integration.wem.OmnitureAsyncTask;
import com.evrerel.core.android.integration.wem.OmnitureEvents;
import com.evrerel.core.android.integration.wem.OmnitureUtility;
import com.evrerel.core.android.util.Common;
import com.evrerel.core.android.util.CoreAppConstant;
import com.evrerel.core.android.util.NetworkConntectionUtility;
import com.evrerel.core.android.vo.OmnitureTrackingVO;
import com.evrerel.core.android.vo.SectionDetailViewVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Acting as the tab host's change listener keeps tabSelected and the two tab label styles in step
 * with the visible tab.
 */
public class HomeScreenTab extends TabActivity implements TabHost.OnTabChangeListener {

	private static String TAG = "HomeScreenTab";
	/**
	 * These three fields hold the last connectivity broadcast's values and keep their defaults
	 * until the receiver first fires after onResume registers it.
	 */
	private String mTypeName = "Unknown";
	private String mSubtypeName = "Unknown";
	private boolean mAvailable = false;
	private IntentFilter mNetworkStateChangedFilter;
	private BroadcastReceiver mNetworkStateIntentReceiver;
	/**
	 * A new dialog is made by each refresh's onPreExecute; both the refresh task and updateScreen
	 * dismiss it, so each checks that it exists and is showing.
	 */
	private ProgressDialog progressDialog = null;
	private TextView mediaTab;
	private TextView contentTab;
	/**
	 * Holds the tracking data from the most recent trackApp call; refreshTask sends its refresh
	 * event with it.
	 */
	private OmnitureTrackingVO omnitureVO;
	private boolean refreshing = true;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Init broadcast receiver
		mNetworkStateChangedFilter = new IntentFilter();
		// Only connectivity changes are subscribed to, and onReceive checks the action again
		// before reading the network extra.
		mNetworkStateChangedFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		mNetworkStateIntentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
					mTypeName = networkInfo.getTypeName();
					mSubtypeName = networkInfo.getSubtypeName();
					mAvailable = networkInfo.isAvailable();

					Log.i(TAG, "Network Type: " + mTypeName + ", subtype: " + mSubtypeName + ", available: " + mAvailable);

					// update screen
					updateScreen(mAvailable);
				}
			}
		};

		setContentView(R.layout.main);

		if (mAvailable) {
			CacheManager.get().clearCache(false);
		}

		// The tab spec tags added here are the keys refreshTask later uses to find each tab's
		// ContentWindow through the local activity manager.
		TabHost tabHost = getTabHost();

		Intent contentIntent = new Intent(this, ContentWindow.class);
		contentIntent.putExtra(CoreAppConstant.SM_SOURCE_KEY, CoreAppConstant.HS_CONTENT);
		contentTab = new TextView(this);
		contentTab.setText(CoreAppConstant.CONTENT_SECTION);
		// The content tab starts styled as selected on a white background, matching
		// setCurrentTab(0) below; onTabChanged swaps the styles on each switch.
		contentTab.setTextAppearance(this, R.style.SelectedTabTextAppearance);
		contentTab.setBackgroundColor(Color.WHITE);
		contentTab.setTextSize(20);
		contentTab.setGravity(Gravity.CENTER);
		tabHost.addTab(tabHost.newTabSpec(CoreAppConstant.CONTENT_SECTION_TAB_SPEC)
				.setIndicator(contentTab).setContent(contentIntent));

		mediaTab = new TextView(this);
		mediaTab.setText(CoreAppConstant.MEDIA_SECTION);
		mediaTab.setTextAppearance(this, R.style.NonSelectedTabTextAppearance);
		mediaTab.setTextColor(Color.WHITE);
		mediaTab.setTextSize(20);
		mediaTab.setGravity(Gravity.CENTER);

		Intent podcastIntent = new Intent(this, ContentWindow.class);
		podcastIntent.putExtra(CoreAppConstant.SM_SOURCE_KEY, CoreAppConstant.HS_MEDIA);
		tabHost.addTab(tabHost.newTabSpec(CoreAppConstant.MEDIA_SECTION_TAB_SPEC)
				.setIndicator(mediaTab).setContent(podcastIntent));

		tabHost.setOnTabChangedListener(this);
		tabHost.setCurrentTab(0);
		// Set directly because the refresh started by loadSummary below reads it to choose which
		// feeds to load.
		tabSelected = CoreAppConstant.CONTENT_SECTION_TAB_SPEC;

		Button savedArticle = (Button) findViewById(R.id.home_saved_articles);
		savedArticle.setOnClickListener(savedArticleClick);
		// The button label is the saved-article count; onResume sets it again each time the screen
		// returns.
		savedArticle.setText(String.valueOf(SavedArticleHandler
				.getInstance(this).savedArticleCount()));

		Button refresh = (Button) findViewById(R.id.home_screen_refresh);
		refresh.setOnClickListener(refreshListing);

		GoogleAdView adView = (GoogleAdView) findViewById(R.id.adview);
		adView.showAds(DoubleClickSpecProvider.spec());
		// Starts the first refresh, which only happens when a connection is present.
		loadSummary();

		// Records a page view for the content tab and fills omnitureVO before any refresh event
		// can use it.
		trackApp(CoreAppConstant.CONTENT_SECTION);
		initializePodcast();
	}

	/**
	 * Only a lost connection has an effect: it closes a showing spinner without stopping the
	 * background load; a regained connection does nothing.
	 */
	private void updateScreen(Boolean isAvailable) {
		if (!isAvailable) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		registerReceiver(mNetworkStateIntentReceiver, mNetworkStateChangedFilter);

		unregisterReceiver(mNetworkStateIntentReceiver);

		registerReceiver(mNetworkStateIntentReceiver, mNetworkStateChangedFilter);
		// The count and the player bar are refreshed on every resume, not just on creation.
		Button savedArticle = (Button) findViewById(R.id.home_saved_articles);
		savedArticle.setText(String.valueOf(SavedArticleHandler.getInstance(this).savedArticleCount()));
		initializePodcast();

	}

	private void loadSummary() {
		// With no connection the method returns without loading or showing anything.
		if (NetworkConntectionUtility.checkInternetConnection(HomeScreenTab.this)) {
			// The task is built and executed inside a Runnable posted to handler, which belongs to
			// the main thread, so onPreExecute can show the dialog there.
			handler.post(new Runnable() {
				@Override
				public void run() {
					new AsyncTask<Void, Void, Void>() {
						@Override
						protected void onPreExecute() {
							progressDialog = new ProgressDialog(HomeScreenTab.this);
							progressDialog.setIndeterminate(true);
							progressDialog.setCancelable(true);
							progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							progressDialog.setMessage("Loading...");

							progressDialog.show();
						}

						@Override
						protected Void doInBackground(Void... args) {
							// refreshTask blocks this worker thread during the fetch and posts its
							// own UI updates.
							refreshTask();
							return null;
						}

						@Override
						protected void onPostExecute(final Void unused) {
							if (progressDialog != null && progressDialog.isShowing()) {
								progressDialog.dismiss();
							}

							// Load the remaining sections in the background.
							new Thread() {
								// Runs after the spinner is dismissed; it fetches all sections
								// plus the podcast and gallery feeds, only prints failures, and
								// updates nothing on screen.
								public void run() {
									try {
										FeedProvider.getInstance().allSection(HomeScreenTab.this, true, false);
										FeedProvider.getInstance().loadFeedForSection(HomeScreenTab.this, CoreAppConstant.PODCAST_SECTION, true);
										FeedProvider.getInstance().loadFeedForSection(HomeScreenTab.this, CoreAppConstant.GALLERY_SECTION, true);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}.start();
						}
					}.execute();
				}
			});
		}

	}
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * there.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Opens SectionDetailActivity on the saved-articles section, starting at article index 0.
	 */
	private View.OnClickListener savedArticleClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(HomeScreenTab.this, SectionDetailActivity.class);
			SectionDetailViewVO sectionView = new SectionDetailViewVO();
			sectionView.setSectionName(CoreAppConstant.SAVED_ARTICLE_SECTION);
			sectionView.setArticleIndex(0);
			intent.putExtra(SectionDetailViewVO.ID, sectionView);
			startActivity(intent);
		}
	};

	private View.OnClickListener refreshListing = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each tap starts a new refresh of whichever tab is currently selected.
			loadSummary();
		}
	};

	/**
	 * Registered with the player view holder. A start sends a podcast-play event, a close releases
	 * the holder, a pause is ignored, and any other state string is sent as the event name itself.
	 */
	public OnPlayerStateChange playerState = new OnPlayerStateChange() {

		@Override
		public void stateChanged(String state_) {
			if (PlayerState.PLAYER_STARTED.toString().equals(state_)) {
				// Track
				trackAppEvent(((WapoApplication) getApplication()).getPodcastVO().getPodcastTrackingVO(), OmnitureEvents.PODCAST_PLAY.getEventName());
			} else if (PlayerState.PLAYER_CLOSED.toString().equals(state_)) {
				releaseView();
			} else if (PlayerState.PLAYER_PAUSED.toString().equals(state_)) {
				return;
			} else {
				trackAppEvent(((WapoApplication) getApplication()).getPodcastVO().getPodcastTrackingVO(), state_);
			}
		};

	};

	/**
	 * The player bar is shown only when the application's podcast state is playing and has a
	 * podcast. Then, after holderReset, a new holder is built and stored back on that state so the
	 * application and this screen share it; otherwise the bar is hidden.
	 */
	private void initializePodcast() {
		WapoApplication application = (WapoApplication) getApplication();

		if (application.getPodcastVO().isMediaPlaying() && (application.getPodcastVO().getPodcast() != null)) {
			try {
				findViewById(R.id.podcast_media_player).setVisibility(View.VISIBLE);
				application.getPodcastVO().holderReset();
				viewHolder = new MediaPlayerViewHolder(this, application.getPodcastVO().getPodcast());
				viewHolder.registerForNotification(playerState);
				application.getPodcastVO().setViewHolder(viewHolder);
			} catch (InstantiationException e) {
				Log.e(TAG, "Cannot initialize podcast player");
			}
		} else {
			findViewById(R.id.podcast_media_player).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause");
		super.onPause();

		// Balances the registration made in onResume.
		unregisterReceiver(mNetworkStateIntentReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Written by onTabChanged on the main thread and read once at the start of refreshTask on the
	 * worker, so a switch during a refresh only affects the next one.
	 */
	private String tabSelected = null;

	private void refreshTask() {
		ContentWindow content = null;
		// For the media tab the list is the podcast section followed by the gallery summary, in
		// that order.
		if (CoreAppConstant.MEDIA_SECTION_TAB_SPEC.equals(tabSelected)) {
			List<SectionVO> list = new ArrayList<SectionVO>();
			SectionVO section = FeedProvider.getInstance().loadPodcast(HomeScreenTab.this, true);
			list.add(section);
			list.add(FeedProvider.getInstance().loadGallerySummary(HomeScreenTab.this, true));
			// getActivity returns null when that tab's activity has not been started, and then the
			// loaded list is not shown.
			content = (ContentWindow) getLocalActivityManager().getActivity(CoreAppConstant.MEDIA_SECTION_TAB_SPEC);
			if (content != null) {
				final ContentWindow window = content;
				final List<SectionVO> list_ = list;
				// resetData changes views, so it runs on the UI thread; the final copies let the
				// Runnable capture the window and the list.
				this.runOnUiThread(new Runnable() {
					public void run() {
						window.resetData(list_);
					}
				});
			}

		} else {
			// The content tab loads the summary view, adds loadSlatestSummary unless
			// Common.isRootApp() is true, then takes the combined list from loadContentView.
			FeedProvider.getInstance().loadSummaryView(HomeScreenTab.this);
			if (!Common.isRootApp()) {
				FeedProvider.getInstance().loadSlatestSummary(HomeScreenTab.this);
			}

			List<SectionVO> list = FeedProvider.getInstance().loadContentView();
			content = (ContentWindow) getLocalActivityManager().getActivity(CoreAppConstant.CONTENT_SECTION_TAB_SPEC);
			if (content != null) {
				final ContentWindow window = content;
				final List<SectionVO> list_ = list;
				this.runOnUiThread(new Runnable() {
					public void run() {
						window.resetData(list_);
					}
				});
			}
		}
		// The event reuses the data from the last trackApp call, so it carries that tab's channel
		// and page name.
		trackAppEvent(this.omnitureVO, OmnitureEvents.REFRESH.getEventName());
	}

	@Override
	public void onTabChanged(String selectedTab_) {
		
		// Any tag other than the content spec is handled as the media tab.
		if(CoreAppConstant.CONTENT_SECTION_TAB_SPEC.equals(selectedTab_)){
			tabSelected = CoreAppConstant.CONTENT_SECTION_TAB_SPEC;
			trackApp(CoreAppConstant.CONTENT_SECTION);

			mediaTab.setTextAppearance(this, R.style.NonSelectedTabTextAppearance);
			mediaTab.setBackgroundColor(Color.TRANSPARENT);
			contentTab.setTextAppearance(this, R.style.SelectedTabTextAppearance);
			contentTab.setBackgroundColor(Color.WHITE);
			
		}else{
			tabSelected = CoreAppConstant.MEDIA_SECTION_TAB_SPEC;
			trackApp(CoreAppConstant.MEDIA_SECTION);
			contentTab.setTextAppearance(this, R.style.NonSelectedTabTextAppearance);
			contentTab.setBackgroundColor(Color.TRANSPARENT);
			mediaTab.setTextAppearance(this, R.style.SelectedTabTextAppearance);
			mediaTab.setBackgroundColor(Color.WHITE);
		}
	}

	private MediaPlayerViewHolder viewHolder;

	/**
	 * Fills the shared tracking object for the given tab, keeps it in omnitureVO for later refresh
	 * events and sends a page view through OmnitureAsyncTask; nothing is sent when getInstance
	 * returns null.
	 */
	private void trackApp(String section) {
		OmnitureUtility omni = OmnitureUtility.getInstance(getApplicationContext());
		if(omni!=null){
			omnitureVO = omni.getTrackingVO();
			omnitureVO.setChannel(section);
			omnitureVO.setConnectionType();
			omnitureVO.setHier1_hierarchy("front");

			// Only MEDIA_SECTION selects the media page data; any other value is tracked as the
			// content page.
			if (CoreAppConstant.MEDIA_SECTION.equals(section)) {
				omnitureVO.setTabname(CoreAppConstant.MEDIA_SECTION);
				omnitureVO.setContentType(CoreAppConstant.CONTENT_TYPE);
				omnitureVO.setEventContentType(OmnitureTrackingVO.MEDIA);
				omnitureVO.setPageName(getApplicationContext().getResources().getString(R.string.media_page));
			} else {
				omnitureVO.setTabname(CoreAppConstant.CONTENT_SECTION);
				omnitureVO.setContentType(CoreAppConstant.CONTENT_TYPE);
				omnitureVO.setEventContentType(OmnitureTrackingVO.ARTICLE);
				omnitureVO.setPageName(getApplicationContext().getResources().getString(R.string.content_page));
			}
			
			omnitureVO.setEvents(OmnitureEvents.PAGE_VIEW.getEventName());
			new OmnitureAsyncTask().execute(omnitureVO);
		}
	}

	/**
	 * Releases the holder once and clears the reference, so a later close finds nothing to
	 * release.
	 */
	private void releaseView() {
		if (viewHolder != null) {
			viewHolder.release();
			viewHolder = null;
		}
	}

	
	private void trackAppEvent(OmnitureTrackingVO omnitureVO, String events) {
		OmnitureUtility.trackAppEvent(omnitureVO, events);
		
	}

}
