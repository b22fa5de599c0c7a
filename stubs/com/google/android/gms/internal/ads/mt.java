// Stand-in for the Google Mobile Ads SDK's mediation interstitial listener (shrunk name mt; not
// available here): n is the remote adapter listener. Only FullscreenAdCallback kind 1, which no
// project code constructs, names it.
package com.google.android.gms.internal.ads;

import app.mediation.InterstitialEventListener;

public class mt implements InterstitialEventListener {
    public Object n;
}
