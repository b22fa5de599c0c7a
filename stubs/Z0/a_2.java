// Stand-in for the Play Billing library's BillingClientImpl under the short name BaseActivity
// uses; the behaviour is app.billing.BillingConnection's ("unpaid"). Short members: a() isReady,
// b() connect, c() handler, d() report a purchases update, e() current result, g() submit;
// b library version, c handler, e context, f logger, i..s supported features.
package Z0;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import app.billing.BillingConnection;
import app.billing.BillingLogger;
import app.billing.PurchaseEventListener;
import app.billing.SetupListener;

public class a_2 extends BillingConnection {
    public final String b = "stand-in";
    public final Handler c;
    public final Context e;
    public final BillingLogger f;
    public boolean i = true;
    public boolean k = true;
    public boolean l = true;
    public boolean m = true;
    public boolean n = true;
    public boolean o = true;
    public boolean p = true;
    public boolean s = true;

    public a_2(Context context, PurchaseEventListener listener) {
        super(context, listener);
        this.c = handler();
        this.e = context;
        this.f = logger;
    }

    public a_2(Context context) {
        super(context);
        this.c = handler();
        this.e = context;
        this.f = logger;
    }

    public boolean a() {
        return isReady();
    }

    public void b(SetupListener listener) {
        connect(listener);
    }

    public Handler c() {
        return handler();
    }

    public void d(e_2 result) {
        deliverPurchaseUpdate(result, null);
    }

    public e_2 e() {
        return currentResponse();
    }

    public Future g(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return submit(task, timeoutMillis, onTimeout, handler);
    }
}
