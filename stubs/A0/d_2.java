// Stand-in for the Play Billing library's consume timeout: the callback gets SERVICE_TIMEOUT.
// (The stand-in client finishes its tasks at once, so this does not run.)
package A0;

import app.quiz.handlers.ProductDetailsCallback;

public class d_2 implements Runnable {
    public final ProductDetailsCallback callback;

    public d_2(Z0.a_2 client, ProductDetailsCallback callback, E1.j_2 params, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onPurchaseResult(Z0.m_2.i);
    }
}
