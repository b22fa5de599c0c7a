// Stand-in for a Firebase / Google measurement internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package lookup;

public interface StringLookup {
    String resolve(String first, String second);
}
