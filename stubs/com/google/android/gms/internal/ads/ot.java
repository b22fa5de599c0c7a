// Stand-in for a Google Mobile Ads SDK event buffer (shrunk name ot; not available here): a is the
// queue. Only TaskRunner kind 3, which no project code constructs, names it.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class ot {
    public final ArrayDeque<Object> a = new ArrayDeque<>();
}
