/*
 * Robolectric tests of the video screen as opened from the home list. openVideo starts the app,
 * waits for a row's text to show the title, then finds that row by Article summary, clears earlier
 * starts and item-clicks the row. Each test then drives the ShadowVideoView listeners (prepared,
 * completion, error) or checks the intent the screen hands on.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.component.video.VideoActivity;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.theroot.android.activity.TheRootHomeScreen;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

public class VideoTest extends AppHost {

	/** From the app's start: taps the home list's row with this title and starts the screen it opens. */
	private static VideoActivity openVideo(String title) throws Exception {
		TheRootHomeScreen home = StartTest.startApp();
		ListView list = HomeListTest.homeList(home);
		StartTest.waitFor(() -> HomeListTest.rowTexts(list).contains(title));
		int row = 0;
		// Rows that are not Article items are skipped, and a match is made on the summary, not the
		// row text, so the loop runs until the first Article whose summary equals the title.
		while (!(list.getAdapter().getItem(row) instanceof Article) || !title.equals(((Article) list.getAdapter().getItem(row)).getSummary())) {
			row++;
		}
		// Drops starts left from the app's start, so the start read after the click belongs to
		// this row.
		SectionScreenTest.nextStarted();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return next(VideoActivity.class).get();
	}

	@Test
	public void videoRowPlaysItsVideo() throws Exception {
		VideoActivity video = openVideo("Harbour at dawn, a timelapse");
		ShadowVideoView player = Shadows.shadowOf((VideoView) video.findViewById(ViewIds.videoview));
		assertEquals("http://tv.magazine.example/video/harbour.mp4", player.getVideoURIString());
		// START means the screen called start() on the view as soon as it was made.
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		// Prepared is fired with a null player; the screen must not raise its error dialog then.
		player.getOnPreparedListener().onPrepared(null);
		assertTrue(ShadowAlertDialog.getLatestDialog() == null || !ShadowAlertDialog.getLatestDialog().isShowing());

		// Completion of playback ends the video screen.
		player.getOnCompletionListener().onCompletion(null);
		assertTrue(video.isFinishing());
	}

	@Test
	public void aVideoThatFailsShowsTheErrorDialog() throws Exception {
		VideoActivity video = openVideo("Brass on the riverfront");
		ShadowVideoView player = Shadows.shadowOf((VideoView) video.findViewById(ViewIds.videoview));
		assertEquals("http://tv.magazine.example/video/brass.3gp", player.getVideoURIString());
		// onError returning true shows the screen handled the error itself; what 1 and 0 encode is
		// left to the player API.
		assertTrue(player.getOnErrorListener().onError(null, 1, 0));
		AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Connection failed or video no longer available.", Shadows.shadowOf(error).getMessage().toString());
		// Confirming the dialog finishes the screen, possibly after posted work, hence the wait.
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StartTest.waitFor(video::isFinishing);
	}

	@Test
	public void aYouTubeLinkIsHandedToTheYouTubeApp() throws Exception {
		VideoActivity video = openVideo("The drive-in projectionist");
		// For this row the video screen plays nothing: it starts an ACTION_VIEW intent with a
		// vnd.youtube URI and finishes.
		Intent youtube = SectionScreenTest.nextStarted();
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals("vnd.youtube:drivein01", youtube.getDataString());
		assertTrue(video.isFinishing());
	}
}
