// Stand-in for a Google Mobile Ads SDK runnable (shrunk name hs; not available here). Only
// MultiTaskRunnable mode 2, which no project code constructs, names it; it does nothing here.
package com.google.android.gms.internal.ads;

public class hs implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public hs(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
    }
}
