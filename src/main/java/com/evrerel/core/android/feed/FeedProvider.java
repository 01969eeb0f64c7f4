/*
 * Keeps one process-wide cache of news sections built from feeds that FeedReader fetches, using
 * URLs from the application's FeedProperties. Summary-feed articles are grouped by category into
 * two parallel maps, sections and summary_sections. Later full-feed loads refill each existing
 * section with the summary articles first, followed by full-feed articles whose URL is not already
 * present. Podcast, gallery, video, latest, email and More sections live in their own fields, and
 * loadFeedForSection picks among them by id. Many loaders also register the section with
 * FeedProperties.addSection.
 */
package com.evrerel.core.android.feed;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Log;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.feed.reader.FeedReader;
import com.evrerel.core.android.feed.vo.Article;
import com.evrerel.core.android.feed.vo.ArticleMedia;
import com.evrerel.core.android.feed.vo.SectionVO;
import com.evrerel.core.android.feed.writer.SavedArticleHandler;
import com.evrerel.core.android.util.ApplicationProperties;
import com.evrerel.core.android.util.CoreAppConstant;
import com.evrerel.core.android.util.FeedProviderMonitor;
import com.evrerel.core.android.util.NetworkConntectionUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedProvider {

	/**
	 * The single shared instance, created on the first getInstance call.
	 */
	private static FeedProvider feedProvider = null;

	private SectionVO emailArticles;

	private SectionVO latestArticles;

	/**
	 * Section name to displayed section; summary-feed sections are keyed by their uppercased
	 * category.
	 */
	private Map<String,SectionVO> sections = new HashMap<String,SectionVO>();

	/**
	 * Holds the same keys as sections, but only summary-feed articles, so full feeds can be merged
	 * after them.
	 */
	private Map<String,SectionVO> summary_sections = new HashMap<String,SectionVO>(); // to hold summary sections
 
	private SectionVO podcast_summary = new SectionVO();
	
	private SectionVO gallery_summary = new SectionVO();
	
	private SectionVO podcast = new SectionVO();

	private SectionVO gallery = new SectionVO();
	
	private SectionVO video = new SectionVO();
	
	private SectionVO more;

	private Boolean isSummaryView = false;

	private SectionVO galleryArticle = new SectionVO();
	
	/**
	 * Gallery URL to the last non-empty article list fetched from it. loadResourceGallery reads it
	 * when a later fetch returns nothing.
	 */
	HashMap<String, List<Article>> mapResourceUrl = new HashMap<String, List<Article>>();

	// section whose feed needs its image URLs adapted
	private String sectionRequiringImageAdapting = null;

	private ApplicationProperties application = (ApplicationProperties) WapoApplication.sharedApplication().getApplicationProperties();
	
	private FeedProvider() {
	}

	public static FeedProvider getInstance() {
		if (feedProvider == null) {
			feedProvider = new FeedProvider();
		}
		return feedProvider;
	}
	
	private FeedReader feedReader = new FeedReader();
	/**
	 * Field initializers run in textual order, so application is already set when this line reads
	 * its feed properties.
	 */
	private FeedProperties feedProperties = application.getFeedProperties();

	/**
	 * Chooses between the category-grouped summary feed and the slatest summary feed.
	 */
	public void initialize(Activity context, boolean isSummaryView) {
		if (isSummaryView)
		{
			loadSummaryView(context);
		}else {
			loadSlatestSummary(context);
		}
		
	}
	
	/**
	 * sectionName must not be null, because the String copy constructor rejects null. loadAllFeed
	 * and loadLatest compare this name ignoring case and pass true as the reader's last argument
	 * only for that section.
	 */
	public void setSectionRequiringImageAdapting(String sectionName)
	{
		sectionRequiringImageAdapting = new String(sectionName);
	}
	
	//Method used to remove duplicate entries from SectionVO
	private void addUniqueArticles(SectionVO section, List<Article> summaryFeedTemp, List<Article> fullFeedTemp)
	{
		// Used as a set of summary article URLs; the values are ignored.
		HashMap<String, String> mapSummaryFeed = new HashMap<String, String>();
		List<Article> articleList = section.getArticles();
		// Refills the list from getArticles. Summary articles come first in their order, then
		// full-feed articles whose URL no summary article has. For example, summary [A, B] and
		// full [B, C] give [A, B, C]. Duplicates within one input list are kept.
		articleList.clear();
		if(summaryFeedTemp != null && summaryFeedTemp.size() != 0)
		{
			for(int i=0; i<summaryFeedTemp.size(); i++)
			{
				articleList.add(summaryFeedTemp.get(i));
				mapSummaryFeed.put(summaryFeedTemp.get(i).getArticleURL(), "");
			}
		}
		if(fullFeedTemp != null && fullFeedTemp.size() != 0)
		{
		    for(int j=0; j<fullFeedTemp.size(); j++)
			{
		    	if(!mapSummaryFeed.containsKey(fullFeedTemp.get(j).getArticleURL()))
		    		articleList.add(fullFeedTemp.get(j));
			}
		}
	}
	
	/**
	 * Orders cached sections by the key order of feedMap. Sections whose name is not a feedMap key
	 * are left out of the returned list.
	 */
	public List<SectionVO> loadContentView() {
		Map<String,SectionVO> sectionsTemp = new LinkedHashMap<String,SectionVO>();
		for (String key : feedProperties.feedMap().keySet()) {
			if (sections.containsKey(key)) {
				sectionsTemp.put(key, sections.get(key));
			}
		}
		
		return new ArrayList<SectionVO>(sectionsTemp.values());
	}

	/**
	 * Makes sure both maps hold an slatest entry before appending. The summary entry's label is
	 * the constant itself, while the full entry's label comes from the section detail provider.
	 */
	public void loadSlatestSummary(Activity context) {

		if (!summary_sections.containsKey(CoreAppConstant.SLATEST_SECTION))
		{
			SectionVO summary = new SectionVO();
			summary.setLabel(CoreAppConstant.SLATEST_SECTION);
			summary.setSectionName(CoreAppConstant.SLATEST_SECTION);
			summary_sections.put(CoreAppConstant.SLATEST_SECTION, summary);
		}

		if (!sections.containsKey(CoreAppConstant.SLATEST_SECTION)) {
			SectionVO sectionVO = new SectionVO();
			sectionVO.setSectionName(CoreAppConstant.SLATEST_SECTION);
			sectionVO.setLabel(application.getSectionDetailProvider()
					.getLabel(CoreAppConstant.SLATEST_SECTION));
			sections.put(CoreAppConstant.SLATEST_SECTION, sectionVO);
		  	feedProperties.addSection(sectionVO.getLabel(), false);
		}

		
			// Fetched articles are appended to whatever both entries already hold; nothing is
			// cleared here.
			List<Article> articles = getFeedReader().getArticles(
					context,
					feedProperties.getUrl(CoreAppConstant.SLATEST_SUMMARY_FEED), null,
					true);
			if ( articles != null )
			{
				for(Article article:articles)
				{
					sections.get(CoreAppConstant.SLATEST_SECTION).addArticle(article);
					summary_sections.get(CoreAppConstant.SLATEST_SECTION).addArticle(article);
				}
			}
		
	}

	public SectionVO loadGallerySummary(Activity context, boolean isRefresh) {

		// Make a call if we don't have any data stored locally , or if the caller forces an update.

		if (gallery_summary.getArticles().size()==0 || isRefresh) 

		{

			loadGallerySummaryView(context);

		}

		return gallery_summary;

	}
	public void loadGallerySummaryView(Activity context) {



		List<Article> articles = getFeedReader().getGalleries(
				context, feedProperties.getUrl(CoreAppConstant.GALLERY_SUMMARY_FEED),false);

		// A null fetch leaves gallery_summary with its previous articles and label.
		if (articles != null) {
			isSummaryView = true;
			gallery_summary.setSectionName(CoreAppConstant.GALLERY_SECTION);
			gallery_summary.setLabel(application.getSectionDetailProvider()
					.getLabel(CoreAppConstant.GALLERY_SECTION));
			
			gallery_summary.setArticles(articles);
			
			feedProperties.addSection(CoreAppConstant.GALLERY_SECTION, true);
		}
	}

	public void loadGalleryView(Activity context) {

		List<Article> articles = getFeedReader().getGalleries(
				context, feedProperties.getUrl(CoreAppConstant.GALLERY_FEED),false);

		if (articles != null) {
			isSummaryView = false;
			gallery.setSectionName(CoreAppConstant.GALLERY_SECTION);
			gallery.setLabel(application.getSectionDetailProvider()
					.getLabel(CoreAppConstant.GALLERY_SECTION));
			
			gallery.setArticles(articles);

			feedProperties.addSection(gallery.getLabel(), true);
		}
	}

	/**
	 * Builds a new SectionVO on every call, so callers never share it with the provider's own
	 * gallery fields.
	 */
	public SectionVO loadResourceGallery(Activity context, String url, Boolean isSummary) {

		SectionVO galleryArticle;

		List<Article> articles = getFeedReader().getGalleries(
				context,url,isSummary);

		galleryArticle = new SectionVO();

		// On an empty or failed fetch this falls back to the cached list for the URL, which is null
		// if that URL never returned articles.
		if(articles == null || articles.size()==0)
		{
			List<Article> cachedArticle = mapResourceUrl.get(url);

			galleryArticle.setSectionName(CoreAppConstant.GALLERY_SECTION);
			galleryArticle.setLabel(application.getSectionDetailProvider()
					.getLabel(CoreAppConstant.GALLERY_SECTION));

			galleryArticle.setArticles(cachedArticle);
			galleryArticle.setGalleryArticles(cachedArticle);
		}
		else
		{
			// Only a non-empty result replaces the cached list for this URL.
			mapResourceUrl.put(url, articles);
			galleryArticle.setSectionName(CoreAppConstant.GALLERY_SECTION);
			galleryArticle.setLabel(application.getSectionDetailProvider()
					.getLabel(CoreAppConstant.GALLERY_SECTION));

			galleryArticle.setArticles(articles);
			galleryArticle.setGalleryArticles(articles);	
		}


		return galleryArticle;
	}

	public void loadVideoView(Activity context) {

		List<Article> articles = getFeedReader().getVideos(
				context, feedProperties.getUrl(CoreAppConstant.VIDEO_FEED),false);

		if (articles != null) {
			video.setSectionName(CoreAppConstant.VIDEO_SECTION);
			video.setLabel(application.getSectionDetailProvider()
					.getLabel(CoreAppConstant.VIDEO_SECTION));
			
			video.setArticles(articles);
			feedProperties.addSection(video.getLabel(), true);
		}
	}

	/**
	 * Returns null when the reader returns null. An empty list still yields a section with no
	 * articles, and nothing is registered with FeedProperties.
	 */
	public SectionVO loadVideo(Activity context,String url, Boolean isSummary) {

		List<Article> articles = getFeedReader().getVideos(
				context,url,isSummary);

		SectionVO article = null;
		if (articles != null) {

			article = new SectionVO();

			article.setSectionName(CoreAppConstant.VIDEO_SECTION);
			article.setLabel(application.getSectionDetailProvider()
					.getLabel(CoreAppConstant.VIDEO_SECTION));
			
			article.setArticles(articles);	
		}


		return article;
	}
	

	/**
	 * Rebuilds the category sections from the summary feed. When online, existing article lists
	 * are emptied first; offline, new articles are appended to what is cached. A null fetch
	 * changes nothing.
	 */
	public void loadSummaryView(Activity context) {
		List<Article> articles = getFeedReader().getArticles(context,
				feedProperties.getUrl(CoreAppConstant.SUMMARY_FEED), null, false);

		if( articles != null) {
			// Keys are copied to an array so the loop does not walk the live key set while the map
			// may be cleared.
			Object[] keys = sections.keySet().toArray();

			if(NetworkConntectionUtility.checkInternetConnection(context)) {
				for (Object key : keys) {
				//clear both full and summary feeds.
				
					if (sections.size() == 1)
					{
						sections.clear();
					}else
					{
						sections.get(key).getArticles().clear();
					}
					
					if (summary_sections.size() > 0 && summary_sections.containsKey(key))
						summary_sections.get(key).getArticles().clear();
				}
			}

			for(Article article:articles){
				try {
					// Categories are uppercased, so "politics" and "Politics" both go to key
					// "POLITICS". The try block keeps one bad article, such as one with a null
					// category, from stopping the rest.
					article.setCategory(article.getCategory().toUpperCase());
					if(sections.containsKey(article.getCategory())) {
						SectionVO sectionVO = sections.get(article.getCategory());
						sectionVO.addArticle(article);
						sectionVO.setForSummary(true);

						//also add the article to the summary cache
						SectionVO sumSectionVO = summary_sections.get(article.getCategory());
						sumSectionVO.addArticle(article);
						sumSectionVO.setForSummary(true);


					} else {
						// A new category gets a full section and a summary section, both marked
						// for summary. Only the full one is registered with FeedProperties.
						SectionVO sectionVO = new SectionVO();
						 sectionVO.setForSummary(true);
						sectionVO.setSectionName(article.getCategory());
						sectionVO.setLabel(application.getSectionDetailProvider()
								.getLabel(article.getCategory()));
						sectionVO.addArticle(article);
						sections.put(article.getCategory(), sectionVO);
						feedProperties.addSection(sectionVO.getLabel(), false);	

						//create the matching summary cache section
						SectionVO sumSectionVO = new SectionVO();
						sumSectionVO.setForSummary(true);
						sumSectionVO.setSectionName(article.getCategory());
						sumSectionVO.setLabel(application.getSectionDetailProvider()
								.getLabel(article.getCategory()));
						sumSectionVO.addArticle(article);						
						summary_sections.put(article.getCategory(), sumSectionVO);
					}

				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	

	
	
	/**
	 * Each string in the More array resource becomes one article, used as both its title and its
	 * media URL.
	 */
	public void createMore(Resources resources) {
		more = new SectionVO();
		more.setSectionName(CoreAppConstant.MORE_SECTION);
		more.setLabel(CoreAppConstant.MORE_SECTION);
		List<Article> articleList = new ArrayList<Article>();		
		TypedArray moreArr = resources.obtainTypedArray(R.array.More);
		
		for( int i=0; i<moreArr.length() ; i++)
		{
			String moreAttri = moreArr.getString(i);
			Article article = new Article();
			ArticleMedia media = new ArticleMedia();
			media.setArticleMediaUrl(moreAttri,false);
			article.setArticleMedia(media);
			article.setTitle(moreAttri);
			articleList.add(article);
		}
		more.setArticles(articleList);	
		feedProperties.addSection(CoreAppConstant.MORE_SECTION, false);
	}

	/**
	 * Fetches the full feed for every feedMap entry. The podcast entry is skipped unless podcast
	 * is true, and podcast feeds get the media-URL override. Latest and email go to their own
	 * fields. Other keys either merge into an existing section or install the new one.
	 */
	private void loadAllFeed(Activity context, boolean podcast) {
		Map<String,String> feedURLMap = feedProperties.feedMap();
		for(String key : feedURLMap.keySet()) {
			if(podcast == false && CoreAppConstant.PODCAST_SECTION.equalsIgnoreCase(key)) {
				continue;
			}
			String feedUrl = feedURLMap.get(key);
			String mediaType = null;
			SectionVO sectionVO = new SectionVO();
			sectionVO.setSectionName(key);
			//podcast feeds override the media url
			if(CoreAppConstant.PODCAST_SECTION.equalsIgnoreCase(key)) {
				mediaType = CoreAppConstant.OVERRIDE_MEDIA_URL;
			}
			
			List<Article> articleList = null;
			if ( sectionRequiringImageAdapting != null && sectionRequiringImageAdapting.equalsIgnoreCase(key) )
			{
				articleList = loadSectionFeed(context,feedUrl,mediaType,true);
			}else {
				articleList = loadSectionFeed(context,feedUrl,mediaType,false);
			}
			String label = application.getSectionDetailProvider().getLabel(key);
			sectionVO.setLabel(label);
			sectionVO.setArticles(articleList);
			if (CoreAppConstant.LATEST_SECTION.equals(key))
				this.latestArticles = sectionVO;
			else if(CoreAppConstant.EMAIL_SECTION.equalsIgnoreCase(key))
				this.emailArticles = sectionVO;
			else 
			{
				sectionVO.setForSummary(false);
				
				// merge with summary articles
				 SectionVO secVO = sections.get(key);
				 // An existing SectionVO is refilled in place rather than replaced, and the
				 // monitor is told that this key has finished downloading.
				 if(secVO != null)
				 {
					 // a section that loadAllFeed added has no summary entry
					 SectionVO summary = summary_sections.get(key);
					 addUniqueArticles(secVO, summary != null ? summary.getArticles() : null, articleList);
					 FeedProviderMonitor.getInstance().downloadCompleted(key);
					 secVO.setSectionDownloadComplete();
				}
				 else if(sectionVO == null)
				 {
					 
					sectionVO = new SectionVO();
					sections.put(key, sectionVO);
					System.err.println("SectionVO null for : "+key);
				 }
				 else
				 {
					// updates the sectionVO to the feed specific feed cache
					 
					 sections.put(key, sectionVO);
				 }
			}
			feedProperties.addSection(sectionVO.getLabel(), true);
		}
		// The podcast section is moved out of sections into the podcast field, so it is not listed
		// with the regular sections.
		if(podcast == true) {
			this.podcast = sections.get(CoreAppConstant.PODCAST_SECTION);
			sections.remove(CoreAppConstant.PODCAST_SECTION);
		}
	
	}
	
	private List<Article> loadSectionFeed(Activity context, String feedUrl, String mediaType,Boolean isSummary) {
		List<Article> articleList = getFeedReader().getArticles(context,feedUrl,mediaType,isSummary);
		return articleList;
	}

	/**
	 * Does nothing unless isRefresh is true. After reloading, sections keeps only keys present in
	 * feedMap, so summary categories without a feed URL are dropped.
	 */
	public void allSection(Activity context, boolean isRefresh, boolean podcast) {
		if (isRefresh)
		{
			loadAllFeed(context,podcast);
		Map<String,SectionVO> sectionsTemp = new HashMap<String,SectionVO>();
		for (String key : feedProperties.feedMap().keySet()) {
			if (sections.containsKey(key)) {
				sectionsTemp.put(key, sections.get(key));
			}
		}
		// The new map is a HashMap and has no order; loadContentView restores the feedMap order.
		sections = sectionsTemp;
		}
		
	}
	
	public SectionVO loadGallery(Activity context, boolean isRefresh) {		
		if (gallery.getArticles().size() == 0 || isRefresh) {
			loadGalleryView(context);
		}		
		return gallery;
	}
		
	/**
	 * Fetches the podcast summary and caches it as the podcast section, returning null if the
	 * fetch returns null. If that summary is empty or isRefresh is set, the full podcast feed is
	 * loaded and returned instead. For example, five summary articles with isRefresh false returns
	 * the summary itself.
	 */
	public SectionVO loadPodcastSummary(Activity context, boolean isRefresh) {
		List<Article> summary_articleList = getFeedReader().getArticles(
				context,
				feedProperties.getUrl(CoreAppConstant.PODCAST_SUMMARY_FEED), CoreAppConstant.OVERRIDE_MEDIA_URL,
				false);
		if (summary_articleList == null) 
			return null;
		else {
			SectionVO podcastSummary = new SectionVO();
			podcastSummary.setSectionName(CoreAppConstant.PODCAST_SECTION);
			podcastSummary.setLabel(CoreAppConstant.PODCAST_SECTION);
			podcastSummary.setArticles(summary_articleList);			
			this.podcast = podcastSummary;
			feedProperties.addSection(CoreAppConstant.PODCAST_SECTION, true);
			return (this.podcast.getArticles().size()==0 || isRefresh)?
					loadFeedForSection(context, CoreAppConstant.PODCAST_SECTION, true) : podcast; 
		}
	}
		
	/**
	 * Uses the cached podcast section unless it is empty or isRefresh is set; in those cases the
	 * full podcast feed is fetched through loadFeedForSection.
	 */
	public SectionVO loadPodcast(Activity context, boolean isRefresh) {	
		
		return (this.podcast.getArticles().size()==0 || isRefresh)?
				loadFeedForSection(context, CoreAppConstant.PODCAST_SECTION, true) : podcast;	
	}

	/**
	 * Returns the section for id. The saved-articles id comes from SavedArticleHandler; other ids
	 * are first refreshed when isRefresh is set, except More.
	 */
	public SectionVO loadFeedForSection(Activity context, String id, boolean isRefresh) {
		Log.d("Feed Provider", "loadFeedForSection called "+ isRefresh);
		SectionVO sectionVO = null;
		if(CoreAppConstant.SAVED_ARTICLE_ID.equalsIgnoreCase(id)) {
			sectionVO = SavedArticleHandler.getInstance(null).getSavedSectionVO(); 
		} else {
			if (isRefresh && !CoreAppConstant.MORE_SECTION.equalsIgnoreCase(id))
				loadLatest(context, id);
				// This selection runs whether or not a refresh happened. Gallery falls back to the
				// summary gallery while the full gallery is empty. More is null until loadMore or
				// createMore has run.
				sectionVO = (CoreAppConstant.PODCAST_SECTION.equalsIgnoreCase(id)) ?  podcast :
					(CoreAppConstant.GALLERY_SECTION.equalsIgnoreCase(id)) ? 
						(gallery.getArticles().size() == 0)?gallery_summary:gallery:
						(CoreAppConstant.MORE_SECTION.equalsIgnoreCase(id)) ? more :
							(CoreAppConstant.LATEST_SECTION.equalsIgnoreCase(id)) ? latestArticles :
								(CoreAppConstant.EMAIL_SECTION.equalsIgnoreCase(id)) ? emailArticles : sections.get(id);
			
			
		}
		return sectionVO;
	}
	
	/**
	 * Reloads one section's full feed. Gallery goes through loadGallery; podcast, latest and email
	 * replace their fields; slatest replaces its map entry outright. Other sections merge into an
	 * existing entry or are added.
	 */
	private void loadLatest(Activity context, String id) {
		String overrideURL = null;
		if(CoreAppConstant.PODCAST_SECTION.equalsIgnoreCase(id)) {
			overrideURL = CoreAppConstant.OVERRIDE_MEDIA_URL;
		}
		String label = application.getSectionDetailProvider().getLabel(id);
		if(CoreAppConstant.GALLERY_SECTION.equalsIgnoreCase(id)) {
			// loadGallery returns the gallery field itself, so this assignment keeps the same
			// object.
			gallery = loadGallery(context, true);			
			feedProperties.addSection(CoreAppConstant.GALLERY_SECTION, true);
			} else {
			List<Article> articleList = null;
			if ( sectionRequiringImageAdapting != null && sectionRequiringImageAdapting.equalsIgnoreCase(id) )
			{
				articleList = loadSectionFeed(context,feedProperties.feedMap().get(id),overrideURL,true);
			}else
			{
				articleList = loadSectionFeed(context,feedProperties.feedMap().get(id),overrideURL,false);
			}
			SectionVO sectionVO = new SectionVO();
			sectionVO.setSectionName(id);
			sectionVO.setLabel(label);
			sectionVO.setArticles(articleList);
			if(CoreAppConstant.PODCAST_SECTION.equalsIgnoreCase(id)) 
				this.podcast = sectionVO;
			else if (CoreAppConstant.LATEST_SECTION.equals(id))
				this.latestArticles = sectionVO;
			else if (CoreAppConstant.EMAIL_SECTION.equals(id))
				this.emailArticles = sectionVO;
			else if ( CoreAppConstant.SLATEST_SECTION.equals(id))
				sections.put(id, sectionVO);
			
			else
			{
				 SectionVO secVO = sections.get(id);
				 if(secVO != null)
				 {
					// If id has no summary entry, the lookup throws before addUniqueArticles runs.
					// The exception is printed and the existing section keeps its previous
					// articles.
					try {
						//add distinct summary data to fullfeed feeds
						 addUniqueArticles(secVO, summary_sections.get(id).getArticles(), articleList);
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				 }else
				 {
				 sections.put(id, sectionVO);
				 }
			}
			
			
			// Podcast is registered under the constant name, the others under their provider
			// label.
			if(CoreAppConstant.PODCAST_SECTION.equalsIgnoreCase(id))
			{
				feedProperties.addSection(CoreAppConstant.PODCAST_SECTION, true);
					
			}else
					feedProperties.addSection(sectionVO.getLabel(), true);
				
			
		}
	}
	 
	/**
	 * Creates a reader again if the field has been set to null.
	 */
	private FeedReader getFeedReader() {
		if(this.feedReader == null) {
			this.feedReader = new FeedReader();
		}
		return this.feedReader;
	}
	
	/**
	 * Builds the More section only once; later calls return the same object and ignore resources.
	 */
	public SectionVO loadMore(Resources resources) {
		if (more == null)
			createMore(resources);
		return more;
	}

}
