// Stand-in for a Google Play services internal (binder client / task plumbing, not available
// here); only code that no project caller reaches names it, so its members are trivial.
package binder;

public final class ServiceConstants {
    public static final int flags = 0;
}
