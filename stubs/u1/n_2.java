// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package u1;

import java.util.Set;

public interface n_2 {
    Set g(S2.r_2 key);
}
