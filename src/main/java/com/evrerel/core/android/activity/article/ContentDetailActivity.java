/*
 * Detail screen that pages through a section's content with a ViewPager. onCreate sets the layout
 * and section button, starts ContentDetailLoadTask, wires the pager to ContentPageChangeListener,
 * restores any podcast player held by the application's MediaState, loads the ad and registers for
 * the section's feed updates. updateCurrentPage keeps the pagination text and currentArticle in
 * step with the pager.
 */
package com.evrerel.core.android.activity.article;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.component.media.PlaybackEventListener;
import com.evrerel.core.android.component.media.PodcastPlayerView;
import com.evrerel.core.android.integration.analytics.AnalyticsListener;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.FeedListener;
import com.evrerel.core.android.util.FeedTracker;

public class ContentDetailActivity extends ArticleDetailActivity implements View.OnClickListener, FeedListener
{
	static String TAG = "DetailContentView";
	int currentPosition;
	int pageCount;
	private PlaybackEventListener listener = new ContentPlayerListener(this);

	final void updatePagination(int pos, int count)
	{
		TextView vw = (TextView) findViewById(ViewIds.article_view_pagination_text);
		// pos is zero-based, so pos 2 of 10 pages shows "3 of 10".
		vw.setText(formatPagination(count, pos + 1));
	}

	private String formatPagination(int numArticles, int currentIndex)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(currentIndex).append(" of ").append(numArticles);
		return sb.toString();
	}
	
	
	private void loadSectionContent(String sectionName) {
		new ContentDetailLoadTask(this, sectionName).execute();
	}

	/**
	 * Needs the pager's adapter and contentList in place; currentArticle follows the visible page,
	 * which later menu actions and analytics read.
	 */
	final void updateCurrentPage()
	{
		currentPosition = pager.getCurrentItem();
		pageCount = pager.getAdapter().getCount();
		updatePagination(currentPosition, pageCount);
		currentArticle = contentList.getArticle(currentPosition);
	}
	
	private void initMediaPlayer() {
		restoreMediaPlayer();
	}

	/**
	 * With nothing loaded in the shared MediaState, the player layout is hidden. Otherwise the old
	 * player is released, a new view is built for the same article with this screen's listener and
	 * an analytics listener, and it is stored back in MediaState; a failed construction is only
	 * logged.
	 */
	private void restoreMediaPlayer() {

		WapoApplication app = ((WapoApplication)getApplication());
		/*
		 * Media Player Code
		 */
		if(!app.getMediaManager().isLoaded() || app.getMediaManager().getArticle() == null){
			findViewById(ViewIds.podcast_media_player).setVisibility(View.GONE); 
		}else{
			try{
				findViewById(ViewIds.podcast_media_player).setVisibility(View.VISIBLE);
				app.getMediaManager().releasePlayer();
				mediaPlayer = new PodcastPlayerView(this, app.getMediaManager().getArticle());
				mediaPlayer.addListener(listener);
				mediaPlayer.addListener(new AnalyticsListener(app));
				app.getMediaManager().setPlayer(mediaPlayer);
			}catch(InstantiationException e){
				Log.e(TAG, "Cannot initialize podcast player");
			}
		}

	}

	final void setupPagingButtons()
	{
		// Arrow buttons are wired only when the app name is not ALL_SECTIONS, ignoring case.
		if(!AppConstants.ALL_SECTIONS.equalsIgnoreCase(session.getAppName())){
			findViewById(ViewIds.gallery_page_left).setOnClickListener(this);
			findViewById(ViewIds.gallery_page_right).setOnClickListener(this);
		}
	}

	@Override
	public void onFeedDownloaded(final String sectionName){
		Log.d(TAG,"Feed Download Notification Fired For " + section);
		// The refresh is posted with runOnUiThread, so this callback can arrive on any thread.
		runOnUiThread(new ContentRefreshRunnable(this));
	}
	
	protected void releaseMediaPlayer(){
		/*
		 * Pause up Media Player.
		 */
		if(mediaPlayer != null){
			mediaPlayer.pausePlayback();
			mediaPlayer = null;
		}
	}
	
	public void onClick(View v) {
	    int id = v.getId();
	    if (id == ViewIds.gallery_page_left) {
	        pager.arrowScroll(View.FOCUS_LEFT);
	    } else if (id == ViewIds.gallery_page_right) {
	        pager.arrowScroll(View.FOCUS_RIGHT);
	    }
	}
	
	
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(LayoutIds.article_view_with_swipe);

		setupSectionButton();
		loadSectionContent(section);
		pager = ((ViewPager) findViewById(ViewIds.awesomepager));
		// ViewPager raises limits below 1 to 1, so neighbouring pages are still kept.
		pager.setOffscreenPageLimit(0);
        pager.setOnPageChangeListener(new ContentPageChangeListener(this));
        
		initMediaPlayer();
		
		setupSectionButton();
		loadAd();
		FeedTracker.getInstance().addListener(section, this);
	}

	protected void onResume()
    {
		// articleList starts non-null, so dialog 1 appears here only if a loader has set it to
		// null.
		if(articleList == null){
			showDialog(1);
		}
		super.onResume();
    }
	

}
