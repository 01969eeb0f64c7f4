/*
 * Extends the core constants with the app's name, version and section names. The section strings
 * are the keys shared by the feed, section and icon registries. Every field here is a mutable
 * static.
 */
package com.evrerel.theroot.android.config;

public class AppConstants extends com.evrerel.core.android.util.AppConstants
{
	public static String appName = "Magazine";
	public static String appVersion = "v 1.1.2";
	public static String appDisplayName = "the magazine";

    public static String sectionPolitics =  "POLITICS";
    public static String sectionCulture =  "CULTURE";
    public static String sectionPhotos =  "PHOTOS";
    public static String sectionHistory =  "HISTORY";
    public static String sectionLists =  "LISTS";

    public static String sectionGrapevine = "THE GRAPEVINE";
    public static String sectionJournalisms = "JOURNAL-ISMS";
    public static String sectionBeltway = "BLOGGING THE BELTWAY";

}
