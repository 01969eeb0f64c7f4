package com.evrerel.core.android.adapters;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerel.core.android.DrawableIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.component.cache.CacheManager;
import com.evrerel.core.android.component.cache.DownloadListener;
import com.evrerel.core.android.viewdata.Caption;

import java.util.ArrayList;

/**
 * Lists people with their avatars; rows are not clickable.
 */
public class CommentsListAdapter2 extends BaseAdapter implements DownloadListener {
    Activity activity;
    public ArrayList items;
    private LayoutInflater inflater;
    /**
     * Holds only the most recent row's holder; each row's own holder lives in its view tag.
     */
    CommentViewHolder viewHolder;

    @SuppressWarnings("rawtypes")
    public CommentsListAdapter2(Activity context, ArrayList items) {
        this.items = items;
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Together with isEnabled, this makes every row non-selectable.
        return false;
    }

    @Override
    public boolean isEnabled(int arg0) {
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be Caption objects: the hint is shown as the name, and the text is used as
        // the avatar image URL.
        Caption comment = (Caption) items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.likelist_row, null);
            viewHolder = new CommentViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(ViewIds.like_name);

            viewHolder.avatarView = (ImageView) convertView.findViewById(ViewIds.like_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(comment.getHint());
        // The default avatar is set first so a recycled row does not keep the previous person's
        // picture.
        viewHolder.avatarView.setImageDrawable(activity.getApplicationContext().getResources().getDrawable(DrawableIds.defaultavatar));
        if (comment.getText() != null) {
            viewHolder.avatarView.setTag(comment.getText());
            String imagePath = comment.getText();

            String aPath = CacheManager.getInstance().getFilePath(imagePath, viewHolder.avatarView, this);

            // The sentinel means the download is pending; the avatar then appears through
            // onDownloaded.
            if (!aPath.equalsIgnoreCase("__downloading__")) {
                Log.d("ImagePath in commentsListAdapter for comment.-->> ", aPath);
                try {
                    // an avatar file that cannot be decoded keeps the default avatar
                    Drawable avatar = BitmapDrawable.createFromPath(aPath);
                    if (avatar != null)
                        viewHolder.avatarView.setImageDrawable(avatar);
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.avatarView.setImageDrawable(activity.getApplicationContext().getResources().getDrawable(DrawableIds.defaultavatar));
                }
            }
        }
        return convertView;
    }

    @Override
    public void onDownloaded(String url, Object cookie, String filePath) {
        final ImageView imageView = (ImageView) cookie;
        final String imagePath = filePath;
        activity.runOnUiThread(new CommentImageSetter(this, imagePath, imageView));
    }

    @Override
    public void onDownloadFailed(String url, String cookie) {
        Log.e(url + " download failed..", cookie);
    }
}
