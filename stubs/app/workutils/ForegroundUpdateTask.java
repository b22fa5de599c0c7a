// Stand-in for WorkManager's internal WorkForegroundRunnable (not public API), used only by TaskRunner's unreached kind 7.
package app.workutils;

import android.content.Context;

import app.work.ListenableWorker;

import app.futures.ResultFuture;
import app.work.NotificationUpdater;
import app.workspec.WorkDetails;

public class ForegroundUpdateTask {
    public static final String TAG = "WorkForegroundRunnable";
    public WorkDetails workSpec;
    public ResultFuture future;
    public ListenableWorker worker;
    public NotificationUpdater notificationUpdater;
    public Context context;
}
