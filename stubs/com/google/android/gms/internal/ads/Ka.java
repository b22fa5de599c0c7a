// Stand-in for the Google Mobile Ads SDK's adapter creator (shrunk name Ka; not available here).
// Only MultiTaskRunnable mode 2, which no project code constructs, names it.
package com.google.android.gms.internal.ads;

public class Ka {
    public Ka() {
    }
}
