/*
 * Carries a list and a content window so that running it calls setItems, which stores the list and
 * rebuilds the window's list view, so it belongs on the UI thread.
 */
package com.evrerel.core.android.activity.home;

import com.evrerel.core.android.activity.content.ContentWindow;

import java.util.List;

class ItemsUpdater implements Runnable {
    final HomeActivity owner;
    final ContentWindow window;
    final List items;

    ItemsUpdater(HomeActivity owner, ContentWindow window, List items) {
        this.owner = owner;
        this.window = window;
        this.items = items;
    }

    public void run() {
        window.setItems(items);
    }
}
