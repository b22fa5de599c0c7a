// Stand-in for the Play Billing library's BillingClient (Google Play is not available here).
// It answers "unpaid": the connection succeeds, product details come back for the products
// asked for, a purchase flow ends USER_CANCELED and a purchases query returns an empty list.
// Only a test's own call to setOwnedForTest makes the next query or purchase flow return an
// owned purchase; nothing in the app calls it. As on Google Play, a purchase flow launched while
// the product is already owned ends ITEM_ALREADY_OWNED (7); one that the test marks owned while
// the purchase screen is open ends OK with the new purchase.
package app.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import Z0.e_2;
import Z0.h_2;

public class BillingConnection {
    private static String ownedProductForTest;
    private static BillingConnection purchaseFlowClient;
    private static boolean ownedAtFlowStart;

    public final Context context;
    public final BillingLogger logger = new BillingLogger();
    public boolean productDetailsSupported = true;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchaseEventListener purchaseEventListener;
    private final h_2 purchasesUpdatedListener;
    private boolean connected;

    public BillingConnection(Context context, PurchaseEventListener listener) {
        this.context = context;
        this.purchaseEventListener = listener;
        this.purchasesUpdatedListener = null;
    }

    public BillingConnection(Context context, h_2 listener) {
        this.context = context;
        this.purchaseEventListener = null;
        this.purchasesUpdatedListener = listener;
    }

    public BillingConnection(Context context) {
        this.context = context;
        this.purchaseEventListener = null;
        this.purchasesUpdatedListener = null;
    }

    /** Test hook only: the next purchases query or purchase flow returns this product as owned. */
    public static void setOwnedForTest(String productId) {
        ownedProductForTest = productId;
    }

    public void connect(SetupListener listener) {
        mainHandler.post(() -> {
            connected = true;
            listener.onSetupFinished(BillingResponses.ok);
        });
    }

    public boolean isReady() {
        return connected;
    }

    public Handler handler() {
        return mainHandler;
    }

    public e_2 currentResponse() {
        return connected ? BillingResponses.ok : BillingResponses.serviceDisconnected;
    }

    /** Runs the task at once on the calling thread, so the returned future is already done. */
    public Future submit(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask future = new FutureTask(task);
        future.run();
        return future;
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        if (!connected) {
            mainHandler.post(() -> listener.handlePurchases(BillingResponses.serviceDisconnected, new ArrayList()));
            return;
        }
        mainHandler.post(() -> listener.handlePurchases(BillingResponses.ok, takeOwnedPurchases()));
    }

    /** Sends a purchases update to the listener given at construction. */
    public void deliverPurchaseUpdate(e_2 result, List purchases) {
        if (purchaseEventListener != null) {
            purchaseEventListener.onPurchaseUpdate(result, purchases);
        } else if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.a(result, purchases);
        }
    }

    /** Called by the buy-intent task: this client's flow is the one ProxyBillingActivity ends. */
    public static void startPurchaseFlow(BillingConnection client) {
        purchaseFlowClient = client;
        ownedAtFlowStart = ownedProductForTest != null;
    }

    /** Called by ProxyBillingActivity: the flow ends cancelled (or owned / already owned, after the test hook). */
    public static void finishPurchaseFlow() {
        BillingConnection client = purchaseFlowClient;
        purchaseFlowClient = null;
        if (client == null) {
            return;
        }
        List owned = client.takeOwnedPurchases();
        if (ownedAtFlowStart && !owned.isEmpty()) {
            client.deliverPurchaseUpdate(BillingResponses.itemAlreadyOwned, null);
        } else if (owned.isEmpty()) {
            client.deliverPurchaseUpdate(BillingResponses.userCanceled, null);
        } else {
            client.deliverPurchaseUpdate(BillingResponses.ok, owned);
        }
    }

    private List takeOwnedPurchases() {
        ArrayList purchases = new ArrayList();
        String productId = ownedProductForTest;
        ownedProductForTest = null;
        if (productId != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("packageName", context.getPackageName());
                json.put("productId", productId);
                json.put("purchaseState", 0);
                json.put("purchaseToken", "test-token-" + productId);
                purchases.add(new Purchase(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return purchases;
    }
}
