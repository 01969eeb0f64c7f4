/*
 * Negative button of the section picker; closes the dialog without changing selectedIndex or the
 * section.
 */
package com.evrerel.core.android.activity.section;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final SectionDetailActivity activity;

    DialogDismissListener(SectionDetailActivity owner) {
        this.activity = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
