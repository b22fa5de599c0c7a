// Stand-in for androidx.core's internal ActivityRecreator reflection fields (not public), used only by
// MultiTaskRunnable's unreached default mode. All are null here, so that mode falls back to activity.recreate().
package z;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class g_2 {
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;
    public static Handler g;
}
