// Stand-in for Play Core's Tasks helper: a task already completed with a result.
package taskutil;

import tasks.TaskResult;

public final class TaskFactory {
    public static TaskResult completed(Object result) {
        TaskResult task = new TaskResult();
        task.setResult(result);
        return task;
    }
}
