/*
 * Dispatches taps on the Quiz23Activity screen by the index fixed at construction. Index 0 goes
 * back. Every other index checks an option card against its selected choice, together with the
 * tapped view.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz23Activity;

public final class Quiz23ClickListener implements View.OnClickListener {

    /**
     * 0 is back, 1 to 5 name that option card, and any other value is handled as card six.
     */
    public final int index;
    public final Quiz23Activity activity;

    public Quiz23ClickListener(Quiz23Activity activity, int index) {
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
                // The card and its paired choice are read from the activity at tap time and passed
                // with the tapped view.
                Quiz23Activity.checkAnswer(this.activity, this.activity.optionCard1, this.activity.selectedChoice1, view);
                return;
            case 2:
                Quiz23Activity.checkAnswer(this.activity, this.activity.optionCard2, this.activity.selectedChoice2, view);
                return;
            case 3:
                Quiz23Activity.checkAnswer(this.activity, this.activity.optionCard3, this.activity.selectedChoice3, view);
                return;
            case 4:
                Quiz23Activity.checkAnswer(this.activity, this.activity.optionCard4, this.activity.selectedChoice4, view);
                return;
            case 5:
                Quiz23Activity.checkAnswer(this.activity, this.activity.optionCard5, this.activity.selectedChoice5, view);
                return;
            // Index 6 and any unexpected value both end here.
            default:
                Quiz23Activity.checkAnswer(this.activity, this.activity.optionCard6, this.activity.selectedChoice6, view);
                return;
        }
    }
}
