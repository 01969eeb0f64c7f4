package com.evrerel.core.android.activity.section;

import android.os.AsyncTask;
import android.view.View;

import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.article.Section;
import com.evrerel.core.android.adapters.ImageAndTextAdapter;
import com.evrerel.core.android.util.AppConstants;

import java.util.ArrayList;

/**
 * Loads the section feed in the background, then binds the list and closes the spinner on the UI
 * thread.
 */
class ArticleLoadTask extends AsyncTask {
	final ArticleListUpdater owner;

	ArticleLoadTask(ArticleListUpdater owner) {
		super();
		this.owner = owner;
	}

	protected Void loadArticles(Void... params) {
		// Load the feed where the items are to be shown
		if (owner.activity.sectionName.equalsIgnoreCase(AppConstants.GALLERY_SECTION)) {
			// Galleries use the gallery feed
			owner.activity.feed = FeedManager.getInstance().getGalleryFeed(owner.activity, false);
		}
		else {
			owner.activity.feed = FeedManager.getInstance().loadFeedForSection(owner.activity,
				owner.section, false);
		}

		return null;
	}

	protected void applyArticles(Void result) {
		// The empty message is shown only for saved articles with no feed or no articles.
		if (AppConstants.SAVED_ARTICLES.equals(owner.activity.sectionName)
			&& ((owner.activity.feed == null) || (owner.activity.feed.getArticles().size() == 0))) {
			owner.emptyView.setVisibility(View.VISIBLE);
		}
		else {
			owner.emptyView.setVisibility(View.INVISIBLE);
		}

		// Bind article data to a new list adapter
		if (AppConstants.SAVED_SECTION.equalsIgnoreCase(owner.section)
			|| AppConstants.MORE_SECTION.equalsIgnoreCase(owner.section)) {
			// Here the feed must be loaded; a null feed throws and the activity is closed.
			try {
				owner.activity.articleAdapter = new ImageAndTextAdapter(owner.activity,
					owner.activity.feed.getArticles(), owner.activity.feed.getSlug());
			} catch (Exception e) {
				e.printStackTrace();
				owner.activity.finish();
			}
		}
		else {
			// Use the feed's articles if the feed was loaded
			if (owner.activity.feed != null) {
				// Load the articles for the current section
				owner.activity.articles = owner.activity.feed.getArticles();
			}
			else {
				// An empty section stands in, so getSlug and later clicks do not hit null.
				owner.activity.feed = new Section();
				owner.activity.articles = new ArrayList();
			}

			// Bind article data to a new list adapter
			owner.activity.articleAdapter = new ImageAndTextAdapter(owner.activity,
				owner.activity.articles, owner.activity.feed.getSlug());
		}

		owner.listView.setAdapter(owner.activity.articleAdapter);
		owner.listView.setOnItemClickListener(owner.activity);
		owner.listView.setOnItemLongClickListener(owner.activity);

		// Track the current section
		owner.activity.trackSection();

		// Dismiss the loading dialog
		if ((owner.activity.loadingDialog != null) && owner.activity.loadingDialog.isShowing()) {
			owner.activity.loadingDialog.dismiss();
		}
	}

	protected Object doInBackground(Object[] params) {
		return loadArticles((Void[]) params);
	}

	protected void onPostExecute(Object result) {
		applyArticles((Void) result);
	}
}
