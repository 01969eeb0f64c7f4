package com.evrerel.theroot.android.config;

import com.evrerel.core.android.util.SectionProvider;
import com.evrerel.core.android.viewdata.Link;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the app's sections, looked up by title or by name.
 */
public class SectionRegistry implements SectionProvider
{
	/**
	 * Both maps are static. Every constructor call re-registers the same entries, and later
	 * registrations replace earlier ones with the same key.
	 */
	private static Map sectionsByKey = new HashMap();
	private static Map sectionsByName = new HashMap();
	
	public SectionRegistry() {
		
		// Static point sections
		this.register("CULTURE", "CULTURE");
		this.register("POLITICS", "POLITICS");
		this.register("WORLD", "WORLD");
		this.register("EMAIL", "EMAIL");
		this.register("SLIDE SHOWS", "SLIDE SHOWS");
		this.register("BUZZ", "BUZZ");
		this.register("BLOGS", "BLOGS");
		this.register("MORE", "MORE");

        // The stored key "SAVED ARTICLES" differs from the name "SavedArticles".
        this.register("SavedArticles", "SAVED ARTICLES");

        // App-specific sections
        this.register( AppConstants.sectionGrapevine,  AppConstants.sectionGrapevine);

        this.register( AppConstants.sectionBeltway,  AppConstants.sectionBeltway);

        this.register( AppConstants.sectionHistory,  AppConstants.sectionHistory);

        this.register( AppConstants.sectionJournalisms,  AppConstants.sectionJournalisms);

        this.register( AppConstants.sectionLists,  AppConstants.sectionLists);

        this.register( AppConstants.sectionPhotos,  AppConstants.sectionPhotos);

        this.register( AppConstants.VIDEO_SECTION,  AppConstants.VIDEO_SECTION);



	}
	
	/**
	 * The arguments are passed to Link in the order (key, name). sectionsByKey is indexed
	 * by title and sectionsByName by name.
	 */
	private void register(String name, String key) {
		Link section = new Link(key, name);
		sectionsByKey.put(section.title, section);
		sectionsByName.put(section.url, section);
	}

	@Override
	public String getTitle(String key)
	{
		// An unknown key gives an empty string, never null.
		return sectionsByName.get(key) == null ? "" : ((Link)sectionsByName.get(key)).title;
	}

	@Override
	public Link getLink(String key)
	{
		// Returns null when no section has this title.
		return (Link)sectionsByKey.get(key);
	}
}
