package core;

import android.util.Log;

import app.ads.FullscreenContentListener;
import app.quiz.handlers.BaseActivity;
import consent.ConsentHelper;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G2;

/**
 * Rewarded ad shown after a won quiz in MainActivityAppsA1G2: watching it to the end adds free plays for today;
 * afterwards the ad is dropped so the next quiz selection loads a fresh one.
 */
public final class RewardedCallback extends FullscreenContentListener {
    public final MainActivityAppsA1G2 activity;
    public final int kind;
    public boolean shown = false;

    public RewardedCallback(MainActivityAppsA1G2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onShown() {
        Log.d("AdMob", "MainActivityAppsA1G2: ad showed fullscreen content.");
        shown = true;
    }

    @Override
    public void onDismissed() {
        Log.d("AdMob", "MainActivityAppsA1G2: ad dismissed fullscreen content.");
        MainActivityAppsA1G2 a = activity;
        if (shown) {
            // The ad was watched: today's allowance of free plays grows.
            a.licenseChecker.grantPlays(ConsentHelper.PLAYS_PER_REWARD);
        }
        a.rewardedAd = null;
        BaseActivity.setLocale(a, a.getCurrentLanguage());
    }

    @Override
    public void onShowFailed() {
        Log.e("AdMob", "MainActivityAppsA1G2: ad failed to show fullscreen content.");
        activity.rewardedAd = null;
    }
}
