// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package n1;

public final class a_2 {
    public static Object b(int priority) {
        return priority;
    }
}
