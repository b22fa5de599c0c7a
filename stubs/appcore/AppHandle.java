// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package appcore;

public interface AppHandle {
    Object getKey();
}
