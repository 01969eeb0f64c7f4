package com.evrerel.core.android.adapters;

import android.graphics.Point;
import android.view.View;

import com.evrerel.core.android.component.popup.LikesPopupWindow;
import com.evrerel.core.android.viewdata.Comment;

/**
 * Opens the likes popup at the tapped view's screen position for a plain comment.
 */
class TapTargetClickListener implements View.OnClickListener {

    final CommentsListAdapter adapter;
    final Comment callback;

    TapTargetClickListener(CommentsListAdapter adapter, Comment callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // A fresh point per tap, stored on the adapter where the popup reads it.
        adapter.size = new Point();

        adapter.size.x = location[0];
        adapter.size.y = location[1];

        new LikesPopupWindow(adapter.activity, adapter.size, this.callback);
    }
}
