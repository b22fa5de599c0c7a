// Stand-in for Play Core's Task implementation under the name ActivityMain uses.
package tasks;

public class PendingTask extends TaskResult {
    public PendingTask addOnCompleteListener(TaskListener listener) {
        addListener(listener);
        return this;
    }
}
