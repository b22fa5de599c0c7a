// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package N2;

import android.content.Context;

public class g_2 {
    public Context a;

    public void a() {
    }
}
