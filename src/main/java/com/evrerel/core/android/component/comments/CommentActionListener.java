/*
 * Maps a quick-action item index to an operation on one comment in the comments list screen: 0
 * views replies, 1 opens the reply composer, 2 toggles like and 3 toggles flag. The isModerated
 * flag fixed at construction decides whether the ModeratedComment or the plain Comment is acted
 * on. The like and flag verbs go through the activity's commentService, with the activity's
 * queryId as parent and the activity itself as callback context.
 */
package com.evrerel.core.android.component.comments;

import com.evrerel.core.android.component.popup.OnActionItemClickListener;
import com.evrerel.core.android.viewdata.Comment;
import com.evrerel.core.android.viewdata.ModeratedComment;

class CommentActionListener implements OnActionItemClickListener {
	final boolean isModerated;
	final ModeratedComment moderatedComment;
	final int position;
	final Comment comment;

	final CommentsListActivity activity;

	CommentActionListener(CommentsListActivity activity, boolean isModerated,
			ModeratedComment moderatedComment, int position, Comment comment) {

		this.activity = activity;
		this.isModerated = isModerated;
		this.moderatedComment = moderatedComment;
		this.position = position;
		this.comment = comment;
	}

	@Override
	public void onItemClick(int pos) {
		// Moderated comments open nested replies and plain ones open top-level replies; the stored
		// row position is passed along unchanged.
		if (pos == 0) {
			if (isModerated) {
				activity.onViewNestedReplies(moderatedComment, position);
			} else {
				activity.onViewReplies(comment, position);
			}
		} else if (pos == 1) {// Reply action
			if (isModerated)
				activity.loadPostCommentView(moderatedComment);
			else
				activity.loadPostCommentView(comment);
		}

		else if (pos == 2) {// like action

			if (isModerated) {
				// activity.liking holds the like state recorded when the popup was opened: false
				// sends "like" and true sends "unlike". Any index above 3 does nothing.
				if (!activity.liking)
					activity.commentService.sendVerb(
							moderatedComment.getCommentId(),
							activity.queryId, "like", activity);
				else
					activity.commentService.sendVerb(
							moderatedComment.getCommentId(),
							activity.queryId, "unlike", activity);
			} else {
				if (!activity.liking)
					activity.commentService.sendVerb(comment.getCommentId(),
							activity.queryId, "like", activity);
				else
					activity.commentService.sendVerb(comment.getCommentId(),
							activity.queryId, "unlike", activity);
			}

		} else if (pos == 3) {// Flag action
			// Same toggle as like, driven by activity.flagged, which the child click listener sets
			// from isFlaggedByUser.
			if (isModerated) {
				if (!activity.flagged)
					activity.commentService.sendVerb(
							moderatedComment.getCommentId(),
							activity.queryId, "flag", activity);
				else
					activity.commentService.sendVerb(
							moderatedComment.getCommentId(),
							activity.queryId, "unflag", activity);
			} else {
				if (!activity.flagged)
					activity.commentService.sendVerb(comment.getCommentId(),
							activity.queryId, "flag", activity);
				else
					activity.commentService.sendVerb(comment.getCommentId(),
							activity.queryId, "unflag", activity);
			}
		}

	}
}
