// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package upload;

import transport.TransportTarget;

public class PendingWorkScheduler {
    public Object eventStore;
    public WorkScheduler workScheduler;

    public interface WorkScheduler {
        void schedule(TransportTarget target, int attempt, boolean force);
    }
}
