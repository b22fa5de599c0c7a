// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package com.google.firebase.installations;

public final class FirebaseInstallationsRegistrar {
    public static Object a(u1.n_2 container) {
        return null;
    }
}
