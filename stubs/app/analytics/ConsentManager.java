// Stand-in for a Firebase measurement internal (not available here), used only by TaskRunner's unreached kind 0 (trigger registration).
package app.analytics;

import android.util.SparseArray;

public class ConsentManager {
    public Object runtime = new AnalyticsRuntime();
    public boolean triggerInProgress;
    public int triggerStatus;
    private final Storage storage = new Storage();
    private final EventLog logger = new EventLog();

    public void checkThread() {
    }

    public Storage storage() {
        return storage;
    }

    public EventLog logger() {
        return logger;
    }

    public void processNextTrigger() {
    }

    public static class Storage {
        private SparseArray triggerMap = new SparseArray();

        public SparseArray getTriggerMap() {
            return triggerMap;
        }

        public void setTriggerMap(SparseArray triggerMap) {
            this.triggerMap = triggerMap;
        }
    }
}
