// Stand-in for the Google Mobile Ads SDK's logger (shrunk name y1.g_2; not available here): writes
// to android.util.Log. Only code no project caller reaches names it.
package y1;

import android.util.Log;

public final class g_2 {
    private static final String TAG = "Ads";

    private g_2() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void j(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
