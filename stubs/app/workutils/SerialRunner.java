// Stand-in for WorkManager's internal SerialExecutor (not public API), used only by TaskRunner's unreached kind 6.
package app.workutils;

public class SerialRunner {
    public void scheduleNext() {
    }
}
