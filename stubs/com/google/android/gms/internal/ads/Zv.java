// Stand-in for a Google Mobile Ads SDK helper (shrunk name Zv; not available here): S(event) wraps
// an event for the queue. Only TaskRunner kind 3, which no project code constructs, names it.
package com.google.android.gms.internal.ads;

public final class Zv {
    private Zv() {
    }

    public static ty S(Bl event) {
        return new ty(event);
    }
}
