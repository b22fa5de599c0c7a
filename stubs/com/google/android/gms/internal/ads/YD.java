// Stand-in for a Google Mobile Ads SDK callback target (shrunk name YD; not available here): t1
// delivers one message. Only MenuActionHandler.i/s, which no project code calls, name it.
package com.google.android.gms.internal.ads;

public interface YD {
    void t1(Object message);
}
