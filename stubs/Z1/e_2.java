// Stand-in for the Play Billing library's BillingFlowParams.ProductDetailsParams.Builder
// (kind 6): n the product details, o the offer token.
package Z1;

public class e_2 {
    public Z0.g_2 n;
    public String o;

    public e_2(int kind, boolean unused) {
    }
}
