/*
 * Applies the section picked in the selection dialog. It remembers the index, switches the
 * activity to that section, then either returns home or reloads the section, and finally disposes
 * of dialog 0.
 */
package com.evrerel.core.android.activity.section;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;

import com.evrerel.core.android.ArrayIds;
import com.evrerel.core.android.util.AppConstants;

class SectionChoiceListener implements DialogInterface.OnClickListener {
    final SectionDetailActivity activity;

    SectionChoiceListener(SectionDetailActivity owner) {
        this.activity = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Save the selected index
        activity.selectedIndex = which;

        // Resolve the selected section name and display
        TypedArray sections = activity.getResources().obtainTypedArray(ArrayIds.Sections);
        // which indexes the same Sections array the dialog lists; upper-casing matches the form
        // onCreate gives sectionName.
        activity.switchSection(sections.getString(which).toUpperCase());

        // switchSection has already set sectionName, so this tests the new choice; CLEAR_TOP drops
        // activities above the home one.
        if (AppConstants.ALL_SECTIONS.equals(activity.sectionName)) {
            final Intent intent = new Intent(activity,
                    activity.settings.getHomeClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            activity.setupSectionButtons();
        }

        activity.dismissDialog(0);
        // Removing the dialog makes onCreateDialog build a fresh one next time, preselecting the
        // saved index.
        activity.removeDialog(0);
    }
}
