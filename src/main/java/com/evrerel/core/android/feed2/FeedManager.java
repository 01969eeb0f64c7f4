package com.evrerel.core.android.feed2;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Log;

import com.evrerel.core.android.ArrayIds;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.Photo;
import com.evrerel.core.android.article.Section;
import com.evrerel.core.android.loader.ContentLoader;
import com.evrerel.core.android.savedarticles.SavedArticleStore;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.FeedTracker;
import com.evrerel.core.android.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Single in-memory holder of section feeds, built from the flags and values in SectionStore and
 * filled through ContentLoader.
 */
public class FeedManager {

    private static FeedManager instance = null;

    private Map visibleSections = new HashMap();
    private Map allSections = new HashMap();
    private Section spareSection = new Section();


    private Section moreSection;
    private Section latestSection;
    private Section emailSection;

    private Section gallerySummaryFeed = new Section();
    private Section podcastFeed = new Section();
    private Section galleryFeed = new Section();
    private Section videoFeed = new Section();

    private Section opinionFeed = new Section();
    HashMap cachedFeeds = new HashMap();

    // Section whose items are fetched with the clear flag set
    private String currentSection = null;

    private AppSettings settings;

    private ContentLoader repository;
    private SectionStore sectionStore;

    private FeedManager() {
        settings = WapoApplication.getInstance().getSession();
        repository = new ContentLoader();
        sectionStore = settings.getSectionStore();
    }

    // Only one app keeps this section in videoFeed; elsewhere it is an ordinary visible section.
    private boolean isVideoFeed(String section) {
        return AppConstants.VIDEO_SECTION.equalsIgnoreCase(section) && AppConstants.SLATE_APP.equalsIgnoreCase(settings.getAppName());
    }

    private List fetchSectionItems(Activity activity, String section, String params, Boolean clear) {
        return getRepository().fetchItems(activity, section, params, clear);
    }

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static FeedManager getInstance() {
        if (instance == null) {
            instance = new FeedManager();
        }
        return FeedManager.instance;
    }

