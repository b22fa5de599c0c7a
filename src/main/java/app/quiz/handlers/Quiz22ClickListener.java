/*
 * Routes taps on the Quiz22Activity screen according to the index given at construction. Index 0
 * goes back. Every other index sends handleAnswer an option card, its answer and the tapped view.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz22Activity;

public final class Quiz22ClickListener implements View.OnClickListener {

    /**
     * 0 is back, 1 to 5 select that card, and any other value selects card six.
     */
    public final int index;
    public final Quiz22Activity activity;

    public Quiz22ClickListener(Quiz22Activity activity, int index) {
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
                // The answer paired with each card is read from the activity when the tap happens,
                // not when the listener was built.
                Quiz22Activity.handleAnswer(this.activity, this.activity.optionCard1, this.activity.answer1, view);
                return;
            case 2:
                Quiz22Activity.handleAnswer(this.activity, this.activity.optionCard2, this.activity.answer2, view);
                return;
            case 3:
                Quiz22Activity.handleAnswer(this.activity, this.activity.optionCard3, this.activity.answer3, view);
                return;
            case 4:
                Quiz22Activity.handleAnswer(this.activity, this.activity.optionCard4, this.activity.answer4, view);
                return;
            case 5:
                Quiz22Activity.handleAnswer(this.activity, this.activity.optionCard5, this.activity.answer5, view);
                return;
            // Index 6 arrives here, and so does any unexpected value.
            default:
                Quiz22Activity.handleAnswer(this.activity, this.activity.optionCard6, this.activity.answer6, view);
                return;
        }
    }
}
