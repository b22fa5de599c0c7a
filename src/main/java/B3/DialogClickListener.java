package B3;

import android.content.DialogInterface;

import mz.co.dlg.kidsquiz.MainActivityAppsA1G1;

/**
 * Positive button ("watch an ad") of the "no free plays left" dialog of the vision quiz group.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivityAppsA1G1 activity;
    public final int kind;

    public DialogClickListener(MainActivityAppsA1G1 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivityAppsA1G1 a = activity;
        // Shows the interstitial when one is held; sitting through it adds free plays for today.
        // Otherwise starts loading one so the next try can show it.
        if (a.interstitialAd != null) {
            a.interstitialAd.b(new AdDismissListener(a, 0));
            a.interstitialAd.c(a);
            a.progressHelper.grantPlays(consent.ConsentHelper.PLAYS_PER_REWARD);
        } else if (!a.interstitialLoading) {
            a.interstitialLoading = true;
            q1.a_2.a(a.getApplicationContext(), "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    new h1.d(new S0.j_2(11)), new common.AdLoadCallback(a, 1));
        }
    }
}