    /**
     * Gallery and video feeds are reloaded wholesale. Every other section is fetched using the
     * id stored as its value in the feed URL map and then saved to the field or map that matches its
     * slug.
     */
    private void refreshSection(Activity activity, String currentSection) {
        String filter = null;
        if (AppConstants.PODCAST_SECTION.equalsIgnoreCase(currentSection)) {
            filter = AppConstants.PODCAST_THUMBNAIL_OVERRIDE;
        }

        String sectionTitle = settings.getSectionProvider().getTitle(currentSection);
        if (AppConstants.GALLERY_SECTION.equalsIgnoreCase(currentSection)) {
            galleryFeed = getGalleryFeed(activity, true);
            sectionStore.setFlag(AppConstants.GALLERY_SECTION, true);

        } else if (isVideoFeed(currentSection)) {
            videoFeed = getVideoFeed(activity, true);
            sectionStore.setFlag(AppConstants.VIDEO_SECTION, true);
        } else {
            List items;
            // The parameter shadows the field. The clear flag is passed as true only when this
            // section equals the field currentSection.
            if (this.currentSection != null && this.currentSection.equalsIgnoreCase(currentSection))
                items = fetchSectionItems(activity, (String) sectionStore.getFeedUrls().get(currentSection), filter, true);
            else
                items = fetchSectionItems(activity, (String) sectionStore.getFeedUrls().get(currentSection), filter, false);

            Section currentItems = new Section();
            currentItems.setSlug(currentSection);
            currentItems.setTitle(sectionTitle);
            currentItems.setArticles(items);

            // Podcast, latest and email sections replace their field. The initial section replaces
            // its map entry. Any other section is merged into the existing visible object, so
            // references already handed out see the new articles.
            if (AppConstants.PODCAST_SECTION.equalsIgnoreCase(currentSection))
                podcastFeed = currentItems;
            else if (AppConstants.LATEST_SECTION.equals(currentSection))
                latestSection = currentItems;
            else if (AppConstants.EMAIL_SECTION.equals(currentSection))
                emailSection = currentItems;
            else if (AppConstants.INITIAL_SECTION.equals(currentSection)) {
                visibleSections.put(currentSection, currentItems);
            } else {
                Section section = (Section) visibleSections.get(currentSection);
                if (section != null) {
                    try {
                        mergeItems(section, storedArticles(currentSection), items);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    visibleSections.put(currentSection, currentItems);
                }
            }
            // The podcast section is flagged under its constant. Others are flagged under their
            // display title, not their slug.
            if (AppConstants.PODCAST_SECTION.equalsIgnoreCase(currentSection))
                sectionStore.setFlag(AppConstants.PODCAST_SECTION, true);
            else
                sectionStore.setFlag(currentItems.getTitle(), true);

        }
    }

    // The stored articles of a section; none (null) for a section that allSections does not hold,
    // such as one that an earlier full refresh added
    private List storedArticles(String section) {
        Section stored = (Section) allSections.get(section);
        return stored != null ? stored.getArticles() : null;
    }

    // Refills the section with the stored articles, then appends new ones whose slug is not present yet
    private void mergeItems(Section section, List storedArticles, List fetchedArticles) {

        HashMap storedSlugs = new HashMap();
        List prevItems = section.getArticles();

        // The list returned by getArticles is emptied and refilled in place rather than replaced.
        // For example, stored [a, b] and fetched [b, c] give [a, b, c], because c is the only slug
        // not yet seen.
        prevItems.clear();

        if (storedArticles != null && storedArticles.size() != 0) {
            for (int i = 0; i < storedArticles.size(); i++) {
                prevItems.add(storedArticles.get(i));
                storedSlugs.put(((Article) storedArticles.get(i)).getSlug(), "");
            }
        }
        if (fetchedArticles != null && fetchedArticles.size() != 0) {
            for (int i = 0; i < fetchedArticles.size(); i++) {
                if (!storedSlugs.containsKey(((Article) fetchedArticles.get(i)).getSlug()))
                    prevItems.add(fetchedArticles.get(i));
            }
        }
    }

    private ContentLoader getRepository() {

        if (repository == null) {
            repository = new ContentLoader();
        }
        return repository;
    }


    /**
     * Iterates every key in the feed URL map, whose value is the section id to fetch. The default
     * section is skipped unless includeDefaultFeed is set.
     */
    private void refreshAllSections(Activity activity, boolean includeDefaultFeed) {

        Map feedUrls = sectionStore.getFeedUrls();
        Iterator itr = feedUrls.keySet().iterator();

        while (itr.hasNext()) {
            String currentSection = (String) itr.next();

            if (includeDefaultFeed || !AppConstants.PODCAST_SECTION.equalsIgnoreCase(currentSection)) {

                Section sectionFeed;
                List items;

                String sectionId = (String) feedUrls.get(currentSection);
                String filter = null;

                sectionFeed = new Section();
                sectionFeed.setSlug(currentSection);
                if (AppConstants.PODCAST_SECTION.equalsIgnoreCase(currentSection)) {
                    filter = AppConstants.PODCAST_THUMBNAIL_OVERRIDE;
                }

                if (this.currentSection != null && this.currentSection.equalsIgnoreCase(currentSection))
                    items = fetchSectionItems(activity, sectionId, filter, true);
                else
                    items = fetchSectionItems(activity, sectionId, filter, false);

                sectionFeed.setTitle(settings.getSectionProvider().getTitle(currentSection));
                sectionFeed.setArticles(items);


                // The latest and email sections are kept out of visibleSections, so they never show up in
                // getSections.
                if (AppConstants.LATEST_SECTION.equals(currentSection)) {
                    latestSection = sectionFeed;

                } else if (AppConstants.EMAIL_SECTION.equalsIgnoreCase(currentSection)) {
                    emailSection = sectionFeed;

                } else {
                    sectionFeed.setSponsored(false);
                    Section section = (Section) visibleSections.get(currentSection);
                    if (section != null) {
                        // Merging into the existing visible section keeps that object's identity.
                        // It is then marked updated and complete.
                        mergeItems(section, storedArticles(currentSection), items);
                        FeedTracker.getInstance().markSectionUpdated(currentSection);
                        section.markComplete();

                    } else {
                        if (sectionFeed == null) {
                            sectionFeed = new Section();
                            visibleSections.put(currentSection, sectionFeed);
                            Log.e("FeedProvider", "SectionVO null for : " + currentSection);

                        } else {
                            visibleSections.put(currentSection, sectionFeed);

                        }
                    }
                }

                // Flagged under the title, which may differ from the key used in the maps.
                sectionStore.setFlag(sectionFeed.getTitle(), true);


            }

        }
        // The podcast section is moved out of visibleSections into podcastFeed, so it is not
        // listed with the ordinary sections.
        if (includeDefaultFeed) {
            podcastFeed = (Section) visibleSections.get(AppConstants.PODCAST_SECTION);
            visibleSections.remove(AppConstants.PODCAST_SECTION);
        }
    }


    /**
     * An empty fetch falls back to the last non-empty result cached for the same section id. If
     * nothing was ever cached, the section gets null articles. The result is always labelled as
     * the gallery section.
     */
    public Section getSectionFeedCached(Activity activity, String section_id, Boolean pickCache) {
        List items = getRepository().fetchSections(activity, section_id, pickCache);
        Section section = new Section();
        if (items.size() == 0) {
            items = (List) cachedFeeds.get(section_id);

            section.setSlug(AppConstants.GALLERY_SECTION);
            section.setTitle(settings.getSectionProvider().getTitle(AppConstants.GALLERY_SECTION));
            section.setArticles(items);
            section.setRelatedArticles(items);
        } else {
            cachedFeeds.put(section_id, items);

            section.setSlug(AppConstants.GALLERY_SECTION);
            section.setTitle(settings.getSectionProvider().getTitle(AppConstants.GALLERY_SECTION));
            section.setArticles(items);
            section.setRelatedArticles(items);

        }

        return section;
    }


    /**
     * Saved articles come from SavedArticleStore and are never refreshed here. The more section is
     * never passed to refreshSection. An empty gallery feed falls back to gallerySummaryFeed. Unknown
     * ids are looked up in visibleSections and return null when absent.
     */
    public Section loadFeedForSection(Activity ctx, String section_id, boolean refresh) {

        Section section = null;
        Log.d("Feed Provider", "loadFeedForSection called " + refresh);
        if (AppConstants.SAVED_SECTION.equalsIgnoreCase(section_id)) {

            section = SavedArticleStore.getInstance(null).getSavedSection();
        } else {
            if (refresh && !AppConstants.MORE_SECTION.equalsIgnoreCase(section_id)) {
                refreshSection(ctx, section_id);
            }
            if (AppConstants.PODCAST_SECTION.equalsIgnoreCase(section_id)) {
                section = podcastFeed;
            } else if (AppConstants.GALLERY_SECTION.equalsIgnoreCase(section_id)) {
                section = galleryFeed.getArticles().size() == 0 ? gallerySummaryFeed : galleryFeed;
            } else if (isVideoFeed(section_id)) {
                section = videoFeed;
            } else if (AppConstants.MORE_SECTION.equalsIgnoreCase(section_id)) {
                section = moreSection;
            } else if (AppConstants.LATEST_SECTION.equalsIgnoreCase(section_id)) {
                section = latestSection;
            } else if (AppConstants.EMAIL_SECTION.equalsIgnoreCase(section_id)) {
                section = emailSection;
            } else {
                section = (Section) visibleSections.get(section_id);
            }
        }
        return section;
    }

    /**
     * Reloads when the gallery summary feed is empty or when update is set; otherwise the cached instance is
     * returned.
     */
    public Section getGallerySummaryFeed(Activity activity, boolean update) {
        if (gallerySummaryFeed.getArticles().size() == 0 || update) {
            loadGallerySummaryFeed(activity);
        }
        return gallerySummaryFeed;
    }

    /**
     * Creates empty placeholders for the initial section in both maps only when they are missing.
     * Fetched items are then appended to both maps, so each call adds the fetched articles again.
     */
    public void initSections(Activity ctx) {
        if (!allSections.containsKey(AppConstants.INITIAL_SECTION)) {
            Section section = new Section();
            section.setTitle(AppConstants.INITIAL_SECTION);
            section.setSlug(AppConstants.INITIAL_SECTION);
            allSections.put(AppConstants.INITIAL_SECTION, section);
        }
        if (!visibleSections.containsKey(AppConstants.INITIAL_SECTION)) {
            Section section = new Section();
            section.setSlug(AppConstants.INITIAL_SECTION);
            section.setTitle(settings.getSectionProvider().getTitle(AppConstants.INITIAL_SECTION));
            visibleSections.put(AppConstants.INITIAL_SECTION, section);

            // Flagged false under the title so the section is known but not yet refreshed.
            sectionStore.setFlag(section.getTitle(), false);
        }
        List items = getRepository().fetchItems(ctx, sectionStore.getValue(AppConstants.INITIAL_SECTION_FEED_KEY), null, true);
        if (items != null) {


            for (Article article : (List<Article>) items) {

                ((Section) visibleSections.get(AppConstants.INITIAL_SECTION)).addArticle(article);
                ((Section) allSections.get(AppConstants.INITIAL_SECTION)).addArticle(article);
            }
        }
    }

    /**
     * After refreshing, visibleSections is rebuilt to keep only keys that are still present in the
     * feed URL map. Nothing changes when shouldFetch is false.
     */
    public void pruneSections(Activity activity, boolean shouldFetch, boolean clearDefaults) {
        if (shouldFetch) {
            refreshAllSections(activity, clearDefaults);

            Map sect = new HashMap();
            Map feedUrls = sectionStore.getFeedUrls();
            for (Iterator itr = feedUrls.keySet().iterator(); itr.hasNext(); ) {
                String title = (String) itr.next();

                if (visibleSections.containsKey(title))
                    sect.put(title, visibleSections.get(title));
            }
            visibleSections = sect;
        }

    }

    /**
     * Builds the more section from a resource array. Each string serves as both the thumbnail URL
     * and the summary of a placeholder article.
     */
    public void loadMoreSection(Resources res) {

        moreSection = new Section();
        moreSection.setSlug(AppConstants.MORE_SECTION);
        moreSection.setTitle(AppConstants.MORE_SECTION);
        Article article;
        List items = new ArrayList();
        TypedArray more_resources = res.obtainTypedArray(ArrayIds.More);

        for (int i = 0; i < more_resources.length(); i++) {
            String more_title = more_resources.getString(i);
            article = new Article();
            Photo photo = new Photo();
            photo.setThumbnailUrl(more_title, false);
            article.setLeadImage(photo);
            article.setSummary(more_title);
            items.add(article);
        }

        moreSection.setArticles(items);
        sectionStore.setFlag(AppConstants.MORE_SECTION, false);
    }

    public Section getGalleryFeed(Activity activity, boolean update) {
        if (galleryFeed.getArticles().size() == 0 || update) {
            loadGalleryFeed(activity);
        }
        return galleryFeed;
    }

    public Section getMoreSection(Resources res) {
        if (moreSection == null) {
            loadMoreSection(res);
        }
        return moreSection;
    }

    /**
     * The order follows iteration of the feed URL map. LinkedHashMap keeps that order, and keys
     * without a visible section are dropped.
     */
    public List getSections() {

        Map ordered_sections = new LinkedHashMap();

        Map feedUrls = sectionStore.getFeedUrls();
        for (Iterator itr = feedUrls.keySet().iterator(); itr.hasNext(); ) {
            String title = (String) itr.next();

            if (visibleSections.containsKey(title))
                ordered_sections.put(title, visibleSections.get(title));
        }

        return new ArrayList(ordered_sections.values());
    }

    public void loadGallerySummaryFeed(Activity activity) {
        // Fills gallerySummaryFeed, not galleryFeed. A null fetch leaves the previous summary feed untouched.
        List articles = getRepository().fetchSections(activity, sectionStore.getValue(AppConstants.GALLERY_SUMMARY_FEED_KEY), false);
        if (articles != null) {
            usingSecondaryFeed = true;
            gallerySummaryFeed.setSlug(AppConstants.GALLERY_SECTION);
            gallerySummaryFeed.setTitle(settings.getSectionProvider().getTitle(AppConstants.GALLERY_SECTION));
            gallerySummaryFeed.setArticles(articles);
            sectionStore.setFlag(AppConstants.GALLERY_SECTION, true);
        }
    }


    private Boolean usingSecondaryFeed = false;

    public void loadGalleryFeed(Activity activity) {
        // A null fetch leaves the previous gallery feed untouched. The flag is set under the title
        // rather than the constant.
        List articles = getRepository().fetchSections(activity, sectionStore.getValue(AppConstants.GALLERY_FEED_KEY), false);
        if (articles != null) {
            usingSecondaryFeed = false;
            galleryFeed.setSlug(AppConstants.GALLERY_SECTION);
            galleryFeed.setTitle(settings.getSectionProvider().getTitle(AppConstants.GALLERY_SECTION));
            galleryFeed.setArticles(articles);
            sectionStore.setFlag(galleryFeed.getTitle(), true);
        }
    }

    /**
     * Goes through loadFeedForSection with refresh, so refreshSection rebuilds podcastFeed before
     * it is returned.
     */
    public Section getPodcastFeed(Activity activity, boolean update) {
        if ((podcastFeed.getArticles().size() == 0) || (update)) {
            return loadFeedForSection(activity, AppConstants.PODCAST_SECTION, true);
        }
        return podcastFeed;
    }

    public Section getVideoFeed(Activity activity, boolean update) {
        if ((videoFeed.getArticles().size() == 0) || update) {
            loadSecondaryFeed(activity);
        }
        return videoFeed;
    }

    public void loadSecondaryFeed(Activity activity) {

        // Unlike the gallery and summary loaders, the result is applied even if the fetch returns
        // null.
        List items = getRepository().fetchChannels(activity, sectionStore.getValue(AppConstants.VIDEO_FEED_KEY), false);

        videoFeed.setSlug(AppConstants.VIDEO_SECTION);
        videoFeed.setTitle(settings.getSectionProvider().getTitle(AppConstants.VIDEO_SECTION));
        videoFeed.setArticles(items);
        sectionStore.setFlag(videoFeed.getTitle(), true);

    }


    /**
     * Collects items from every section key first. The existing sections are cleared only when the
     * network is available, so offline articles are kept and the new ones are appended.
     */
    public void updateSections(Activity activity) {
        List items = new ArrayList();
        Collection sectionIds = sectionStore.getKeys();
        for (Iterator itr = sectionIds.iterator(); itr.hasNext(); ) {
            String title = (String) itr.next();

            items.addAll(getRepository().fetchItems(activity, title, null, false));
        }

        if (items != null) {


            String[] visibleSecs = (String[]) visibleSections.keySet().toArray(new String[0]);
            if (NetworkUtil.isNetworkAvailable(activity)) {

                for (String sec : visibleSecs) {
                    // With exactly one visible section the whole map is emptied rather than just
                    // that section's articles. Later articles then recreate the section from
                    // scratch.
                    if (visibleSections.size() == 1) {
                        visibleSections.clear();
                    } else {
                        ((Section) visibleSections.get(sec)).getArticles().clear();
                    }

                    if (allSections.size() > 0 && allSections.containsKey(sec)) {
                        ((Section) this.allSections.get(sec)).getArticles().clear();
                    }
                }
            }

            // Articles are grouped by their upper-cased views value, which becomes the section
            // key. A failure on one article is printed and the loop continues with the next.
            for (Article article : (List<Article>) items) {
                Section feedSection;
                try {
                    article.setViews((article.getViews()).toUpperCase());

                    if (visibleSections.containsKey(article.getViews())) {

                        feedSection = ((Section) visibleSections.get(article.getViews()));
                        feedSection.addArticle(article);
                        feedSection.setSponsored(true);
                        // Relies on allSections holding the same key as visibleSections. Otherwise
                        // the call throws and is caught by the handler below.
                        feedSection = (Section) (this.allSections.get(article.getViews()));
                        feedSection.addArticle(article);
                        feedSection.setSponsored(true);
                    } else {
                        // Separate Section objects go into visibleSections and allSections, so
                        // clearing one does not empty the other.
                        feedSection = new Section();

                        feedSection.setSponsored(true);
                        feedSection.setSlug(article.getViews());
                        feedSection.setTitle(settings.getSectionProvider().getTitle(article.getViews()));
                        feedSection.addArticle(article);
                        visibleSections.put(article.getViews(), feedSection);
                        sectionStore.setFlag(feedSection.getTitle(), false);

                        feedSection = new Section();
                        feedSection.setSponsored(true);
                        feedSection.setSlug(article.getViews());
                        feedSection.setTitle(settings.getSectionProvider().getTitle(article.getViews()));
                        feedSection.addArticle(article);
                        allSections.put(article.getViews(), feedSection);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }
}
