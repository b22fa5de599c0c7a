// Stand-in for a Google SDK merged runnable (shrunk name Su; not available here). Only code no
// project caller reaches names it (MultiTaskRunnable mode 2 and the recreate helper); it does
// nothing here.
package com.google.android.gms.internal.ads;

public class Su implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public Su(Object target, Object payload, int kind, boolean marker) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    public Su(Object target, int kind, Object payload) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
