/*
 * Serializable record of a section's name and position, with a public enabled flag that starts
 * true.
 */
package com.evrerel.core.android.viewdata;

import java.io.Serializable;

public class SectionView implements Serializable {

    /**
     * Public, static and not final, so any code can reassign this shared name.
     */
    public static String SECTION_DETAIL_VIEW = "SECTION_DETAIL_VIEW";

    private String sectionName;
    private int position;
    public boolean enabled;

    public SectionView () {
        enabled = true;

    }

    public String getSectionName() {
        return sectionName;
    }

    public void setPosition(int position) {

        this.position = position;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
