/*
 * Loads one article in the background and then builds the swipe pager for it. onPreExecute shows a
 * cancelable spinner. doInBackground hands off to loadContent, which calls the activity's
 * loadArticle with the stored URL. onPostExecute hands off to showContent, which dismisses the
 * spinner and installs a new ArticleDetailAdapter in the pager. All data is read from and written
 * to fields of the shared ContentDetailActivity, so articleList, section, url and itemIndex must
 * be set by the time onPostExecute runs.
 */
package com.evrerel.core.android.activity.article;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.adapters.ArticleDetailAdapter;

class ContentDetailLoadTask extends AsyncTask<Void, Integer, Void> {

	final ContentDetailActivity activity;

	final String contentUrl;

	private ProgressDialog progressDialog = null;

	ContentDetailLoadTask(ContentDetailActivity activity, String contentUrl) {
		this.activity = activity;
		this.contentUrl = contentUrl;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	/**
	 * Runs on the background thread through doInBackground. The adapter is notified only when both
	 * the pager and its adapter already exist, so on a first load, before showContent has set an
	 * adapter, only loadArticle runs.
	 */
	protected Void loadContent(Void... sections) {
		activity.loadArticle(contentUrl);
		// update the section list.
		if (activity.pager != null && activity.pager.getAdapter() != null)
			activity.pager.getAdapter().notifyDataSetChanged();
		return null;
	}

	/**
	 * Runs on the UI thread through onPostExecute. An exception anywhere in the setup is logged
	 * under the activity's TAG and swallowed, so the steps after the failing one are skipped. The
	 * last adapter argument is null here, while PodcastLoadTask passes its activity in that slot.
	 */
	protected void showContent(Void result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		try {
			activity.pager = (ViewPager) activity.findViewById(ViewIds.awesomepager);
			activity.contentList = new ArticleDetailAdapter(activity, activity.articleList
					.getArticles(), activity.section,
					activity.url, null);
			activity.pager.setAdapter(activity.contentList);
			// itemIndex must be a valid position in the new adapter's list; true makes the pager
			// animate the scroll to it.
			activity.pager.setCurrentItem(activity.itemIndex, true);
			activity.setupPagingButtons();
			activity.updateCurrentPage();
			activity.trackPageView();
		} catch (Exception e) {
			Log.e(ContentDetailActivity.TAG, "Error setting up article: " + e.getMessage(), e);
		}
	}

	@Override
	protected Void doInBackground(Void... dloads) {
		return loadContent(dloads);
	}

	@Override
	protected void onPostExecute(Void result) {
		showContent(result);
	}
}
