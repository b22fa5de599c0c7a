// Stand-in for the Google Mobile Ads SDK's logger (not available here): writes to
// android.util.Log. Only FullscreenAdCallback kind 1, which no project code constructs, names it.
package app.logging;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "Ads";

    private AdLogger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
