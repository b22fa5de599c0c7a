// Stand-in for a Google Mobile Ads SDK settings class (shrunk name o1.l_2; not available here).
// Only MultiTaskRunnable mode 2, which no project code constructs, names it.
package o1;

public class l_2 {
}
