// Stand-in for WorkManager's internal Logger (not public API), used only by TaskRunner's unreached kind 7.
package app.work;

public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
    }
}
