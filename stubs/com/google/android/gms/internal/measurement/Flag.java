// Stand-in for a Firebase / Google measurement internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package com.google.android.gms.internal.measurement;

public class Flag {
    public final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
