// Stand-in for WorkManager's internal WorkSpec (not public API), used only by TaskRunner's unreached kind 7.
package app.workspec;

public class WorkDetails {
    public String workerClassName;
}
