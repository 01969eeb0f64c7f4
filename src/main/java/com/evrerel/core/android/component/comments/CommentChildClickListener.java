/*
 * Handles a tap on a reply row of the expandable comments list. It reads the tapped reply from the
 * adapter and records its like and flag state on the activity, where CommentActionListener reads
 * it to pick the verb. It then configures the quick-action popup and opens it anchored at the
 * tapped view.
 */
package com.evrerel.core.android.component.comments;

import android.view.View;
import android.widget.ExpandableListView;

import com.evrerel.core.android.viewdata.ModeratedComment;

class CommentChildClickListener implements ExpandableListView.OnChildClickListener {
	final CommentsListActivity activity;

	CommentChildClickListener(CommentsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		ModeratedComment child = (ModeratedComment) activity.adapter.getChild(
				groupPosition, childPosition);
		activity.liking = activity.isLikedByUser(child);
		activity.flagged = activity.isFlaggedByUser(child);
		// Only a reply with replies of its own that is not moderated gets the second quick-action
		// option enabled.
		if (child.getRepliesCount() > 0) {
			if (child.getModerated())
				activity.setupQuickActions(false, false);
			else
				activity.setupQuickActions(false, true);
		} else
			activity.setupQuickActions(false, false);
		activity.runReplyAction(null, child, childPosition, true);
		activity.quickAction.show(v);
		activity.quickAction.setAnimStyle(3);
		// Returning true marks the click as handled by this listener.
		return true;
	}
}
