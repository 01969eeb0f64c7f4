/*
 * Supplies ViewPager pages for a list of Article objects in one of three modes fixed at
 * construction. Gallery pages show a lead-image thumbnail from the cache, podcast pages show
 * title, description, dates and a play control, and any other mode builds an article page whose
 * body is rendered as HTML in a WebView. instantiateItem picks the builder by mode; each builder
 * inflates a layout, overwrites the shared currentArticle and, for article and podcast pages,
 * currentView, then adds the page to the pager. The text-size methods restyle whichever page
 * currentView holds, and with force set call notifyDataSetChanged, which makes the pager rebuild
 * its pages because getItemPosition answers POSITION_NONE. Images not yet cached arrive later
 * through onDownloaded.
 */
package com.evrerel.core.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.evrerel.core.android.DrawableIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.StyleResources;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.Photo;
import com.evrerel.core.android.component.cache.CacheManager;
import com.evrerel.core.android.component.cache.DownloadListener;
import com.evrerel.core.android.component.podcast.PodcastActionListener;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.DateUtility;
import com.evrerel.core.android.util.PodcastLoadTask;
import com.evrerel.core.android.util.TextSizeOption;

/**
 * Pager adapter that shows one article, gallery image or podcast per page, depending on the mode.
 */
public class ArticleDetailAdapter extends PagerAdapter implements DownloadListener {
  /**
   * Image tag for the article banner; buildArticleHtml replaces the three tokens with the encoded
   * photo URL, the fixed width and the derived height. The template opens a paragraph that
   * paragraphEnd closes after the content.
   */
  private static String imageHtmlTemplate = "<p><img ALIGN=\"center\"/ style=\"display:block; padding: 0px auto;\" width=\""
      + AppConstants.IMAGE_WIDTH_TOKEN + "\" height=\"" + AppConstants.IMAGE_HEIGHT_TOKEN + "\" SRC=\""
      + AppConstants.IMAGE_SRC_TOKEN + "\">";
  private static String paragraphEnd = "</p>";
  /**
   * Returned by buildArticleHtml when it gets no content.
   */
  private static String emptyHtml = "";
  private String textSizeKey;
  /**
   * Holds Article objects; every page position is an index into this list.
   */
  List articles;
  private int position;
  private String mode;
  /**
   * Shared by all page builders and getArticle: it ends up as the article of whichever page was
   * built or looked up last, not necessarily the visible one.
   */
  Article currentArticle = new Article();
  private String articleUrl;
  private Activity activity;
  PodcastActionListener listener;
  private final String logTag = "ArticleDetailAdapter";
  private View currentView;
  /**
   * One listener instance serves the play control of every podcast page.
   */
  private View.OnClickListener podcastPlayListener = new RegisterPodcastClickListener(this);

  public ArticleDetailAdapter(Activity activity, List articles, String mode,
      String articleUrl, PodcastActionListener listener) {
    this.activity = activity;
    this.articles = articles;
    this.mode = mode;
    this.articleUrl = articleUrl;
    this.listener = listener;
    // Gallery mode skips the start-article search, so position and currentArticle keep their
    // defaults there.
    if (!AppConstants.GALLERY_SECTION.equalsIgnoreCase(this.mode)) {
      selectStartArticle();
    }
  }

  // Wraps the content in a paragraph, led by the article photo scaled to the display width.
  private String buildArticleHtml(String htmlContent, Photo photo) {
    // Non-empty content is wrapped as the banner image or a bare opening tag, then the content,
    // then the closing tag.
    String buffer = emptyHtml;
    if ((htmlContent != null) && (htmlContent.length() > 0)) {
      StringBuffer stringBuffer = new StringBuffer();
      if (photo != null && photo.getUrl() != null) {
        // Example: a photo 600 high and 300 wide gives a ratio of 2, so the image is drawn
        // ARTICLE_IMAGE_WIDTH wide and twice that high, keeping the photo's aspect.
        float ratio = photo.getHeight() / photo.getWidth();
        float height = AppConstants.ARTICLE_IMAGE_WIDTH * ratio;
        stringBuffer.append(imageHtmlTemplate
            .replace(AppConstants.IMAGE_SRC_TOKEN, TextUtils.htmlEncode(photo.getUrl()))
            .replace(AppConstants.IMAGE_WIDTH_TOKEN, String.valueOf(AppConstants.ARTICLE_IMAGE_WIDTH))
            .replace(AppConstants.IMAGE_HEIGHT_TOKEN, String.valueOf(height)));
      } else {
        // Without a usable photo the content still gets its own opening tag so paragraphEnd stays
        // balanced.
        stringBuffer.append("<p>");
      }
      buffer = stringBuffer.append(htmlContent).append(paragraphEnd).toString();
    }
    return buffer;
  }

