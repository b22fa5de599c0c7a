// Stand-in for a Google Mobile Ads SDK error message (shrunk name My; not available here). Only
// MenuActionHandler.s, which no project code calls, names it.
package com.google.android.gms.internal.ads;

public class My {
    public final String message;
    public final int kind;

    public My(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }
}
