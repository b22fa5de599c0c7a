// Stand-in for library internals merged under one name (a ToStringHelper-style builder and WorkManager's internal task
// executor, not public), used only by TaskRunner's unreached toString() kind 0 and run() kind 7.
package app.exec;

import app.tostring.HolderNode;

public class NamedExecutor {
    public final String name;
    public Object tail = new HolderNode(0, false);

    public NamedExecutor(String name) {
        this.name = name;
    }

    public void submitTask(Runnable task) {
    }

    @Override
    public String toString() {
        return name;
    }
}
