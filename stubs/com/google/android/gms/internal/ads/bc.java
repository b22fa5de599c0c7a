// Stand-in for the Google Mobile Ads SDK's app-open ad loader (shrunk name bc; not available here).
// Only FileCache.loadAd, which no project code calls, names it; c(callback) does nothing here.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adcallbacks.OpenAdCallback;

public class bc {
    public final Context context;
    public final Object requestData;

    public bc(Context context, Object requestData) {
        this.context = context;
        this.requestData = requestData;
    }

    public void c(OpenAdCallback callback) {
    }
}
