// Stand-in for fragment's internal FragmentActivity.HostCallbacks and its FragmentManager field (not public), used only by
// MenuActionHandler's unreached refreshFragment().
package androidx.fragment.app;

public class q_2 {
    public final Manager r = new Manager();

    public static class Manager {
        public void I() {
        }
    }
}
