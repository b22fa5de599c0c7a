// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package c3;

public class a_2 implements Runnable {
    public a_2(b_2 installations) {
    }

    @Override
    public void run() {
    }
}
