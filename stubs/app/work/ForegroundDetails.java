// Stand-in for WorkManager's ForegroundInfo as the internal foreground runnable sees it, used only by TaskRunner's
// unreached kind 7.
package app.work;

public class ForegroundDetails {
}
