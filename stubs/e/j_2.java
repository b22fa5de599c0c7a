// Stand-in for appcompat's AppCompatDelegate private static state (not public), used only by MultiTaskRunnable's unreached mode 10.
package e;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class j_2 {
    public static final ArrayList<WeakReference<j_2>> s = new ArrayList<>();
    public static H.h_2 o;
    public static boolean r;
}
