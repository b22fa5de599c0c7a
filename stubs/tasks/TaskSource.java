// Stand-in for Play Core's TaskCompletionSource under the name ActivityMain uses.
package tasks;

public class TaskSource extends TaskCompletionSource {
    public final PendingTask task;

    public TaskSource() {
        this(new PendingTask());
    }

    private TaskSource(PendingTask task) {
        super(task);
        this.task = task;
    }
}
