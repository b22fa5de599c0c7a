// Stand-in for the Play Billing library's log-entry builder (BaseActivity calls it as
// V1.a_2.n; util.GameUtils.buildResult hands BillingCallback's calls here): describes a failed
// billing call for the client's logger.
package V1;

import app.billing.BillingResponse;

public final class a_2 {
    public static String n(int reason, int operation, BillingResponse response) {
        return "billing reason=" + reason + " operation=" + operation + " code=" + response.responseCode + " " + response.debugMessage;
    }
}
