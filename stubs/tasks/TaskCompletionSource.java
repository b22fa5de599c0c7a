// Stand-in for Play Core's TaskCompletionSource: the producer side of a task.
package tasks;

public class TaskCompletionSource {
    public final TaskResult task;

    public TaskCompletionSource() {
        this(new TaskResult());
    }

    protected TaskCompletionSource(TaskResult task) {
        this.task = task;
    }

    public void fail(Exception error) {
        task.setException(error);
    }

    public void succeed(Object result) {
        task.setResult(result);
    }
}
