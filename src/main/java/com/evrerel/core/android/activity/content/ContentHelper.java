/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.evrerel.core.android.activity.content;

class ContentHelper {
}
