// Stand-in for the Google Mobile Ads SDK's AdListener (not available here): the banner listener
// base the project's own listeners extend; every event is a no-op unless overridden.
package ads;

import adrequest.AdLoadError;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
