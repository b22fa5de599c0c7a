// Stand-in for Play Core's Task implementation under the short name MainActivityApps uses:
// f(e) fails it, a(listener) adds a completion listener.
package c2;

import tasks.PendingTask;
import tasks.TaskListener;

public class n_2 extends PendingTask {
    public void f(Exception error) {
        setException(error);
    }

    public n_2 a(TaskListener listener) {
        addListener(listener);
        return this;
    }
}
