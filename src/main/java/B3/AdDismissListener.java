package B3;

import android.util.Log;

import app.ads.FullscreenContentListener;
import app.quiz.handlers.BaseActivity;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G1;

/**
 * Full-screen ad shown by MainActivityAppsA1G1: once it is closed or fails the ad is dropped so a new one is
 * loaded, and the app language is applied again (the ad activity may reset it).
 */
public final class AdDismissListener extends FullscreenContentListener {
    public final MainActivityAppsA1G1 activity;
    public final int kind;

    public AdDismissListener(MainActivityAppsA1G1 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onShown() {
        Log.d("AdMob", "MainActivityAppsA1G1: ad showed fullscreen content.");
    }

    @Override
    public void onDismissed() {
        Log.d("AdMob", "MainActivityAppsA1G1: ad dismissed fullscreen content.");
        MainActivityAppsA1G1 a = activity;
        a.interstitialAd = null;
        BaseActivity.setLocale(a, a.getCurrentLanguage());
    }

    @Override
    public void onShowFailed() {
        Log.e("AdMob", "MainActivityAppsA1G1: ad failed to show fullscreen content.");
        activity.interstitialAd = null;
    }
}
