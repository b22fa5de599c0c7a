package ui;

import android.util.Log;

import app.ads.FullscreenContentListener;
import app.quiz.handlers.BaseActivity;
import consent.ConsentHelper;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G10;

/**
 * Rewarded ad shown after a won quiz in MainActivityAppsA1G10: watching it to the end adds free plays for today;
 * afterwards the ad is dropped so the next quiz selection loads a fresh one.
 */
public final class RewardedAdShowCallback extends FullscreenContentListener {
    public final MainActivityAppsA1G10 activity;
    public final int kind;
    public boolean shown = false;

    public RewardedAdShowCallback(MainActivityAppsA1G10 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onShown() {
        Log.d("AdMob", "MainActivityAppsA1G10: ad showed fullscreen content.");
        shown = true;
    }

    @Override
    public void onDismissed() {
        Log.d("AdMob", "MainActivityAppsA1G10: ad dismissed fullscreen content.");
        MainActivityAppsA1G10 a = activity;
        if (shown) {
            // The ad was watched: today's allowance of free plays grows.
            a.consentHelper.grantPlays(ConsentHelper.PLAYS_PER_REWARD);
        }
        a.rewardedAd = null;
        BaseActivity.setLocale(a, a.getCurrentLanguage());
    }

    @Override
    public void onShowFailed() {
        Log.e("AdMob", "MainActivityAppsA1G10: ad failed to show fullscreen content.");
        activity.rewardedAd = null;
    }
}
