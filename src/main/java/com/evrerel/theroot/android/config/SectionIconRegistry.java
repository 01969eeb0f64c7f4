package com.evrerel.theroot.android.config;

import com.evrerel.theroot.android.R;

public class SectionIconRegistry
{
	private static SectionIconRegistry instance;
	
	private SectionIconRegistry()
	{
	}
	
	/**
	 * Lazily created singleton without synchronization.
	 */
	public static SectionIconRegistry getInstance()
	{
		if (instance == null)
		{
			instance = new SectionIconRegistry(); 
		}
		return instance;
	}

    /**
     * Writes into the shared AppConstants.sectionIcons map. Repeated calls overwrite the same
     * entries.
     */
    public void registerIcons()
    {
        AppConstants.sectionIcons.put( AppConstants.sectionHistory, R.drawable.section_world );
        AppConstants.sectionIcons.put( AppConstants.sectionPolitics, R.drawable.section_politics );
        AppConstants.sectionIcons.put( AppConstants.sectionCulture, R.drawable.section_culture );
        AppConstants.sectionIcons.put( AppConstants.sectionPhotos, R.drawable.section_buzz );
        AppConstants.sectionIcons.put( "BLOGS", R.drawable.section_blog );
        AppConstants.sectionIcons.put( AppConstants.sectionLists, R.drawable.section_mail );
        // multimediaSection comes from the core AppConstants and is not one of the app's own sections.
        AppConstants.sectionIcons.put( AppConstants.multimediaSection, R.drawable.section_multimedia );

        AppConstants.objectTag = "object";
        AppConstants.MEDIA_TAG = "img";
        AppConstants.contentTag = "content";
        AppConstants.NAMESPACED_DESCRIPTION = false;
    }
}
