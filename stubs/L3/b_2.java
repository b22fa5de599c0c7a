// Stand-in for an androidx.core internal SDK-level check under its short name (not public), used only by
// MultiTaskRunnable's unreached mode 10.
package L3;

import android.os.Build;

public class b_2 {
    public static boolean y() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
