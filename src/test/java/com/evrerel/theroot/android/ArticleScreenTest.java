/*
 * Robolectric tests of the article screen, each reached the way a reader gets there. From the
 * app's start a home list row is clicked, AppHost.next starts the ContentDetailActivity that the
 * click asked for, and the helpers wait for the pagination label, which is filled asynchronously.
 * headline finds a page by matching its headline text against the POLITICS feed that FeedManager
 * also serves to the screen. The tests then drive the pager, the options menu, the section picker
 * and a missing article, and read results from views, dialogs, stored preferences and started
 * intents.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.article.ContentDetailActivity;
import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.viewdata.SectionView;
import com.evrerel.theroot.android.activity.TheRootHomeScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

public class ArticleScreenTest extends AppHost {

	/** From the app's start: the home list's second Politics row opens the article screen. */
	static ContentDetailActivity openSecondPoliticsArticle() throws Exception {
		return openSecondPoliticsArticle(StartTest.startApp());
	}

	/**
	 * Works on a home screen that is already started, so callers can reuse one app start. The row
	 * clicked is list position 2, which the tests below find to be the article at feed index 1.
	 */
	static ContentDetailActivity openSecondPoliticsArticle(TheRootHomeScreen home) throws Exception {
		ListView list = HomeListTest.homeList(home);
		// Waits for the background refresh to bring POLITICS to four articles, checking for null
		// first because the section may not be loaded yet. Without this wait the pager could open
		// on a shorter feed and the "2 of 4" label would differ.
		StartTest.waitFor(() -> FeedManager.getInstance().loadFeedForSection(home, "POLITICS", false) != null
				&& FeedManager.getInstance().loadFeedForSection(home, "POLITICS", false).getArticles().size() == 4);
		// Row 2 must exist before getView(2, ...) can build it.
		StartTest.waitFor(() -> list.getAdapter().getCount() > 2);
		// Takes off an intent that is already queued, so next() below reads the one the row click
		// starts rather than an older one.
		SectionScreenTest.nextStarted();
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		ContentDetailActivity article = next(ContentDetailActivity.class).get();
		TextView label = (TextView) article.findViewById(ViewIds.article_view_pagination_text);
		// The label is filled after the screen starts, so an empty label means the pager is not
		// ready yet.
		StartTest.waitFor(() -> label.getText().length() > 0);
		return article;
	}

	/**
	 * Searches the pager's current child views rather than pages by index, because only the pages
	 * the ViewPager keeps as children exist as views. A page is recognised by its headline
	 * equalling that article's summary, and a page not among the children fails the test with an
	 * AssertionError.
	 */
	static TextView headline(ContentDetailActivity article, int page) {
		ViewPager pager = (ViewPager) article.findViewById(ViewIds.awesomepager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView headline = (TextView) pager.getChildAt(i).findViewById(ViewIds.article_view_headline);
			String expected = ((com.evrerel.core.android.article.Article) FeedManager.getInstance()
					.loadFeedForSection(article, "POLITICS", false).getArticles().get(page)).getSummary();
			if (headline.getText().toString().equals(expected)) {
				return headline;
			}
		}
		throw new AssertionError("page " + page + " not in the pager");
	}

	@Test
	public void rowOpensThePagerOnThatArticleAndASwipeMovesTheLabel() throws Exception {
		ContentDetailActivity article = openSecondPoliticsArticle();
		TextView label = (TextView) article.findViewById(ViewIds.article_view_pagination_text);
		// The article at index 1 of four, shown one-based.
		assertEquals("2 of 4", label.getText().toString());
		assertEquals("Governors push back on the new road plan", headline(article, 1).getText().toString());
		// The headline's parent is the page view that holds the section name, dek, byline and
		// description of the same article.
		View page = (View) headline(article, 1).getParent();
		assertEquals("POLITICS", ((TextView) page.findViewById(ViewIds.article_view_section_name)).getText().toString());
		assertEquals("Three states ask for more time to match the federal share.", ((TextView) page.findViewById(ViewIds.article_view_dek)).getText().toString());
		assertEquals("By Ken Adams ", ((TextView) page.findViewById(ViewIds.article_view_byline)).getText().toString());
		// The description WebView gets its HTML through loadDataWithBaseURL, and the shadow keeps
		// the last data it was given.
		String html = Shadows.shadowOf((WebView) page.findViewById(ViewIds.article_view_description)).getLastLoadDataWithBaseURL().data;
		// The image height is the article image width times 180/320. With a width of 280.0 it
		// would be 157.5, and the float is printed into the height attribute as Java formats it.
		assertTrue(html, html.contains("height=\"" + AppConstants.ARTICLE_IMAGE_WIDTH * (180f / 320f) + "\""));
		// The section selector's text starts with a space before the section name.
		assertEquals(" POLITICS", ((TextView) article.findViewById(ViewIds.article_view_section_select)).getText().toString());
		((ViewPager) article.findViewById(ViewIds.awesomepager)).setCurrentItem(2);
		// Moving the pager to item 2, the third article, updates the label at once with no
		// waiting.
		assertEquals("3 of 4", label.getText().toString());
		// The left arrow steps back one page.
		article.findViewById(ViewIds.gallery_page_left).performClick();
		assertEquals("2 of 4", label.getText().toString());
	}

	@Test
	public void fontSizeIsStoredAndApplied() throws Exception {
		ContentDetailActivity article = openSecondPoliticsArticle();
		// The text size before any choice, kept to compare with the size after it.
		float normal = headline(article, 1).getTextSize();
		Shadows.shadowOf(article).clickMenuItem(ViewIds.article_font_size);
		// Item 2 of the font size dialog is the one stored as "Large", as the preference check
		// below shows.
		Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
		// Runs the main-thread work that the click posted, before the preference and the size are
		// read.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("Large", article.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE)
				.getString(AppConstants.FONT_SIZE_KEY, null));
		// The headline is shown larger than the size recorded before the choice.
		assertTrue(headline(article, 1).getTextSize() > normal);
	}

	@Test
	public void shareOffersTheArticleLink() throws Exception {
		ContentDetailActivity article = openSecondPoliticsArticle();
		Shadows.shadowOf(article).clickMenuItem(ViewIds.article_share);
		// The share menu starts a chooser, and the share intent itself is carried in the chooser's
		// EXTRA_INTENT.
		Intent chooser = SectionScreenTest.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		// The shared text is the article's link alone.
		assertEquals("http://www.magazine.example/articles/2026/12/politics-2.html", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theSectionPickerOpensTheChosenSection() throws Exception {
		ContentDetailActivity article = openSecondPoliticsArticle();
		article.findViewById(ViewIds.article_view_section_select).performClick();
		// Item 2 of the picker is CULTURE, read back from the SectionView that the new screen's
		// intent carries.
		Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
		Intent section = SectionScreenTest.nextStarted();
		assertEquals(SectionDetailActivity.class.getName(), section.getComponent().getClassName());
		assertEquals("CULTURE", ((SectionView) section.getSerializableExtra(SectionView.SECTION_DETAIL_VIEW)).getSectionName());
	}

	@Test
	public void aSectionWithoutAFeedShowsTheUnavailableDialog() throws Exception {
		// The app is started first so the session and settings exist, but the article screen is
		// built straight from an intent instead of from a list row.
		StartTest.startApp();
		// WORLD has no feed in which to find this URL, so the screen shows its unavailable dialog.
		Intent intent = new Intent().putExtra(AppConstants.SECTION_KEY, "WORLD").putExtra("URL", "http://www.magazine.example/none.html");
		ContentDetailActivity article = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
		// The dialog appears asynchronously, so this waits until it is showing with exactly that
		// message.
		StartTest.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
				&& "Article is currently unavailable.".equals(Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString()));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The negative button closes the screen, and waiting for isFinishing confirms it.
		StartTest.waitFor(article::isFinishing);
	}
}
