package core;

import android.content.DialogInterface;

import mz.co.dlg.kidsquiz.MainActivityAppsA1G2;

/**
 * Positive button of the "no free plays left" dialog: watch a rewarded ad to earn more plays.
 */
public final class QuizDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivityAppsA1G2 activity;
    public final int kind;

    public QuizDialogClickListener(MainActivityAppsA1G2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivityAppsA1G2 a = activity;
        // Shows the rewarded ad when one is held (watching it adds free plays for today);
        // otherwise starts loading one so the next try can show it.
        if (a.rewardedAd != null) {
            a.rewardedAd.setCallback(new RewardedCallback(a, 0));
            a.rewardedAd.show(a);
        } else if (!a.rewardedRequested) {
            a.rewardedRequested = true;
            rewarded.RewardedAd.load(a.getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID",
                    new ads.AdRequest(new adrequest.AdRequestBuilder(11)), new common.AdLoadCallback(a, 4));
        }
    }
}
