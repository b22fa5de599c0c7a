/*
 * Dispatches taps on the Quiz1Activity screen by the index fixed at construction. Index 0 goes
 * back. The other indexes hand checkAnswer an option card, its word and the tapped view.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz1Activity;

public final class Quiz1ClickListener implements View.OnClickListener {

    /**
     * Set once per listener. 0 is back, 1 to 5 name that card, and every other value is treated as
     * card six.
     */
    public final int index;
    public final Quiz1Activity activity;
    public Quiz1ClickListener(Quiz1Activity activity, int index) {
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
                // The card and optionWord1 are read from the activity at tap time, so checkAnswer
                // sees the word currently stored for that card.
                Quiz1Activity.checkAnswer(this.activity, this.activity.optionCard1, this.activity.optionWord1, view);
                return;
            case 2:
                Quiz1Activity.checkAnswer(this.activity, this.activity.optionCard2, this.activity.optionWord2, view);
                return;
            case 3:
                Quiz1Activity.checkAnswer(this.activity, this.activity.optionCard3, this.activity.optionWord3, view);
                return;
            case 4:
                Quiz1Activity.checkAnswer(this.activity, this.activity.optionCard4, this.activity.optionWord4, view);
                return;
            case 5:
                Quiz1Activity.checkAnswer(this.activity, this.activity.optionCard5, this.activity.optionWord5, view);
                return;
            // Index 6 lands here, and so does any value outside 0 to 5.
            default:
                Quiz1Activity.checkAnswer(this.activity, this.activity.optionCard6, this.activity.optionWord6, view);
                return;
        }
    }
}
