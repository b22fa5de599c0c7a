/*
 * Forwards taps to the activity; each button has its own instance, told apart by the mode given at
 * construction. Mode 0 goes back, modes 1 to 5 pass the matching choice card and selected name to
 * the static answer handler, and every other mode is treated as the sixth choice, so no prompt
 * replay happens here.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz18Activity;

public final class Quiz18ClickHandler implements View.OnClickListener {
    public final Quiz18Activity activity;
    /**
     * Fixed per instance and only read in onClick.
     */
    public final int mode;

    public Quiz18ClickHandler(Quiz18Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The name is read from the activity at tap time, so it belongs to the question
                // currently shown.
                Quiz18Activity.onAnswerChosen(activity, activity.choiceCard1, activity.selectedName1, view);
                return;
            case 2:
                Quiz18Activity.onAnswerChosen(activity, activity.choiceCard2, activity.selectedName2, view);
                return;
            case 3:
                Quiz18Activity.onAnswerChosen(activity, activity.choiceCard3, activity.selectedName3, view);
                return;
            case 4:
                Quiz18Activity.onAnswerChosen(activity, activity.choiceCard4, activity.selectedName4, view);
                return;
            case 5:
                Quiz18Activity.onAnswerChosen(activity, activity.choiceCard5, activity.selectedName5, view);
                return;
            default:
                // Any mode above 5 reaches this branch, not only 6.
                Quiz18Activity.onAnswerChosen(activity, activity.choiceCard6, activity.selectedName6, view);
        }
    }
}
