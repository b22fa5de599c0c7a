// Stand-in for a Firebase / Google measurement internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class R2_2 {
    public static final Supplier n = () -> null;
}
