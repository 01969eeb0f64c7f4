/*
 * Click handler for a moderated comment: it stores the clicked view's top-left screen position in
 * the adapter's shared tapLocation and opens a LikesPopupWindow for that comment at that point.
 */
package com.evrerel.core.android.adapters;

import android.graphics.Point;
import android.view.View;

import com.evrerel.core.android.component.popup.LikesPopupWindow;
import com.evrerel.core.android.viewdata.ModeratedComment;

class ScreenPointClickListener implements View.OnClickListener {

    final CommentsListAdapter adapter;
    final ModeratedComment comment;

    ScreenPointClickListener(CommentsListAdapter adapter, ModeratedComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(final View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Each click puts a new Point in the adapter, replacing the previous one.
        adapter.tapLocation = new Point();

        adapter.tapLocation.x = location[0];
        adapter.tapLocation.y = location[1];

        new LikesPopupWindow(adapter.activity, adapter.tapLocation, this.comment);
    }
}
