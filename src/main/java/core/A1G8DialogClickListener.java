package core;

import android.content.DialogInterface;

import mz.co.dlg.kidsquiz.MainActivityAppsA1G8;

/**
 * OK button of the "no free plays / no ads" dialog: shows a held rewarded ad (it adds free plays) or loads one for the next try.
 */
public final class A1G8DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivityAppsA1G8 activity;
    public final int kind;

    public A1G8DialogClickListener(MainActivityAppsA1G8 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivityAppsA1G8 a = activity;
        // Shows the rewarded ad when one is held (watching it adds free plays for today);
        // otherwise starts loading one so the next try can show it.
        if (a.rewardedAd != null) {
            a.rewardedAd.setCallback(new A1G8RewardedCallback(a, 0));
            a.rewardedAd.show(a);
        } else if (!a.interstitialLoading) {
            a.interstitialLoading = true;
            rewarded.RewardedAd.load(a.getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID",
                    new ads.AdRequest(new adrequest.AdRequestBuilder(11)), new common.AdLoadCallback(a, 10));
        }
    }
}
