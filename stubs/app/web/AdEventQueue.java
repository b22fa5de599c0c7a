// Stand-in for a Google Mobile Ads SDK web-view event queue (not available here). Only TaskRunner
// kind 3, which no project code constructs, names it.
package app.web;

import com.google.android.gms.internal.ads.ot;

public class AdEventQueue {
    public final ot eventBuffer = new ot();
}
