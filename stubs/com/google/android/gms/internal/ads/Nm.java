// Stand-in for a Google Mobile Ads SDK initialization listener (shrunk name Nm; not available
// here). Only MultiTaskRunnable mode 2, which no project code constructs, names it.
package com.google.android.gms.internal.ads;

public class Nm {
    public final Object target;
    public final int kind;

    public Nm(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
