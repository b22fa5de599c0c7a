// Stand-in for the Play Billing library's internal immutable list type (short name).
package L2;

import app.collect.ReadOnlyList;

public abstract class b_2 extends ReadOnlyList {
}
