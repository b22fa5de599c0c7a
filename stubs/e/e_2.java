// Stand-in for an appcompat internal runnable body (not public), used only by MultiTaskRunnable's unreached mode 6.
package e;

public class e_2 {
    public static void b(e_2 target) {
    }
}
