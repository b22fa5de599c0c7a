// Stand-in for the Play Billing library's product-details query task: the details of every
// product asked for come back (a one-time "inapp" product of this app) and are handed to the
// callback on the client's handler.
package app.tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.billing.BillingConnection;
import app.billing.ProductInfo;
import app.billing.ProductSpec;
import app.cache.FileCache;
import app.quiz.handlers.ProductDetailsCallback;

public final class BillingTask implements Callable {
    public final BillingConnection connection;
    public final FileCache params;
    public final ProductDetailsCallback callback;

    public BillingTask(BillingConnection connection, FileCache params, ProductDetailsCallback callback, int kind) {
        this.connection = connection;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object call() throws JSONException {
        ArrayList details = new ArrayList();
        for (Object product : (List) params.data) {
            ProductSpec spec = (ProductSpec) product;
            JSONObject offer = new JSONObject();
            offer.put("offerIdToken", "offer-" + spec.productId);
            JSONObject json = new JSONObject();
            json.put("productId", spec.productId);
            json.put("type", spec.productType);
            json.put("packageName", connection.context.getPackageName());
            json.put("skuDetailsToken", "details-" + spec.productId);
            json.put("oneTimePurchaseOfferDetails", offer);
            details.add(new ProductInfo(json.toString()));
        }
        connection.handler().post(() -> callback.onProductDetailsReceived(details));
        return null;
    }
}
