// Stand-in for a Google SDK future callback (shrunk name nG; not available here): n and m are its
// two payloads, e(error) the failure path. Only TaskRunner kind 0, which no project code
// constructs, names it.
package com.google.android.gms.internal.ads;

public class nG {
    public Object n;
    public Object m;

    public void e(Throwable error) {
    }
}
