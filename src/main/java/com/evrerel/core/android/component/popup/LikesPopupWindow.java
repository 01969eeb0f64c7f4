package com.evrerel.core.android.component.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.StyleResources;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.adapters.LikesListAdapter;
import com.evrerel.core.android.viewdata.Caption;
import com.evrerel.core.android.viewdata.Comment;

import java.util.ArrayList;

public class LikesPopupWindow {

  /**
   * Constructor.
   * 
   * @param context
   *          ctx
   * @param p
   *          pos
   * @param comment
   *          comment whose list is shown
   */
  public LikesPopupWindow(Activity context, final Point p, Comment comment) {
    // Fixed size of 230 by 150 dp, converted to pixels for this screen's density.
    int popupWidth = toPixels(context, 230);
    int popupHeight = toPixels(context, 150);

    LinearLayout viewGroup = (LinearLayout) context.findViewById(ViewIds.likes_linear);
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // likes_linear only lends its layout parameters: the inflated root is returned unattached,
    // so that it can be the popup's content.
    View layout = layoutInflater.inflate(LayoutIds.likes_list, viewGroup, false);

    ArrayList<Caption> likes = comment.getLikes();

    ListView users = (ListView) layout.findViewById(ViewIds.ListView01);
    LikesListAdapter likesAdapter = new LikesListAdapter(context, likes);
    users.setAdapter(likesAdapter);

    users.measure(0, 0);

    final PopupWindow popup = new PopupWindow(context);

    popup.setContentView(layout);
    popup.setWidth(popupWidth);
    popup.setHeight(popupHeight);
    popup.setFocusable(true);
    // A background drawable is set so that touches outside or the back key can dismiss the
    // focusable popup.
    popup.setBackgroundDrawable(new BitmapDrawable());

    popup.setAnimationStyle(StyleResources.Animations_PopDownMenu_Center);

    int OFFSET_X = 0;
    // Opens 15 px below the given point, in pixels rather than dp.
    int OFFSET_Y = 15;
    // shown over the screen's own window, whose token the popup needs
    popup.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
  }

  /**
   * @param context
   *          activity
   * @param dip
   *          int
   * @return int
   */
  public int toPixels(Activity context, int dip) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 230 dp at density 1.5 gives
    // 345.
    return((int) (dip * scale + 0.5f));
  }
}
