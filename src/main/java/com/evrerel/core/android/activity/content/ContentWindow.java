package com.evrerel.core.android.activity.content;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.BaseActivity;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.activity.article.ContentDetailActivity;
import com.evrerel.core.android.activity.article.PodcastDetailActivity;
import com.evrerel.core.android.component.gallery.GalleryDetailActivity;
import com.evrerel.core.android.component.video.VideoActivity;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.ArticleCollection;
import com.evrerel.core.android.article.Section;
import com.evrerel.core.android.adapters.ImageTextViewHolder;
import com.evrerel.core.android.adapters.SectionListAdapter;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.NetworkUtil;
import com.evrerel.core.android.util.PodcastLoadTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lists the items for one source: either all sections, or the podcast feed plus, for one app name,
 * the video feed.
 */
public class ContentWindow extends BaseActivity implements AdapterView.OnItemClickListener {

	String source;

	String feedName;

	List items = null;

	ProgressDialog loadingDialog;

	private Section loadedFeed;

	protected AppSettings settings = WapoApplication.getInstance().getSession();

	/**
	 * The activity is created.
	 *
	 * @param savedInstanceState
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.list_view);

		// Decides in FeedLoadTask whether all sections or the podcast and video feeds get loaded, and in
		// onResume whether the podcast task runs.
		source = getIntent().getStringExtra(AppConstants.SECTION_KEY);

		// Start loading the feed here and show a progress bar
		new FeedLoadTask(this).execute(new Activity[]{this});

		Log.d("ContentWindow", "Source: " + source);
	}

	/**
	 * A callback to set items on UI thread
	 *
	 * @param newItems
	 */
	public void setItems(List newItems) {
		// Replaces the list wholesale; refreshList then builds a new adapter from it, so call this
		// only on the UI thread.
		items = newItems;
		refreshList();
	}

	/**
	 * Lists the received items in the list view, listens for list item clicks and shows a message
	 * when no network is available.
	 */
	final void refreshList() {
		TextView noNetworkText = (TextView) findViewById(ViewIds.no_network);

		// The adapter gets a copy-on-write copy, so later changes to items do not reach a list
		// already shown.
		SectionListAdapter adapter = new SectionListAdapter(this, new CopyOnWriteArrayList(items), feedName);

		ListView listView = (ListView) findViewById(ViewIds.content_list_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// Check if its network error
		if (NetworkUtil.isNetworkAvailable(this)) {
			noNetworkText.setVisibility(View.INVISIBLE);
		}
		else {
			noNetworkText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An article thumbnail from the list view is clicked.
	 *
	 * @param parent the list view
	 * @param view the clicked list item
	 * @param position the position of the thumbnail
	 * @param id the ID of the list item
	 */
	@SuppressWarnings("rawtypes")
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The section name comes from the clicked row's holder, not from this window's source, so
		// rows of different sections open different screens.
		ImageTextViewHolder holder = (ImageTextViewHolder) view.getTag();

		// Cast before the branch; a gallery row is cast again to ArticleCollection, so the item must
		// satisfy both casts.
		Article article = (Article) parent.getItemAtPosition(position);

		Intent intent = null;

		// Switch to content detail for podcast details
		if (AppConstants.PODCAST_SECTION.equals(holder.sectionName)) {
            intent = new Intent(getApplicationContext(),
				PodcastDetailActivity.class);
			intent.putExtra("URL", article.getSlug());
		}
		// Launch the gallery details page if this is a gallery
		else if (AppConstants.GALLERY_SECTION.equals(holder.sectionName)) {
			// For this app name an implicit action intent is used instead of the gallery activity
			// class.
			if (AppConstants.SLATE_APP.equals(settings.getAppName())) {
				intent = new Intent("SlateGallery");
			}
			else {
				intent = new Intent(getApplicationContext(),
					GalleryDetailActivity.class);
			}

			ArticleCollection collection = (ArticleCollection) parent.getItemAtPosition(position);
			intent.putExtra("URL", collection.getCategory());
			intent.putExtra("articleUrl", collection.getSlug());
		}

		// Launch the video detail page if this is a video
		else if (AppConstants.VIDEO_SECTION.equals(holder.sectionName)) {

			// The loaded feed is kept in a field but the video URL below is read from the clicked
			// article, not from it.
			loadedFeed = FeedManager.getInstance().loadFeedForSection(this,
				holder.sectionName, false);

			String videoUrl = article.getLastModified();
            Log.d("ContentView==>> :", String.valueOf(videoUrl));
            intent = new Intent(getApplicationContext(),
				VideoActivity.class);
			intent.putExtra("URL", videoUrl);
		}
		else {
			intent = new Intent(getApplicationContext(),
				ContentDetailActivity.class);
			intent.putExtra("URL", article.getSlug());
		}

		// The section extra carries the display title from the section map, not the raw section
		// name.
		intent.putExtra(AppConstants.SECTION_KEY, settings.getSectionProvider().getTitle(holder.sectionName));

		intent.putExtra(AppConstants.POSITION_KEY, holder.position);

		startActivity(intent);

	}

	/**
	 * Runs the {@link PodcastLoadTask} on the content view unless all sections are shown.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// The podcast task runs on every resume, except when all sections are listed.
		if (!AppConstants.ALL_SECTIONS.equals(source)) {
			PodcastLoadTask task = new PodcastLoadTask();
			task.execute(new View[]{findViewById(android.R.id.content)});
		}
	}
}
