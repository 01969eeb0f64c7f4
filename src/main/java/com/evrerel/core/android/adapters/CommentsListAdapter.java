package com.evrerel.core.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.evrerel.core.android.DrawableIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.component.cache.CacheManager;
import com.evrerel.core.android.component.cache.DownloadListener;
import com.evrerel.core.android.viewdata.Comment;
import com.evrerel.core.android.viewdata.ModeratedComment;

/**
 * Expandable list adapter showing comments as groups and their replies as children.
 */
public class CommentsListAdapter extends BaseExpandableListAdapter implements DownloadListener {
  Activity activity;
  private ArrayList comments;
  /**
   * One holder field is reused by every row; the holder that belongs to each row lives in that
   * row's view tag.
   */
  CardViewHolder holder;
  Point tapLocation;
  private boolean initialized = false;

  /**
   * Keeps the caller's list instead of copying it, so later changes to it show after
   * notifyDataSetChanged.
   */
  public CommentsListAdapter(Activity activity, ArrayList comments) {
    // Init the list.
    this.activity = activity;
    this.comments = comments;
  }

  /**
   * Sets the downloaded image to its ImageView on the UI thread.
   *
   * @param url       - user thumbnail url
   * @param view      - user avatar view
   * @param imagePath - local user avatar path
   */
  @Override
  public void onDownloaded(String url, Object view, final String imagePath) {
    final ImageView imageview = (ImageView) view;
    activity.runOnUiThread(new ImageSetter(this, imagePath, imageview));
  }

  @Override
  public void onDownloadFailed(String url, String imagePath) {
  }

  @Override
  public boolean areAllItemsEnabled() {
    return true;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return ((Comment) this.comments.get(groupPosition)).getReplies().get(childPosition);
  }

  /**
   * Returns the child ID, which is the child's position within its group.
   *
   * @param groupPosition - position of this item's parent in the list
   * @param childPosition - position of this item within its group
   * @return child's ID
   */
  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  /**
   * Return the view for a reply.
   *
   * @param groupPosition - position of the parent comment in the list
   * @param childPosition - position of the reply within its group
   * @param isLastChild   - true if this child is the last one in the group at the specified group position
   * @param convertView   - view to reuse, or null
   * @param parent        - parent ViewGroup
   * @return view
   */
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    // Get comment's content data.
    final ModeratedComment moderatedComment = (ModeratedComment) ((Comment) comments.get(groupPosition)).getReplies()
        .get(childPosition);

    // Check for reusable view.
    if (convertView == null) {
      // Get inflater.
      LayoutInflater inflater = (LayoutInflater) activity.getSystemService
          (Context.LAYOUT_INFLATER_SERVICE);

      // Inflate the card view.
      convertView = inflater.inflate(LayoutIds.child_layout, null);

      // Initialize the view holder.
      holder = new CardViewHolder();

      // Set comment content.
      holder.nameView = (TextView) convertView.findViewById(ViewIds.name);
      holder.descriptionView = (TextView) convertView.findViewById(ViewIds.content);
      holder.dateView = (TextView) convertView.findViewById(ViewIds.published_time);
      holder.repliesCountView = (TextView) convertView.findViewById(ViewIds.replies_count);
      holder.likesCountView = (TextView) convertView.findViewById(ViewIds.likes_count);
      holder.repliesIcon = (ImageView) convertView.findViewById(ViewIds.replies_icon);
      holder.likesIcon = (ImageView) convertView.findViewById(ViewIds.likes_icon);

      // Set user avatar.
      holder.avatarView = (ImageView) convertView.findViewById(ViewIds.imageView1);

      //set the Tag
      convertView.setTag(holder);

      // Re-use view.
    } else {
      holder = (CardViewHolder) convertView.getTag();
    }

    //set the title of the data
    holder.nameView.setText(moderatedComment.getAuthorName());

    // Set the comment text and linkify web URLs.
    holder.descriptionView.setText(moderatedComment.getBody());

