package ui;

import android.content.DialogInterface;

import mz.co.dlg.kidsquiz.MainActivityAppsA1G4;

/**
 * Positive button of the "no free plays left" dialog: watch a rewarded ad to earn more plays.
 */
public final class A1G4DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivityAppsA1G4 activity;
    public final int kind;

    public A1G4DialogClickListener(MainActivityAppsA1G4 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivityAppsA1G4 a = activity;
        // Shows the rewarded ad when one is held (watching it adds free plays for today);
        // otherwise starts loading one so the next try can show it.
        if (a.rewardedAd != null) {
            a.rewardedAd.b(new A1G4RewardCallback(a, 0));
            a.rewardedAd.c(a);
        } else if (!a.rewardedLoading) {
            a.rewardedLoading = true;
            q1.a_2.a(a.getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID",
                    new h1.d(new S0.j_2(11)), new common.AdLoadCallback(a, 6));
        }
    }
}
