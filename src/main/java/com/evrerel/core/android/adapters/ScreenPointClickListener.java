package com.evrerel.core.android.adapters;

import android.graphics.Point;
import android.view.View;

import com.evrerel.core.android.component.popup.LikesPopupWindow;
import com.evrerel.core.android.viewdata.ModeratedComment;

/**
 * Opens the likes popup anchored at the tapped view's screen position for one moderated comment.
 */
class ScreenPointClickListener implements View.OnClickListener {

    final CommentsListAdapter adapter;
    final ModeratedComment callback;

    ScreenPointClickListener(CommentsListAdapter adapter, ModeratedComment callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The adapter's shared point is replaced on every tap, so the popup reads the position of
        // the latest tap.
        adapter.size = new Point();

        adapter.size.x = location[0];
        adapter.size.y = location[1];

        new LikesPopupWindow(adapter.activity, adapter.size, this.callback);
    }
}
