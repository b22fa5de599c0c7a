// Stand-in for WorkManager's ListenableWorker as the merged internal code calls it (setRunInForeground is not in the served
// work-runtime 2.8.1), used only by TaskRunner's unreached kind 7.
package app.work;

import java.util.UUID;

public class ListenableWorker {
    private final UUID id = UUID.randomUUID();

    public UUID getId() {
        return id;
    }

    public void setRunInForeground(boolean runInForeground) {
    }
}
