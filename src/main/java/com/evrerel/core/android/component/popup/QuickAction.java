package com.evrerel.core.android.component.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerel.core.android.AnimationIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.StyleResources;
import com.evrerel.core.android.ViewIds;

/**
 * 
 * Popup action control&#46; Allows the user to select from a list of actions for the specified comment and choose the location to have the action menu displayed&#46;
 */
public class QuickAction extends BasePopupWindow {

  private LayoutInflater inflater;
  private ViewGroup tracks;
  private ImageView arrowUp;
  private ImageView arrowDown;
  private Animation showAnimation;

  private boolean animateTracks;
  OnActionItemClickListener itemClickListener;
  private int animStyle;
  private int itemCount;

  /**
   * Constructor&#46; Creates a QuickAction Object&#46;
   * 
   * @param context
   *          The View context&#46;
   */
  public QuickAction(Context context) {
    super(context);
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.showAnimation = AnimationUtils.loadAnimation(context, AnimationIds.rail);
    this.showAnimation.setInterpolator(new TracksInterpolator(this));

    this.inflateContent(LayoutIds.quickaction);

    // Style 4 is the automatic left, centre or right choice made in applyAnimationStyle.
    this.animStyle = 4;
    this.animateTracks = true;
    this.itemCount = 0;

  }

  /**
   * Positions the popup's arrow associated with the comment that is being selected&#46;
   * 
   * @param whichArrow
   *          Specification of an arrow up or an arrow down&#46;
   * @param requestedX
   *          X offset to display the structure of the popup that contains the arrow icon&#46;
   */
  private void positionArrow(int whichArrow, int requestedX) {
    // Exactly one arrow is shown: the one matching whichArrow is made visible and the other is
    // hidden.
    final View showArrow = (whichArrow == ViewIds.arrow_up) ? arrowUp : arrowDown;
    final View hideArrow = (whichArrow == ViewIds.arrow_up) ? arrowDown : arrowUp;
    // Uses the measured width of the up arrow for both arrows, so it is only valid after the
    // content has been measured in show.
    final int arrowWidth = arrowUp.getMeasuredWidth();
    // INVISIBLE keeps the hidden arrow's layout space.
    showArrow.setVisibility(View.VISIBLE);
    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
    // Centres the arrow on requestedX; e.g. x 200 with a 30 px arrow gives a left margin of 185.
    param.leftMargin = requestedX - arrowWidth / 2;
    hideArrow.setVisibility(View.INVISIBLE);
  }

