// Stand-in for the Google Maps SDK's main-thread check.
package G1;

import android.os.Looper;

public final class B_2 {
    public static void c(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
