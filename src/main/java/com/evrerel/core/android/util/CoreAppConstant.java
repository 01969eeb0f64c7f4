/*
 * Collects the shared strings and numbers the app keys on: section names and tab specs, lookup
 * keys such as ARTICLE_KEY, placeholder tokens, feed element names, feed type names grouped under
 * the tracking heading, and layout sizes. The class is abstract, so it cannot be instantiated.
 * Every field except BLOG_SECTION is static but not final, so any code can reassign it while the
 * app runs.
 */
package com.evrerel.core.android.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared constant values of the application.
 */
public abstract class CoreAppConstant {

	public static String APPLICATION_VERSION = "v 1.1.2";
	public static String APPLICATION_NAME = "SlateAndroid";
	public static final String BLOG_SECTION = "BLOGS";
	public static String SLATEST_SECTION = "SLATEST";

	public static String SM_SOURCE_KEY = "SM_SOURCE_KEY";
	public static String ARTICLE_INDEX = "ARTICLE_INDEX";
	public static String ARTICLE_KEY = "ARTICLE_KEY";
	

	public static String HS_CONTENT = "HS_CONTENT";
	public static String HS_MEDIA = "Media";

	public static String HOME_SECTION = "HOME";
	public static String CONTENT_SECTION = "Contents";
	/**
	 * Copies the value when the class initializes. Reassigning CONTENT_SECTION later leaves this
	 * field at "Contents", and the same holds for MEDIA_SECTION_TAB_SPEC below.
	 */
	public static String CONTENT_SECTION_TAB_SPEC = CONTENT_SECTION;
	public static String CONTENT_TYPE = "front";

	public static String MEDIA_SECTION = "Media";
	public static String MEDIA_SECTION_TAB_SPEC = MEDIA_SECTION;
	public static String PODCAST_SECTION = "PODCASTS";
	public static String GALLERY_SECTION = "SLIDE SHOWS";
	public static String VIDEO_SECTION = "VIDEO";
	
	
	public static String ARTICLE_RUBERIC_DOUBLEX = "DoubleX";
	public static String ARTICLE_RUBERIC_DOUBLEX_STRING_TOBEFIXED = "Doublex";
	public static String ARTICLE_RUBERIC_FT = "FT ";
	public static String ARTICLE_RUBERIC_FT_STRING_TOBEFIXED = "Ft";
			

	public static String MORE_SECTION = "MORE";
	public static String LATEST_SECTION = "LATEST";
	public static String EMAIL_SECTION = "EMAIL";
	public static String OVERRIDE_MEDIA_URL = "OVERRIDE_MEDIA_URL";
	public static String SAVED_ARTICLE_SECTION = "SAVED ARTICLES";
	public static String SAVED_ARTICLE_ID = "SAVEDARTICLES";
	
	public static float ARTICLE_WIDTH_DIP = 280.0f;
	/**
	 * Computed once, when this class first initializes, from whatever density PixelConverterHelper
	 * holds at that moment. If setUp has not run yet, the density is 160 and this stays 280. If
	 * setUp recorded 320 dpi before this class first loaded, it is 560.
	 */
	public static float ARTICLE_WIDTH_PX = PixelConverterHelper.convert(ARTICLE_WIDTH_DIP);
	public static String IMAGE_SOURCE_PH = "<IMAGE_SOURCE_PH>";
	public static String IMAGE_WIDTH_PH = "<IMAGE_WIDTH_PH>";
	public static String IMAGE_HEIGHT_PH = "<IMAGE_HEIGHT_PH>";
	public static String FONT_SIZE_PREF = "fontSizePref";
	public static String FONT_SIZE_SELECTED = "fontSizeSelected";
	
	

	// Slide Show constants;

	public static String GALLERY_FEED_CHANNEL_ELEMENT = "channel";
	public static String GALLERY_FEED_ITEMS_ELEMENT = "item";
	public static String GALLERY_FEED_IMAGE_ELEMENT = "content";

	public static String GALLERY_FEED_NESTED_CHANNEL_ELEMENT = "slides";
	public static String GALLERY_FEED_NESTED_ITEMS_ELEMENT = "object";
	public static String GALLERY_FEED_DESC_ELEMENT = "description";
	
	public static Boolean GALLERY_FEED_DESC_ELEMENT_URL = true;

	// Video constants;

	public static String VIDEO_FEED_ITEMS_ELEMENT = "item";
	public static String VIDEO_FEED_DESC_ELEMENT = "description";

	

	// Podcast
	public static String PODCAST_FILTER_CLAUSE = "<div class=\"feedflare\">";
	/**
	 * Starts empty. It is a plain HashMap with no synchronization, so code that fills it must not
	 * do so from several threads at once.
	 */
	public static Map<String, Integer> SECTION_IMAGE = new HashMap<String, Integer>();
	public static String PLAY_TIME_SEPARATOR  = ":";
	public static String WORD_FOR_ARTICLE_NUMBER = " of ";
	
	//Omniture
	public static String OMNI_SECTION_PREFIX = "front - ";
	public static String CONTENT = "article";
	public static String GALLERY_FEED = "GALLERY_FEED";
	public static String SUMMARY_FEED = "SUMMARY_FEED";
	public static String VIDEO_FEED = "VIDEO_FEED";
	public static String SLATEST_SUMMARY_FEED = "SLATEST_SUMMARY_FEED";
	public static String GALLERY_SUMMARY_FEED = "GALLERY_SUMMARY_FEED";
	public static String PODCAST_SUMMARY_FEED = "PODCAST_SUMMARY_FEED";
	public static String PODCAST_FEED = "PODCAST_FEED";

}
