// Stand-in for a Google SDK helper shrunk to the name md (not available here). Only
// MultiTaskHandler case 5, which no project code reaches, names it.
package com.google.android.gms.internal.ads;

public class md {
    public final int kind;

    public md(int kind) {
        this.kind = kind;
    }
}