    // Linkify can make the text view focusable and consume taps meant for the row, so focus is
    // switched off after linking.
    Linkify.addLinks(holder.descriptionView, Linkify.WEB_URLS);
    holder.descriptionView.setFocusable(false);
    holder.descriptionView.setFocusableInTouchMode(false);

    //set the publish data
    holder.dateView.setText(moderatedComment.getPublishedTime());

    // The default avatar is set first so a recycled row never shows the previous comment's picture
    // while the new one downloads.
    holder.avatarView.setImageDrawable(activity.getApplicationContext().getResources()
        .getDrawable(DrawableIds.defaultavatar));

    // Set user profile picture.
    if (moderatedComment.getAvatarUrl() != null) {
      // The avatar view is tagged with the URL before the cache lookup, which may start a download
      // for this view.
      holder.avatarView.setTag(moderatedComment.getAvatarUrl());
      // Take the avatar from the cache, or start downloading it.
      String url = moderatedComment.getAvatarUrl();
      final String imagePath = CacheManager.getInstance().getFilePath(url, holder.avatarView, this);
      //check imagePath.
      if (!imagePath.equalsIgnoreCase("__downloading__")) {
        Log.d("ImagePath in commentsListAdapter for child.-->> ", imagePath);

        try {
          // an avatar file that cannot be decoded keeps the default avatar
          Drawable avatar = BitmapDrawable.createFromPath(imagePath);
          // A file that cannot be decoded gives a null drawable, and the default avatar stays.
          if (avatar != null)
            holder.avatarView.setImageDrawable(avatar);
        } catch (Exception e) {
          e.printStackTrace();
          holder.avatarView.setImageDrawable(activity.getApplicationContext().getResources()
              .getDrawable(DrawableIds.defaultavatar));
        }
      }
    }

    // Set replies count.
    if (moderatedComment.getRepliesCount() == 0) {
      // Both branches set visibility because recycled rows keep the last state they were given.
      holder.repliesIcon.setVisibility(View.GONE);
      holder.repliesCountView.setVisibility(View.GONE);
    } else {
      holder.repliesIcon.setVisibility(View.VISIBLE);
      holder.repliesCountView.setVisibility(View.VISIBLE);
      holder.repliesCountView.setText(" " + moderatedComment.getRepliesCount());
    }

    // Set likes count.
    if (moderatedComment.getLikesCount() == 0) {
      holder.likesIcon.setVisibility(View.GONE);
      holder.likesIcon.setTag(moderatedComment);
      holder.likesCountView.setVisibility(View.GONE);
    } else {
      holder.likesIcon.setVisibility(View.VISIBLE);
      holder.likesCountView.setVisibility(View.VISIBLE);
      holder.likesCountView.setText(" " + moderatedComment.getLikesCount());
      // The listener is given the comment shown in this row.
      holder.likesIcon.setOnClickListener(new ScreenPointClickListener(this, moderatedComment));
    }

