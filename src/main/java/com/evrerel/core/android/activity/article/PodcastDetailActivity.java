/*
 * Detail screen for podcast episodes, paged like ContentDetailActivity but with playback tied to
 * the episode shown. onCreate starts PodcastLoadTask, which calls startCurrentPodcast once
 * currentArticle is set. A REGISTER_PODCAST action through onAction stops a different episode
 * playing in the shared MediaState and starts one for currentArticle. The section button opens its
 * dialog through ShowDialogClickListener, and two options menu entries are disabled.
 */
package com.evrerel.core.android.activity.article;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.component.media.PlaybackEventListener;
import com.evrerel.core.android.component.media.PodcastPlayerView;
import com.evrerel.core.android.component.podcast.PodcastAction;
import com.evrerel.core.android.component.podcast.PodcastActionListener;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.integration.analytics.AnalyticsListener;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.FeedListener;
import com.evrerel.core.android.util.FeedTracker;
import com.evrerel.core.android.viewdata.MediaState;

public class PodcastDetailActivity extends ArticleDetailActivity implements View.OnClickListener, PodcastActionListener,FeedListener
{
    private static String TAG = "PodcastView";
    int currentPosition;
    int pageCount;
    
    private PlaybackEventListener listener = new PodcastPlayerListener(this);
    
    final void updatePagination(int pos, int count)
    {
        TextView vw = (TextView) findViewById(ViewIds.article_view_pagination_text);
        // Shows "n of m" after converting pos to 1-based.
        vw.setText(formatPagination(count, pos + 1));
    }
    /**
     * Releases whatever player MediaState holds, builds a view for selectedArticle with this
     * screen's listener and an analytics listener, and registers it with its analytics data. That
     * data comes from createAnalyticsData, which reads currentArticle rather than the argument, so
     * both should be the same article. If construction throws, the error is logged after
     * releasePlayer has already run.
     */
    private void startPodcastPlayer(Article selectedArticle) {
        try{
        	 WapoApplication app = ((WapoApplication)getApplication());
             app.getMediaManager().releasePlayer();
             mediaPlayer = new PodcastPlayerView(this, selectedArticle);
             mediaPlayer.addListener(listener);
             mediaPlayer.addListener(new AnalyticsListener(app));
             app.getMediaManager().setPlayer(mediaPlayer);
             app.getMediaManager().setAnalytics(createAnalyticsData());
        }catch(InstantiationException e){
            Log.e(TAG, "Error while instantiating player: " + e.getMessage());
        }
       
    }

    private String formatPagination(int numArticles, int currentIndex)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(currentIndex).append(" of ").append(numArticles);
        return sb.toString();
    }
    
    
    private void loadSectionContent(String sectionName) {
        new PodcastLoadTask(this, sectionName).execute();
    }


    final void updateCurrentPage()
    {
        currentPosition = pager.getCurrentItem();
        pageCount = pager.getAdapter().getCount();
        updatePagination(currentPosition, pageCount);
        // Needs the pager adapter and contentList set; currentArticle follows the visible page.
        currentArticle = contentList.getArticle(currentPosition);
    }

    /**
     * Called by the load task once it has set currentArticle.
     */
    final void startCurrentPodcast()
    {
        startPodcastPlayer(currentArticle);
    }

    /**
     * Hides the player, then stops the shared player if it holds a different episode than
     * currentArticle; any exception there, such as no player or no current article, is only
     * logged. The layout has just been hidden, so the else branch normally shows it again and
     * starts a player for currentArticle.
     */
    private void registerPodcast()
    {
        LinearLayout mediaLay = (LinearLayout) findViewById(ViewIds.podcast_media_player);
        mediaLay.setVisibility(View.GONE);
        try{
            MediaState mediaManager = ((WapoApplication)getApplication()).getMediaManager();
            Article curMediaArticle = mediaManager.getArticle();
            Log.d(TAG,"ArticleURL: " + currentArticle.getSlug());
            if(curMediaArticle != null && !currentArticle.equals(curMediaArticle)){
                mediaManager.getPlayer().stopPlayback();
            }
        }
        catch(Exception e)
        {
            Log.e(TAG,"Couldn't stop podcast: " + e.getMessage());
        }
        if(mediaLay.getVisibility() != View.GONE && mediaLay.getVisibility() != View.INVISIBLE){
            Log.e(TAG,"mediaLay set to 'Gone' but visibility is: " + mediaLay.getVisibility());
        }else{
            mediaLay.setVisibility(View.VISIBLE);
            startPodcastPlayer(currentArticle);
        }
        
    }
    
    /**
     * Pauses and drops this screen's reference only; MediaState keeps its player.
     */
    final void releaseMediaPlayer()
    {
        if(mediaPlayer != null){
            mediaPlayer.pausePlayback();
            mediaPlayer = null;
        }
    }

    final void setupPagingButtons()
    {
        if(!AppConstants.ALL_SECTIONS.equalsIgnoreCase(session.getAppName())){
            findViewById(ViewIds.gallery_page_left).setOnClickListener(this);
            findViewById(ViewIds.gallery_page_right).setOnClickListener(this);
        }
    }
    
    @Override
    public void onAction(PodcastAction action) {
        // Only REGISTER_PODCAST does anything; every other action is ignored.
        switch (action) {
            case REGISTER_PODCAST:
                registerPodcast();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupSectionButton(){
        Button sectionButton = (Button) findViewById(ViewIds.article_view_section_select);
        sectionButton.setText(separator+section);
        sectionButton.setOnClickListener(new ShowDialogClickListener(this));
    }
    
    @Override
    public void onFeedDownloaded(final String sectionName){
        Log.d(TAG,"Feed Download Notification Fired For " + section);
        // Posted with runOnUiThread, so the callback's thread does not matter.
        runOnUiThread(new PodcastRefreshRunnable(this));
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

        // Unlike ContentDetailActivity, no player is restored here; playback starts from the load
        // task or from a REGISTER_PODCAST action.
        loadSectionContent(section);
        pager = ((ViewPager) findViewById(ViewIds.awesomepager));
        pager.setOffscreenPageLimit(0);
        pager.setOnPageChangeListener(new PodcastPageChangeListener(this));

        setupSectionButton();
        loadAd();
		FeedTracker.getInstance().addListener(section, this);
    }
    
    protected void onResume()
    {
        if(articleList == null)
        {
            showDialog(1);
        }
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        boolean result = super.onCreateOptionsMenu(menu);
        // Disables the items at positions 0 and 4 of articleview_menu in resource order, so
        // reordering that menu changes which actions are turned off; the menu needs at least five
        // items.
        if(result){
            menu.getItem(0).setEnabled(false);
            menu.getItem(4).setEnabled(false);
        }
        return result;
    }

 
}
