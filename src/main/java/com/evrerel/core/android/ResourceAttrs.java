/*
 * Final class whose only member is an empty public constructor; it holds no constants.
 */
package com.evrerel.core.android;

public final class ResourceAttrs {

    public ResourceAttrs() {
    }
}
