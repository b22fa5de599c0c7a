// Stand-in for a Google Mobile Ads SDK queued event (shrunk name ty; not available here). Only
// TaskRunner kind 3, which no project code constructs, names it.
package com.google.android.gms.internal.ads;

public class ty {
    public final Bl source;

    public ty(Bl source) {
        this.source = source;
    }
}
