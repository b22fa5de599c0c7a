/*
 * Forwards taps to the activity; each button has its own instance, told apart by the mode given at
 * construction. Mode 0 goes back, modes 1 to 5 pass the matching choice card and slot text to the
 * static answer handler, and every other mode is treated as the sixth choice, so no prompt is
 * replayed here.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz17Activity;

public final class Quiz17ClickHandler implements View.OnClickListener {
    public final Quiz17Activity activity;
    /**
     * Fixed per instance and only read in onClick.
     */
    public final int mode;

    public Quiz17ClickHandler(Quiz17Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The slot text is read at tap time, so it belongs to the round currently shown.
                Quiz17Activity.onAnswerSelected(activity, activity.choiceCard1, activity.slotText1, view);
                return;
            case 2:
                Quiz17Activity.onAnswerSelected(activity, activity.choiceCard2, activity.slotText2, view);
                return;
            case 3:
                Quiz17Activity.onAnswerSelected(activity, activity.choiceCard3, activity.slotText3, view);
                return;
            case 4:
                Quiz17Activity.onAnswerSelected(activity, activity.choiceCard4, activity.slotText4, view);
                return;
            case 5:
                Quiz17Activity.onAnswerSelected(activity, activity.choiceCard5, activity.slotText5, view);
                return;
            default:
                // Any mode above 5 reaches this branch, not only 6.
                Quiz17Activity.onAnswerSelected(activity, activity.choiceCard6, activity.slotText6, view);
        }
    }
}
