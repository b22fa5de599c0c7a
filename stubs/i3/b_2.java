// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package i3;

import java.util.Set;

public class b_2 {
    public b_2(Set set, c registrar) {
    }
}
