// Stand-in for Lottie's CompositionLayer under its short name (its progress setter is not reachable by that name), used only by
// MultiTaskRunnable's unreached mode 4.
package T0;

public class c {
    public void s(float progress) {
    }
}
