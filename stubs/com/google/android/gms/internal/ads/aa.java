// Stand-in for the Google Mobile Ads SDK's interstitial ad implementation (shrunk name aa; not
// available here): the blank ad every stand-in interstitial load hands back. c is the remote ad
// manager, absent here.
package com.google.android.gms.internal.ads;

public class aa extends q1.a_2 {
    public u1.J_2 c;
}
