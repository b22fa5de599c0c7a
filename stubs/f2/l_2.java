// Stand-in for a Firebase / Google measurement internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package f2;

public class l_2 {
    public void b(long delayMillis) {
    }
}
