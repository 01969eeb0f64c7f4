/*
 * Robolectric tests of the section screen, reached the way a user does: openPolitics starts the
 * app through StartTest.startApp, waits until FeedManager holds the four POLITICS articles and the
 * home list has rows, then taps the list's first row and waits for a known title on the section
 * screen. The tests then check three things on that screen: the article list and the intent an
 * item tap starts, the section picker (switch to CULTURE, or go home), and a refresh made while
 * offline. nextStarted and openPolitics are static so that VideoTest can reuse them.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.article.ContentDetailActivity;
import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.FeedTracker;
import com.evrerel.theroot.android.activity.TheRootHomeScreen;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SectionScreenTest extends AppHost {

	/**
	 * Takes the next activity start that the application shadow recorded and removes it, or gives
	 * null when none is queued, so callers use it both to drop stale starts and to read the one a
	 * click just made.
	 */
	static Intent nextStarted() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** From the app's start: the home list's "Politics" header opens the section screen. */
	static SectionDetailActivity openPolitics() throws Exception {
		TheRootHomeScreen home = StartTest.startApp();
		ListView list = HomeListTest.homeList(home);
		// The header must not be tapped before the section's feed is loaded with its four
		// articles; each check calls loadFeedForSection twice, once for null and once for the
		// count.
		StartTest.waitFor(() -> FeedManager.getInstance().loadFeedForSection(home, "POLITICS", false) != null
				&& FeedManager.getInstance().loadFeedForSection(home, "POLITICS", false).getArticles().size() == 4);
		StartTest.waitFor(() -> list.getAdapter().getCount() > 0);
		// Discards any start left over from the app's start, so the next recorded start is the one
		// this click makes.
		nextStarted();
		// Row 0 is built fresh by the adapter and its view is clicked directly, so the row's own
		// click listener runs rather than the list's item listener.
		list.getAdapter().getView(0, null, list).performClick();
		SectionDetailActivity section = next(SectionDetailActivity.class).get();
		ListView articles = (ListView) section.findViewById(ViewIds.section_article);
		// Returns only once the section list shows a Politics title, so callers see a filled list.
		StartTest.waitFor(() -> HomeListTest.rowTexts(articles).contains("The mayor who wants to end parking minimums"));
		return section;
	}

	@Test
	public void headerTapListsTheWholeSection() throws Exception {
		SectionDetailActivity section = openPolitics();
		List<String> texts = HomeListTest.rowTexts((ListView) section.findViewById(ViewIds.section_article));
		// The picker button carries the name of the section on show.
		assertEquals("POLITICS", ((Button) section.findViewById(ViewIds.section_select)).getText().toString());
		// Eight rows for the whole section; checking rows 0 and 4 pins the order beyond the first
		// item.
		assertEquals(8, texts.size());
		assertEquals("Senate sets a date for the budget vote", texts.get(0));
		assertEquals("Inside the fight over the census count", texts.get(4));

		ListView articles = (ListView) section.findViewById(ViewIds.section_article);
		// An item click on position 2 (id 2) must open the article detail for the third row.
		articles.performItemClick(articles.getAdapter().getView(2, null, articles), 2, 2);
		Intent detail = nextStarted();
		assertEquals(ContentDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("http://www.magazine.example/articles/2026/12/politics-3.html", detail.getStringExtra("URL"));
		assertEquals("POLITICS", detail.getStringExtra(AppConstants.SECTION_KEY));
		// The default of -1 makes a missing position extra fail the check instead of passing as 0.
		assertEquals(2, detail.getIntExtra(AppConstants.POSITION_KEY, -1));
	}

	@Test
	public void pickerSwitchesSectionOrGoesHome() throws Exception {
		SectionDetailActivity section = openPolitics();
		section.findViewById(ViewIds.section_select).performClick();
		// Item 2 of the picker dialog is the CULTURE section, which the screen loads in place.
		Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
		ListView articles = (ListView) section.findViewById(ViewIds.section_article);
		StartTest.waitFor(() -> HomeListTest.rowTexts(articles).contains("A jazz festival comes home to the riverfront"));
		assertEquals("CULTURE", ((Button) section.findViewById(ViewIds.section_select)).getText().toString());
		// a recycled row of an article without a dek shows none
		StartTest.waitFor(() -> HomeListTest.rowTexts(articles).contains("Why the sitcom laugh track is back"));
		// Row 2's view is passed in as the convert view for row 3, so if the adapter did not reset
		// the description, row 2's dek would still show there.
		View recycled = articles.getAdapter().getView(3, articles.getAdapter().getView(2, null, articles), articles);
		assertEquals("", ((TextView) recycled.findViewById(ViewIds.feed_description)).getText().toString());
		// the new section's downloads reach the screen
		ListAdapter shown = articles.getAdapter();
		FeedTracker.getInstance().markSectionUpdated("CULTURE");
		// The adapter captured before the update counts as stale; the wait ends only when the list
		// has been given a new adapter object.
		StartTest.waitFor(() -> articles.getAdapter() != shown);

		section.findViewById(ViewIds.section_select).performClick();
		// Item 0 of the picker leaves the section screen for the home screen.
		Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		Intent home = nextStarted();
		assertEquals(TheRootHomeScreen.class.getName(), home.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP is one bit of the flags, so it is tested by masking rather than
		// by equality.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void refreshOfflineShowsTheOfflineMessage() throws Exception {
		SectionDetailActivity section = openPolitics();
		ConnectivityManager connectivity = (ConnectivityManager) section.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the connectivity shadow reports the device as offline.
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		// Clears earlier toasts so that one from an earlier step cannot satisfy the wait below.
		ShadowToast.reset();
		section.findViewById(ViewIds.section_refresh).performClick();
		StartTest.waitFor(() -> "Updated content currently unavailable, connection is offline.".equals(ShadowToast.getTextOfLatestToast()));
		// The offline notice comes as a toast only: no dialog was ever made, or the latest one is
		// closed.
		assertTrue(ShadowAlertDialog.getLatestDialog() == null || !ShadowAlertDialog.getLatestDialog().isShowing());
	}
}
