// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not available here), under its shrunk
// name; b(activity) shows (see interstitial.InterstitialAdHandle).
package z1;

public abstract class a_2 extends interstitial.InterstitialAdHandle {
}
