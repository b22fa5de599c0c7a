// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package d3;

import com.google.android.gms.internal.ads.ua;

public class a_2 {
    public int b;

    public ua a() {
        return new ua();
    }
}
