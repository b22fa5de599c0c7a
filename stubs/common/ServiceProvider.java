// Stand-in for a Google Play services internal (binder client / task plumbing, not available
// here); only code that no project caller reaches names it, so its members are trivial.
package common;

public interface ServiceProvider {
    Object getService();
}
