/*
 * Exercises the podcast player bar on the home screen against Robolectric's media player. Each
 * test builds a PodcastPlayerView for an eight-second MP3 attachment and registers an Events
 * recorder. It then clicks play or pause, drags the seek bar, rings the phone or closes the bar.
 * Results are read from the shared MediaPlayerManager singleton, from the application's MediaState
 * and from the recorded analytics and player events. The seek helper replays the touch callbacks
 * of a drag and drains the main looper, so the listener's work has run before the next assertion.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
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
import com.evrerel.core.android.viewdata.MediaState;
import com.evrerel.theroot.android.activity.TheRootHomeScreen;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class PodcastPlayerTest extends AppHost {

	private static final String SHOW = "http://www.magazine.example/podcasts/show.mp3";

	/** Records what a player reports, as the screens' listeners receive it. */
	static class Events implements PlaybackEventListener {
		/**
		 * Holds analytics and player events in arrival order. A copy-on-write list lets the tests
		 * iterate it with contains and stream while events are still being added.
		 */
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
		return player(home, events, SHOW);
	}

	/**
	 * Media info is always registered for SHOW, 8000 ms long with no preparation delay, whatever
	 * url is. A different url therefore has no media info of its own unless a test registers
	 * behaviour for it, as the broken-stream test does with an exception. The date 00:00:08
	 * matches the eight seconds.
	 */
	private static PodcastPlayerView player(TheRootHomeScreen home, Events events, String url) throws Exception {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SHOW), new ShadowMediaPlayer.MediaInfo(8000, 0));
		Article show = new Article();
		show.setAttachment(new Attachment(url, "audio/mpeg"));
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

		// The first click loads and starts the stream, so PODCAST_START is the first event
		// recorded.
		playPause.performClick();
		assertTrue(manager.isPlaying());
		assertEquals(AnalyticsEvent.PODCAST_START, events.seen.get(0));
		MediaState media = ((WapoApplication) home.getApplication()).getMediaManager();
		assertTrue(media.isLoaded());
		assertEquals(SHOW, media.getArticle().getAttachment().getUrl());

		playPause.performClick();
		assertFalse("paused", manager.isPlaying());
		playPause.performClick();
		assertTrue("resumed", manager.isPlaying());

		SeekBar seekBar = (SeekBar) home.findViewById(ViewIds.podcast_media_seek_bar);
		// Quartile numbers: 4100 of 8000 ms is past the 50% mark at 4000, and the later 6100 is
		// past 75% at 6000.
		seek(seekBar, 4100);
		assertTrue(manager.getCurrentPosition() >= 4100 && manager.getCurrentPosition() < 5000);
		StartTest.waitFor(() -> events.seen.contains(AnalyticsEvent.PODCAST_50_COMPLETE));
		seek(seekBar, 6100);
		StartTest.waitFor(() -> events.seen.contains(AnalyticsEvent.PODCAST_75_COMPLETE));
		// The jump from the start to 4100 passed the 25% mark at 2000 without playing through it,
		// and no event is expected for it.
		assertFalse("a skipped quarter is not reported", events.seen.contains(AnalyticsEvent.PODCAST_25_COMPLETE));
		seek(seekBar, 6200);
		// A seek within the same quarter plus 1.5 s of playback must not repeat the 75% event.
		Thread.sleep(1500);
		assertEquals("each quarter once", 1, events.seen.stream().filter(AnalyticsEvent.PODCAST_75_COMPLETE::equals).count());
	}

	@Test
	public void aPodcastThatEndedPlaysAgain() throws Exception {
		// as on a device, a call that the player's state does not allow fails
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		TheRootHomeScreen home = StartTest.startApp();
		player(home, new Events());
		View playPause = home.findViewById(ViewIds.podcast_media_play_pause);
		playPause.performClick();
		// Advancing the main looper nine seconds runs past the 8000 ms duration, so playback
		// completes.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertFalse("ended", MediaPlayerManager.getInstance().isPlaying());
		// The manager's private media player is read by reflection to print its shadow's state
		// around the replay click.
		android.media.MediaPlayer mp = ReflectionHelpers.getField(MediaPlayerManager.getInstance(), "mediaPlayer");
		System.out.println("DEBUG state " + Shadows.shadowOf(mp).getState() + " pos " + mp.getCurrentPosition() + " " + Shadows.shadowOf(mp).getInvalidStateBehavior());
		playPause.performClick();
		System.out.println("DEBUG state2 " + Shadows.shadowOf(mp).getState());
		assertTrue(MediaPlayerManager.getInstance().isPlaying());
	}

	@Test
	public void aCallPausesThePodcastAndResumesOnlyWhatItPaused() throws Exception {
		TheRootHomeScreen home = StartTest.startApp();
		player(home, new Events());
		View playPause = home.findViewById(ViewIds.podcast_media_play_pause);
		MediaPlayerManager manager = MediaPlayerManager.getInstance();
		ShadowTelephonyManager phone = Shadows.shadowOf((TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE));
		playPause.performClick();
		// A ringing phone pauses playback the app had started, and the idle state resumes it.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(manager.isPlaying());
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(manager.isPlaying());

		// Here the user pauses first, so the end of the call must leave the player paused.
		playPause.performClick();
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse("paused by the user", manager.isPlaying());
	}

	@Test
	public void aStreamThatCannotBeLoadedIsNotShownAsPlaying() throws Exception {
		String broken = "http://www.magazine.example/podcasts/missing.mp3";
		// Loading this URL throws an IOException, so the play click cannot load the stream.
		ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IOException("not found"));
		TheRootHomeScreen home = StartTest.startApp();
		Events events = new Events();
		player(home, events, broken);
		home.findViewById(ViewIds.podcast_media_play_pause).performClick();
		assertFalse(((WapoApplication) home.getApplication()).getMediaManager().isLoaded());
		assertFalse(events.seen.contains(AnalyticsEvent.PODCAST_START));
	}

	/**
	 * Replays a drag: start tracking, set the progress, then stop tracking. Progress is in the
	 * player's milliseconds, as the position check after seeking to 4100 shows. Finally it idles
	 * the main looper so work the listener posted has run.
	 */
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
		MediaState media = ((WapoApplication) home.getApplication()).getMediaManager();
		// The home screen's podcastPlayer field holds the same player object that the
		// application's MediaState keeps.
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
		intent.putExtra(AppConstants.SECTION_KEY, AppConstants.PODCAST_SECTION);
		Robolectric.buildActivity(PodcastDetailActivity.class, intent).setup();
	}
}
