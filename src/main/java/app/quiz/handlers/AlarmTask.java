/*
 * Runs an action picked by the kind given at construction; ProductDetailsCallback posts kind 0 to
 * the UI thread, and kind 0 returns at once without touching any state.
 */
package app.quiz.handlers;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmTask implements Runnable {
    public final int kind;

    public AlarmTask(int kind) {
        this.kind = kind;
    }

    private final void noop() {}

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default:
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
