/*
 * Responds to a tap on a top-level comment row. It records on the activity which comment was
 * tapped and whether the user liked or flagged it. It then picks the quick-action flags from the
 * group's expansion state, its reply count and its approval, and shows the quick-action pop-up
 * anchored to the tapped row.
 */
package com.evrerel.core.android.component.comments;

import android.view.View;
import android.widget.ExpandableListView;

import com.evrerel.core.android.viewdata.Comment;

/**
 * Handle comment group clicks. When the comment is owned by the current user, setup appropriate
 * quick options for the pop up.
 * 
 */
class CommentGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final CommentsListActivity activity;

	CommentGroupClickListener(CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		Comment comment = (Comment) activity.adapter.getGroup(groupPosition);
		activity.liking = activity.isLikedByUser(comment);
		activity.flagged = activity.isFlaggedByUser(comment);
		activity.groupPosition = groupPosition;
		// When the group is collapsed, the first flag is false and the second is true only if the
		// comment has replies. When the group is expanded and has replies, the first flag follows
		// approval and the second is true. When it is expanded with no replies, the flags are
		// (true, false).
		if (!activity.commentList.isGroupExpanded(groupPosition)) {
			if (comment.getRepliesCount() > 0) {
				activity.setupQuickActions(false, true);
			} else {
				activity.setupQuickActions(false, false);
			}
		} else {
			if (comment.getRepliesCount() > 0) {
				if (comment.getApproved()) {
					activity.setupQuickActions(true, true);
				} else {
					activity.setupQuickActions(false, true);
				}
			} else {
				activity.setupQuickActions(true, false);
			}
		}
		activity.runReplyAction(comment, null, groupPosition, false);
		activity.quickAction.show(v);
		activity.quickAction.setAnimStyle(3);
		// Returning true marks the click as handled, so the list does not expand or collapse the
		// group by itself.
		return true;
	}
}
