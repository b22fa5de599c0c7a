// Stand-in for the Play Billing library's product-details timeout: on timeout the callback gets
// an empty list. (The stand-in client finishes its tasks at once, so this does not run.)
package app.quiz.handlers;

import java.util.ArrayList;

import app.billing.BillingConnection;

public final class TimeoutTask implements Runnable {
    public final BillingConnection connection;
    public final ProductDetailsCallback callback;

    public TimeoutTask(BillingConnection connection, ProductDetailsCallback callback, int kind, boolean unused) {
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onProductDetailsReceived(new ArrayList());
    }
}
