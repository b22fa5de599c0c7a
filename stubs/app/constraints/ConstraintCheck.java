// Stand-in for WorkManager's internal ConstraintController (not public API), used only by TaskRunner's unreached kind 1.
package app.constraints;

public class ConstraintCheck {
    public Object currentValue;
    public Object callback;

    public void updateCallback(Object callback, Object state) {
    }
}
