// Stand-in for a Firebase installations entry builder (shrunk name ua; not available here):
// a = value, b = state, a() builds the entry. Only MultiTaskRunnable mode 9, which no project code
// constructs, names it.
package com.google.android.gms.internal.ads;

public class ua {
    public Object a;
    public int b;
    public Object built;

    public <T> T a() {
        @SuppressWarnings("unchecked")
        T result = (T) built;
        return result;
    }
}
