/*
 * Abstract base for article-style detail screens. onCreate reads the section, position and URLs
 * from the launching intent; subclasses then set the layout and pager and fill in the current
 * article before menu actions run. The options menu dispatches to save, font size, share, more
 * sections and comments, and onCreateDialog builds dialogs 1 to 3 (unavailable alert, section
 * picker, font size). createAnalyticsData turns section, current article and position into the
 * values used by trackPageView, trackEvent and trackNetworkShare.
 */
package com.evrerel.core.android.activity.article;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.e_2;
import com.evrerel.core.android.DrawableIds;
import com.evrerel.core.android.MenuIds;
import com.evrerel.core.android.ArrayIds;
import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.BaseActivity;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.component.comments.CommentsListActivity;
import com.evrerel.core.android.component.media.PodcastPlayerView;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.Section;
import com.evrerel.core.android.savedarticles.SavedArticleStore;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;
import com.evrerel.core.android.integration.analytics.AnalyticsHelper;
import com.evrerel.core.android.adapters.ArticleDetailAdapter;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.DateUtility;
import com.evrerel.core.android.util.FeedListener;
import com.evrerel.core.android.util.TextSizeOption;
import com.evrerel.core.android.viewdata.AnalyticsData;
import com.evrerel.core.android.viewdata.Link;
import com.evrerel.core.android.viewdata.SectionView;

import java.util.Map;

public abstract class ArticleDetailActivity extends BaseActivity implements View.OnClickListener ,FeedListener{

    static String TAG = "ArticleDetailActivity";

    
    protected String section;
    protected String articleUrl;
    protected String sectionName;
    /**
     * Zero-based position: starts as the POSITION_KEY extra (0 if absent), is replaced by
     * loadArticle when a slug matches, and drives the analytics article bucket.
     */
    protected int itemIndex;
    /**
     * Slug that loadArticle searches for, read from the "URL" extra.
     */
    protected String url;
    
    protected ViewPager pager;
    protected ArticleDetailAdapter contentList;
    protected String fallbackName;
    protected String fallbackTitle;
    protected String fallbackText;
    
    protected Article currentArticle;
    private Intent intent;
    

	protected String title;
    protected String subtitle;
    protected String fallbackSubtitle;

    
    private int selectedSectionIndex = -1;
    protected int fontSizeIndex = -1;    

    protected PodcastPlayerView mediaPlayer;

    /**
     * Starts as an empty Section, so the null checks in the subclasses' onResume fire only if a
     * loader assigns null.
     */
    protected Section articleList = new Section();
    /**
     * Default content type; resolveArticleType overwrites it only on a match and never resets it,
     * so a value from an earlier match persists.
     */
    private String articleType = "article";
    

    
	/**
	 * Read once when the activity object is constructed, so a later setSession on the application
	 * does not change this reference.
	 */
	AppSettings session = WapoApplication.getInstance().getSession();
    protected Context context;
	protected String separator = " ";

	protected com.google.android.gms.ads.a.e adView;

	
	/**
	 * Adds the network_share key to the params from createAnalyticsData, which therefore needs
	 * currentArticle set outside galleries.
	 */
	private void trackNetworkShare(String contentType) {
		Map<String, Object> dataMap = createAnalyticsData().getParams();
		dataMap.put("network_share", contentType);
		AnalyticsHelper.logEvent(AnalyticsEvent.NETWORK_SHARE, dataMap);
	}
	
	/**
	 * Opens the section screen at position 0 with a disabled SectionView as its extra;
	 * FLAG_ACTIVITY_CLEAR_TOP brings an instance already in the task back to the top and finishes
	 * the activities above it, instead of stacking another.
	 */
	void openSection(String sectionName) {
	    Intent sectionIntent = new Intent(this, SectionDetailActivity.class);
	    SectionView sectionView = new SectionView();
	    sectionView.setSectionName(sectionName);
	    sectionView.setPosition(0);
	    sectionView.enabled = Boolean.FALSE;
	    sectionIntent.putExtra(SectionView.SECTION_DETAIL_VIEW, sectionView);
        sectionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(sectionIntent);
	}

