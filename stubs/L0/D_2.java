// Stand-in for Lottie's internal LottieTask.notifyListeners (not public), used only by MultiTaskRunnable's unreached mode 5.
package L0;

public class D_2 {
    public void c() {
    }
}