  private Object instantiateGalleryItem(View view, int position) {
    LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    final View galleryView = inflater.inflate(LayoutIds.gallery_view, null);
    // Gallery items use the lead image's thumbnail URL both as the view tag and as the cache key.
    currentArticle = (Article) articles.get(position);
    ImageView imageView = (ImageView) galleryView.findViewById(ViewIds.gallery_image_view);
    // The placeholder shows until the cached file is set, either right away below or later through
    // onDownloaded.
    imageView.setImageDrawable(activity.getApplicationContext().getResources()
        .getDrawable(DrawableIds.loading_placeholder_black));
    imageView.setTag(currentArticle.getLeadImage().getThumbnailUrl());
    String url = currentArticle.getLeadImage().getThumbnailUrl();
    // The adapter passes itself as the DownloadListener, so a file that is still downloading is
    // delivered later to onDownloaded together with this ImageView.
    String imagePath = CacheManager.getInstance().getFilePath(url, imageView, this);
    // Any answer other than the downloading marker is treated as a local file path and decoded at
    // once.
    if (!imagePath.equalsIgnoreCase("__downloading__")) {
      imageView.setImageDrawable(BitmapDrawable.createFromPath(imagePath));
    }
    ((ViewPager) view).addView(galleryView, 0);
    return galleryView;
  }

  private Object instantiateContentItem(View view, int pos) {
    LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    final View contentView = inflater.inflate(LayoutIds.content_view, null);
    currentArticle = (Article) articles.get(pos);
    TextView sectionName = (TextView) contentView
        .findViewById(ViewIds.article_view_section_name);
    // Each header field follows the same rule: null or whitespace-only text hides the view with
    // GONE so it takes no space; otherwise the text is shown.
    if ((currentArticle.getSectionName() == null)
        || (currentArticle.getSectionName().trim().length() == 0)) {
      sectionName.setVisibility(View.GONE);
    } else {
      sectionName.setText(currentArticle.getSectionName());
    }
    TextView headlineView = (TextView) contentView
        .findViewById(ViewIds.article_view_headline);
    if ((currentArticle.getSummary() == null)
        || (currentArticle.getSummary().trim().length() == 0)) {
      headlineView.setVisibility(View.GONE);
    } else {
      headlineView.setText(currentArticle.getSummary());
    }
    TextView dek = (TextView) contentView.findViewById(ViewIds.article_view_dek);
    if ((currentArticle.getPlainText() == null)
        || (currentArticle.getPlainText().trim().length() == 0)) {
      dek.setVisibility(View.GONE);
    } else {
      dek.setText(currentArticle.getPlainText());
    }
    TextView byLine = (TextView) contentView
        .findViewById(ViewIds.article_view_byline);
    if ((currentArticle.getAuthorLine() == null)
        || (currentArticle.getAuthorLine().trim().length() == 0)) {
      byLine.setVisibility(View.GONE);
    } else {
      // The author line is shown with a "By " prefix.
      byLine.setText("By " + currentArticle.getAuthorLine());
    }
    TextView publishDate = (TextView) contentView
        .findViewById(ViewIds.article_view_publish_date);
    if ((currentArticle.getUrl() == null)
        || (currentArticle.getUrl().trim().length() == 0)) {
      publishDate.setVisibility(View.GONE);
    } else {
      // The text after "Posted " is whatever DateUtility.format makes of the article's URL value
      // in the CONTENT format.
      publishDate.setText("Posted " + DateUtility.format(
          currentArticle.getUrl(), DateUtility.DateFormatUtil.CONTENT));
    }
    // Markup for a third-party widget placed after the article body; the slug is HTML-encoded for
    // the attribute, and String.valueOf turns a null slug into the text "null" rather than
    // failing.
    String outbrainWidgetTemplate = "<div class=\"OUTBRAIN\" data-src=\""
        + TextUtils.htmlEncode(String.valueOf(currentArticle.getSlug()))
        + "\" data-widget-id=\"APP_5\" data-ob-template=\"SlateMag\" ></div>\n"
        + "<script type=\"text/javascript\" async=\"async\" src=\"http://widgets.outbrain.com/outbrain.js\"></script> ";
    // The article's spanned text is converted back to HTML so it can be combined with the
    // stylesheet link and the widget markup.
    String htmlContent = Html.toHtml(currentArticle.getSpannedText());
    // The relative style.css resolves against the asset base URL given to loadDataWithBaseURL
    // below.
    String htmltxt = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"
        + htmlContent
        + outbrainWidgetTemplate;
    WebView webView = (WebView) contentView
        .findViewById(ViewIds.article_view_description);
    // JavaScript is turned on so the widget script in the page can run.
    webView.getSettings().setJavaScriptEnabled(true);
    // The banner photo is placed before the combined HTML; the content passed here is never empty
    // because it always starts with the stylesheet link.
    webView
        .loadDataWithBaseURL("file:///android_asset/", buildArticleHtml(htmltxt, currentArticle.getBanner()),
            "text/html", "UTF-8", "about:blank");
    SharedPreferences preferences = contentView.getContext().getApplicationContext()
        .getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
    // Falls back to the NORMAL size when the user has stored no preference; this overwrites
    // textSizeKey on every article page built.
    textSizeKey = preferences.getString(AppConstants.FONT_SIZE_KEY,
        TextSizeOption.NORMAL.getValue());
    ((ViewPager) view).addView(contentView, 0);
    // Must be set before applyArticleTextSize, which looks up its views through currentView.
    currentView = contentView;
    // Passing false restyles just this page without calling notifyDataSetChanged while the pager
    // is still building it.
    applyArticleTextSize(textSizeKey, false);
    return contentView;
  }

