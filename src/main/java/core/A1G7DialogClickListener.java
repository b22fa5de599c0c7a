package core;

import android.content.DialogInterface;

import mz.co.dlg.kidsquiz.MainActivityAppsA1G7;

/**
 * OK button of the "no free plays / no ads" dialog: shows a held rewarded ad (it adds free plays) or loads one for the next try.
 */
public final class A1G7DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivityAppsA1G7 activity;
    public final int kind;

    public A1G7DialogClickListener(MainActivityAppsA1G7 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivityAppsA1G7 a = activity;
        // Shows the rewarded ad when one is held (watching it adds free plays for today);
        // otherwise starts loading one so the next try can show it.
        if (a.rewardedAd != null) {
            a.rewardedAd.setCallback(new A1G7RewardedCallback(a, 0));
            a.rewardedAd.show(a);
        } else if (!a.interstitialLoading) {
            a.interstitialLoading = true;
            rewarded.RewardedAd.load(a.getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID",
                    new ads.AdRequest(new adrequest.AdRequestBuilder(11)), new common.AdLoadCallback(a, 9));
        }
    }
}
