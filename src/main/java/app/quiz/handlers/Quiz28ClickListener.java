/*
 * Click handler for Quiz28Activity whose kind fixes its role when it is created. Kind 0 acts as
 * the back button. Kinds 1 to 6 forward the click to Quiz28Activity.onOptionClicked with the
 * matching option card and selected sign. Any other value replays the spoken name of the current
 * sign.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz28Activity;
import util.GameUtils;

public final class Quiz28ClickListener implements View.OnClickListener {
    public final int kind;
    public final Quiz28Activity activity;

    /**
     * The kind is final, so each instance keeps one role for its whole life.
     */
    public Quiz28ClickListener(Quiz28Activity quiz28Activity, int i) {
        this.kind = i;
        this.activity = quiz28Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                Quiz28Activity quiz28Activity = this.activity;
                // The card and sign fields are read at click time, so the value currently assigned
                // for the question on screen is the one passed.
                Quiz28Activity.onOptionClicked(quiz28Activity, quiz28Activity.optionCard1, quiz28Activity.selectedSign1, view);
                return;
            case 2:
                Quiz28Activity quiz28Activity2 = this.activity;
                Quiz28Activity.onOptionClicked(quiz28Activity2, quiz28Activity2.optionCard2, quiz28Activity2.selectedSign2, view);
                return;
            case 3:
                Quiz28Activity quiz28Activity3 = this.activity;
                Quiz28Activity.onOptionClicked(quiz28Activity3, quiz28Activity3.optionCard3, quiz28Activity3.selectedSign3, view);
                return;
            case 4:
                Quiz28Activity quiz28Activity4 = this.activity;
                Quiz28Activity.onOptionClicked(quiz28Activity4, quiz28Activity4.optionCard4, quiz28Activity4.selectedSign4, view);
                return;
            case 5:
                Quiz28Activity quiz28Activity5 = this.activity;
                Quiz28Activity.onOptionClicked(quiz28Activity5, quiz28Activity5.optionCard5, quiz28Activity5.selectedSign5, view);
                return;
            case 6:
                Quiz28Activity quiz28Activity6 = this.activity;
                Quiz28Activity.onOptionClicked(quiz28Activity6, quiz28Activity6.optionCard6, quiz28Activity6.selectedSign6, view);
                return;
            default:
                // The sound name joins the sign, "_girl_" and the language. currentIndex must lie
                // within allSignNames, or this throws ArrayIndexOutOfBoundsException.
                String[] strArr = Quiz28Activity.allSignNames;
                Quiz28Activity quiz28Activity7 = this.activity;
                String str = strArr[quiz28Activity7.currentIndex];
                quiz28Activity7.getClass();
                GameUtils.playSound(quiz28Activity7.getApplicationContext(), str + "_girl_" + quiz28Activity7.getCurrentLanguage());
                return;
        }
    }
}