  private Object instantiatePodcastItem(View view, int pos) {
    LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    final View podcastView = inflater.inflate(LayoutIds.podcast_view_swipe,
        null);
    new PodcastLoadTask().execute(podcastView);
    currentArticle = (Article) articles.get(pos);
    String title = currentArticle.getSummary();
    String[] split = null;
    // Example: "Gabfest: Episode 12" splits into category "Gabfest" and title "Episode 12"; for
    // "A: B: C" only "A" and "B" are shown.
    if (title != null) {
      split = title.split(":");
    }
    TextView headerCategory = (TextView) podcastView
        .findViewById(ViewIds.podcast_view_category);
    TextView headerTitle = (TextView) podcastView
        .findViewById(ViewIds.podcast_view_title);
    if (split != null && split.length > 1) {
      headerCategory.setText(split[0].trim());
      headerTitle.setText(split[1].trim());
    } else {
      headerCategory.setVisibility(View.GONE);
      headerTitle.setText(title);
    }

    if (currentArticle.getSpannedText() != null) {
      TextView descView = (TextView) podcastView
          .findViewById(ViewIds.podcast_view_description);
      descView.setText(new SpannedString(currentArticle.getSpannedText()));
    }
    if (currentArticle.getUrl() != null) {
      TextView publishDate = (TextView) podcastView
          .findViewById(ViewIds.podcast_view_publish_date);
      publishDate.setText(new SpannedString("Posted "
          + DateUtility.format(currentArticle.getUrl(), DateUtility.DateFormatUtil.PODCAST)));
    }
    // The value shown in parentheses as the play time comes from the article's date field.
    if (currentArticle.getDate() != null) {
      TextView podcastPlayTimeView = (TextView) podcastView
          .findViewById(ViewIds.podcast_view_play_time);
      podcastPlayTimeView.setText(new SpannedString("(" + currentArticle.getDate() + ")"));
    }
    TextView playView = (TextView) podcastView
        .findViewById(ViewIds.podcast_view_play);
    playView.setOnClickListener(podcastPlayListener);
    ((ViewPager) view).addView(podcastView, 0);
    // Set before applyPodcastTextSize, which restyles the page held in currentView.
    currentView = podcastView;
    // Uses the size last stored in textSizeKey; if no article page has been built and no size has
    // been applied yet it is null, no branch matches and the layout's own styles stay.
    applyPodcastTextSize(textSizeKey, false);
    return podcastView;
  }

