package launch;

import android.content.Intent;

import mz.co.dlg.kidsquiz.ActivityMain;
import mz.co.dlg.kidsquiz.ActivitySplash;

/**
 * The splash screen's hand-over (kind 16), posted 200 ms after the splash is created: starts the
 * main screen and closes the splash, so back from the main screen leaves the app.
 */
public final class DelayedAction implements Runnable {
    public final ActivitySplash activity;
    public final int kind;

    public DelayedAction(ActivitySplash activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ActivitySplash activity = this.activity;
        activity.startActivity(new Intent(activity, ActivityMain.class));
        activity.finish();
    }
}
