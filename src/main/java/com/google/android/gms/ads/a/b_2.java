/*
 * Holds an af built from a d's ag field and republishes af.a as the constant a.
 */
package com.google.android.gms.ads.a;

import com.google.android.gms.internal.af;

public final class b_2 {

    public static final String a;
    private final af b;

    b_2(d builder) {
        b = new af(builder.a);
    }

    static {
        a = af.a;
    }

    af a() {
        return b;
    }
}
