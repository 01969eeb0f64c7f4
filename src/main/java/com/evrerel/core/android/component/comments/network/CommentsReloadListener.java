/*
 * Callback that LikeCommentTask invokes, passing true, after a success reply.
 */
package com.evrerel.core.android.component.comments.network;

public interface CommentsReloadListener {
	void onReload(boolean wait);
}
