// Stand-in for the Play Billing library's BillingFlowParams.Builder as BaseActivity fills it
// (a offer-personalised/package flag, b old-style sku list, c personalised offer, d account id,
// e profile id, f subscription update params, g product details params). MultiTaskRunnable's
// mode 2 (Mobile Ads initialisation, no caller selects it) uses the same short name; those
// members are trivial.
package u1;

import android.content.Context;

import java.util.ArrayList;

public class C0_2 {
    private static final C0_2 shared = new C0_2();

    public boolean a;
    public Object b = new ArrayList();
    public boolean c;
    public Object d = new Object();
    public Object e = new Object();
    public Object f;
    public Object g;

    public C0_2() {
    }

    public static C0_2 f() {
        return shared;
    }

    public void a(Context context) {
    }

    public void d() {
    }

    public void p(Context context) {
    }
}
