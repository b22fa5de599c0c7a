// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package T2;

public final class k_2 {
    public static final k_2 INSTANCE = new k_2();
}
