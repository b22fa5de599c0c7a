// Stand-in for the Play Billing library's BillingFlowParams.SubscriptionUpdateParams: a, b
// replacement modes, c old purchase token, d original external transaction id.
package Z0;

public class d_2 {
    public int a;
    public int b;
    public Object c;
    public Object d;

    public d_2(int kind) {
    }
}
