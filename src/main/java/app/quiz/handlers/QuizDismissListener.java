/*
 * Dialog dismiss listener with two branches: kind 0, and every other kind. Neither branch changes
 * any state.
 */
package app.quiz.handlers;

import android.content.DialogInterface;

import interstitial.InterstitialAdHandle;
import mz.co.dlg.kidsquiz.quiz.QuizCategoryActivity;

public final class QuizDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    /**
     * Zero selects the first branch, and any other value selects the default.
     */
    public QuizDismissListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Each case only reads a static field; dismissing needs no further work.
        switch (this.kind) {
            case 0:
                InterstitialAdHandle ad = BaseActivity.interstitialAd;
                return;
            default:
                String[] strArr = QuizCategoryActivity.categoryNames;
                return;
        }
    }
}
