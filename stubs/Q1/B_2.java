// Stand-in for Google Play services' Preconditions (shrunk name Q1.B_2; not available here):
// c(message) = checkMainThread, h(value) = checkNotNull. Only code no project caller reaches
// names it.
package Q1;

import android.os.Looper;

public final class B_2 {
    private B_2() {
    }

    public static void c(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void h(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
