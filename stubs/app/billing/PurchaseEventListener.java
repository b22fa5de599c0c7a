// Stand-in for the Play Billing library's PurchasesUpdatedListener.
package app.billing;

import java.util.List;

public interface PurchaseEventListener {
    void onPurchaseUpdate(BillingResponse response, List purchases);
}
