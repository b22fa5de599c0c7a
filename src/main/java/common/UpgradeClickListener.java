package common;

import android.content.DialogInterface;

import mz.co.dlg.kidsquiz.MainActivityAppsA1G9;

/**
 * Positive button ("upgrade") of the "get all access" dialog shown when no free plays are left.
 */
public final class UpgradeClickListener implements DialogInterface.OnClickListener {
    public final MainActivityAppsA1G9 activity;
    public final int kind;

    public UpgradeClickListener(MainActivityAppsA1G9 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivityAppsA1G9 a = activity;
        // "Upgrade": start the premium purchase (or tell that the store is still preparing).
        a.handleBuyClick();
    }
}