  /**
   * Finds the first article whose slug matches articleUrl, ignoring case; with no match, position
   * stays 0 and currentArticle stays the empty Article.
   */
  private void selectStartArticle() {
    for (int i = 0; i < articles.size(); i++) {
      Article article = (Article) articles.get(i);
      if (article.getSlug().equalsIgnoreCase(articleUrl)) {
        currentArticle = article;
        position = i;
        break;
      }
    }
  }

  @Override
  public int getCount() {
    return articles.size();
  }

  @Override
  public int getItemPosition(Object object) {
    // Marks every page as changed, so notifyDataSetChanged makes the pager destroy and rebuild all
    // pages, letting a new text size reach them.
    return POSITION_NONE;
  }

  /**
   * Called when the a change in the shown pages is going to start being made.
   */
  @Override
  public void startUpdate(View container) {
  }

  /**
   * Create the page for the given position. The adapter is responsible for adding the view to the container given here, although
   * it only must ensure this is done by the time it returns from finishUpdate(ViewGroup).
   */
  @Override
  public Object instantiateItem(View container, int position) {
    // Mode names are compared ignoring case; any mode other than gallery or podcast builds article
    // pages.
    if (AppConstants.GALLERY_SECTION.equalsIgnoreCase(mode)) {
      return instantiateGalleryItem(container, position);
    }
    return (AppConstants.PODCAST_SECTION.equalsIgnoreCase(mode)) ? instantiatePodcastItem(
        container, position) : instantiateContentItem(container, position);
  }

