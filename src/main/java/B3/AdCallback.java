package B3;

import android.util.Log;

import app.ads.FullscreenContentListener;
import app.quiz.handlers.BaseActivity;
import mz.co.dlg.kidsquiz.MainActivityApps;

/**
 * Full-screen ad shown by MainActivityApps: once it is closed or fails the ad is dropped so a new one is
 * loaded, and the app language is applied again (the ad activity may reset it).
 */
public final class AdCallback extends FullscreenContentListener {
    public final MainActivityApps activity;
    public final int kind;

    public AdCallback(MainActivityApps activity) {
        this.activity = activity;
        this.kind = 0;
    }

    @Override
    public void onShown() {
        Log.d("AdMob", "MainActivityApps: ad showed fullscreen content.");
    }

    @Override
    public void onDismissed() {
        Log.d("AdMob", "MainActivityApps: ad dismissed fullscreen content.");
        MainActivityApps a = activity;
        a.interstitialAd = null;
        a.showAdPending = false;
        BaseActivity.setLocale(a, a.getCurrentLanguage());
    }

    @Override
    public void onShowFailed() {
        Log.e("AdMob", "MainActivityApps: ad failed to show fullscreen content.");
        activity.interstitialAd = null;
    }
}
