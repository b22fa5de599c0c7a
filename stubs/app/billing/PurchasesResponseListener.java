// Stand-in for the Play Billing library's PurchasesResponseListener (answer of
// BillingConnection.queryPurchasesAsync); MultiTaskHandler.handlePurchases implements it.
package app.billing;

import java.util.List;

import billing.BillingOutcome;

public interface PurchasesResponseListener {
    void handlePurchases(BillingOutcome outcome, List purchases);
}
