package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.activity.article.PodcastDetailActivity;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.Attachment;
import com.evrerel.core.android.component.media.MediaPlayerManager;
import com.evrerel.core.android.component.media.PlaybackEventListener;
import com.evrerel.core.android.component.media.PlayerEvent;
import com.evrerel.core.android.component.media.PodcastPlayerView;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.viewdata.PageState;
import com.evrerel.theroot.android.activity.TheRootHomeScreen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class PodcastPlayerTest extends AppHost {

	private static final String SHOW = "http://www.magazine.example/podcasts/show.mp3";

	/** Records what a player reports, as the screens' listeners receive it. */
	static class Events implements PlaybackEventListener {
		final List<Object> seen = new CopyOnWriteArrayList<>();

		@Override
		public void onEvent(AnalyticsEvent event) {
			seen.add(event);
		}

		@Override
		public void onPlayerEvent(PlayerEvent event) {
			seen.add(event);
		}
	}

	private static PodcastPlayerView player(TheRootHomeScreen home, Events events) throws Exception {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SHOW), new ShadowMediaPlayer.MediaInfo(8000, 0));
		Article show = new Article();
		show.setAttachment(new Attachment(SHOW, "audio/mpeg"));
		show.setDate("00:00:08");
		PodcastPlayerView player = new PodcastPlayerView(home, show);
		player.addListener(events);
		return player;
	}

	@Test
	public void playPauseSeekAndQuartiles() throws Exception {
		TheRootHomeScreen home = StartTest.startApp();
		Events events = new Events();
		player(home, events);
		View playPause = home.findViewById(ViewIds.podcast_media_play_pause);
		MediaPlayerManager manager = MediaPlayerManager.getInstance();

		playPause.performClick();
		assertTrue(manager.isPlaying());
		assertEquals(AnalyticsEvent.PODCAST_START, events.seen.get(0));
		PageState media = ((WapoApplication) home.getApplication()).getMediaManager();
		assertTrue(media.isLoaded());
		assertEquals(SHOW, media.getArticle().getAttachment().getUrl());

		playPause.performClick();
		assertFalse("paused", manager.isPlaying());
		playPause.performClick();
		assertTrue("resumed", manager.isPlaying());

		SeekBar seekBar = (SeekBar) home.findViewById(ViewIds.podcast_media_seek_bar);
		seek(seekBar, 4100);
		assertTrue(manager.getCurrentPosition() >= 4100 && manager.getCurrentPosition() < 5000);
		StartTest.waitFor(() -> events.seen.contains(AnalyticsEvent.PODCAST_50_COMPLETE));
		seek(seekBar, 6100);
		StartTest.waitFor(() -> events.seen.contains(AnalyticsEvent.PODCAST_75_COMPLETE));
		assertFalse("a skipped quarter is not reported", events.seen.contains(AnalyticsEvent.PODCAST_25_COMPLETE));
		seek(seekBar, 6200);
		Thread.sleep(1500);
		assertEquals("each quarter once", 1, events.seen.stream().filter(AnalyticsEvent.PODCAST_75_COMPLETE::equals).count());
	}

	private static void seek(SeekBar seekBar, int position) {
		SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(seekBar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(seekBar);
		seekBar.setProgress(position);
		listener.onStopTrackingTouch(seekBar);
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void closeStopsThePodcastAndReleasesTheBar() throws Exception {
		TheRootHomeScreen home = StartTest.startApp();
		player(home, new Events());
		home.findViewById(ViewIds.podcast_media_play_pause).performClick();

		// back on the home screen, the app restores its player bar for the loaded podcast
		StartTest.home.pause().resume();
		View bar = home.findViewById(ViewIds.podcast_media_player);
		assertEquals(View.VISIBLE, bar.getVisibility());
		PageState media = ((WapoApplication) home.getApplication()).getMediaManager();
		assertSame(media.getPlayer(), ReflectionHelpers.getField(home, "podcastPlayer"));

		home.findViewById(ViewIds.podcast_media_close).performClick();
		assertEquals(View.GONE, bar.getVisibility());
		assertFalse(MediaPlayerManager.getInstance().isPlaying());
		assertFalse(media.isLoaded());
		assertNull("the home screen's PLAYER_CLOSED listener released its player", ReflectionHelpers.getField(home, "podcastPlayer"));
	}

	@Test
	public void aPodcastScreenOpensWhileAnotherPodcastIsLoaded() throws Exception {
		TheRootHomeScreen home = StartTest.startApp();
		player(home, new Events());
		home.findViewById(ViewIds.podcast_media_play_pause).performClick();
		assertTrue(((WapoApplication) home.getApplication()).getMediaManager().isLoaded());

		// the extras a podcast row of ContentWindow gives
		Intent intent = new Intent(home, PodcastDetailActivity.class);
		intent.putExtra("URL", "http://www.magazine.example/podcasts/next");
		intent.putExtra(AppConstants.SECTION_KEY, AppConstants.DEFAULT_SECTION);
		Robolectric.buildActivity(PodcastDetailActivity.class, intent).setup();
	}
}
