/*
 * Builds one ViewPager page per article and picks the layout by section name: a gallery image, a
 * podcast summary, or a content article whose body is HTML shown in a WebView. instantiateItem
 * routes to handleGallery, handlePodcast or handleContent, and each one overwrites the shared
 * currentArticle. The content and podcast builders also overwrite currentView, so after a build
 * these fields point at the last page built, which need not be the visible one. The two font-size
 * methods restyle only currentView and record the size in fontSize, and podcast pages read that
 * field. Gallery images come from CacheManager, and downloadComplete later sets the drawable on
 * the UI thread.
 */
package com.evrerel.core.android.adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.component.image.CacheManager;
import com.evrerel.core.android.component.swipe.SwipeCallbackEvent;
import com.evrerel.core.android.component.swipe.SwipeViewHelperListener;
import com.evrerel.core.android.feed.vo.Article;
import com.evrerel.core.android.feed.vo.ArticleMedia;
import com.evrerel.core.android.util.CoreAppConstant;
import com.evrerel.core.android.util.DateUtility;
import com.evrerel.core.android.util.FontSize;

import java.util.List;

public class ArticleDetailAdapter extends PagerAdapter implements
        CacheManager.DownloadDelegate {
	
	public static final String POSTED = "Posted ";
    public static final String BYLINE_PREFIX = "By ";
    private static final String LEFT_BRACKET = "(";
    private static final String RIGHT_BRACKET = ")";
	/**
	 * Template with three placeholders that contentWithWrappedImage replaces with the image URL,
	 * width and computed height; the paragraph it opens is closed by SUFFIX_FOR_CONTENT after the
	 * article body.
	 */
	private static String PREFIX_FOR_IMG = "<p><img ALIGN=\"center\"/ style=\"float: left; padding: 0px 10px 10px 0px;"
			+ "\" width=\""
			+ CoreAppConstant.IMAGE_WIDTH_PH
			+ "\" height=\""
			+ CoreAppConstant.IMAGE_HEIGHT_PH
			+ "\" SRC=\""
			+ CoreAppConstant.IMAGE_SOURCE_PH
			+ "\">";

	private static String SUFFIX_FOR_CONTENT = "</p>";
	private static String EMPTY_STRING = "";

	List<Article> articles;
	/**
	 * Starts as an empty Article, so getArticle returns a non-null value even before any page is
	 * built or a lookup matches.
	 */
	Article currentArticle = new Article();

	private String fontSize;

	private Activity activity;
	private String sectionName;
	private String url;
	private SwipeViewHelperListener listener;
	/**
	 * Set only by getCurrentArticle to the position of the article whose URL matches; stays 0 when
	 * nothing matches or the section is the gallery.
	 */
	private int index;
	/**
	 * Last content or podcast page inflated; handleGallery never assigns it, and the font-size
	 * methods look up their TextViews through it.
	 */
	private View currentView;

	public ArticleDetailAdapter(Activity activity, List<Article> articles,
                                String sectionName, String url, SwipeViewHelperListener listener) {
		super();
		this.activity = activity;
		this.articles = articles;
		this.sectionName = sectionName;
		this.url = url;
		this.listener = listener;

		// Gallery pages are not matched by URL, so for that section currentArticle stays the empty
		// Article until a page is built.
		if (!CoreAppConstant.GALLERY_SECTION.equalsIgnoreCase(this.sectionName)) {
			getCurrentArticle();
		}
	}

	/**
	 * Linear scan where the first case-insensitive URL match wins and later duplicates are
	 * ignored; for example, a match at position 2 sets index to 2 and stops the loop.
	 */
	private void getCurrentArticle() {
		for (int i = 0; i < articles.size(); i++) {
			Article article = articles.get(i);
			if (article.getArticleURL().equalsIgnoreCase(url)) {
				currentArticle = article;
				index = i;
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		// Section names are compared case-insensitively; anything that is neither gallery nor
		// podcast falls through to the content layout.
		return CoreAppConstant.GALLERY_SECTION.equalsIgnoreCase(sectionName) ? handleGallery(
                collection, position) : CoreAppConstant.PODCAST_SECTION
                .equalsIgnoreCase(sectionName) ? handlePodcast(collection,
                position) : handleContent(collection, position);
	}

	private Object handleGallery(View collection, int position) {
		LayoutInflater inflater = (LayoutInflater) collection.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.gallery_view, null);

		currentArticle = articles.get(position);

		ImageView imageView = (ImageView) view
				.findViewById(R.id.gallery_image_view);
		imageView
				.setImageDrawable(activity
						.getApplicationContext()
						.getResources()
						.getDrawable(R.drawable.loading_placeholder_black));
		// downloadComplete casts its tag argument to ImageView, which matches the view handed to
		// getCacheFile here.
		imageView.setTag(currentArticle.getArticleMedia().getArticleMediaUrl());
		String imageUrl = currentArticle.getArticleMedia()
				.getArticleMediaUrl();
		String imagePath = CacheManager.get().getCacheFile(imageUrl,
				imageView, this);
		// The "__downloading__" result means the file is not cached yet; the placeholder stays
		// until downloadComplete replaces it, otherwise the returned path is decoded at once.
		if (!imagePath
				.equalsIgnoreCase("__downloading__")) {
			imageView.setImageDrawable(BitmapDrawable.createFromPath(imagePath));
		}

		((ViewPager) collection).addView(view, 0);

		return view;
	}

	private Object handleContent(View collection, int position) {
		LayoutInflater inflater = (LayoutInflater) collection.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.content_view, null);

		currentArticle = articles.get(position);

		// Setting section name
		TextView sectionNameText = (TextView) view
				.findViewById(R.id.article_view_section_name);
		// Each header field below is shown only when it is non-null and not blank after trimming;
		// otherwise its TextView is set to GONE so it takes no space.
		if (currentArticle.getRuberic() != null
				&& currentArticle.getRuberic().trim().length() != 0) {
			sectionNameText.setText(currentArticle.getRuberic());
		} else {
			sectionNameText.setVisibility(View.GONE);
		}

		// Setting headline
		TextView headlineText = (TextView) view
				.findViewById(R.id.article_view_headline);
		if (currentArticle.getTitle() != null
				&& currentArticle.getTitle().trim().length() != 0) {
			headlineText.setText(currentArticle.getTitle());
		} else {
			headlineText.setVisibility(View.GONE);
		}

		// Setting dek
		TextView dekText = (TextView) view
				.findViewById(R.id.article_view_dek);
		if (currentArticle.getDek() != null
				&& currentArticle.getDek().trim().length() != 0) {
			dekText.setText(currentArticle.getDek());
		} else {
			dekText.setVisibility(View.GONE);
		}

		// Setting author
		TextView bylineText = (TextView) view
				.findViewById(R.id.article_view_byline);
		if (currentArticle.getAuthor() != null
				&& currentArticle.getAuthor().trim().length() != 0) {
			bylineText.setText(BYLINE_PREFIX + currentArticle.getAuthor());
		} else {
			bylineText.setVisibility(View.GONE);
		}

		// Setting PubDate
		TextView pubDateText = (TextView) view
				.findViewById(R.id.article_view_publish_date);
		if (currentArticle.getPubDate() != null
				&& currentArticle.getPubDate().trim().length() != 0) {
			// The raw pubDate string is reformatted with the CONTENT pattern and prefixed, giving
			// text of the form "Posted <formatted date>".
			pubDateText.setText(POSTED + DateUtility.format(currentArticle.getPubDate(), DateUtility.DateFormatUtil.CONTENT));
		} else {
			pubDateText.setVisibility(View.GONE);
		}

		// Setting article text
		String content = Html.toHtml(currentArticle.getDescription());
		content = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"
				+ content;
		WebView articleText = (WebView) view
				.findViewById(R.id.article_view_description);
		// Because the link tag was prepended, content is never empty here, so
		// contentWithWrappedImage always takes its wrapping branch rather than returning the empty
		// string.
		articleText.loadDataWithBaseURL("file:///android_asset/",
				contentWithWrappedImage(content,
						currentArticle.getArticleBigMedia()), "text/html",
				"UTF-8", "about:blank");

		SharedPreferences preferences = view.getContext()
				.getApplicationContext()
				.getSharedPreferences(CoreAppConstant.FONT_SIZE_PREF,
						Context.MODE_PRIVATE);
		// Falls back to NORMAL when no size was saved; storing the value in the field also lets
		// podcast pages built later reuse it.
		fontSize = preferences.getString(CoreAppConstant.FONT_SIZE_SELECTED,
				FontSize.NORMAL.getFontSize());

		((ViewPager) collection).addView(view, 0);

		// currentView must be assigned before updateArticleFontSize, which finds its views through
		// it; refresh is false so no data-set change fires while a page is being instantiated.
		currentView = view;
		updateArticleFontSize(fontSize, false);

		return view;
	}

	private Object handlePodcast(View collection, int position) {
		LayoutInflater inflater = (LayoutInflater) collection.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.podcast_view_swipe, null);

		currentArticle = articles.get(position);

		// Setting category and title
		String title = currentArticle.getTitle();
		String catTitle[] = null;
		if (title != null) {
			// The title is split on colons, for example "Tech: Episode 5" gives category "Tech"
			// and title "Episode 5", while "A: B: C" shows only "A" and "B".
			catTitle = title.split(":");
		}

		TextView category = (TextView) view
				.findViewById(R.id.podcast_view_category);
		TextView titleView = (TextView) view
				.findViewById(R.id.podcast_view_title);

		// With no colon the category is hidden and the full title is shown; a null title leaves
		// catTitle null and passes null to setText.
		if (catTitle != null && catTitle.length > 1) {
			category.setText(catTitle[0].trim());
			titleView.setText(catTitle[1].trim());
		} else {
			category.setVisibility(View.GONE);
			titleView.setText(title);
		}

		// Setting content
		if (currentArticle.getDescription() != null) {
			TextView desc = (TextView) view
					.findViewById(R.id.podcast_view_description);

			Spanned spannedDesc = new SpannedString(
					currentArticle.getDescription());
			desc.setText(spannedDesc);
		}

		// Setting publish date
		if (currentArticle.getPubDate() != null) {
			TextView publishDate = (TextView) view
					.findViewById(R.id.podcast_view_publish_date);

			// Formatted with the PODCAST pattern, so podcast dates may differ from article dates
			// formatted with CONTENT.
			Spanned spannedDesc = new SpannedString(POSTED + DateUtility.format(currentArticle.getPubDate(), DateUtility.DateFormatUtil.PODCAST));
			publishDate.setText(spannedDesc);
		}

		// Setting podcast play time
		if (currentArticle.getPodcastDuration() != null) {
			TextView totalPlayTime = (TextView) view
					.findViewById(R.id.podcast_view_play_time);

			// The duration text is shown in brackets as given, for example "(12:30)".
			Spanned spannedDesc = new SpannedString(LEFT_BRACKET + currentArticle.getPodcastDuration()
					+ RIGHT_BRACKET);
			totalPlayTime.setText(spannedDesc);
		}

		TextView playEpisode = (TextView) view
				.findViewById(R.id.podcast_view_play);
		// The click carries no article or position, only the REGISTER_PODCAST event sent to the
		// listener.
		playEpisode.setOnClickListener(playEpisodeClick);

		((ViewPager) collection).addView(view, 0);

		currentView = view;
		// Uses the fontSize field, which only handleContent and the two update methods assign;
		// while it is still null, no size branch matches and the layout's own styles remain.
		updatePodcastFontSize(fontSize, false);

		return view;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity comparison is enough to pair a
		// child view with its page.
		return view == ((View) object);
	}

	/**
	 * Get Article Based On Index.
	 */
	public Article getArticle(int currentIndex) {
		// The loop amounts to a bounds check: an index outside the list leaves currentArticle
		// unchanged, so the previously current article is returned.
		for (int i = 0; i < articles.size(); i++) {
			Article article = articles.get(i);
			if (currentIndex == i) {
				currentArticle = article;
				break;
			}
		}
		return currentArticle;
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores what it receives, so pages are rebuilt
		// from the list.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all pages;
		// content pages then reread the saved preference, while podcast pages use the fontSize
		// field.
		return POSITION_NONE;
	}

	// Download Callback methods
	@Override
	public void downloadComplete(String url, Object tag, final String localFilePath) {
		final ImageView view = (ImageView) tag;
		// Posting through runOnUiThread makes the drawable update on the UI thread whichever
		// thread runs the callback.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setImageDrawable(BitmapDrawable.createFromPath(localFilePath));
			}
		});
	}

	@Override
	public void downloadFailed(String url, String error) {
	}

	/**
	 * Wraps the content in a paragraph, led by the big image when there is one.
	 * 
	 * @param content
	 * @param imageMedia
	 * @return the wrapped content, or an empty string for empty content
	 */
	private String contentWithWrappedImage(String content,
			ArticleMedia imageMedia) {

		if (content != null && content.length() > 0) {
			StringBuffer buffer = new StringBuffer();

			if (imageMedia != null && imageMedia.getArticleBigImageUrl() != null) {
				// Scales the height so the image keeps its aspect ratio at ARTICLE_WIDTH_PX; a 600
				// by 400 image at a width of 300 gives 200 when the getters return floating-point
				// values.
				float aspHeight = CoreAppConstant.ARTICLE_WIDTH_PX
						* (imageMedia.getImageHeight() / imageMedia
								.getImageWidth());
				// The result has the form <p><img … width="W" height="H" SRC="url">, then the body
				// follows, then </p>.
				buffer.append(PREFIX_FOR_IMG
						.replace(CoreAppConstant.IMAGE_SOURCE_PH,
								imageMedia.getArticleBigImageUrl())
						.replace(CoreAppConstant.IMAGE_WIDTH_PH,
								String.valueOf(CoreAppConstant.ARTICLE_WIDTH_PX))
						.replace(CoreAppConstant.IMAGE_HEIGHT_PH,
								String.valueOf(aspHeight)));
			} else {
				// Without a big image a bare paragraph is opened, so the closing suffix always has
				// a matching tag.
				buffer.append("<p>");
			}

			buffer.append(content);
			buffer.append(SUFFIX_FOR_CONTENT);

			content = buffer.toString();
		} else {
			// Null or empty content yields the empty string, with no paragraph tags.
			content = EMPTY_STRING;
		}

		return content;
	}

	/**
	 * On Clicking of Play Episode, notifies the listener to register the
	 * Podcast
	 */
	private View.OnClickListener playEpisodeClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The listener given to the constructor must be non-null before a podcast page's play
			// view is clicked.
			listener.processEvent(SwipeCallbackEvent.REGISTER_PODCAST);
		}
	};

	/**
	 * Requires currentView to be a content layout; a podcast or null view would fail on the
	 * lookups. A size matching none of the three values still updates the field but leaves the
	 * styles unchanged.
	 */
	public void updateArticleFontSize(String fontSize, boolean refresh) {

		this.fontSize = fontSize;

		TextView sectionNameText = (TextView) currentView
				.findViewById(R.id.article_view_section_name);
		TextView headlineText = (TextView) currentView
				.findViewById(R.id.article_view_headline);
		TextView dekText = (TextView) currentView
				.findViewById(R.id.article_view_dek);
		TextView bylineText = (TextView) currentView
				.findViewById(R.id.article_view_byline);
		TextView pubDateText = (TextView) currentView
				.findViewById(R.id.article_view_publish_date);
		WebView articleView = (WebView) currentView
				.findViewById(R.id.article_view_description);

		// Each size pairs a WebView text size (LARGER, NORMAL or SMALLER) with the matching style
		// set for the five header TextViews.
		if (FontSize.LARGE.getFontSize().equals(fontSize)) {
			articleView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			sectionNameText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_SectionName_Large);
			headlineText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_Headline_Large);
			dekText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_Dek_Large);
			bylineText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_ByLine_Large);
			pubDateText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_PubDate_Large);
		} else if (FontSize.NORMAL.getFontSize().equals(fontSize)) {
			articleView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			sectionNameText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_SectionName);
			headlineText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_Headline);
			dekText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_Dek);
			bylineText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_ByLine);
			pubDateText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_PubDate);
		} else if (FontSize.SMALL.getFontSize().equals(fontSize)) {
			articleView
					.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			sectionNameText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_SectionName_Small);
			headlineText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_Headline_Small);
			dekText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_Dek_Small);
			bylineText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_ByLine_Small);
			pubDateText.setTextAppearance(currentView.getContext(),
					R.style.ArticleView_PubDate_Small);
		}
		if (refresh) {
			// Only this call changes pages other than currentView, by rebuilding every page
			// through POSITION_NONE.
			notifyDataSetChanged();
		}
	}

	public void updatePodcastFontSize(String fontSize, boolean refresh) {

		this.fontSize = fontSize;
		// The null check lets this run before any page exists; the size is still recorded for the
		// next podcast page.
		if (currentView != null) {
			TextView category = (TextView) currentView
					.findViewById(R.id.podcast_view_category);
			TextView titleView = (TextView) currentView
					.findViewById(R.id.podcast_view_title);
			TextView desc = (TextView) currentView
					.findViewById(R.id.podcast_view_description);
			TextView publishDate = (TextView) currentView
					.findViewById(R.id.podcast_view_publish_date);
			TextView playView = (TextView) currentView
					.findViewById(R.id.podcast_view_play);
			TextView totalPlayTime = (TextView) currentView
					.findViewById(R.id.podcast_view_play_time);

			if (FontSize.LARGE.getFontSize().equals(fontSize)) {
				category.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_Category_Large);
				titleView.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_Title_Large);
				desc.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_Description_Large);
				publishDate.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_PubDate_Large);
				playView.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_PlayView_Large);
				totalPlayTime.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_PlayTime_Large);
			} else if (FontSize.NORMAL.getFontSize().equals(fontSize)) {
				category.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_Category);
				titleView.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_Title);
				desc.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_Description);
				publishDate.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_PubDate);
				playView.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_PlayView);
				totalPlayTime.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_PlayTime);
			} else if (FontSize.SMALL.getFontSize().equals(fontSize)) {
				category.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_Category_Small);
				titleView.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_Title_Small);
				desc.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_Description_Small);
				publishDate.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_PubDate_Small);
				playView.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_PlayView_Small);
				totalPlayTime.setTextAppearance(currentView.getContext(),
						R.style.PodcastView_PlayTime_Small);
			}

			if (refresh) {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * ViewHolder for the Article Details
	 */
	public static class ViewHolder {
		public String sectionName;
		public int articleIndex;
		public TextView descView;
		public TextView text;
		public TextView pubDate;
		public ImageView image;
	}
}
