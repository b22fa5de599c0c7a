// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package k1;

import sync.GuardedTask;

public class j_2 {
    public Object l(GuardedTask task) {
        return task.execute2();
    }
}
