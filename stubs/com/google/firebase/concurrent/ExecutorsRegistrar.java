// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package com.google.firebase.concurrent;

import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    public static final Supplier a = () -> null;
    public static final Supplier b = () -> null;
    public static final Supplier c = () -> null;
}
