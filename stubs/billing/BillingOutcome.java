// Stand-in for the Play Billing library's BillingResult under the name the purchases-query
// listener uses (MultiTaskHandler.handlePurchases).
package billing;

import app.billing.BillingResponse;

public class BillingOutcome extends BillingResponse {
}
