/*
 * Routes taps on the Quiz19Activity screen to the right action. Each instance keeps the index it
 * was built with, and onClick switches on that index. Index 0 goes back; every other index checks
 * one option card against its selected option.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz19Activity;

public final class Quiz19ClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. 0 means back, 1 to 5 pick that option card, and any other value falls
     * through to the sixth card.
     */
    public final int index;
    public final Quiz19Activity activity;
    public Quiz19ClickListener(Quiz19Activity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                // Each case passes a card together with the selected option paired with it, plus
                // the tapped view, so checkAnswer gets all three in one call.
                Quiz19Activity.checkAnswer(this.activity, this.activity.optionCard1, this.activity.selectedOption1, view);
                return;
            case 2:
                Quiz19Activity.checkAnswer(this.activity, this.activity.optionCard2, this.activity.selectedOption2, view);
                return;
            case 3:
                Quiz19Activity.checkAnswer(this.activity, this.activity.optionCard3, this.activity.selectedOption3, view);
                return;
            case 4:
                Quiz19Activity.checkAnswer(this.activity, this.activity.optionCard4, this.activity.selectedOption4, view);
                return;
            case 5:
                Quiz19Activity.checkAnswer(this.activity, this.activity.optionCard5, this.activity.selectedOption5, view);
                return;
            // The default branch serves index 6, and it also catches any value outside 0 to 5. An
            // unexpected index therefore checks card six instead of being ignored.
            default:
                Quiz19Activity.checkAnswer(this.activity, this.activity.optionCard6, this.activity.selectedOption6, view);
                return;
        }
    }
}
