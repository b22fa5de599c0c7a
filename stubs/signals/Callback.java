// Stand-in for a Google Play services internal (binder client / task plumbing, not available
// here); only code that no project caller reaches names it, so its members are trivial.
package signals;

public interface Callback {
    void writeRequestParcel(Object client, Object taskCompletionSource);
}
