/*
 * Feed URL store for the app's sections. A static block expands one URL template per section into
 * a 15-item form and a 2-item form, kept in two insertion-ordered maps. getFeedUrls and getValue
 * hand out the 15-item forms, while getKeys returns the 2-item ones. A case-insensitive flag map
 * is shared by all instances.
 */
package com.evrerel.theroot.android.feed;

import com.evrerel.core.android.feed2.SectionStore;
import com.evrerel.theroot.android.config.AppConstants;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FeedRegistry implements SectionStore
{
	private static Map fifteenPageUrls = new LinkedHashMap();
	private static Map twoPageUrls = new LinkedHashMap();
	private static Map flags = new HashMap();

	private String shortPoliticsUrl = "http://www.magazine.example/articles/politics.nomedia.all.2.rss";
	private String longPoliticsUrl = "http://www.magazine.example/articles/politics.nomedia.all.15.rss";


	static
	{
		twoPageUrls.put( AppConstants.sectionPolitics, "http://www.magazine.example/articles/politics.nomedia.all.%d.rss");
		twoPageUrls.put( AppConstants.sectionCulture, "http://www.magazine.example/articles/culture.nomedia.all.%d.rss");
		twoPageUrls.put( AppConstants.sectionHistory, "http://www.magazine.example/articles/history.nomedia.all.%d.rss");
		twoPageUrls.put( AppConstants.VIDEO_SECTION, "http://tv.magazine.example/feed/magnify.rss/recent");
		twoPageUrls.put( AppConstants.sectionPhotos, "http://www.magazine.example/articles/photos.nomedia.all.%d.rss");
		twoPageUrls.put( AppConstants.sectionLists, "http://www.magazine.example/articles/lists.nomedia.all.%d.rss");
		twoPageUrls.put( AppConstants.sectionGrapevine, "http://www.magazine.example/blogs/the_grapevine.nomedia.all.%d.rss");
		twoPageUrls.put(AppConstants.sectionJournalisms, "http://www.magazine.example/blogs/jounalisms.nomedia.all.%d.rss");
		twoPageUrls.put( AppConstants.sectionBeltway, "http://www.magazine.example/blogs/blogging_the_beltway.nomedia.all.%d.rss");
		// each template yields a 15-item url and is then replaced by its 2-item url
		for( Map.Entry entry : (Set<Map.Entry>)twoPageUrls.entrySet())
		{
			// Example: a politics template ending in all.%d.rss gives all.15.rss here and
			// all.2.rss on the next line. The 15-item form must be taken before setValue
			// overwrites the template. setValue does not change the map's structure, so the
			// iteration continues normally. The video template has no %d, so format ignores the
			// extra argument and both maps get the same URL.
			fifteenPageUrls.put( entry.getKey(), String.format( Locale.US, (String)entry.getValue(), 15 ) );
			entry.setValue( String.format( Locale.US, (String) entry.getValue(), 2 ) );
		}
	}

	/**
	 * The 15-item URL of each section.
	 */
	@Override
	public Map getFeedUrls()
	{
		return fifteenPageUrls;
	}

	@Override
	public void setFlag( String key, Boolean value )
	{
		// Keys are lower-cased on both set and lookup, so setFlag("Foo", true) makes
		// hasFlag("FOO") return true. A null key throws.
		flags.put( key.toLowerCase(), value );
	}

	@Override
	public boolean hasFlag( String key )
	{
		// A key that was never set gives false, and so does a stored null value.
		return flags.get( key.toLowerCase() ) != null ? (Boolean)flags.get( key.toLowerCase() ) : false;
	}

	@Override
	public String getValue( String key )
	{
		// longFeedKey is checked before INITIAL_SECTION_FEED_KEY. Any other key falls through to
		// the 15-item map and yields null when it is not a section.
		return AppConstants.longFeedKey.equals( key )
				?
				longPoliticsUrl
				:
				AppConstants.INITIAL_SECTION_FEED_KEY.equals(key)
						?
						shortPoliticsUrl
						: (String)fifteenPageUrls.get(key);
	}

	@Override
	public Collection getKeys()
	{
		// Returns the map's values, which are the 2-item URLs, not the section names.
		return twoPageUrls.values();
	}
}
