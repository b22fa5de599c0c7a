// Stand-in for the Google Mobile Ads SDK's interstitial ad implementation (shrunk name aa; not
// available here): the blank ad every stand-in interstitial load hands back. c is its remote ad
// manager: s0 registers the full-screen callback that a show then runs.
package com.google.android.gms.internal.ads;

public class aa extends q1.a_2 {
    public u1.J_2 c = callback -> contentListener = callback.callback;
}
