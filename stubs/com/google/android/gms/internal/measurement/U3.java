// Stand-in for a Firebase / Google measurement internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package com.google.android.gms.internal.measurement;

public final class U3 {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag f = new Flag("");
}
