/*
 * Forwards taps to the activity; each button has its own instance, told apart by the mode given at
 * construction. Mode 0 goes back, modes 1 to 5 pass the matching option card and slot answer to
 * the static answer handler, and every other mode is treated as the sixth option, so this handler
 * has no prompt-replay branch.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz15Activity;

public final class Quiz15ClickHandler implements View.OnClickListener {
    public final Quiz15Activity activity;
    /**
     * Fixed per instance and only read in onClick.
     */
    public final int mode;

    public Quiz15ClickHandler(Quiz15Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The slot answer is read at tap time, so it matches the round currently on
                // screen.
                Quiz15Activity.handleAnswer(activity, activity.cardOption1, activity.slot1Answer, view);
                return;
            case 2:
                Quiz15Activity.handleAnswer(activity, activity.cardOption2, activity.slot2Answer, view);
                return;
            case 3:
                Quiz15Activity.handleAnswer(activity, activity.cardOption3, activity.slot3Answer, view);
                return;
            case 4:
                Quiz15Activity.handleAnswer(activity, activity.cardOption4, activity.slot4Answer, view);
                return;
            case 5:
                Quiz15Activity.handleAnswer(activity, activity.cardOption5, activity.slot5Answer, view);
                return;
            default:
                // Any mode above 5, not just 6, reaches this branch and answers with the sixth
                // card.
                Quiz15Activity.handleAnswer(activity, activity.cardOption6, activity.slot6Answer, view);
        }
    }
}