	private static LinearLayout.LayoutParams createAdLayoutParams() {
		return new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.WRAP_CONTENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	
	/**
	 * Matches section case-insensitively against the podcast, gallery and "BLOGS" names; for
	 * section "blogs" the type becomes "BLOGS", and for any other section the previous articleType
	 * is returned unchanged.
	 */
	private String resolveArticleType()
    {
        if (AppConstants.PODCAST_SECTION.equalsIgnoreCase(section))
        {
            articleType = AppConstants.PODCAST_SECTION;
        }
        else if (AppConstants.GALLERY_SECTION.equalsIgnoreCase(section))
        {
            articleType = AppConstants.GALLERY_SECTION;
        }
        else if ("BLOGS".equalsIgnoreCase(section))
        {
            articleType = "BLOGS";
        }
        
        
        return articleType;
    }

	/**
	 * Gallery comments are keyed by articleUrl and everything else by the current article's slug,
	 * so currentArticle must be set outside galleries.
	 */
	private void openComments()
    {
        Intent startCommentsIntent = new Intent(this, CommentsListActivity.class);
        if(AppConstants.GALLERY_SECTION.equalsIgnoreCase(section)){
        	startCommentsIntent.putExtra("COMMENT_URL", articleUrl);
        }else{
        	startCommentsIntent.putExtra("COMMENT_URL", currentArticle.getSlug());
        }
        startActivity(startCommentsIntent);
    }
	
	
	/**
	 * onCreateDialog builds dialog 3 only on the first showDialog call and Activity reuses it
	 * afterwards, so fontSizeIndex is resolved once per activity instance.
	 */
	private void showFontSizeDialog()
    {
		showDialog(3);
    }
	
	/**
	 * Podcasts and ordinary articles share the slug, and galleries share articleUrl. The text goes
	 * out as plain text through a chooser and is then logged as a "share" network event.
	 */
	private void shareArticle() {
		String link = null;
		StringBuffer buffer = new StringBuffer();
		if (AppConstants.PODCAST_SECTION.equalsIgnoreCase(section)) {
			buffer.append(currentArticle.getSlug());
		} else if (AppConstants.GALLERY_SECTION.equalsIgnoreCase(section)) {
			buffer.append(articleUrl);
		} else {
			buffer.append(currentArticle.getSlug());
		}
		link = buffer.toString();
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing an Article");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
		shareIntent.putExtra(android.content.Intent.EXTRA_TITLE, "Sharing an Article");
		shareIntent.setType("text/plain");
		startActivity(Intent.createChooser(shareIntent, "Share this Article ..."));
		trackNetworkShare("share");
	}

	
	/**
	 * Session icons are initialised and the more-section feed is loaded from resources before
	 * MORE_SECTION is opened.
	 */
	private void openMoreSections()
    {
        WapoApplication.getInstance().getSession().initIcons();
        FeedManager.getInstance().loadMoreSection(getResources());
        openSection(AppConstants.MORE_SECTION);
    }
	
	/**
	 * Needs the content view already set, because the new view is added to the adview layout;
	 * subclasses call it after setContentView. The app's versionCode goes into the Bundle attached
	 * to the request. If reading it fails, the error is logged and the request is still built,
	 * with an empty Bundle, and passed to the view.
	 */
	protected void loadAd()
	{
		adView = new com.google.android.gms.ads.a.e(this);
		String unitId = getResources().getString(StringIds.ad_unit_id);
		adView.setAdUnitId(unitId);
		Log.d(TAG,"Ad Unit targeting: " + getResources().getString(StringIds.ad_unit_id));
		adView.setAdSizes(e_2.a);
		adView.setAppEventListener(new AppEventHandler(this));
		LinearLayout layout = (LinearLayout) findViewById(ViewIds.adview);
		layout.addView(adView, createAdLayoutParams());
		
		Bundle bundle = new Bundle();
		try {
		    int versionCode = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
		    bundle.putInt("AppVersion", versionCode);	
		    Log.i(TAG,"Got AppVersion: " + versionCode);
		}catch(Exception e){
			Log.e(TAG, e.getMessage());
		}

		com.google.android.gms.ads.a.b_2 adRequest = new com.google.android.gms.ads.a.d().a(com.google.a.a.a.a_2.class, bundle).a("B3EEABB8EE11C2BE770B684D95219ECB").a();
		adView.a(adRequest);
	}
	
	protected void trackEvent(AnalyticsEvent event){
		AnalyticsHelper.logEvent(event, createAnalyticsData().getParams());
	}

	
	/**
	 * Resolves sectionName to a link through the session's section provider, assigns that feed to
	 * articleList, then picks currentArticle. Unless the section field (not the parameter) is
	 * ALL_SECTIONS, it takes the first article whose slug equals url ignoring case and records its
	 * index; if none matches, both fields stay unchanged. For ALL_SECTIONS it uses itemIndex as
	 * given. Any exception, such as a missing link or an index past the end, is printed and dialog
	 * 1 is posted through runOnUiThread, so this method may run off the UI thread.
	 */
	protected void loadArticle(String sectionName){
		Link link = null;
		// This local shadows the field, which loadArticle leaves untouched.
		String articleUrl = null;
		try
		{
			link = session.getSectionProvider().getLink(sectionName);
			articleUrl = link.url;
			articleList = FeedManager.getInstance().loadFeedForSection(this,articleUrl, false);
			if(!section.equalsIgnoreCase(AppConstants.ALL_SECTIONS)){
				for(int i = 0; i < articleList.getArticles().size();i++){
					Article curArticle = (Article) articleList.getArticles().get(i);
					if(curArticle.getSlug().equalsIgnoreCase(url)){
						currentArticle = curArticle;
						itemIndex = i;
						break;
					}
				}
			}else{
				currentArticle = (Article) articleList.getArticles().get(itemIndex);
			}
		}catch (Exception e){
			e.printStackTrace();
			runOnUiThread(new ShowUnavailableDialogRunnable(this));
		}
	}
	

	
	/**
	 * Labels the button with separator plus section, for example " Sports", and makes it open
	 * dialog 2, the section picker.
	 */
	protected void setupSectionButton(){
		Button sectionButton = (Button) findViewById(ViewIds.article_view_section_select);
		sectionButton.setText(separator+section);
		sectionButton.setOnClickListener(new SectionSelectClickListener(this));
	}
	
	public void trackPageView()
	{
		AnalyticsData data = createAnalyticsData();
        com.adobe.mobile.Analytics.trackState(data.getPageName(), data.getParams());
	}
	
	/**
	 * Builds the page name as section:type - [date - ]name. For section "Sports" with the default
	 * type, a non-null date value and summary "Game recap", it reads "Sports:article - <formatted
	 * date> - Game recap"; with no date the middle part is dropped. Galleries take the name from
	 * fallbackName and the date from subtitle or fallbackSubtitle. Other sections need
	 * currentArticle and use fallbackTitle when the summary is null or empty.
	 */
	protected AnalyticsData createAnalyticsData() {
		AnalyticsData analyticsData = new AnalyticsData();
		String content_type_hierarchy = null;

		analyticsData.setChannel(getApplicationContext().getResources().getString(StringIds.prefix_for_section_name) + " " + section);
		analyticsData.setContentType(resolveArticleType());
		StringBuilder pageName = new StringBuilder(section);
		pageName.append(":").append(analyticsData.getContentType()).append(" ");
		pageName.append("-").append(" ");

		String itemName = null;
		String itemPublicationDate = null;
		
		if (AppConstants.GALLERY_SECTION.equalsIgnoreCase(section)) {
			itemName = fallbackName;
			itemPublicationDate = (subtitle!=null)?subtitle:fallbackSubtitle;
		}else {
			// currentArticle must be non-null here, otherwise this throws.
			itemName = (currentArticle.getSummary()!=null && currentArticle.getSummary().length() > 0)?currentArticle.getSummary():fallbackTitle;
			// getUrl supplies the value formatted as the publication date, and fallbackSubtitle is
			// used when it is null.
			itemPublicationDate = (currentArticle.getUrl()!=null)?currentArticle.getUrl():fallbackSubtitle;
		}
		
		if (itemPublicationDate!=null){
			 if (AppConstants.PODCAST_SECTION.equals(section)) {
		            pageName.append(DateUtility.format(itemPublicationDate, DateUtility.DateFormatUtil.PODCAST));
		        } else if (AppConstants.GALLERY_SECTION.equals(section)) {
		            pageName.append(DateUtility.format(itemPublicationDate, DateUtility.DateFormatUtil.GALLERY));
		        } else {
		            pageName.append(DateUtility.format(itemPublicationDate, DateUtility.DateFormatUtil.CONTENT));
		        }
		        pageName.append(" ").append("-").append(" ");
		} 
		pageName.append(itemName);
		analyticsData.setPageName(pageName.toString());
		
	       // Podcast and gallery sections get their own tab, kind and name fields; every other
	       // section goes to the home tab as an article, and BLOGS in any letter case also gets
	       // blog_name.
	       if (AppConstants.PODCAST_SECTION.equals(section)) {
	            analyticsData.setTabName(AppConstants.PODCAST_SECTION);
	            analyticsData.setContentKind("podcast");
	            analyticsData.setMedia(itemName,"podcast");
	            analyticsData.setPodcastName(itemName);
	        } else if (AppConstants.GALLERY_SECTION.equals(section)) {
	            analyticsData.setTabName(AppConstants.GALLERY_SECTION);
	            analyticsData.setContentKind("slide shows");
	            analyticsData.setGalleryName(itemName);
	        } else {
	        	if ("BLOGS".equalsIgnoreCase(section)) {
		        	analyticsData.putParam("blog_name", itemName);
		        }
	        	
	            analyticsData.setTabName(AppConstants.HOME_TAB_TAG);
	            analyticsData.setContentKind("article");	
	            analyticsData.putParam("article_name", itemName);
	        }

		

		// Buckets of five articles: 1-5, 6-10, ...
		int bucket = (itemIndex+1)/5;
		// A 1-based position that is a multiple of five would fall into the next bucket, so it is
		// pulled back: itemIndex 4 gives 5/5 = 1, lowered to 0, so "1-5"; itemIndex 5 gives 6/5 =
		// 1, so "6-10"; itemIndex 9 gives 2, lowered to 1, so "6-10".
		if(((itemIndex+1)%5)==0){
			bucket = bucket-1;
		}	
		analyticsData.setArticleNoBucket(bucket*5+1+"-"+(bucket*5+5));

		// a gallery may have no current article
		analyticsData.setAuthorName(currentArticle != null ? currentArticle.getAuthorLine() : null);

		content_type_hierarchy = section + "|" + resolveArticleType();

		analyticsData.setHierarchy(content_type_hierarchy);
		
		return analyticsData;
	}
	
	protected void saveForLater()
    {
        SavedArticleStore.getInstance(this).saveArticle(this, currentArticle);
        trackEvent(AnalyticsEvent.READ_LATER);
    }
	
	public void onCreate(Bundle paramBundle)
    {
		super.onCreate(paramBundle);

		
		// Only the launch extras are read here; section, itemIndex, url and articleUrl must be in
		// place before the subclasses' onCreate sets up layout and loaders after this super call.
		intent = getIntent();
		section = intent.getStringExtra(AppConstants.SECTION_KEY);
		itemIndex = intent.getIntExtra(AppConstants.POSITION_KEY, 0);
		url = intent.getStringExtra("URL");
		articleUrl = intent.getStringExtra("articleUrl");
		Link link = session.getSectionProvider().getLink(section);
		String feedName;
		if(link != null){
			feedName = link.url;
		}else{
			feedName = section;
		}
		this.context = this;
    }
    
    /**
     * Builds dialogs for ids 1 to 3 on the first showDialog call for each id; any other id returns
     * null.
     */
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch (id)
        {
        case 1:
            // Non-cancelable, so back cannot dismiss it; its only button is "Home", handled by
            // FinishOnClickListener.
            dialog = new AlertDialog.Builder(this).setIcon(DrawableIds.alert_dialog_icon).setMessage("Article is currently unavailable.").setCancelable(false).setNegativeButton("Home", new FinishOnClickListener(this)).create();
            break;
            
        case 2:
            // Looks up section in the Sections array ignoring case, so "sports" matches "Sports";
            // a section not in the list preselects item 0.
            if (selectedSectionIndex == -1)
            {
                TypedArray sections = getResources().obtainTypedArray(ArrayIds.Sections);
                boolean isFound = false;
                for(int i = 0; i < sections.length(); i++){
                	if(section.equalsIgnoreCase(sections.getString(i))){
                		selectedSectionIndex = i;
                		isFound = true;
                		break;
                	}
                }
                
                if(!isFound){
                	selectedSectionIndex = 0;
                }
            }
            dialog = new AlertDialog.Builder(this)
                .setIcon(DrawableIds.alert_dialog_icon)
                .setTitle(StringIds.section_select_prompt)
                .setNegativeButton(StringIds.alert_dialog_cancel, new DismissDialogListener(this))
                .setSingleChoiceItems(ArrayIds.Sections, selectedSectionIndex, new SectionDialogListener(this)).create();
            
            break;
            
        case 3:
            String spKey = AppConstants.FONT_SIZE_KEY;
            // Reads the saved size string from private preferences (TextSizeOption.NORMAL's value
            // when unset) and looks it up in the FontSize array; if nothing matches, item 1 is
            // preselected.
            SharedPreferences settings = getApplicationContext().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
            String textSize = settings.getString(spKey, TextSizeOption.NORMAL.getValue());
            if(fontSizeIndex == -1){
                TypedArray fontSize = getResources().obtainTypedArray(ArrayIds.FontSize);
                for(int i = 0; i < fontSize.length(); i++){
                    if(textSize.equalsIgnoreCase(fontSize.getString(i))){
                        fontSizeIndex = i;
                        break;
                    }
                }
                
            }
            if(fontSizeIndex == -1){
                fontSizeIndex = 1;
            }
            dialog = new AlertDialog.Builder(this)
                .setIcon(DrawableIds.alert_dialog_icon)
                .setTitle(StringIds.font_size_change)
                .setSingleChoiceItems(ArrayIds.FontSize, fontSizeIndex, new FontSizeDialogListener(this)).create();
            break;
        }
        return dialog;
    }
    
    

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(MenuIds.articleview_menu, menu);
        return true;
    }

    /**
     * Each recognised id runs its action, but the call always falls through to super and returns
     * its result rather than true.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == ViewIds.article_read_later)
        {
            saveForLater();
        }
        else if(id == ViewIds.article_font_size)
        {
            showFontSizeDialog();
        }
        else if(id == ViewIds.article_share)
        {
            shareArticle();
        }
        else if(id == ViewIds.article_more)
        {
            openMoreSections();
        }
        else if(id == ViewIds.article_comments)
        {
            openComments();
        }

       return super.onOptionsItemSelected(item);
    }
    
    

}
