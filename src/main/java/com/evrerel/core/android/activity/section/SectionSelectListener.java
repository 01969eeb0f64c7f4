package com.evrerel.core.android.activity.section;

import android.view.View;

/**
 * Opens the section selection dialog, id 0, built in onCreateDialog.
 */
class SectionSelectListener implements View.OnClickListener {
    final SectionDetailActivity activity;

    SectionSelectListener(SectionDetailActivity owner) {
        this.activity = owner;
    }

    /**
     * Launch the pop up dialog with available choices
     */
    public void onClick(View v) {
        activity.showDialog(0);
    }
}
