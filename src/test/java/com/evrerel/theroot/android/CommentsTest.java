/*
 * Robolectric tests of the comments list, opened from the second Politics article's menu, with
 * StubServer supplying a first page of ten of twelve comments plus their replies and likes. The
 * helpers find the expandable list and its adapter, wait for a given number of top-level comments,
 * and tap the first comment to open its action popup. Login state, the next page, the likers popup
 * and the post screen are each driven through views. Two tests stop the server to check that a
 * failed fetch shows a toast and adds nothing.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.article.ContentDetailActivity;
import com.evrerel.core.android.component.comments.CommentsListActivity;
import com.evrerel.core.android.component.comments.PostCommentActivity;
import com.evrerel.core.android.integration.identity.authentication.IdentityLoginManager;
import com.evrerel.core.android.viewdata.Comment;
import com.evrerel.core.android.viewdata.ModeratedComment;

import stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class CommentsTest extends AppHost {

	/** From the app's start: the second Politics article's menu opens its comments. */
	static CommentsListActivity openComments() throws Exception {
		ContentDetailActivity article = ArticleScreenTest.openSecondPoliticsArticle();
		// Opening the article leaves a started intent queued. It is dropped here so the comments
		// intent is the one read after the menu click.
		SectionScreenTest.nextStarted();
		Shadows.shadowOf(article).clickMenuItem(ViewIds.article_comments);
		Intent intent = SectionScreenTest.nextStarted();
		// The comments screen is keyed by the article's link, which is passed in the COMMENT_URL
		// extra.
		assertEquals("http://www.magazine.example/articles/2026/12/politics-2.html", intent.getStringExtra("COMMENT_URL"));
		// Built straight from the intent rather than through AppHost.next, because the extra above
		// is what identifies the screen.
		return Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
	}

	static ExpandableListView list(CommentsListActivity comments) {
		return (ExpandableListView) comments.findViewById(ViewIds.expandable_listView);
	}

	static ExpandableListAdapter adapter(CommentsListActivity comments) {
		return list(comments).getExpandableListAdapter();
	}

	static void waitForComments(CommentsListActivity comments, int count) throws InterruptedException {
		// The adapter is null until the first fetch succeeds, so it is checked before its group
		// count. The count is of top-level comments only, not replies.
		StartTest.waitFor(() -> adapter(comments) != null && adapter(comments).getGroupCount() == count);
	}

	/** Taps the first comment and returns the popup's action with this id (0 replies, 1 reply, 2 like, 3 flag). */
	static View action(CommentsListActivity comments, int id) throws InterruptedException {
		ExpandableListView list = list(comments);
		// The tap needs a laid-out row view, which the list makes only after the adapter is
		// filled.
		StartTest.waitFor(() -> list.getChildCount() > 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The actions live in the most recent popup the app showed. findViewById returns null
		// where an action is absent, as the like action is for a guest.
		return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	@Test
	public void articleCommentsAreListedWithTheirCount() throws Exception {
		CommentsListActivity comments = openComments();
		// The first page holds ten top-level comments, while the title counts all twelve.
		waitForComments(comments, 10);
		// The title is set asynchronously once the total count arrives.
		StartTest.waitFor(() -> "Comments (12)".equals(((TextView) comments.findViewById(ViewIds.section_select)).getText().toString()));
		// getGroupView builds the row for comment 0, and the counts it shows start with a space.
		View first = adapter(comments).getGroupView(0, false, null, list(comments));
		assertEquals("Cal Brown", ((TextView) first.findViewById(ViewIds.name)).getText().toString());
		assertEquals("This will be back next session.", ((TextView) first.findViewById(ViewIds.content)).getText().toString());
		assertEquals(" 2", ((TextView) first.findViewById(ViewIds.replies_count)).getText().toString());
		assertEquals(" 1", ((TextView) first.findViewById(ViewIds.likes_count)).getText().toString());
	}

	@Test
	public void loadMorePagesAndRepliesExpand() throws Exception {
		CommentsListActivity comments = openComments();
		waitForComments(comments, 10);
		ListView list = list(comments);
		// The last row of the list's own adapter is the Load More button, placed after all group
		// rows.
		Button loadMore = (Button) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals("Load More", loadMore.getText().toString());
		loadMore.performClick();
		// The second page appends two comments, so the one at index 11 is the last one fetched.
		waitForComments(comments, 12);
		assertEquals("The vote date matters less than the road money.", ((Comment) adapter(comments).getGroup(11)).getBody());

		// Action 0 shows the replies of the first comment, whose row showed a count of 2.
		action(comments, 0).performClick();
		// Replies load asynchronously into the group's children.
		StartTest.waitFor(() -> adapter(comments).getChildrenCount(0) == 2);
		assertEquals("Maybe not with the new caucus.", ((ModeratedComment) adapter(comments).getChild(0, 0)).getBody());
		assertEquals("It always is.", ((ModeratedComment) adapter(comments).getChild(0, 1)).getBody());
	}

	@Test
	public void aGuestCannotLike() throws Exception {
		CommentsListActivity comments = openComments();
		waitForComments(comments, 10);
		// A guest's popup has no view with the like action's id.
		assertNull("no like action for a guest", action(comments, 2));
	}

	@Test
	public void aLoggedInUserLikesAComment() throws Exception {
		CommentsListActivity guest = openComments();
		waitForComments(guest, 10);
		// The login runs on a thread of its own and is joined, so it has completed before the
		// screen is rebuilt.
		Thread login = new Thread(() -> new IdentityLoginManager(guest).loginWithProvider("Google", "reader", null, "google-token", guest));
		login.start();
		login.join();
		// A new screen built from the same intent reads the logged-in user when it is created.
		CommentsListActivity comments = Robolectric.buildActivity(CommentsListActivity.class, guest.getIntent()).setup().get();
		waitForComments(comments, 10);
		action(comments, 2).performClick();
		// The first comment had one like, and the user's like makes two once the server answers.
		StartTest.waitFor(() -> ((Comment) adapter(comments).getGroup(0)).getLikesCount() == 2);
		// Each like is read as a Caption whose hint is the name of the user who gave it.
		assertEquals("reader", ((Comment) adapter(comments).getGroup(0)).getLikes().stream()
				.map(like -> ((com.evrerel.core.android.viewdata.Caption) like).getHint()).filter("reader"::equals).findFirst().orElse(null));
	}

	@Test
	public void theLikeCountOpensTheListOfWhoLiked() throws Exception {
		CommentsListActivity comments = openComments();
		waitForComments(comments, 10);
		ExpandableListView list = list(comments);
		// Waits for a laid-out first row, whose likes icon is clicked directly rather than through
		// the action popup.
		StartTest.waitFor(() -> list.getChildCount() > 0);
		list.getChildAt(0).findViewById(ViewIds.likes_icon).performClick();
		PopupWindow popup = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Clicking the icon shows a popup listing who liked, with one entry, matching the count of
		// 1.
		assertTrue(popup.isShowing());
		ListView likers = (ListView) popup.getContentView().findViewById(ViewIds.ListView01);
		View row = likers.getAdapter().getView(0, null, likers);
		assertEquals(1, likers.getAdapter().getCount());
		assertEquals("Ben Ortiz", ((TextView) row.findViewById(ViewIds.like_name)).getText().toString());
	}

	@Test
	public void cancelClosesThePostScreen() throws Exception {
		CommentsListActivity comments = openComments();
		// Drops the intent queued while opening, so next() below reads the post screen's intent.
		SectionScreenTest.nextStarted();
		comments.findViewById(ViewIds.add_comments).performClick();
		PostCommentActivity post = next(PostCommentActivity.class).get();
		post.findViewById(ViewIds.cancel_post).performClick();
		// Cancel only finishes the post screen.
		assertTrue(post.isFinishing());
	}

	@Test
	public void aCommentServerThatIsDownGivesTheFetchMessage() throws Exception {
		// The server stays down for the whole screen start, and the finally restarts it even when
		// an assertion fails.
		StubServer.stop();
		try {
			// The route through the article needs the server, so the comments screen is built
			// straight from its intent.
			CommentsListActivity comments = openCommentsWhileDown();
			StartTest.waitFor(() -> "Could not fetch data.  Please try again.".equals(ShadowToast.getTextOfLatestToast()));
			// A failed first fetch leaves no adapter at all.
			assertNull(adapter(comments));
		} finally {
			StubServer.start();
		}
	}

	@Test
	public void aNextPageThatCannotBeFetchedAddsNoComments() throws Exception {
		CommentsListActivity comments = openComments();
		waitForComments(comments, 10);
		ListView list = list(comments);
		// The server is stopped only after the first page has loaded, so only the Load More fetch
		// on the last row fails.
		StubServer.stop();
		try {
			((Button) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).performClick();
			StartTest.waitFor(() -> "Could not fetch data.  Please try again.".equals(ShadowToast.getTextOfLatestToast()));
			// A failed page adds nothing, so the ten comments already shown stay.
			assertEquals(10, adapter(comments).getGroupCount());
		} finally {
			StubServer.start();
		}
	}

	/**
	 * Carries the same COMMENT_URL extra that the article menu sends.
	 */
	private static CommentsListActivity openCommentsWhileDown() {
		Intent intent = new Intent().putExtra("COMMENT_URL", "http://www.magazine.example/articles/2026/12/politics-2.html");
		return Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
	}
}
