package app.quiz.handlers;

import android.util.Log;

import adrequest.AdLoadError;
import interstitial.InterstitialAdHandle;
import interstitial.InterstitialLoadCallback;

/**
 * Load callback for the interstitial.
 */
public final class AdLoadCallback extends InterstitialLoadCallback {
    public final BaseActivity host;

    public AdLoadCallback(BaseActivity baseActivity) {
        this.host = baseActivity;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        Log.d("AdMob Interstitial All 1", error.toString());
        // Both outcomes clear the in-flight flag, so DispatchTask kind 0 can try again; only a
        // loaded ad is kept.
        BaseActivity.interstitialAd = null;
        BaseActivity.adShowing = false;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        BaseActivity.interstitialAd = (InterstitialAdHandle) obj;
        Log.i("AdMob Interstitial All 1", "onAdLoaded");
        BaseActivity.adShowing = false;
        BaseActivity baseActivity = this.host;
        BaseActivity.setLocale(baseActivity, baseActivity.getCurrentLanguage());
    }
}
