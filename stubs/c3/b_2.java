// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package c3;

import com.google.android.gms.internal.ads.bk;

import java.util.concurrent.Executor;

public class b_2 {
    public static final Object m = new Object();
    public N2.g_2 a;
    public bk c_2;
    public Executor i;

    public String d(d3.a_2 entry) {
        return null;
    }

    public void g(d3.a_2 entry) {
    }
}
