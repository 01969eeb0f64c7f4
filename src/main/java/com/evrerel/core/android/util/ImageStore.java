/*
 * Declares a single hook for loading the app's fixed set of images.
 */
package com.evrerel.core.android.util;

public interface ImageStore {

    void loadStaticImages();
}
