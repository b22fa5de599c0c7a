// Stand-in for the Play Billing library's ProxyBillingActivity (Google Play's purchase screen is
// not available here): the flow ends at once, reported to the client as USER_CANCELED (or as an
// owned purchase only after a test's BillingConnection.setOwnedForTest call).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import app.billing.BillingConnection;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingConnection.finishPurchaseFlow();
        finish();
    }
}
