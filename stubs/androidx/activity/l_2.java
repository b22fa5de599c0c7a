// Stand-in for an androidx.activity internal runnable body (not public), used only by MultiTaskRunnable's unreached mode 7.
package androidx.activity;

public class l_2 {
    public void b() {
    }
}
