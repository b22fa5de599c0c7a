// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value;
    }
}
