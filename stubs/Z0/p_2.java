// Stand-in for the Play Billing library's buy-intent task: Google Play answers OK and the
// purchase screen (the stand-in ProxyBillingActivity) is where the flow ends, USER_CANCELED.
package Z0;

import android.os.Bundle;

import java.util.concurrent.Callable;

import app.billing.BillingConnection;

public class p_2 implements Callable {
    public final a_2 client;
    public final String productId;

    public p_2(a_2 client, int apiVersion, String productId, String productType, u1.C0_2 params, Bundle extras) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Object call() {
        BillingConnection.startPurchaseFlow(client);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putString("DEBUG_MESSAGE", "");
        return answer;
    }
}
