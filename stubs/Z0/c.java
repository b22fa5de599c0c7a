// Stand-in for the Play Billing library's BillingFlowParams.ProductDetailsParams: a product's
// details (a) and its offer token (b).
package Z0;

public class c {
    public final g_2 a;
    public final String b;

    public c(Z1.e_2 builder) {
        this.a = builder.n;
        this.b = builder.o;
    }
}
