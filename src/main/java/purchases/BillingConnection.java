package purchases;

import app.billing.BillingResponse;
import app.billing.SetupListener;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.MultiTaskHandler;

/**
 * Restores an earlier purchase. BillingCallback connects a second billing client with this
 * listener (kind 2); once that connection is set up, the owned in-app products are queried and
 * MultiTaskHandler.handlePurchases marks the user premium when one of them is purchased.
 */
public final class BillingConnection implements SetupListener {
    public final BaseActivity activity;
    public final int kind;
    public final app.billing.BillingConnection connection;

    public BillingConnection(BaseActivity baseActivity, int i, app.billing.BillingConnection billingConnection) {
        this.activity = baseActivity;
        this.kind = i;
        this.connection = billingConnection;
    }

    @Override
    public void onSetupFinished(BillingResponse response) {
        // Without a working connection nothing can be restored, so the user stays as they are.
        if (response.responseCode != 0) {
            return;
        }
        this.connection.queryPurchasesAsync("inapp", new MultiTaskHandler(this, 4));
    }

    @Override
    public void onDisconnected() {
        // The restore check runs once per setup; a lost connection leaves the premium state as it is.
    }
}
