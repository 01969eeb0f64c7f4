/*
 * Adapter for one section's article rows that picks a podcast, "more" or default article layout
 * from the section name it was given. Rows reuse recycled views through an ImageTextViewHolder
 * kept as the view's tag. Article thumbnails start as a placeholder. A cached file is decoded at
 * once. A thumbnail still downloading is set later, when onDownloaded posts an AdapterImageSetter
 * to the UI thread with the ImageView that went to CacheManager as the cookie.
 */
package com.evrerel.core.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannedString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerel.core.android.DrawableIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.component.cache.CacheManager;
import com.evrerel.core.android.component.cache.DownloadListener;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.util.AppConstants;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImageAndTextAdapter extends ArrayAdapter implements DownloadListener {
    /**
     * Package-visible so AdapterImageSetter can reach its resources; it is also used to post work
     * to the UI thread.
     */
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Compared against PODCAST_SECTION and MORE_SECTION in getView; SectionListAdapter passes the
     * section slug here.
     */
    private String sectionName;

    @SuppressWarnings("rawtypes")
    public ImageAndTextAdapter(Activity context, List objects, String sectionName) {
        // The items are copied into a CopyOnWriteArrayList, so later changes to the caller's list
        // do not reach this adapter.
        super(context, 0, new CopyOnWriteArrayList(objects));
        this.sectionName = sectionName;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = context;
    }

    /**
     * Binds a default article row: the summary as title, the plain text as description, and a
     * lead-image thumbnail.
     */
    private View getArticleView(int position, View convertView) {
        ImageTextViewHolder viewholder;

        // Only a fresh row is inflated and searched for its views; a recycled row brings its
        // holder in the tag.
        if (convertView == null) {
            viewholder = new ImageTextViewHolder();
            convertView = inflater.inflate(LayoutIds.content_image_text_layout, null);
            viewholder.thumbnail = (ImageView) convertView.findViewById(ViewIds.feed_thumbnail);
            viewholder.titleView = (TextView) convertView.findViewById(ViewIds.feed_text);
            viewholder.descriptionView = (TextView) convertView.findViewById(ViewIds.feed_description);
            convertView.setTag(viewholder);

        } else {
            viewholder = (ImageTextViewHolder) convertView.getTag();
        }

        Article article = (Article) getItem(position);
        // Written on every bind because a recycled holder may have served another row.
        viewholder.sectionName = sectionName;
        viewholder.position = position;
        SpannedString sp;
        if (article.getSummary() != null) {
            sp = new SpannedString(article.getSummary());
            // The title gets two lines when a non-blank description sits under it, and three
            // otherwise.
            if (article.getPlainText() != null && article.getPlainText().trim().length() != 0)
                viewholder.titleView.setMaxLines(2);
            else
                viewholder.titleView.setMaxLines(3);
            viewholder.titleView.setText(sp);
        }

        if (article.getPlainText() != null) {
            sp = new SpannedString(article.getPlainText());
            viewholder.descriptionView.setMaxLines(2);
            viewholder.descriptionView.setText(sp);
        } else {
            // a recycled row must not keep the previous article's description
            viewholder.descriptionView.setText("");
        }

        // Reset to the placeholder first, so a recycled row never keeps the previous article's
        // thumbnail while the new one loads.
        viewholder.thumbnail.setImageDrawable(activity.getApplicationContext().getResources().getDrawable(DrawableIds.image_placeholder));

        // Only a lead image whose thumbnail URL differs from PODCAST_THUMBNAIL_OVERRIDE is looked
        // up; the others keep the placeholder.
        if (article.getLeadImage() != null && article.getLeadImage().getThumbnailUrl() != null && !AppConstants.PODCAST_THUMBNAIL_OVERRIDE.equals(article.getLeadImage().getThumbnailUrl())) {
            viewholder.thumbnail.setTag(article.getLeadImage().getThumbnailUrl());
            String thumbnailUrl = article.getLeadImage().getThumbnailUrl();

            // The ImageView goes in as the cookie and this adapter as the listener; onDownloaded
            // casts the cookie back to an ImageView.
            String imagePath = CacheManager.getInstance().getFilePath(thumbnailUrl, viewholder.thumbnail, this);

            // The string "__downloading__", in any case, means there is no local file yet and
            // leaves the placeholder; any other result is used as a file path, so it must not be
            // null.
            if (!imagePath.equalsIgnoreCase("__downloading__")) {
                Log.d("ImagePath in ImageAndTextAdapter.-->> ", imagePath);
                try {
                    // a file that cannot be decoded keeps the placeholder
                    Drawable thumbnail = BitmapDrawable.createFromPath(imagePath);
                    if (thumbnail != null)
                        viewholder.thumbnail.setImageDrawable(thumbnail);
                } catch (Exception e) {
                    // A decoding error is printed and the placeholder is set again.
                    e.printStackTrace();
                    viewholder.thumbnail.setImageDrawable(activity.getApplicationContext().getResources().getDrawable(DrawableIds.image_placeholder));
                }
            }
        }
        return convertView;
    }

    /**
     * Binds a "more" row: the summary as title and a section icon in place of a downloaded
     * thumbnail.
     */
    private View getMoreView(int position, View convertView) {
        ImageTextViewHolder viewholder;

        if (convertView == null) {
            viewholder = new ImageTextViewHolder();
            convertView = inflater.inflate(LayoutIds.more_image_text_layout, null);
            viewholder.thumbnail = (ImageView) convertView.findViewById(ViewIds.more_thumbnail);
            viewholder.titleView = (TextView) convertView.findViewById(ViewIds.more_title);
            convertView.setTag(viewholder);

        } else {
            viewholder = (ImageTextViewHolder) convertView.getTag();
        }

        Article article = (Article) getItem(position);
        viewholder.sectionName = sectionName;
        viewholder.position = position;
        SpannedString sp;
        if (article.getSummary() != null) {
            sp = new SpannedString(article.getSummary());
            viewholder.titleView.setText(sp);
        }
        // The lead image's thumbnail URL serves as a key into AppConstants.sectionIcons, and the
        // value it finds is used as a drawable resource id.
        viewholder.thumbnail.setImageResource(AppConstants.sectionIcons.get(article.getLeadImage().getThumbnailUrl()));

        return convertView;
    }

    /**
     * Binds a podcast row with title and description text only; the description comes from the
     * spanned text, not the plain text.
     */
    private View getPodcastView(int position, View convertView) {
        ImageTextViewHolder viewholder;

        if (convertView == null) {
            viewholder = new ImageTextViewHolder();
            convertView = inflater.inflate(LayoutIds.podcast_text_layout, null);
            viewholder.titleView = (TextView) convertView.findViewById(ViewIds.podcast_title);

            // The podcast layout reuses the feed_description id of the article layout.
            viewholder.descriptionView = (TextView) convertView.findViewById(ViewIds.feed_description);
            convertView.setTag(viewholder);

        } else {
            viewholder = (ImageTextViewHolder) convertView.getTag();
        }

        Article article = (Article) getItem(position);
        viewholder.sectionName = sectionName;

        SpannedString sp;
        if (article.getSummary() != null) {
            sp = new SpannedString(article.getSummary());
            if (article.getPlainText() != null && article.getPlainText().trim().length() != 0)
                viewholder.titleView.setMaxLines(2);
            else
                viewholder.titleView.setMaxLines(3);
            viewholder.titleView.setText(sp);
        }

        if (article.getSpannedText() != null) {
            sp = new SpannedString(article.getSpannedText());
            viewholder.descriptionView.setMaxLines(2);
            viewholder.descriptionView.setText(sp);
        } else {
            // a recycled row must not keep the previous article's description
            viewholder.descriptionView.setText("");
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Podcast is checked before more; any other section name, including null, gets the article
        // layout.
        if (AppConstants.PODCAST_SECTION.equals(sectionName)) {
            convertView = getPodcastView(position, convertView);
        } else if (AppConstants.MORE_SECTION.equals(sectionName)) {
            convertView = getMoreView(position, convertView);
        } else {
            convertView = getArticleView(position, convertView);
        }

        return convertView;

    }

    @Override
    public void onDownloaded(String url, Object cookie, String filePath) {
        Log.d("Slate", "downloadComplete Callback for : " + url);
        final ImageView imageView = (ImageView) cookie;
        // Views may only be changed on the UI thread, so the decoding and setting happen in an
        // AdapterImageSetter run there.
        activity.runOnUiThread(new AdapterImageSetter(this, filePath, imageView));
    }

    @Override
    public void onDownloadFailed(String url, String cookie) {
    }
}
