/*
 * Keeps the post-comment screen in step with the comment field. The text is copied into
 * commentText after each edit, and on each change the length label is rewritten and the post
 * button is enabled only for non-empty text.
 */
package com.evrerel.core.android.component.comments;

import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {
	final PostCommentActivity activity;

	CommentTextWatcher(PostCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.commentText = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.contentLength.setText("Length : " + s.length() + " characters(Max:5000)");
		if (s.length() > 0) {
			activity.postButton.setEnabled(true);
		} else {
			activity.postButton.setEnabled(false);
		}
	}
}
