// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package F1;

public class a_2 {
    public String name;
    public Object p;
    public byte[] n;

    public void K(String name) {
        this.name = name;
    }

    public Object d() {
        return this;
    }
}
