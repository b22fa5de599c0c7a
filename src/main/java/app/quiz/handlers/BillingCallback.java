/*
 * Handles billing events for one BaseActivity: purchase updates, setup completion and
 * disconnection. When setup succeeds, it opens a further BillingConnection and builds a one-item
 * query for the premium in-app product. It checks that query, then asks the activity's
 * billingClient for product details, which reach ProductDetailsCallback. Each failure path of that
 * query logs a result and hands ProductDetailsCallback an empty list, which it ignores. A failed
 * setup or a disconnect clears purchasePending.
 */
package app.quiz.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.M0_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.billing.BillingConnection;
import app.billing.BillingResponse;
import app.billing.BillingResponses;
import app.billing.ProductSpec;
import app.billing.ProductSpecBuilder;
import app.billing.PurchaseEventListener;
import app.billing.SetupListener;
import app.cache.FileCache;
import app.collect.ArrayReadOnlyList;
import app.collect.ReadOnlyList;
import app.collect.ReadOnlyListIterator;
import app.quiz.listeners.MenuActionHandler;
import app.tasks.BillingTask;
import util.GameUtils;
import mz.co.dlg.kidsquiz.R;
import mz.co.dlg.kidsquiz.ActivitySplash;

public final class BillingCallback implements PurchaseEventListener, SetupListener {
    public final BaseActivity activity;

    public BillingCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * Code 0 with a list walks the purchases, and code 7 restores premium and restarts at the
     * splash screen. Every other code, and code 0 with a null list, does nothing.
     */
    @Override
    public void onPurchaseUpdate(BillingResponse response, List list) {
        int responseCode = response.responseCode;
        BaseActivity baseActivity = this.activity;
        if (responseCode == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // The shared purchase field is overwritten on each pass, so after the loop it
                // holds the last purchase in the list.
                baseActivity.purchase = (Purchase) it.next();
                // A purchase whose a() returns 1 or 2 posts MultiTaskRunnable kind 0 to the UI
                // thread, so one runnable is posted per matching purchase.
                if (baseActivity.purchase.a() == 1 || baseActivity.purchase.a() == 2) {
                    baseActivity.runOnUiThread(new MultiTaskRunnable(baseActivity, 0));
                }
            }
            return;
        }
        if (responseCode != 1) {
            if (responseCode == 7) {
                Toast.makeText(baseActivity.getApplicationContext(), baseActivity.getString(R.string.restoring_purchases), Toast.LENGTH_SHORT).show();
                BaseActivity.markPremium(baseActivity);
                Intent intent = new Intent(baseActivity, ActivitySplash.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an
                // ActivitySplash already in the task are finished.
                intent.setFlags(67108864);
                baseActivity.startActivity(intent);
            }
        }
    }

    /**
     * Any nonzero setup code clears purchasePending and stops; only code 0 goes on to the product
     * query.
     */
    @Override
    public void onSetupFinished(BillingResponse response) {
        int responseCode = response.responseCode;
        BaseActivity baseActivity = this.activity;
        if (responseCode != 0) {
            baseActivity.purchasePending = false;
            return;
        }
        ComponentFactory componentFactory = new ComponentFactory(0);
        BillingConnection connection = new BillingConnection(baseActivity, componentFactory);
        // This second BillingConnection is separate from the activity's billingClient, which runs
        // the query below.
        connection.connect(new purchases.BillingConnection(baseActivity, 2, connection));
        // MenuActionHandler kind 26 carries the product list in its value field, and FileCache
        // wraps that handler as the query handed to BillingTask.
        MenuActionHandler menuActionHandler = new MenuActionHandler(26);
        Object[] products = new Object[1];
        ProductSpecBuilder specBuilder = new ProductSpecBuilder();
        specBuilder.productId = "mz.co.dlg.kidsquiz.premium_v2";
        specBuilder.productType = "inapp";
        products[0] = new ProductSpec(specBuilder);
        ReadOnlyListIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
        // The product list may not hold null entries
        for (int i = 0; i < 1; i++) {
            // With the single product here the loop runs once; a null at index 0 would throw a
            // NullPointerException reading "at index 0".
            if (products[i] == null) {
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
            }
        }
        ArrayReadOnlyList productList = new ArrayReadOnlyList(1, products);
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // All products except play pass ones must share one product type
        HashSet set = new HashSet<>();
        ReadOnlyListIterator productIterator = productList.listIterator(0);
        while (productIterator.hasNext()) {
            ProductSpec spec = (ProductSpec) productIterator.next();
            if (!"play_pass_subs".equals(spec.productType)) {
                set.add(spec.productType);
            }
        }
        // The one product has type "inapp", so the set holds one entry and the check passes; an
        // added product of another non-play-pass type would make it throw.
        if (set.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        menuActionHandler.value = M0_2.o(productList);
        FileCache fileCache = new FileCache(menuActionHandler);
        BillingConnection billingClient = baseActivity.billingClient;
        ProductDetailsCallback productDetailsCallback = new ProductDetailsCallback(baseActivity);
        // A client that is not ready skips both branches and reaches the service-disconnected
        // result at the end.
        if (billingClient.isReady()) {
            if (!billingClient.productDetailsSupported) {
                com.google.android.gms.internal.play_billing.m_2.e("BillingClient", "Querying product details is not supported.");
                billingClient.logger.log(GameUtils.buildResult(20, 7, BillingResponses.featureNotSupported));
                productDetailsCallback.onProductDetailsReceived(new ArrayList());
                return;
            } else {
                // BillingTask and TimeoutTask kind 4 are both built with the same callback and
                // submitted with a 30000 ms limit. A null result is taken as a failed start and
                // logged with the client's current response.
                if (billingClient.submit(new BillingTask(billingClient, fileCache, productDetailsCallback, 4), 30000L, new TimeoutTask(billingClient, productDetailsCallback, 4, false), billingClient.handler()) == null) {
                    BillingResponse current = billingClient.currentResponse();
                    billingClient.logger.log(GameUtils.buildResult(25, 7, current));
                    productDetailsCallback.onProductDetailsReceived(new ArrayList());
                    return;
                }
                // After a successful submit, the details arrive later through the callback given
                // to the tasks, not here.
                return;
            }
        }
        billingClient.logger.log(GameUtils.buildResult(2, 7, BillingResponses.serviceDisconnected));
        productDetailsCallback.onProductDetailsReceived(new ArrayList());
    }

    @Override
    public void onDisconnected() {
        this.activity.purchasePending = false;
    }
}
