/*
 * List of Caption rows in which each row shows the caption's hint as a name and an avatar whose
 * URL is the caption's text. Avatars start as the default avatar and are decoded at once when
 * CacheManager has a file. Otherwise they arrive through onDownloaded, which posts a
 * LikeImageSetter to the UI thread.
 */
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

public class LikesListAdapter extends BaseAdapter implements DownloadListener {
    Activity activity;
    /**
     * Used as given, not copied; getCount and getItem read it directly.
     */
    public ArrayList items;
    private LayoutInflater inflater;
    LikeViewHolder viewHolder;

    @SuppressWarnings("rawtypes")
    public LikesListAdapter(Activity context, ArrayList items) {
        this.items = items;
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * No row is enabled, so the list treats no row as clickable or selectable.
     */
    @Override
    public boolean isEnabled(int position) {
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
        // Ids are just positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Caption like = (Caption) items.get(position);
        // Only a fresh row is inflated; a recycled one brings its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.likelist_row, null);
            viewHolder = new LikeViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(ViewIds.like_name);

            viewHolder.avatarView = (ImageView) convertView.findViewById(ViewIds.like_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LikeViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(like.getHint());
        // Reset to the default avatar first, so a recycled row never shows the previous entry's
        // picture while the new one loads.
        viewHolder.avatarView.setImageDrawable(activity.getApplicationContext().getResources().getDrawable(DrawableIds.defaultavatar));
        if (like.getText() != null) {
            viewHolder.avatarView.setTag(like.getText());
            String avatarUrl = like.getText();

            // The avatar ImageView is the cookie that onDownloaded casts back; this adapter is the
            // listener.
            String imagePath = CacheManager.getInstance().getFilePath(avatarUrl, viewHolder.avatarView, this);

            // The string "__downloading__", in any case, means there is no file yet and keeps the
            // default avatar; any other result is taken as a file path.
            if (!imagePath.equalsIgnoreCase("__downloading__")) {
                Log.d("ImagePath in commentsListAdapter for comment.-->> ", imagePath);
                try {
                    // an avatar file that cannot be decoded keeps the default avatar
                    Drawable avatar = BitmapDrawable.createFromPath(imagePath);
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
        activity.runOnUiThread(new LikeImageSetter(this, filePath, imageView));
    }

    @Override
    public void onDownloadFailed(String url, String cookie) {
        // Logs with the URL as tag and the cookie as message; the row keeps the default avatar.
        Log.e(url + " download failed..", cookie);
    }
}
