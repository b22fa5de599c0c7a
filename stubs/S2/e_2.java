// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package S2;

public interface e_2 {
    Object c(u1.n_2 container);
}
