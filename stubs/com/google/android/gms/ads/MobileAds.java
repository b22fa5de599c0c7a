// Stand-in for the Google Mobile Ads SDK's MobileAds entry point (the SDK is not available here):
// initialisation has nothing to set up, ads load from the stand-ins in stubs/.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
