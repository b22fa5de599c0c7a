// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package d1;

public final class i_2 {
    public static F1.a_2 a() {
        return new F1.a_2();
    }
}
