/*
 * Chaining builder: each setter passes its arguments to the held ag and returns this, and a()
 * wraps the builder in a new b_2.
 */
package com.google.android.gms.ads.a;

import android.os.Bundle;

import com.google.android.gms.internal.ag;

public final class d {

    final ag a;

    public b_2 a() {
        return new b_2(this);
    }

    public d a(Class clazz, Bundle bundle) {
        a.a(clazz, bundle);
        return this;
    }

    public d a(String deviceId) {
        a.b(deviceId);
        return this;
    }

    public d() {
        a = new ag();
    }
}
