// Stand-in for the Play Billing library's internal empty immutable list (short name).
package L2;

public final class d_2 {
    public static final b_2 n = new g_2(0, new Object[0]);
}
