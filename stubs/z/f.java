// Stand-in for androidx.core's internal ActivityRecreator.LifecycleCheckCallbacks (not public), used only by
// MultiTaskRunnable's unreached default mode.
package z;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every lifecycle callback is empty in this stub, unlike androidx.core's, which watches the held
 * activity's start, pause and destroy.
 */
public class f implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;

    public f(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
    }
}
