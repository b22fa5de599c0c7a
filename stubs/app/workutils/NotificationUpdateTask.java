// Stand-in for WorkManager's internal foreground-notification update runnable (not public API), used only by TaskRunner's
// unreached kind 7.
package app.workutils;

import android.content.Context;

import java.util.UUID;

import app.futures.ResultFuture;
import app.work.ForegroundDetails;

public class NotificationUpdateTask implements Runnable {
    public final ResultFuture future;

    public NotificationUpdateTask(DefaultNotificationUpdater updater, ResultFuture future, UUID id, ForegroundDetails details, Context context, int kind) {
        this.future = future;
    }

    @Override
    public void run() {
    }
}
