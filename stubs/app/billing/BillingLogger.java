// Stand-in for the Play Billing library's internal usage logger: entries only go to logcat.
package app.billing;

import android.util.Log;

public class BillingLogger {
    public void log(Object entry) {
        Log.v("BillingClient", String.valueOf(entry));
    }

    public void y(Object entry) {
        log(entry);
    }
}
