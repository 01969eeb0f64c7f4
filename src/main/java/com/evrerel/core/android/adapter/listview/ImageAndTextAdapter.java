package com.evrerel.core.android.adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.component.image.CacheManager;
import com.evrerel.core.android.feed.vo.Article;
import com.evrerel.core.android.util.CoreAppConstant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 
 * Adapter for article lists. Content rows show a thumbnail, a title and a dek;
 * the title may take a third line when there is no dek. Podcast rows show a
 * title and a description, and rows of the more section show a section icon
 * and a title.
 * 
 */
public class ImageAndTextAdapter extends ArrayAdapter<Article> implements
		CacheManager.DownloadDelegate {

	private String sectionName;
	private Activity activity;
	private LayoutInflater layoutInflater;

	public ImageAndTextAdapter(Activity activity,
			List<Article> imageAndTexts, String sectionName) {
		// Works on its own copy-on-write copy of the list, so later changes to the caller's list
		// do not show here, and the rows can be read while the list is being changed.
		super(activity, 0, new CopyOnWriteArrayList<Article>(imageAndTexts));
		this.sectionName = sectionName;
		this.layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activity = activity;
	}

	/** Get the view which will be used when showing the data into list */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return CoreAppConstant.PODCAST_SECTION.equals(sectionName) ? handlePodcast(
                position, convertView) : CoreAppConstant.MORE_SECTION
                .equals(sectionName) ? handleMore(position, convertView)
                : handleContent(position, convertView);
	}

	/**
	 * Contains image + title + dek. The title takes up to 3 lines when there
	 * is no dek, else 2 lines; the dek takes up to 2 lines.
	 */
	private View handleContent(int position, View convertView) {
		View rowView = convertView;
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			rowView = layoutInflater.inflate(
					R.layout.content_image_text_layout, null);
			viewHolder.image = (ImageView) rowView
					.findViewById(R.id.feed_thumbnail);
			viewHolder.text = (TextView) rowView.findViewById(R.id.feed_text);
			viewHolder.descView = (TextView) rowView
					.findViewById(R.id.feed_description);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}

		Article article = getItem(position);

		// Setting section name and current article index
		viewHolder.sectionName = sectionName;
		viewHolder.articleIndex = position;

		// set the title
		if (article.getTitle() != null) {
			Spanned spannedDesc = new SpannedString(article.getTitle());
			// A blank dek counts as no dek here, so the title may take three lines. The dek view
			// below still gets the blank text.
			if (article.getDek() == null || article.getDek().trim().length() == 0) {
				viewHolder.text.setMaxLines(3);
				// No dek, so the title may use the extra line
			} else {
				viewHolder.text.setMaxLines(2);
			}

			viewHolder.text.setText(spannedDesc);
		}

		// set the description
		if (article.getDek() != null) {
			Spanned spannedDesc = new SpannedString(article.getDek());
			viewHolder.descView.setMaxLines(2);
			viewHolder.descView.setText(spannedDesc);
		} else {
			// a recycled row must not keep the previous article's text
			viewHolder.descView.setText("");
		}

		// set the default image
		viewHolder.image.setImageDrawable(activity
				.getApplicationContext().getResources()
				.getDrawable(R.drawable.image_placeholder));

		// Set the image url
		if (article.getArticleMedia() != null
				&& article.getArticleMedia().getArticleMediaUrl() != null
				&& !CoreAppConstant.OVERRIDE_MEDIA_URL.equals(article
						.getArticleMedia().getArticleMediaUrl())) {
            // The URL tag is the cache's handle to this ImageView; downloadComplete casts the tag
            // it gets back to an ImageView.
            viewHolder.image.setTag(article.getArticleMedia()
                    .getArticleMediaUrl());
            String imageUrl = article.getArticleMedia().getArticleMediaUrl();
            String imagePath = CacheManager.get().getCacheFile(imageUrl,
                    viewHolder.image, this);
            if (!imagePath
                    .equalsIgnoreCase("__downloading__")) {
                Log.d("ImagePath in ImageAndTextAdapter.-->> ", imagePath);
                try {
                    viewHolder.image.setImageDrawable(BitmapDrawable
                            .createFromPath(imagePath));
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.image.setImageDrawable(activity
                            .getApplicationContext().getResources()
                            .getDrawable(R.drawable.image_placeholder));
                }
            }
		}

		return rowView;
	}

	/**
	 * Summarises how more section would be rendered
	 */
	private View handleMore(int position, View convertView) {
		View rowView = convertView;
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			rowView = layoutInflater
					.inflate(R.layout.more_image_text_layout, null);
			viewHolder.image = (ImageView) rowView
					.findViewById(R.id.more_thumbnail);
			viewHolder.text = (TextView) rowView.findViewById(R.id.more_title);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}

		Article article = getItem(position);

		// Setting section name and current article index
		viewHolder.sectionName = sectionName;
		viewHolder.articleIndex = position;

		// set the title
		if (article.getTitle() != null) {
			Spanned spannedDesc = new SpannedString(article.getTitle());
			viewHolder.text.setText(spannedDesc);
		}

		// In the more section the media URL is a key into SECTION_IMAGE, not an image address.
		// Missing media, or a key not in the map, throws here.
		viewHolder.image.setImageResource(CoreAppConstant.SECTION_IMAGE.get(article.getArticleMedia().getArticleMediaUrl()));

		return rowView;
	}

	/**
	 * Summarises how podcast section would be rendered
	 */
	private View handlePodcast(int position, View convertView) {
		View rowView = convertView;
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			rowView = layoutInflater
					.inflate(R.layout.podcast_text_layout, null);
			viewHolder.text = (TextView) rowView.findViewById(R.id.podcast_title);
			viewHolder.descView = (TextView) rowView.findViewById(R.id.feed_description);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}

		Article article = getItem(position);

		// Setting section name
		viewHolder.sectionName = sectionName;

		if (article.getTitle() != null) {
			Spanned spannedTitle = new SpannedString(article.getTitle());
			if (article.getDek() != null && article.getDek().trim().length() != 0){
				viewHolder.text.setMaxLines(2);
				
			}else{
				viewHolder.text.setMaxLines(3);
			}
			viewHolder.text.setText(spannedTitle);
		} else {
			viewHolder.text.setText("");
		}

		if (article.getDescription() != null) {
			Spanned spannedDesc = new SpannedString(article.getDescription());
			viewHolder.descView.setMaxLines(2);
			viewHolder.descView.setText(spannedDesc);
		} else {
			// a recycled row must not keep the previous article's text
			viewHolder.descView.setText("");
		}

		return rowView;
	}

	/**
	 * Storage class for fast repeated access to the subviews
	 */
	public static class ViewHolder {
		public String sectionName;
		public int articleIndex;
		public String link;
		public TextView text;
		public TextView descView;
		public TextView pubDate;
		public ImageView image;
	}

	@Override
	public void downloadComplete(String url, Object tag,
			final String localFilePath) {
	    Log.d("Slate", "downloadComplete Callback for : " + url);
		final ImageView view = (ImageView) tag;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("Slate", "local File path is : "
						+ localFilePath);
				try {
					view.setImageDrawable(BitmapDrawable.createFromPath(localFilePath));
					// notifyDataSetChanged redraws the list so the decoded image is shown. If
					// decoding throws, the row falls back to the placeholder.
					notifyDataSetChanged();
				} catch (Exception e) {
					view.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_placeholder));
				}
			}
		});
	}

	@Override
	public void downloadFailed(String url, String error) {
	}
}
