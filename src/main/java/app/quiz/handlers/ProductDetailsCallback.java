/*
 * Receives the outcome of the premium product query and of a purchase for one BaseActivity. An
 * empty details list does nothing. Otherwise only the first item is kept as productDetails,
 * purchasePending is set, and AlarmTask kind 0 is posted to the UI thread. A purchase result with
 * code 0 posts MultiTaskRunnable kind 1.
 */
package app.quiz.handlers;

import java.util.ArrayList;

import app.billing.BillingResponse;
import app.billing.ProductInfo;

public final class ProductDetailsCallback {
    public final BaseActivity activity;

    public ProductDetailsCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onPurchaseResult(BillingResponse response) {
        if (response.responseCode == 0) {
            this.activity.runOnUiThread(new MultiTaskRunnable(this, 1));
        }
    }

    public void onProductDetailsReceived(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        ProductInfo productInfo = (ProductInfo) arrayList.get(0);
        BaseActivity baseActivity = this.activity;
        baseActivity.productDetails = productInfo;
        baseActivity.purchasePending = true;
        baseActivity.runOnUiThread(new AlarmTask(0));
    }
}
