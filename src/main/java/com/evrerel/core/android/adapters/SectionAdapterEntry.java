/*
 * Pairs one section's header title with the adapter that supplies the rows under that header.
 */
package com.evrerel.core.android.adapters;

import android.widget.Adapter;

class SectionAdapterEntry {
    final SectionListAdapter owner;
    String title;
    Adapter adapter;

    SectionAdapterEntry(SectionListAdapter owner, String title, @SuppressWarnings("rawtypes") Adapter adapter) {
        this.owner = owner;
        this.title = title;
        this.adapter = adapter;
    }
}