  /**
   * Applies comment animation its appropriate style&#46;
   * 
   * @param screenWidth
   *          The device's screen width&#46;
   * @param xPos
   *          X offset to display the structure of the popup containing the associated arrow icon&#46;
   * @param onTop
   *          Flag indicating whether or not the popup is shown above the anchor&#46;
   */
  private void applyAnimationStyle(int screenWidth, int xPos, boolean onTop) {
    final int arrowWidth = arrowUp.getMeasuredWidth();
    // The arrow's left edge decides the automatic style, not the anchor centre; e.g. centre 100
    // with a 20 px arrow gives 90.
    final int arrowPos = xPos - (arrowWidth / 2);
    // Any style other than 1 to 4 leaves the popup's current animation style unchanged.
    switch (animStyle) {
      case 1:
        popupWindow.setAnimationStyle(onTop ? StyleResources.Animations_PopUpMenu_Left : StyleResources.Animations_PopDownMenu_Left);
        break;
      case 2:
        popupWindow.setAnimationStyle(onTop ? StyleResources.Animations_PopUpMenu_Right : StyleResources.Animations_PopDownMenu_Right);
        break;
      case 3:
        popupWindow.setAnimationStyle(onTop ? StyleResources.Animations_PopUpMenu_Center : StyleResources.Animations_PopDownMenu_Center);
        break;
      case 4:
        // Automatic style splits the screen into quarters; e.g. on a 480 px screen, 120 or less is
        // left, 121 to 359 is centre, and 360 or more is right.
        if (arrowPos <= screenWidth / 4) {
          popupWindow.setAnimationStyle(onTop ? StyleResources.Animations_PopUpMenu_Left : StyleResources.Animations_PopDownMenu_Left);
        } else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
          popupWindow.setAnimationStyle(onTop ? StyleResources.Animations_PopUpMenu_Center : StyleResources.Animations_PopDownMenu_Center);
        } else {
          popupWindow.setAnimationStyle(onTop ? StyleResources.Animations_PopUpMenu_Right : StyleResources.Animations_PopDownMenu_Right);
        }
        break;
    }
  }

  /**
   * Inflates the content that is to be displayed on the action popup&#46;
   * 
   * @param layoutResId
   *          The layout id of the view being passed in to be used as the contents base.
   */
  public void inflateContent(int layoutResId) {
    // Must run before addActionItem or show, since those use tracks, the arrows and contentView,
    // which are set here.
    contentView = (ViewGroup) inflater.inflate(layoutResId, null);
    tracks = (ViewGroup) contentView.findViewById(ViewIds.tracks);
    arrowDown = (ImageView) contentView.findViewById(ViewIds.arrow_down);
    arrowUp = (ImageView) contentView.findViewById(ViewIds.arrow_up);
    setContentView(contentView);
  }

  /**
   * Adds a new action to the popups action's list&#46;
   * 
   * @param action
   *          Contains the title and icon to display for the action being added to the list&#46;
   * @param actionId
   *          The identifier of the action being added; the click listener receives it minus one&#46;
   */
  public void addActionItem(final ActionItem action, final int actionId) {
    String title = action.getTitle();
    Drawable icon = action.getIcon();
    View container = inflater.inflate(LayoutIds.action_item, null);
    ImageView img = (ImageView) container.findViewById(ViewIds.iv_icon);
    TextView text = (TextView) container.findViewById(ViewIds.tv_title);
    if (icon != null) {
      // setBackgroundDrawable stretches the icon to the size of the image view.
      img.setBackgroundDrawable(icon);
    } else {
      img.setVisibility(View.GONE);
    }
    if (title != null) {
      text.setText(title);
    } else {
      text.setVisibility(View.GONE);
    }
    // The item's view id and the position given to the listener are actionId minus one, so ids 1
    // to 4 become 0 to 3.
    final int position = actionId - 1;
    container.setId(position);
    container.setOnClickListener(new ActionItemClickListener(this, position));
    container.setFocusable(true);
    container.setClickable(true);
    // Inserts after the existing items, one index past itemCount, so the layout's first child in
    // tracks stays first.
    tracks.addView(container, itemCount + 1);
    itemCount++;
  }

  /**
   * Sets the listener that is called when an action item is clicked&#46;
   * 
   * @param listener
   *          Listener that is to be called when the action is clicked&#46;
   */
  public void setOnActionItemClickListener(OnActionItemClickListener listener) {
    this.itemClickListener = listener;
  }

  /**
   * Set comment what animation style should be show&#46; Overrides the default configuration set when displaying the action menu&#46;
   * 
   * @param animStyle
   *          Desired animation style: 1 left, 2 right, 3 center or 4 automatic (default)
   */
  public void setAnimStyle(int animStyle) {
    this.animStyle = animStyle;
  }

  /**
   * Displays the action menu relative to the provided anchor view&#46;
   * 
   * @param anchor
   *          Anchor view that the generated popup should be displayed relative to&#46;
   */
  public void show(View anchor) {
    // Done first so the popup window is ready before it is measured and shown.
    preShow();

    int xPos, yPos;
    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    Rect menuAnchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
    contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // WRAP_CONTENT is passed here as a raw MeasureSpec value rather than one built with
    // MeasureSpec.makeMeasureSpec.
    contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    final int menuWidth = contentView.getMeasuredWidth();
    final int menuHeight = contentView.getMeasuredHeight();
    final int screenWidth = windowManager.getDefaultDisplay().getWidth();
    // The menu is always centred horizontally on the screen; only the arrow follows the anchor.
    xPos = (screenWidth - menuWidth) / 2;

    // By default the menu's bottom edge sits on the anchor's top edge.
    yPos = menuAnchorRect.top - menuHeight;

    boolean onTop = true;

    // Compares with the anchor's top within its parent rather than on screen; if the menu is too
    // tall it opens below the anchor instead.
    if (menuHeight > anchor.getTop()) {
      yPos = menuAnchorRect.bottom;
      onTop = false;
    }

    // A menu above the anchor points down at it with the down arrow; a menu below uses the up
    // arrow.
    this.positionArrow((onTop) ? ViewIds.arrow_down : ViewIds.arrow_up, menuAnchorRect.centerX());

    this.applyAnimationStyle(screenWidth, menuAnchorRect.centerX(), onTop);

    // The arrow margin and animation style must be set before showAtLocation so that they take
    // effect on this show.
    popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);

    // Animates the items each time the menu is shown, using the rail animation loaded in the
    // constructor.
    if (animateTracks)
      tracks.startAnimation(showAnimation);
  }

}
