// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package rows;

import java.util.HashMap;

import eventstore.CursorFunction;
import eventstore.EventStore;

public class MetricsRowReader implements CursorFunction {
    public MetricsRowReader(EventStore store, HashMap counts, Object builder, int kind) {
    }

    @Override
    public Object apply(Object cursor) {
        return null;
    }
}
