// Stand-in for the Google Mobile Ads SDK's executors holder (shrunk name y1.b_2; not available
// here). Only MultiTaskRunnable mode 2, which no project code constructs, names it.
package y1;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class b_2 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();

    private b_2() {
    }
}
