package com.evrerel.core.android.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants shared by the core screens. The fields are not final: an app's start-up code may
 * assign them (TheRootApplication.initConstants), and an app's own constants class extends this
 * one. Values follow CoreAppConstant where it holds the same thing.
 */
public class AppConstants {

	/**
	 * Like every field here, it can be reassigned at start-up.
	 */
	public static String APP_VERSION = "v 1.1.2";
	/** The app name that gets the video feed and the gallery action. */
	public static String SLATE_APP = "SlateAndroid";

	// Intent extras
	public static String SECTION_KEY = "SM_SOURCE_KEY";
	/**
	 * Intents must use the value ARTICLE_INDEX, not the field name.
	 */
	public static String POSITION_KEY = "ARTICLE_INDEX";

	// Home tabs; ALL_SECTIONS is also the upper-cased "Home" entry of the Sections array
	public static String ALL_SECTIONS = "HOME";
	public static String HOME_TAB_TAG = "Contents";
	public static String MEDIA_TAB_TAG = "Media";
	public static String TAB_CONTENT_TYPE = "front";
	public static String DEFAULT_CONTENT_TYPE = "article";
	public static String PAGE_NAME_PREFIX = "front - ";

	// Section slugs
	public static String PODCAST_SECTION = "PODCASTS";
	public static String GALLERY_SECTION = "SLIDE SHOWS";
	public static String VIDEO_SECTION = "VIDEO";
	public static String LATEST_SECTION = "LATEST";
	public static String EMAIL_SECTION = "EMAIL";
	public static String INITIAL_SECTION = "SLATEST";
	public static String MORE_SECTION = "MORE";
	public static String SAVED_SECTION = "SAVEDARTICLES";
	/**
	 * Has a space, unlike SAVED_SECTION; SavedArticlesClickListener opens the section by this
	 * name.
	 */
	public static String SAVED_ARTICLES = "SAVED ARTICLES";
	public static String multimediaSection = "MULTIMEDIA";

	// Feed keys of SectionStore.getValue
	public static String INITIAL_SECTION_FEED_KEY = "SLATEST_SUMMARY_FEED";
	public static String longFeedKey = "SUMMARY_FEED";
	public static String GALLERY_SUMMARY_FEED_KEY = "GALLERY_SUMMARY_FEED";
	public static String GALLERY_FEED_KEY = "GALLERY_FEED";
	public static String VIDEO_FEED_KEY = "VIDEO_FEED";
	public static String PODCAST_THUMBNAIL_OVERRIDE = "OVERRIDE_MEDIA_URL";

	// Feed parsing
	public static String SECTION_TAG = "channel";
	public static String SECTION_ITEM_TAG = "item";
	public static String ALT_SECTION_TAG = "slides";
	public static String objectTag = "object";
	public static String MEDIA_TAG = "content";
	public static String contentTag = "description";
	/**
	 * A Boolean object rather than boolean, so it can hold null; unboxing null throws
	 * NullPointerException.
	 */
	public static Boolean NAMESPACED_DESCRIPTION = true;
	public static String DESCRIPTION_END_MARKER = "<div class=\"feedflare\">";
	public static String TIME_SEPARATOR = ":";
	/**
	 * SECTION_NAME_TARGET and SECTION_NAME_REPLACEMENT differ only in letter case.
	 */
	public static String SECTION_NAME_TARGET = "Doublex";
	public static String SECTION_NAME_REPLACEMENT = "DoubleX";
	public static String SECTION_NAME_ALIAS = "Ft";
	/**
	 * The value keeps its trailing space.
	 */
	public static String SECTION_NAME_DEFAULT = "FT ";

	// Article pages
	public static float ARTICLE_IMAGE_WIDTH = PixelConverterHelper.convert(280.0f);
	public static String IMAGE_SRC_TOKEN = "<IMAGE_SOURCE_PH>";
	public static String IMAGE_WIDTH_TOKEN = "<IMAGE_WIDTH_PH>";
	public static String IMAGE_HEIGHT_TOKEN = "<IMAGE_HEIGHT_PH>";
	public static String PREFS_NAME = "fontSizePref";
	public static String FONT_SIZE_KEY = "fontSizeSelected";

	/** Section name to icon drawable, for the More rows. */
	public static Map<String, Integer> sectionIcons = new HashMap<String, Integer>();
}
