// Stand-in for WorkManager's internal ForegroundUpdater role (not public API), used only by TaskRunner's unreached kind 7.
package app.work;

public interface NotificationUpdater {
}
