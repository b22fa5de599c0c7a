// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package com.google.android.gms.internal.measurement;

import android.content.Context;

public class I1 {
    public static I1 d(Context context) {
        return null;
    }

    public void v() {
    }
}
