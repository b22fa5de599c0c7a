// Stand-in for the Google Mobile Ads SDK's client-side flags (shrunk name Y7; not available here):
// every flag reads false. Only code no project caller reaches names it.
package com.google.android.gms.internal.ads;

public final class Y7 {
    public static final Y7 a = new Y7();
    public static final Y7 b = new Y7();
    public static final Y7 j = new Y7();

    private Y7() {
    }

    public Object r() {
        return Boolean.FALSE;
    }
}
