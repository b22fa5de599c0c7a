/*
 * Finishes a full-screen ad request for one of the group screens. The constructor binds the screen
 * and its kind. Each callback casts the screen by kind, writes its ad field and clears its loading
 * flag. Only the success path re-applies the screen's language.
 */
package common;

import android.util.Log;

import adrequest.AdLoadError;
import app.quiz.handlers.BaseActivity;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G1;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G10;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G11;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G2;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G3;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G4;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G6;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G7;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G8;
import mz.co.dlg.kidsquiz.MainActivityAppsA1G9;
import rewarded.RewardedAd;

/**
 * Load callback of the full-screen ad a group screen requests when a quiz is selected (kind =
 * group screen in class-name order: 1 A1G1 interstitial, 2 A1G10 ... 11 A1G9 rewarded; 7 was
 * A1G5). A loaded ad is kept in the screen for its onResume to show after a win; either outcome
 * clears the screen's in-flight flag so a later selection may load again.
 */
public final class AdLoadCallback extends ads.AdLoadCallback {
    /**
     * Screen whose ad field and loading flag are written. Its runtime class must match kind,
     * because every case casts it to the class for that kind.
     */
    public final BaseActivity activity;
    /**
     * Picks the cast and the fields. Values other than 1 to 6 and 8 to 10 fall to the default
     * case, the A1G9 screen.
     */
    public final int kind;

    public AdLoadCallback(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(Object ad) {
        Log.i("AdMob", "onAdLoaded " + kind);
        // Screens A1G2, A1G7 and A1G8 hold a RewardedAd and the rest hold a q1.a_2. The ad must
        // therefore be the type its screen expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 1: { MainActivityAppsA1G1 a = (MainActivityAppsA1G1) activity; a.interstitialAd = (q1.a_2) ad; a.interstitialLoading = false; break; }
            case 2: { MainActivityAppsA1G10 a = (MainActivityAppsA1G10) activity; a.rewardedAd = (q1.a_2) ad; a.rewardRequested = false; break; }
            case 3: { MainActivityAppsA1G11 a = (MainActivityAppsA1G11) activity; a.rewardedAd = (q1.a_2) ad; a.rewardRequested = false; break; }
            case 4: { MainActivityAppsA1G2 a = (MainActivityAppsA1G2) activity; a.rewardedAd = (RewardedAd) ad; a.rewardedRequested = false; break; }
            case 5: { MainActivityAppsA1G3 a = (MainActivityAppsA1G3) activity; a.rewardedAd = (q1.a_2) ad; a.rewardedAdLoading = false; break; }
            case 6: { MainActivityAppsA1G4 a = (MainActivityAppsA1G4) activity; a.rewardedAd = (q1.a_2) ad; a.rewardedLoading = false; break; }
            case 8: { MainActivityAppsA1G6 a = (MainActivityAppsA1G6) activity; a.rewardedAd = (q1.a_2) ad; a.rewardedLoading = false; break; }
            case 9: { MainActivityAppsA1G7 a = (MainActivityAppsA1G7) activity; a.rewardedAd = (RewardedAd) ad; a.interstitialLoading = false; break; }
            case 10: { MainActivityAppsA1G8 a = (MainActivityAppsA1G8) activity; a.rewardedAd = (RewardedAd) ad; a.interstitialLoading = false; break; }
            default: { MainActivityAppsA1G9 a = (MainActivityAppsA1G9) activity; a.rewardedAd = (q1.a_2) ad; a.rewardAdRequested = false; break; }
        }
        // Re-applies the screen's current language once the ad is stored. The failure path does
        // not do this.
        BaseActivity.setLocale(activity, activity.getCurrentLanguage());
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        Log.d("AdMob", "onAdFailedToLoad " + kind + ": " + error);
        // Nulling the ad field drops any earlier ad, so after a failed load the screen holds no ad
        // to show.
        switch (this.kind) {
            case 1: { MainActivityAppsA1G1 a = (MainActivityAppsA1G1) activity; a.interstitialAd = null; a.interstitialLoading = false; return; }
            case 2: { MainActivityAppsA1G10 a = (MainActivityAppsA1G10) activity; a.rewardedAd = null; a.rewardRequested = false; return; }
            case 3: { MainActivityAppsA1G11 a = (MainActivityAppsA1G11) activity; a.rewardedAd = null; a.rewardRequested = false; return; }
            case 4: { MainActivityAppsA1G2 a = (MainActivityAppsA1G2) activity; a.rewardedAd = null; a.rewardedRequested = false; return; }
            case 5: { MainActivityAppsA1G3 a = (MainActivityAppsA1G3) activity; a.rewardedAd = null; a.rewardedAdLoading = false; return; }
            case 6: { MainActivityAppsA1G4 a = (MainActivityAppsA1G4) activity; a.rewardedAd = null; a.rewardedLoading = false; return; }
            case 8: { MainActivityAppsA1G6 a = (MainActivityAppsA1G6) activity; a.rewardedAd = null; a.rewardedLoading = false; return; }
            case 9: { MainActivityAppsA1G7 a = (MainActivityAppsA1G7) activity; a.rewardedAd = null; a.interstitialLoading = false; return; }
            case 10: { MainActivityAppsA1G8 a = (MainActivityAppsA1G8) activity; a.rewardedAd = null; a.interstitialLoading = false; return; }
            default: { MainActivityAppsA1G9 a = (MainActivityAppsA1G9) activity; a.rewardedAd = null; a.rewardAdRequested = false; return; }
        }
    }
}
