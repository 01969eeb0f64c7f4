/*
 * Shows a section's images as swipeable pages, with an "n of m" counter and a caption panel that
 * can be shown or hidden. onCreate sets the layout, wires the pager and starts GalleryLoadTask.
 * loadSection runs on that task's worker thread and fills articleList and, for the gallery
 * section, galleryItem. showGallery then runs on the main thread and builds the pager adapter from
 * those fields. After that, updateCurrentPage keeps the pager position, counter, currentArticle
 * and caption in step; showGallery and PageChangeListener both call it.
 */
package com.evrerel.core.android.component.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.activity.article.ArticleDetailActivity;
import com.evrerel.core.android.adapters.ArticleDetailAdapter;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.ArticleCollection;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.FeedListener;

public class GalleryDetailActivity extends ArticleDetailActivity
   implements View.OnClickListener, FeedListener {

   /**
    * Zero-based pager index; the counter shows it plus one.
    */
   private int currentPage;
   private ArticleCollection galleryItem;
   private int pageCount;
   private ArticleDetailAdapter galleryAdapter;
   private AppSettings appConfig = WapoApplication.getInstance().getSession();
   private View.OnClickListener sectionClickListener = new OpenSectionClickListener(
           this);


   /**
    * Turns the zero-based index into a one-based count, e.g. i = 2 and max = 10 shows "3 of 10".
    */
   private void showPageInfo(int i, int max) {
      ((TextView) findViewById(ViewIds.gallery_page_info)).setText(
              formatPageInfo(max, i + 1));
   }

   private String formatPageInfo(int pageCount, int currentPage) {
      return currentPage + " of " + pageCount;
   }

   private void loadGallery(String section) {
      new GalleryLoadTask(this, section).execute(new Void[0]);
   }

   /**
    * Runs on GalleryLoadTask's worker thread, so it only assigns fields and touches no views. Any
    * exception, including a failed cast below, is printed and stops the method, leaving the fields
    * as far as it got.
    */
   final void loadSection(String currentSection) {
      try {
         // The third argument passes false for a section already flagged as loaded and true
         // otherwise.
         if (appConfig.getSectionStore().hasFlag(this.section)) {
            articleList = FeedManager.getInstance().loadFeedForSection(this,
                    currentSection, false);
         } else {
            articleList = FeedManager.getInstance().loadFeedForSection(this,
                    currentSection, true);

         }
         // Gallery section only. The entry at itemIndex may name a category; if it does, that
         // category's feed replaces the list. In that case the entry's summary, url, slug and
         // title become this screen's title, subtitle, fallbackName and fallbackText.
         if (AppConstants.GALLERY_SECTION.equalsIgnoreCase(this.section)) {
            // Guards the index, so an itemIndex past the end keeps the section's own list.
            if (this.articleList.getArticles().size() > this.itemIndex) {
               Article art = (Article) this.articleList.getArticles().get(this.itemIndex);
               if (((ArticleCollection) art).getCategory() != null) {
                  this.articleList = FeedManager.getInstance()
                          .loadFeedForSection(this,
                                  ((ArticleCollection) art).getCategory(),
                                  true);
                  this.title = art.getSummary();
                  this.subtitle = art.getUrl();
                  this.fallbackName = art.getSlug();
                  this.fallbackText = art.getTitle();
               }
            }
            // The first entry of the resulting list becomes galleryItem, whose items are the
            // pages.
            Article article = new ArticleCollection();
            if (this.articleList.getArticles().size() > 0) {
               article = (Article) this.articleList.getArticles().get(0);
            } else {
               // finish() does not return, so the cast below still runs. An empty list leaves
               // galleryItem as the blank ArticleCollection.
               finish();
            }
            // A first entry that is not a collection makes the cast below throw
            // ClassCastException. The catch takes it, so galleryItem keeps its earlier value.
            if (!(article instanceof ArticleCollection)) {
               finish();
            }
            this.galleryItem = ((ArticleCollection) article);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Reads position and count straight from the pager, so it needs the adapter that showGallery
    * sets. On the second of three pages it shows "2 of 3" and takes the caption from adapter entry
    * 1.
    */
   final void updateCurrentPage() {
      this.currentPage = this.pager.getCurrentItem();
      this.pageCount = this.pager.getAdapter().getCount();
      showPageInfo(this.currentPage, this.pageCount);
      this.currentArticle = this.galleryAdapter.getArticle(this.currentPage);
      showCaption();
   }

   /**
    * Scrolls the caption panel back to the top so a new page's caption starts at its beginning. A
    * null or empty summary falls back to fallbackTitle.
    */
   private void showCaption() {

      ((ScrollView) findViewById(ViewIds.article_view_scroll)).fullScroll(View.FOCUS_UP);

      TextView tvTitle = (TextView) findViewById(ViewIds.gallery_caption_title);

      if ((this.currentArticle.getSummary() != null)
              && (this.currentArticle.getSummary().length() != 0)) {
         tvTitle.setText(this.currentArticle.getSummary());
      } else {
         tvTitle.setText(this.fallbackTitle);
      }

      ((TextView) findViewById(ViewIds.gallery_image_hide_caption))
              .setText("- Hide Caption");

      ((TextView) findViewById(ViewIds.gallery_image_caption_content))
              .setText(this.currentArticle.getSpannedText());
   }

   /**
    * Binds the loaded slides to the pager and the page and caption controls to this screen; runs
    * once GalleryLoadTask has loaded the section.
    */
   final void showGallery() {
      // galleryItem is only set by the gallery-section branch of loadSection, so other sections
      // page through articleList directly.
      this.galleryAdapter = new ArticleDetailAdapter(this, this.galleryItem != null ? this.galleryItem.getItems()
              : this.articleList.getArticles(), AppConstants.GALLERY_SECTION, this.articleUrl, null);
      this.pager.setAdapter(this.galleryAdapter);
      // All five controls share this activity's onClick, which tells them apart by view id.
      for (int id : new int[] {ViewIds.gallery_page_left, ViewIds.gallery_page_right, ViewIds.gallery_image_show_caption,
              ViewIds.gallery_image_hide_caption, ViewIds.description_layout}) {
         findViewById(id).setOnClickListener(this);
      }
      updateCurrentPage();
      trackPageView();
   }

   /**
    * Redraws the pages when a feed download completes, so data that arrives after showGallery is
    * shown. It relies on showGallery having created galleryAdapter.
    */
   @Override
   public void onFeedDownloaded(String url) {
      this.galleryAdapter.notifyDataSetChanged();
   }

   protected void setupHomeButton() {
      ((ImageView) findViewById(ViewIds.app_title_image))
              .setOnClickListener(new BackToHomeClickListener(this));

   }

   /**
    * Show and hide swap the visibility of the caption panel and the show label, and tapping
    * description_layout acts like hide. INVISIBLE keeps their space in the layout.
    */
   public void onClick(View v) {
      int id = v.getId();

      // arrowScroll turns one page, which reaches PageChangeListener just as a swipe does.
      if (id == ViewIds.gallery_page_left) {
         pager.arrowScroll(View.FOCUS_LEFT);
      } else if (id == ViewIds.gallery_page_right) {
         pager.arrowScroll(View.FOCUS_RIGHT);
      } else if (id == ViewIds.gallery_image_show_caption) {
         ((LinearLayout) findViewById(ViewIds.gallery_image_caption_layout))
                 .setVisibility(View.VISIBLE);
         ((TextView) findViewById(ViewIds.gallery_image_show_caption))
                 .setVisibility(View.INVISIBLE);
      } else if (id == ViewIds.gallery_image_hide_caption) {
         ((LinearLayout) findViewById(ViewIds.gallery_image_caption_layout))
                 .setVisibility(View.INVISIBLE);
         ((TextView) findViewById(ViewIds.gallery_image_show_caption))
                 .setVisibility(View.VISIBLE);
      } else if (id == ViewIds.description_layout) {
         ((LinearLayout) findViewById(ViewIds.gallery_image_caption_layout))
                 .setVisibility(View.INVISIBLE);
         ((TextView) findViewById(ViewIds.gallery_image_show_caption))
                 .setVisibility(View.VISIBLE);
      }
   }

   /**
    * onPostExecute of the load task is posted to this main thread, so it cannot run before
    * onCreate returns. That is why pager is set before showGallery uses it, even though
    * loadGallery is called first.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(LayoutIds.gallery_view_holder_small);
      loadGallery(this.section);
      this.pager = ((ViewPager) findViewById(ViewIds.awesomepager));
      // Keeps one page on each side of the current one built.
      this.pager.setOffscreenPageLimit(1);
      this.pager.setOnPageChangeListener(new PageChangeListener(this));
      setupHomeButton();
   }

   /**
    * Expects the inherited menu to hold at least three items, since index 2 is read; the first and
    * third are disabled.
    */
   public boolean onCreateOptionsMenu(Menu menu) {
      boolean result;
      if (!super.onCreateOptionsMenu(menu)) {
         result = false;
      } else {
         menu.getItem(0).setEnabled(false);
         menu.getItem(2).setEnabled(false);
         result = true;
      }
      return result;
   }

   /**
    * Requests dialog id 1 while no article list has been assigned. Assigning it is loadSection's
    * job on the load task.
    */
   protected void onResume() {
      if (this.articleList == null) {
         showDialog(1);
      }
      super.onResume();
   }
}
