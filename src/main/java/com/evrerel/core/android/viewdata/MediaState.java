/*
 * Plain holder with no checks between fields. releasePlayer pauses the view and drops it, and a
 * second call does nothing because the field is then null. The loaded flag and time label are set
 * separately, and releasePlayer leaves them as they were.
 */
package com.evrerel.core.android.viewdata;

import com.evrerel.core.android.component.media.PodcastPlayerView;
import com.evrerel.core.android.article.Article;

/**
 * The podcast loaded across screens, held by the application: its article, analytics and player
 * view, which must be released.
 */
public class MediaState {

    private Article article;
    private boolean loaded;
    private AnalyticsData analytics;
    private String timeLabel;
    private PodcastPlayerView player;

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setAnalytics(AnalyticsData analytics) {
        this.analytics = analytics;
    }

    public void setPlayer(PodcastPlayerView player) {
        this.player = player;
    }

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    public void setLoaded(boolean isLoaded) {
        this.loaded = isLoaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public AnalyticsData getAnalytics() {
        return analytics;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public PodcastPlayerView getPlayer() {
        return player;
    }

    public void releasePlayer() {

        if(player!=null) {
            // Pause before dropping the reference; once it is null this state has no way to stop
            // playback.
            player.pausePlayback();
            player = null;
        }
    }
}
