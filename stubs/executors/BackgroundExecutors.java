// Stand-in for the Google Mobile Ads SDK's background executors (not available here). Only
// FileCache.loadAd, which no project code calls, names it.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final Executor pool = Executors.newSingleThreadExecutor();

    private BackgroundExecutors() {
    }
}
