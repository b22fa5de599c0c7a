// Stand-in for WorkManager's internal WorkForegroundUpdater (not public API), used only by TaskRunner's unreached kind 7.
package app.workutils;

import app.work.NotificationUpdater;

public class DefaultNotificationUpdater implements NotificationUpdater {
    public Object taskExecutor;
}
