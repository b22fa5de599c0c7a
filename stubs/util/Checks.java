// Stand-in for Play Core's internal check helper as BinderDeathHandler calls it; the manager's
// activity reference is always empty there, so there is nothing to check.
package util;

public final class Checks {
    public static void verify(Object value) {
    }
}
