// Stand-in for the Google Mobile Ads SDK's initialization-complete listener (shrunk name d1.o_2;
// not available here). Only MultiTaskRunnable mode 2, which no project code constructs, names it.
package d1;

public class o_2 {
    public o_2() {
    }
}
