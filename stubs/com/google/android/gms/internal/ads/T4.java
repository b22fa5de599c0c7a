// Stand-in for a Google Mobile Ads SDK result message (shrunk name T4; not available here). Only
// MenuActionHandler.i, which no project code calls, names it.
package com.google.android.gms.internal.ads;

public class T4 {
    public final Object value;
    public final int kind;

    public T4(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
