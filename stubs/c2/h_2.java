// Stand-in for Play Core's TaskCompletionSource under the short name MainActivityApps uses
// (a = its task).
package c2;

import tasks.TaskCompletionSource;

public class h_2 extends TaskCompletionSource {
    public final n_2 a;

    public h_2() {
        this(new n_2());
    }

    private h_2(n_2 task) {
        super(task);
        this.a = task;
    }
}
