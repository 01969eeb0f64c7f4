/*
 * Drives the More menu of an article screen: the click starts a section screen whose list names
 * the sections, each row with a section thumbnail. Clicking a row reloads that same screen with
 * the chosen section's articles, as the selector button's new label and the new row text show.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.article.ContentDetailActivity;
import com.evrerel.core.android.activity.section.SectionDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class MoreSectionTest extends AppHost {

	@Test
	public void moreListsSectionsWithIconsAndARowOpensItsSection() throws Exception {
		ContentDetailActivity article = ArticleScreenTest.openSecondPoliticsArticle();
		SectionScreenTest.nextStarted();
		Shadows.shadowOf(article).clickMenuItem(ViewIds.article_more);
		SectionDetailActivity more = next(SectionDetailActivity.class).get();
		ListView list = (ListView) more.findViewById(ViewIds.section_article);
		// The list gets its adapter only after the screen has started, so rows are read once the
		// adapter exists.
		StartTest.waitFor(() -> list.getAdapter() != null);
		assertEquals("MORE", ((Button) more.findViewById(ViewIds.section_select)).getText().toString());
		assertEquals("POLITICS", HomeListTest.rowTexts(list).get(0));
		ImageView icon = (ImageView) list.getAdapter().getView(1, null, list).findViewById(ViewIds.more_thumbnail);
		assertEquals(R.drawable.section_culture, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());

		// Row 1 is the culture row checked above, and the click keeps the same activity, so the
		// assertions that follow still read from more.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		StartTest.waitFor(() -> HomeListTest.rowTexts(list).contains("A jazz festival comes home to the riverfront"));
		assertEquals("CULTURE", ((Button) more.findViewById(ViewIds.section_select)).getText().toString());
	}
}
