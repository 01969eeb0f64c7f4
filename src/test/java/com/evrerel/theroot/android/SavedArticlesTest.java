/*
 * Saves articles with the article screen's read-later menu item and follows them to the home
 * screen's saved-articles button, whose label is the count. From there it checks the saved list,
 * deletion by long press and survival across app restarts through SavedArticleStore.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.article.ContentDetailActivity;
import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.savedarticles.SavedArticleStore;
import com.evrerel.theroot.android.activity.TheRootHomeScreen;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

public class SavedArticlesTest extends AppHost {

	/**
	 * Pausing and resuming the home screen comes before reading the button's label, so the count
	 * shown is current.
	 */
	private static String savedCount(TheRootHomeScreen home) {
		StartTest.home.pause().resume();
		return ((Button) home.findViewById(ViewIds.home_saved_articles)).getText().toString();
	}

	/**
	 * Clicks the saved button on the home screen and returns the section screen it started, once
	 * that screen's list has an adapter.
	 */
	private static SectionDetailActivity openSaved(TheRootHomeScreen home) throws Exception {
		SectionScreenTest.nextStarted();
		home.findViewById(ViewIds.home_saved_articles).performClick();
		SectionDetailActivity saved = next(SectionDetailActivity.class).get();
		ListView list = (ListView) saved.findViewById(ViewIds.section_article);
		StartTest.waitFor(() -> list.getAdapter() != null);
		return saved;
	}

	@Test
	public void readLaterSavesCountsListsAndDeletes() throws Exception {
		TheRootHomeScreen home = StartTest.startApp();
		ContentDetailActivity article = ArticleScreenTest.openSecondPoliticsArticle(home);
		Shadows.shadowOf(article).clickMenuItem(ViewIds.article_read_later);
		// A second click on the same article must not add a second entry, hence a count of 1.
		Shadows.shadowOf(article).clickMenuItem(ViewIds.article_read_later);
		assertEquals("saved once", "1", savedCount(home));

		SectionDetailActivity saved = openSaved(home);
		ListView list = (ListView) saved.findViewById(ViewIds.section_article);
		assertEquals("Governors push back on the new road plan", HomeListTest.rowTexts(list).get(0));
		// A long press on row 0 asks for confirmation, and the dialog's positive button deletes
		// the only entry, after which the empty text shows.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StartTest.waitFor(() -> saved.findViewById(ViewIds.saved_article_empty_text).getVisibility() == View.VISIBLE);
		assertEquals("0", savedCount(home));
	}

	@Test
	public void savedArticlesSurviveARestart() throws Exception {
		TheRootHomeScreen home = StartTest.startApp();
		Shadows.shadowOf(ArticleScreenTest.openSecondPoliticsArticle(home)).clickMenuItem(ViewIds.article_read_later);

		// Calling startApp again gives a new home screen, which has to read the saved article
		// back.
		TheRootHomeScreen restarted = StartTest.startApp();
		assertEquals("1", ((Button) restarted.findViewById(ViewIds.home_saved_articles)).getText().toString());
		ListView list = (ListView) openSaved(restarted).findViewById(ViewIds.section_article);
		assertEquals("Governors push back on the new road plan", HomeListTest.rowTexts(list).get(0));
		assertEquals("Three states ask for more time to match the federal share.", HomeListTest.rowTexts(list).get(1));
		assertEquals(1, SavedArticleStore.getInstance(restarted).getCount());

		// saving another article rewrites the file; the first one's text is still there at the next start
		ContentDetailActivity article = ArticleScreenTest.openSecondPoliticsArticle(restarted);
		((ViewPager) article.findViewById(ViewIds.awesomepager)).setCurrentItem(2);
		Shadows.shadowOf(article).clickMenuItem(ViewIds.article_read_later);
		TheRootHomeScreen again = StartTest.startApp();
		Article first = (Article) SavedArticleStore.getInstance(again).getSavedSection().getArticles().get(0);
		// The message is the whole text, so a failure shows what was kept.
		assertTrue(first.getSpannedText().toString(), first.getSpannedText().toString().contains("Three states ask for more time"));
	}
}
