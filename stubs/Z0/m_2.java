// Stand-in for the Play Billing library's table of ready-made BillingResults under the short
// names BaseActivity uses (h disconnected, i timeout, the others "feature not supported").
package Z0;

import app.billing.BillingResponses;

public final class m_2 {
    public static final e_2 e = e_2.of(-2, "Current client doesn't support extra params for buy intent.");
    public static final e_2 h = BillingResponses.serviceDisconnected;
    public static final e_2 i = BillingResponses.serviceTimeout;
    public static final e_2 j = e_2.of(-2, "Client does not support subscriptions.");
    public static final e_2 k = e_2.of(-2, "Client does not support multi-item purchases.");
    public static final e_2 l = e_2.of(-2, "Client does not support offer id token.");
    public static final e_2 m = e_2.of(-2, "Client does not support ProductDetails.");
}
