// Stand-in for a Google Mobile Ads SDK callback target (shrunk name Kj; not available here); keeps
// the last message. Only MenuActionHandler.i/s, which no project code calls, name it.
package com.google.android.gms.internal.ads;

public class Kj implements YD {
    public Object last;

    @Override
    public void t1(Object message) {
        this.last = message;
    }
}
