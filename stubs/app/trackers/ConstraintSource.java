// Stand-in for WorkManager's internal ConstraintTracker (not public API), used only by TaskRunner's unreached kind 1.
package app.trackers;

public class ConstraintSource {
    public Object currentState;
}
