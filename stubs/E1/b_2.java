// Stand-in for two Play Billing library tasks under one short name: kind 5 consumes a purchase
// (the answer OK goes to the callback on the client's handler); kind 6 asks for a legacy buy
// intent, answered as Z0.p_2 does.
package E1;

import android.os.Bundle;

import java.util.concurrent.Callable;

import app.billing.BillingConnection;
import app.billing.BillingResponses;
import app.quiz.handlers.ProductDetailsCallback;

public class b_2 implements Callable {
    public final int kind;
    public final Z0.a_2 client;
    public final j_2 params;
    public final ProductDetailsCallback callback;

    public b_2(Z0.a_2 client, j_2 params, ProductDetailsCallback callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.params = params;
        this.callback = callback;
    }

    public b_2(Z0.a_2 client, String productId, String productType, int kind) {
        this.kind = kind;
        this.client = client;
        this.params = null;
        this.callback = null;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 5:
                client.c().post(() -> callback.onPurchaseResult(BillingResponses.ok));
                return null;
            default:
                BillingConnection.startPurchaseFlow(client);
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", 0);
                return answer;
        }
    }
}
