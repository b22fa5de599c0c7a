// Stand-in for androidx.core's internal ActivityRecreator unregister runnable (not public), used only by
// MultiTaskRunnable's unreached default mode.
package z;

import android.app.Application;

public class e_2 implements Runnable {
    public final Application application;
    public final f callbacks;

    public e_2(Application application, f callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
