// Stand-in for the Google Mobile Ads SDK's MediationInterstitialListener (not available here).
// Only FullscreenAdCallback's kind-1 constructor, which no project code calls, names it.
package app.mediation;

public interface InterstitialEventListener {
}
