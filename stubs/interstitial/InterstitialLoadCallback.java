// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (not available here).
package interstitial;

public abstract class InterstitialLoadCallback extends ads.AdLoadCallback {
}
