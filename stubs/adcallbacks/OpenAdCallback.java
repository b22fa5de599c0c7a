// Stand-in for the Google Mobile Ads SDK's AppOpenAd.AppOpenAdLoadCallback (not available here).
// Only FileCache.loadAd, which no project code calls, names it.
package adcallbacks;

public abstract class OpenAdCallback extends ads.AdLoadCallback {
}
