/*
 * Robolectric tests of the home screen's Contents tab and its thumbnail cache. The list's rows are
 * built from the adapter and flattened into texts, so checks can find a section title and the
 * headline that follows it. Other tests drive CacheManager directly across a server stop and
 * restart, or start the app offline or with StubServer stopped, and read the toasts and views that
 * report it.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.content.ContentWindow;
import com.evrerel.core.android.component.cache.CacheManager;
import com.evrerel.core.android.component.cache.DownloadListener;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.theroot.android.activity.TheRootHomeScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class HomeListTest extends AppHost {

	/**
	 * The Contents tab runs as a child activity of the home screen, held by its
	 * LocalActivityManager under that tag.
	 */
	static ListView homeList(TheRootHomeScreen home) {
		ContentWindow tab = (ContentWindow) home.getLocalActivityManager().getActivity("Contents");
		return (ListView) tab.findViewById(ViewIds.content_list_view);
	}

	/** The texts of every row that the list's adapter makes. */
	static List<String> rowTexts(ListView list) {
		List<String> texts = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// A null adapter gives an empty list. getView with no recycled view builds every row,
		// including rows that are not on screen.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			collectTexts(adapter.getView(i, null, list), texts);
		}
		return texts;
	}

	/**
	 * Goes depth-first, taking a parent's text before its children's, so the order of texts
	 * follows the rows and their layout order.
	 */
	private static void collectTexts(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collectTexts(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	@Test
	public void homeListsEachSectionWithItsNewestArticles() throws Exception {
		TheRootHomeScreen home = StartTest.startApp();
		ListView list = homeList(home);
		// The list fills asynchronously, and this title appearing is taken as the rows being
		// there.
		StartTest.waitFor(() -> rowTexts(list).contains("Blogging The Beltway"));
		List<String> texts = rowTexts(list);
		// Each section's title row is directly followed by its first headline.
		assertEquals(texts.indexOf("Politics") + 1, texts.indexOf("Senate sets a date for the budget vote"));
		assertTrue(texts.contains("Leaders agree on a Thursday vote after a week of talks."));
		assertTrue(texts.contains("Governors push back on the new road plan"));
		// The third Politics headline is left out because each section shows two items.
		assertTrue("two items a section", !texts.contains("Inside the fight over the census count"));
		assertTrue(texts.contains("Video"));
		assertTrue(texts.contains("Harbour at dawn, a timelapse"));
		// the background refresh merges the 15-item feeds into the sections
		StartTest.waitFor(() -> FeedManager.getInstance().loadFeedForSection(home, "POLITICS", false).getArticles().size() == 4);
	}

	@Test
	public void aThumbnailThatFailedIsFetchedWhenAskedAgain() throws Exception {
		StartTest.startApp();
		String url = "http://www.magazine.example/images/culture.xsmall.png?again";
		// A thread-safe list, because the callbacks may add to it while the test polls it.
		List<String> seen = new CopyOnWriteArrayList<>();
		DownloadListener listener = new DownloadListener() {
			@Override
			public void onDownloaded(String url, Object cookie, String filePath) {
				seen.add("downloaded");
			}

			@Override
			public void onDownloadFailed(String url, String cookie) {
				seen.add("failed");
			}
		};
		StubServer.stop();
		try {
			// The first request fails because the server is down.
			CacheManager.getInstance().getFilePath(url, null, listener);
			StartTest.waitFor(() -> seen.contains("failed"));
		} finally {
			StubServer.start();
		}
		// After the restart the same URL downloads, so the earlier failure was not kept.
		CacheManager.getInstance().getFilePath(url, null, listener);
		StartTest.waitFor(() -> seen.contains("downloaded"));
	}

	@Test
	public void offlineTheListSaysSoAndRefreshShowsTheOfflineMessage() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app treats itself as offline.
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		TheRootHomeScreen home = StartTest.startApp();
		ContentWindow tab = (ContentWindow) home.getLocalActivityManager().getActivity("Contents");
		StartTest.waitFor(() -> tab.findViewById(ViewIds.no_network).getVisibility() == View.VISIBLE);
		// Clears earlier toasts so only the refresh's message is checked.
		ShadowToast.reset();
		home.findViewById(ViewIds.home_screen_refresh).performClick();
		StartTest.waitFor(() -> "Updated content currently unavailable, connection is offline.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aFeedServerThatIsDownGivesTheInterruptedMessage() throws Exception {
		StubServer.stop();
		try {
			TheRootHomeScreen home = StartTest.startApp();
			// The failed feed load reports the network interrupted string.
			StartTest.waitFor(() -> ShadowToast.showedToast(home.getString(StringIds.network_interrupted)));
			assertTrue(!rowTexts(homeList(home)).contains("Senate sets a date for the budget vote"));
		} finally {
			StubServer.start();
		}
	}
}
