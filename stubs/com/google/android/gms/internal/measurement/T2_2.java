// Stand-in for a Firebase / Google measurement internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package com.google.android.gms.internal.measurement;

public final class T2_2 {
    public static final Flag A = new Flag(0L);
    public static final Flag G = new Flag(0L);
    public static final Flag H = new Flag(0L);
    public static final Flag K = new Flag(0L);
    public static final Flag P = new Flag(0L);
    public static final Flag S = new Flag(0L);
    public static final Flag T = new Flag(0L);
    public static final Flag b = new Flag(0L);
    public static final Flag d = new Flag(0L);
    public static final Flag f = new Flag("");
    public static final Flag n = new Flag(0L);
    public static final Flag o = new Flag(0L);
    public static final Flag s = new Flag(0L);
    public static final Flag u = new Flag(0L);
}