    //return the convertView here.
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // replies stay null until they are loaded
    ArrayList replies = ((Comment) this.comments.get(groupPosition)).getReplies();
    return replies == null ? 0 : replies.size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return this.comments.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return this.comments.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Group ids are positions, so they change if the comment list is reordered.
    return groupPosition;
  }

  /**
   * Return the view for a comment.
   *
   * @param groupPosition - group position in the list
   * @param isExpanded    - true if the group should be expanded, false, otherwise
   * @param convertView   - view to reuse, or null
   * @param parent        - parent ViewGroup
   * @return view
   */
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    // Get comment's content data.
    final Comment comment = (Comment) comments.get(groupPosition);

    // Check for reusable view.
    if (convertView == null) {
      // Get inflater.
      LayoutInflater inflater = (LayoutInflater) activity.getSystemService
          (Context.LAYOUT_INFLATER_SERVICE);

      // Inflate the card view.
      convertView = inflater.inflate(LayoutIds.comment_row_list, null);

      // Initialize the view holder.
      holder = new CardViewHolder();
      holder.avatarView = (ImageView) convertView.findViewById(ViewIds.group_avatar);
      holder.nameView = (TextView) convertView.findViewById(ViewIds.name);
      holder.descriptionView = (TextView) convertView.findViewById(ViewIds.content);
      holder.dateView = (TextView) convertView.findViewById(ViewIds.published_time);
      holder.repliesCountView = (TextView) convertView.findViewById(ViewIds.replies_count);
      holder.likesCountView = (TextView) convertView.findViewById(ViewIds.likes_count);
      holder.repliesIcon = (ImageView) convertView.findViewById(ViewIds.replies_icon);
      holder.likesIcon = (ImageView) convertView.findViewById(ViewIds.likes_icon);

      //set the Tag
      convertView.setTag(holder);

      //re-Use view.
    } else {
      // Assumes every recycled view was inflated here and carries a CardViewHolder tag.
      holder = (CardViewHolder) convertView.getTag();
    }

    //set the title of the data
    holder.nameView.setText(((Comment) this.comments.get(groupPosition)).getAuthorName());

    // Set the comment text and linkify web URLs.
    holder.descriptionView.setText(((Comment) this.comments.get(groupPosition)).getBody());
    holder.descriptionView.setFocusable(false);
    Linkify.addLinks(holder.descriptionView, Linkify.WEB_URLS);

    // Focus is switched off again after Linkify, which can make the view focusable.
    holder.descriptionView.setFocusableInTouchMode(false);
    holder.descriptionView.setFocusable(false);

    //set the publish data
    holder.dateView.setText(((Comment) this.comments.get(groupPosition)).getPublishedTime());

    holder.avatarView.setImageDrawable(activity.getApplicationContext().getResources()
        .getDrawable(DrawableIds.defaultavatar));

    // Set user profile picture.
    if (comment.getAvatarUrl() != null) {
      holder.avatarView.setTag(comment.getAvatarUrl());
      // Take the avatar from the cache, or start downloading it.
      String url = comment.getAvatarUrl();
      final String imagePath = CacheManager.getInstance().getFilePath(url, holder.avatarView, this);
      //check imagePath.
      if (!imagePath.equalsIgnoreCase("__downloading__")) {

        Log.d("ImagePath in commentsListAdapter for comment.-->> ", imagePath);
        try {
          // an avatar file that cannot be decoded keeps the default avatar
          Drawable avatar = BitmapDrawable.createFromPath(imagePath);
          if (avatar != null)
            holder.avatarView.setImageDrawable(avatar);
        } catch (Exception e) {
          e.printStackTrace();
          holder.avatarView.setImageDrawable(activity.getApplicationContext().getResources()
              .getDrawable(DrawableIds.defaultavatar));
        }
      }
    }

    // Set replies (childs) count.
    if (comment.getRepliesCount() == 0) {
      holder.repliesIcon.setVisibility(View.GONE);
      holder.repliesCountView.setVisibility(View.GONE);

    } else {
      holder.repliesIcon.setVisibility(View.VISIBLE);
      holder.repliesCountView.setVisibility(View.VISIBLE);
      holder.repliesCountView.setText(" " + comment.getRepliesCount());
    }

    // Set likes count.
    if (comment.getLikesCount() == 0) {
      holder.likesIcon.setVisibility(View.GONE);
      holder.likesCountView.setVisibility(View.GONE);
    } else {
      holder.likesIcon.setVisibility(View.VISIBLE);
      // The likes icon is kept unfocusable so taps on the rest of the row still expand the group.
      holder.likesIcon.setFocusableInTouchMode(false);
      holder.likesIcon.setFocusable(false);
      holder.likesCountView.setVisibility(View.VISIBLE);
      holder.likesCountView.setText(" " + comment.getLikesCount());
      holder.likesIcon.setOnClickListener(new TapTargetClickListener(this, comment));
    }

    // Return the convertView here.
    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
}
