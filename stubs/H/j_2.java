// Stand-in for androidx.core's internal TraceCompat entry points under their short names (not public), used only by
// MultiTaskRunnable's unreached a() (mode 8).
package H;

public class j_2 {
    public static void a(String sectionName) {
    }

    public static void b() {
    }
}
