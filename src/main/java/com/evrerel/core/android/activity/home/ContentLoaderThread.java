/*
 * Runs the HomeActivity's fetchContent on its own thread, reaching the activity through the task's
 * runnable; any Exception or other Throwable is logged and swallowed, so the thread ends quietly.
 */
package com.evrerel.core.android.activity.home;

import android.util.Log;

/**
 * Thread that reloads the content.
 */
class ContentLoaderThread extends Thread {

    final HomeContentLoadTask task;

    ContentLoaderThread(HomeContentLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.runnable.activity.fetchContent();
        } catch (Exception e) {
            Log.e(HomeActivity.logTag, "unable to load content.", e);
        } catch (Throwable t) {
            Log.e(HomeActivity.logTag, "unable to load content.", t);
        }
    }
}
