/*
 * Loads a podcast in the background, then builds the pager and starts playback on
 * PodcastDetailActivity. onPreExecute shows a cancelable spinner, and doInBackground calls
 * loadArticle with the stored URL. onPostExecute dismisses the spinner, installs a new
 * ArticleDetailAdapter that is also given the activity itself, and selects itemIndex. When the
 * article list is empty it shows dialog 1, and then updates the current page, starts the current
 * podcast and tracks the page view.
 */
package com.evrerel.core.android.activity.article;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.adapters.ArticleDetailAdapter;

class PodcastLoadTask extends AsyncTask<Void, Integer, Void> {

	final PodcastDetailActivity activity;

	final String podcastUrl;

	private ProgressDialog progressDialog = null;

	PodcastLoadTask(PodcastDetailActivity activity, String podcastUrl) {
		this.activity = activity;
		this.podcastUrl = podcastUrl;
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

	protected Void loadPodcast(Void... sections) {
		activity.loadArticle(podcastUrl);
		return null;
	}

	/**
	 * Runs on the UI thread. Any exception has its stack trace printed and is otherwise swallowed,
	 * so the steps after it, such as startCurrentPodcast, are skipped.
	 */
	protected void showPodcast(Void result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		try {
			activity.pager = (ViewPager) activity.findViewById(ViewIds.awesomepager);
			activity.contentList = new ArticleDetailAdapter(activity, activity.articleList
					.getArticles(), activity.section,
					activity.url, activity);
			activity.pager.setAdapter(activity.contentList);
			activity.pager.setCurrentItem(activity.itemIndex, true);
			activity.setupPagingButtons();
			if (activity.articleList.getArticles().size() == 0) {
				activity.showDialog(1);
			}
			activity.updateCurrentPage();
			activity.startCurrentPodcast();
			activity.trackPageView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... dloads) {
		return loadPodcast(dloads);
	}

	@Override
	protected void onPostExecute(Void result) {
		showPodcast(result);
	}
}
