/*
 * Forwards clicks from Quiz25Activity's back control and its six option cards to the activity,
 * with one listener instance per control and no state besides the mode.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz25Activity;

/**
 * Click listener for Quiz25Activity's option cards.
 * Mode 0 maps to onBackPressed.
 * Modes 1-6 call Quiz25Activity.checkAnswer with the matching option card
 * (optionCard1-6) and its name view (option1Name-option6Name).
 */
public final class Quiz25ClickListener implements View.OnClickListener {

    public final Quiz25Activity activity;
    /**
     * Set once. Values 0 to 5 pick a named branch, and every other value, not just 6, falls to the
     * sixth card's branch.
     */
    public final int mode;

    public Quiz25ClickListener(Quiz25Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The back control goes through the activity's normal back handling, so whatever
                // onBackPressed does there applies to this control too.
                activity.onBackPressed();
                break;
            case 1:
                // The card and name fields are read when the click happens rather than when the
                // listener is built. A view assigned to optionCard1 after construction is
                // therefore the one that gets passed.
                Quiz25Activity.checkAnswer(
                        activity,
                        activity.optionCard1,
                        activity.option1Name,
                        view);
                break;
            case 2:
                Quiz25Activity.checkAnswer(
                        activity,
                        activity.optionCard2,
                        activity.option2Name,
                        view);
                break;
            case 3:
                Quiz25Activity.checkAnswer(
                        activity,
                        activity.optionCard3,
                        activity.option3Name,
                        view);
                break;
            case 4:
                Quiz25Activity.checkAnswer(
                        activity,
                        activity.optionCard4,
                        activity.option4Name,
                        view);
                break;
            case 5:
                Quiz25Activity.checkAnswer(
                        activity,
                        activity.optionCard5,
                        activity.option5Name,
                        view);
                break;
            // A mode of 7 or more also ends up here and checks the sixth card.
            default:
                Quiz25Activity.checkAnswer(
                        activity,
                        activity.optionCard6,
                        activity.option6Name,
                        view);
                break;
        }
    }
}
