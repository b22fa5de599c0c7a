// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package metrics;

public class MetricsSnapshot {
    public static final int DEFAULT_CODE = 0;
}
