// Stand-in for Play Core's OnCompleteListener.
package tasks;

public interface TaskListener {
    void onComplete(TaskResult task);
}
