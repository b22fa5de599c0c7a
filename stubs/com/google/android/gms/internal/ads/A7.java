// Stand-in for the Google Mobile Ads SDK's flag definitions (shrunk name A7; not available here):
// a(context) initialises the flags (nothing to do here); ha and ia are flag keys. Only code no
// project caller reaches names it.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class A7 {
    public static final Object ha = new Object();
    public static final Object ia = new Object();

    private A7() {
    }

    public static void a(Context context) {
    }
}
