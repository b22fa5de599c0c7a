// Stand-in for Lottie's LottieDrawable private fields (not public), used only by MultiTaskRunnable's unreached mode 4.
package L0;

import java.util.concurrent.Semaphore;

public class w_2 {
    public final Semaphore W = new Semaphore(1);
    public T0.c A;
    public final Animator n = new Animator();

    public static class Animator {
        public float a() {
            return 0f;
        }
    }
}
