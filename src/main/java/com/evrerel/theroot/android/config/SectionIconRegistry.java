package com.evrerel.theroot.android.config;

import com.evrerel.core.android.util.BaseConstants;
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
     * Writes into the shared BaseConstants.sectionIcons map. Repeated calls overwrite the same
     * entries.
     */
    public void registerIcons()
    {
        BaseConstants.sectionIcons.put( AppConstants.sectionHistory, R.drawable.section_world );
        BaseConstants.sectionIcons.put( AppConstants.sectionPolitics, R.drawable.section_politics );
        BaseConstants.sectionIcons.put( AppConstants.sectionCulture, R.drawable.section_culture );
        BaseConstants.sectionIcons.put( AppConstants.sectionPhotos, R.drawable.section_buzz );
        BaseConstants.sectionIcons.put( "BLOGS", R.drawable.section_blog );
        BaseConstants.sectionIcons.put( AppConstants.sectionLists, R.drawable.section_mail );
        // multimediaSection comes from BaseConstants and is not one of the app's own sections.
        BaseConstants.sectionIcons.put( AppConstants.multimediaSection, R.drawable.section_multimedia );

        BaseConstants.objectTag = "object";
        BaseConstants.imageTag = "img";
        BaseConstants.contentTag = "content";
        BaseConstants.parseEnabled = false;
    }
}
