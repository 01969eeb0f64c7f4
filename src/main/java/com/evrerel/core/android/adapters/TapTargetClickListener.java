/*
 * Click handler for a comment: it stores the clicked view's top-left screen position in the
 * adapter's shared tapLocation and opens a LikesPopupWindow for that comment at that point.
 */
package com.evrerel.core.android.adapters;

import android.graphics.Point;
import android.view.View;

import com.evrerel.core.android.component.popup.LikesPopupWindow;
import com.evrerel.core.android.viewdata.Comment;

class TapTargetClickListener implements View.OnClickListener {

    final CommentsListAdapter adapter;
    final Comment comment;

    TapTargetClickListener(CommentsListAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(final View view) {
        int[] location = new int[2];
        // getLocationOnScreen fills the array with x at index 0 and y at index 1.
        view.getLocationOnScreen(location);
        adapter.tapLocation = new Point();

        adapter.tapLocation.x = location[0];
        adapter.tapLocation.y = location[1];

        new LikesPopupWindow(adapter.activity, adapter.tapLocation, this.comment);
    }
}
