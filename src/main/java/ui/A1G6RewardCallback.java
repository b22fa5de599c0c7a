package ui;

import android.util.Log;

import app.ads.FullscreenContentListener;
import app.quiz.handlers.BaseActivity;
import consent.ConsentHelper;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G6;

/**
 * Rewarded ad shown after a won quiz in MainActivityAppsA1G6: watching it to the end adds free plays for today;
 * afterwards the ad is dropped so the next quiz selection loads a fresh one.
 */
public final class A1G6RewardCallback extends FullscreenContentListener {
    public final MainActivityAppsA1G6 activity;
    public final int kind;
    public boolean shown = false;

    public A1G6RewardCallback(MainActivityAppsA1G6 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onShown() {
        Log.d("AdMob", "MainActivityAppsA1G6: ad showed fullscreen content.");
        shown = true;
    }

    @Override
    public void onDismissed() {
        Log.d("AdMob", "MainActivityAppsA1G6: ad dismissed fullscreen content.");
        MainActivityAppsA1G6 a = activity;
        if (shown) {
            // The ad was watched: today's allowance of free plays grows.
            a.connectionHelper.grantPlays(ConsentHelper.PLAYS_PER_REWARD);
        }
        a.rewardedAd = null;
        BaseActivity.setLocale(a, a.getCurrentLanguage());
    }

    @Override
    public void onShowFailed() {
        Log.e("AdMob", "MainActivityAppsA1G6: ad failed to show fullscreen content.");
        activity.rewardedAd = null;
    }
}