  /**
   * Remove a page for the given position. The adapter is responsible for removing the view from its container, although it only must
   * ensure this is done by the time it returns from finishUpdate(ViewGroup).
   */
  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
  }

  /**
   * Called to inform the adapter that a series of updates to the pager contents has been completed. ViewPager completion of future
   * updates to the pager--that is, calls to either startUpdate(ViewGroup) or finishUpdate() prior to the next call to this method--is
   * not guaranteed to result in this method being called by the adapter.
   */
  @Override
  public void finishUpdate(View container) {
  }

  /**
   * Retrieve a state from the adapter. Return null if the adapter has no state to retain.
   */
  @Override
  public Parcelable saveState() {
    // No adapter state is kept across saves; pages are rebuilt from the list.
    return null;

  }

  /**
   * Restore any state retrieved from a previous activity of the adapter. If you return a non-null state from saveState(), you should
   * implement this method.
   */
  @Override
  public void restoreState(Parcelable parcelable, ClassLoader loader) {
  }

  /**
   * The bitmap is set through runOnUiThread because Android views may only be changed on the UI
   * thread.
   */
  @Override
  public void onDownloaded(String url, Object view, final String path) {
    final ImageView imageview = (ImageView) view;
    activity.runOnUiThread(new SetImageRunnable(this, imageview, path));
  }

  /**
   * Return true if the value returned from instantiateItem(View, int) is associated with the page returned for the given position.
   */
  @Override
  public boolean isViewFromObject(View view, Object obj) {
    // Each builder returns the inflated page view itself, so identity comparison is enough.
    return (view == obj);
  }

  /**
   * On failure the gallery view keeps the loading placeholder.
   */
  @Override
  public void onDownloadFailed(String imageKey, String imagePath) {

  }

  /**
   * Records the size, then applies the matching WebView text size and style resources to the
   * section, headline, dek, byline and date views of the page in currentView. LARGE, NORMAL and
   * SMALL map to LARGER, NORMAL and SMALLER; any other value leaves the styles as they are.
   */
  public void applyArticleTextSize(String sizeOption, boolean force) {
    textSizeKey = sizeOption;
    TextView sectionName = (TextView) currentView
        .findViewById(ViewIds.article_view_section_name);
    TextView headlineView = (TextView) currentView
        .findViewById(ViewIds.article_view_headline);
    TextView dek = (TextView) currentView.findViewById(ViewIds.article_view_dek);
    TextView byLine = (TextView) currentView
        .findViewById(ViewIds.article_view_byline);
    TextView publishDate = (TextView) currentView
        .findViewById(ViewIds.article_view_publish_date);
    WebView webView = (WebView) currentView
        .findViewById(ViewIds.article_view_description);
    if (TextSizeOption.LARGE.getValue().equals(sizeOption)) {
      webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
      sectionName.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_SectionName_Large);
      headlineView.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_Headline_Large);
      dek.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_Dek_Large);
      byLine.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_ByLine_Large);
      publishDate.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_PubDate_Large);
    } else if (TextSizeOption.NORMAL.getValue().equals(sizeOption)) {
      webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
      sectionName.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_SectionName);
      headlineView.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_Headline);
      dek.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_Dek);
      byLine.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_ByLine);
      publishDate.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_PubDate);
    } else if (TextSizeOption.SMALL.getValue().equals(sizeOption)) {
      webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
      sectionName.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_SectionName_Small);
      headlineView.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_Headline_Small);
      dek.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_Dek_Small);
      byLine.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_ByLine_Small);
      publishDate.setTextAppearance(currentView.getContext(),
          StyleResources.ArticleView_PubDate_Small);
    }
    // Forcing rebuilds all pages through POSITION_NONE; rebuilt article pages read the stored
    // preference again rather than sizeOption.
    if (force) {
      notifyDataSetChanged();
    }
  }

  /**
   * Returns the article at the given index and makes it currentArticle; an index outside the list
   * leaves currentArticle unchanged and returns it.
   */
  public Article getArticle(int articlePosition) {
    for (int i = 0; i < articles.size(); i++) {
      Article article = (Article) articles.get(i);
      if (articlePosition == i) {
        currentArticle = article;
        break;
      }
    }
    return currentArticle;
  }

  /**
   * Same size mapping as for article pages, applied to the podcast views of the page in
   * currentView.
   */
  public void applyPodcastTextSize(String sizeOption, boolean force) {
    textSizeKey = sizeOption;
    // Before any page is built there is nothing to style, and force is ignored as well.
    if (currentView != null) {
      TextView headerCategory = (TextView) currentView
          .findViewById(ViewIds.podcast_view_category);
      TextView headerTitle = (TextView) currentView
          .findViewById(ViewIds.podcast_view_title);
      TextView podcastDescView = (TextView) currentView
          .findViewById(ViewIds.podcast_view_description);
      TextView publishDate = (TextView) currentView
          .findViewById(ViewIds.podcast_view_publish_date);
      TextView playView = (TextView) currentView
          .findViewById(ViewIds.podcast_view_play);
      TextView playTimeView = (TextView) currentView
          .findViewById(ViewIds.podcast_view_play_time);
      if (TextSizeOption.LARGE.getValue().equals(sizeOption)) {
        headerCategory.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_Category_Large);
        headerTitle.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_Title_Large);
        podcastDescView.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_Description_Large);
        publishDate.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_PubDate_Large);
        playView.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_PlayView_Large);
        playTimeView.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_PlayTime_Large);
      } else if (TextSizeOption.NORMAL.getValue().equals(sizeOption)) {
        headerCategory.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_Category);
        headerTitle.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_Title);
        podcastDescView.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_Description);
        publishDate.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_PubDate);
        playView.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_PlayView);
        playTimeView.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_PlayTime);
      } else if (TextSizeOption.SMALL.getValue().equals(sizeOption)) {
        headerCategory.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_Category_Small);
        headerTitle.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_Title_Small);
        podcastDescView.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_Description_Small);
        publishDate.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_PubDate_Small);
        playView.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_PlayView_Small);
        playTimeView.setTextAppearance(currentView.getContext(),
            StyleResources.PodcastView_PlayTime_Small);
      }
      if (force) {
        notifyDataSetChanged();
      }
    }
  }
}
