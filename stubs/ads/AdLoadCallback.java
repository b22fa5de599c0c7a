// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (not available here): the load callback
// base for interstitial and rewarded loads; onAdLoaded receives the loaded ad object.
package ads;

import adrequest.AdLoadError;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
