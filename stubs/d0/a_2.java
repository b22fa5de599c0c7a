// Stand-in for the Play Billing library's internal cast check; BaseActivity calls it only with
// entries of a list that is always empty.
package d0;

public final class a_2 {
    public static void s(Object value) {
    }
}
