package quiz;

import android.content.DialogInterface;

import mz.co.dlg.kidsquiz.ActivityMain;

/**
 * Buttons of the home screen's premium-info dialog (ActivityMain.showConfirmDialog): kind 0 (OK)
 * starts the premium purchase, kind 1 (No) only closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ActivityMain activity;
    public final int kind;

    public DialogClickListener(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                this.activity.handleBuyClick();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
