package com.evrerel.core.android.activity.section;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.adobe.mobile.Analytics;
import com.evrerel.core.android.DrawableIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.ArrayIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.BaseActivity;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.activity.article.ContentDetailActivity;
import com.evrerel.core.android.activity.article.PodcastDetailActivity;
import com.evrerel.core.android.component.gallery.GalleryDetailActivity;
import com.evrerel.core.android.component.media.PlaybackEventListener;
import com.evrerel.core.android.component.media.PodcastPlayerView;
import com.evrerel.core.android.component.video.VideoActivity;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.ArticleCollection;
import com.evrerel.core.android.article.Section;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;
import com.evrerel.core.android.integration.analytics.AnalyticsHelper;
import com.evrerel.core.android.integration.analytics.AnalyticsListener;
import com.evrerel.core.android.adapters.ImageAndTextAdapter;
import com.evrerel.core.android.adapters.ImageTextViewHolder;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.FeedListener;
import com.evrerel.core.android.util.FeedTracker;
import com.evrerel.core.android.viewdata.AnalyticsData;
import com.evrerel.core.android.viewdata.SectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the articles of one section. The user can select another section via a pop up dialog.
 */
public class SectionDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,
	AdapterView.OnItemLongClickListener, FeedListener {
	/**
	 * Stored upper-cased; comparisons with constants below use equals in some places and
	 * equalsIgnoreCase in others.
	 */
	String sectionName;

	ImageAndTextAdapter articleAdapter;

	ProgressDialog loadingDialog;

	private PodcastPlayerView podcastPlayer;

	/**
	 * -1 means no choice yet; onCreateDialog then looks it up from the section list.
	 */
	int selectedIndex = -1;

	/**
	 * Replaced in onCreate by the enabled flag of the intent's SectionView.
	 */
	private boolean useCache = true;

	private final int mode = 0;

	Section feed;

	/**
	 * Cleared by the refresh button and set again once refreshFeed is done, so a second tap during
	 * a load does nothing.
	 */
	boolean refreshAllowed = true;

	/**
	 * Created on the thread that creates the activity, the UI thread, so posts to it run there.
	 */
	private Handler uiHandler = new Handler();

	List articles = new ArrayList();

	AppSettings settings = WapoApplication.getInstance().getSession();

	public PlaybackEventListener playerListener = new PlayerListener(this);

	/**
	 * Create the list view from a list of articles
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.section_detail);

		// The section to show comes with the intent
		Intent intent = getIntent();

		// The intent must carry a SectionView extra; without one this throws on the next line.
		SectionView viewData = (SectionView) intent
			.getSerializableExtra(SectionView.SECTION_DETAIL_VIEW);
		useCache = viewData.enabled;
		sectionName = viewData.getSectionName().toUpperCase();

		// Load section buttons and update
		setupSectionButtons();

		// Load the media player
		setupPodcastPlayer();

		// Paired with the removal in onDestroy; a change of section moves it to the new name.
		FeedTracker.getInstance().addListener(sectionName, this);
	}

	private void setupPodcastPlayer() {
		WapoApplication app = (WapoApplication) getApplication();

		// Check if the player is valid
		if (!app.getMediaManager().isLoaded() || app.getMediaManager().getArticle() == null) {
			findViewById(ViewIds.podcast_media_player).setVisibility(View.GONE);
		}
		else {
			try {
				findViewById(ViewIds.podcast_media_player).setVisibility(View.VISIBLE);

				// Releases the media manager's old player view before a new one is built and
				// registered.
				app.getMediaManager().releasePlayer();

				// The single view of the podcast player
				podcastPlayer = new PodcastPlayerView(this, app.getMediaManager()
						.getArticle());

				// Add listener
				podcastPlayer.addListener(playerListener);
				podcastPlayer.addListener(new AnalyticsListener(app));

				app.getMediaManager().setPlayer(podcastPlayer);
			} catch (InstantiationException ignored) {
				Log.e("SectionDetailActivity", "Cannot initialize podcast player");
			}
		}
	}

	/**
	 * Creates the section selection dialog. The previously selected index is preselected; if there is
	 * none, the index of the current section is looked up.
	 * 
	 * @param id the dialog id
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {

			// Show dialog of the available sections to select from
			case 0:
				// A section is looked up only on the first open; after that the last selection is
				// preselected.
				if (selectedIndex == -1) {
					TypedArray sections = getResources().obtainTypedArray(ArrayIds.Sections);

					for (int i = 0; i < sections.length(); i++) {
						if (sectionName.equalsIgnoreCase(sections.getString(i))) {
							selectedIndex = i;
							break;
						}
					}
				}

				// An unknown section name falls back to the first entry.
				if (selectedIndex == -1) {
					selectedIndex = 0;
				}

				dialog = new AlertDialog.Builder(this)
					.setIcon(DrawableIds.alert_dialog_icon)
					.setTitle(StringIds.section_select_prompt)
					.setNegativeButton(StringIds.alert_dialog_cancel, new DialogDismissListener(this))
					.setSingleChoiceItems(ArrayIds.Sections, selectedIndex, new SectionChoiceListener(this))
					.create();
				break;

			default:
		}

		return dialog;
	}

	/**
	 * Changes the shown section's name. The feed listener moves with it, so that onDestroy
	 * removes it and the new section's downloads reach this screen.
	 */
	final void switchSection(String name) {
		FeedTracker.getInstance().removeListener(sectionName, this);
		sectionName = name;
		FeedTracker.getInstance().addListener(sectionName, this);
	}

	/**
	 * Switches to the section at the given index of the more-section list and reloads the section
	 * buttons and articles.
	 * 
	 * @param index the index of the user's selected section
	 */
	private void selectSection(int index) {
		// The index is a row of the more-section feed; that article's summary holds the section
		// key.
		String sectionKey = ((Article) FeedManager.getInstance().getMoreSection(getResources())
			.getArticles().get(index)).getSummary();

		switchSection(settings.getSectionProvider().getLink(sectionKey).url);

		// The section button must be updated
		setupSectionButtons();
	}

	/**
	 * Start a background thread to load the section feed.
	 * 
	 * @param forceReload
	 */
	void startLoading(boolean forceReload) {
		// Create the progress loading indicator
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("Loading...");
		loadingDialog.show();

		// Use separate thread
		new SectionLoadThread(this, forceReload).start();
	}

	/**
	 * Pauses and releases the podcast player
	 */
	final void releasePodcastPlayer() {
		// Null once released, so a second call does nothing.
		if (podcastPlayer != null) {
			podcastPlayer.pausePlayback();
			podcastPlayer = null;
		}
	}

	/**
	 * Refresh the feed
	 */
	void refreshFeed(boolean overwriteCache) {
		// Runs on SectionLoadThread, so the feed is loaded off the UI thread.
		FeedManager manager = FeedManager.getInstance();

		String sectionId = settings.getSectionProvider().getLink(sectionName).url;

		// Load the feed
		if (!useCache && !overwriteCache) {
			manager.loadFeedForSection(this, sectionId, false);
		}
		else {
			manager.loadFeedForSection(this, sectionId, true);
		}

		// Goes through the UI handler, so calling it from this background thread is allowed.
		showArticles(true);

		AnalyticsHelper.logEvent(AnalyticsEvent.REFRESH, createTrackingEvent().getParams());
		refreshAllowed = true;
	}

	/**
	 * Load the section buttons and reload article list
	 */
	final void setupSectionButtons() {
		// A cached section is shown at once; otherwise a fresh load starts with a spinner.
		if (settings.getSectionStore().hasFlag(sectionName)) {
			// Show list of articles for the current section
			showArticles(false);
		}
		else {
			startLoading(true);
		}

		// Update the section button
		Button sectionButton = (Button) findViewById(ViewIds.section_select);
		sectionButton.setText(sectionName.toUpperCase());

		// Subscribe listeners
		if (!AppConstants.MORE_SECTION.equals(sectionName)) {
			sectionButton.setOnClickListener(new SectionSelectListener(this));
		}

		ImageButton refreshButton = (ImageButton) findViewById(ViewIds.section_refresh);
		refreshButton.setOnClickListener(new SectionRefreshListener(this));
	}

	/**
	 * Show the list of articles for the current section, or a message that no saved articles are
	 * available.
	 * 
	 * @param overwriteCache not used by this method
	 */
	final void showArticles(boolean overwriteCache) {
		ListView listView = (ListView) findViewById(ViewIds.section_article);
		TextView emptyView = (TextView) findViewById(ViewIds.saved_article_empty_text);

		// Convert section name to feed id
		String sectionId = settings.getSectionProvider().getLink(sectionName).url;

		// Load the articles from the handler's thread
		uiHandler.post(new ArticleListUpdater(this, sectionId, emptyView, listView));
	}

	/**
	 * Create the analytics data for the current section
	 * 
	 * @return AnalyticsData analytics data
	 */
	private AnalyticsData createTrackingEvent() {
		AnalyticsData data = new AnalyticsData();

		// The channel name
		data.setChannel(getApplicationContext().getResources().getString(
			StringIds.prefix_for_section_name)
			+ " " + sectionName);

		// The current view
		data.setContentType(resolveSectionKey());

		// The level name
		data.setHierarchy(sectionName);

		// The content kind
		if (AppConstants.PODCAST_SECTION.equals(sectionName)) {
			data.setTabName(AppConstants.PODCAST_SECTION);
			data.setPageName(AppConstants.PAGE_NAME_PREFIX + sectionName);
			data.setContentKind("podcast");
		}
		else if (AppConstants.GALLERY_SECTION.equals(sectionName)) {
			data.setTabName(AppConstants.GALLERY_SECTION);
			data.setPageName(AppConstants.PAGE_NAME_PREFIX + sectionName);
			data.setContentKind("slide shows");
		}
		else {
			// The name of the particular page
			data.setTabName(AppConstants.HOME_TAB_TAG);

			// The document name
			data.setPageName(AppConstants.PAGE_NAME_PREFIX + sectionName);
			data.setContentKind("article");
		}

		return data;
	}

	/**
	 * Reports the current section to analytics.
	 */
	final void trackSection() {
		AnalyticsData data = createTrackingEvent();
		Analytics.trackState(data.getPageName(), data.getParams());
	}

	/**
	 * Resolve the section key from the section name
	 * 
	 * @return the content type for the section
	 */
	private String resolveSectionKey() {
		// Compares without case, since sectionName is upper-cased and the constants may not be.
		if (AppConstants.PODCAST_SECTION.equalsIgnoreCase(sectionName)) {
			return AppConstants.PODCAST_SECTION;
		}
		else if (AppConstants.GALLERY_SECTION.equalsIgnoreCase(sectionName)) {
			return AppConstants.GALLERY_SECTION;
		}
		else if ("BLOGS".equalsIgnoreCase(sectionName)) {
			return "BLOGS";
		}
		else {
			return AppConstants.DEFAULT_CONTENT_TYPE;
		}
	}

	/**
	 * This method is a callback that would be fired by the {@link FeedTracker} after the feed has been
	 * downloaded.
	 *
	 * @param name the name of the feed downloaded
	 */
	@Override
	public void onFeedDownloaded(String name) {
		Log.d("SectionDetailActivity", "The feed downloaded for section event fired for "
			+ name);

		// The tracker may report other feeds; only the current section's download refreshes the
		// list.
		if (name.equalsIgnoreCase(sectionName)) {
			// Must process on ui thread
			runOnUiThread(new SectionContentUpdater(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FeedTracker.getInstance().removeListener(sectionName, this);
	}

	/**
	 * Open the clicked article, or switch to the clicked section in the more section.
	 * 
	 * @param parent the list view
	 * @param view the clicked element
	 * @param position the position of the element (0 for the first position)
	 * @param id the ID of the item
	 */
	@SuppressWarnings("rawtypes")
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = null;

		// In the more section a row is a section, not an article, so a click switches sections.
		if (AppConstants.MORE_SECTION.equals(sectionName)) {
			// Pick a section from the list
			selectSection(position);
		}
		else {
			Article clickedArticle = (Article) parent.getItemAtPosition(position);

			if (AppConstants.PODCAST_SECTION.equalsIgnoreCase(sectionName)) {
				intent = new Intent(getApplicationContext(),
					PodcastDetailActivity.class);
				intent.putExtra("URL", clickedArticle.getSlug());
			}
			else if (AppConstants.GALLERY_SECTION.equalsIgnoreCase(sectionName)) {
				intent = new Intent(getApplicationContext(),
					GalleryDetailActivity.class);
				ArticleCollection collection = (ArticleCollection) parent
					.getItemAtPosition(position);
				intent.putExtra("URL", collection.getCategory());
				intent.putExtra("articleUrl", collection.getSlug());
			}
			else if (AppConstants.VIDEO_SECTION.equalsIgnoreCase(sectionName)) {
				// Video rows are read from the feed by position, not from the adapter, so the feed
				// must hold the same order as the list.
				Article article = (Article) feed.getArticles().get(position);

				String videoUrl = article.getLastModified();
				intent = new Intent(this, VideoActivity.class);
				intent.putExtra("URL", videoUrl);
			}
			else {
                intent = new Intent(getApplicationContext(),
					ContentDetailActivity.class);

				intent.putExtra("URL", clickedArticle.getSlug());
			}

			ImageTextViewHolder holder = (ImageTextViewHolder) view.getTag();

			// Section name
			intent.putExtra(AppConstants.SECTION_KEY, sectionName.toUpperCase());

			// Position
			intent.putExtra(AppConstants.POSITION_KEY, holder.position);

			// Open it
			startActivity(intent);
		}
	}

	/**
	 * When you long-click a list item in Saved Articles, display a dialog to delete it.
	 * 
	 * @param parent the list view that contains saved articles
	 * @param view the selected list item
	 * @param position the selected list item's position within the list
	 * @param id the selected list item's ID
	 * @return true to indicate that the long-press is handled
	 */
	@SuppressWarnings("rawtypes")
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// Long listener is only for saved articles
		if (AppConstants.SAVED_ARTICLES.equals(sectionName)) {
			new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(StringIds.save_article_delete)
				.setMessage(StringIds.save_article_delete_msg)
				.setPositiveButton(StringIds.save_article_delete_yes,
					new DeleteArticleListener(this, position))
				.setNegativeButton(StringIds.save_article_delete_no, null).show();
		}

		// Always true, so a long press never also fires a click, even outside saved articles.
		return true;
	}

	/**
	 * Sets up the podcast player again when the activity resumes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on each resume, so a podcast started elsewhere shows up here.
		setupPodcastPlayer();
	}
}
