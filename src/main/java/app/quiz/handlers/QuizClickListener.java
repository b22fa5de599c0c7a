/*
 * Click handler for Quiz26Activity. Kind 0 triggers back navigation, and every other kind forwards
 * the click to Quiz26Activity.onAnswerClicked with one option card and its brand slot.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz26Activity;

public final class QuizClickListener implements View.OnClickListener {
    public final int kind;
    public final Quiz26Activity activity;

    /**
     * The kind is final, so each instance is tied to one card, or to the back action, for its
     * whole life.
     */
    public QuizClickListener(Quiz26Activity quiz26Activity, int i) {
        this.kind = i;
        this.activity = quiz26Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                Quiz26Activity quiz26Activity = this.activity;
                // Card and slot are read from the activity on each click, so the current
                // question's brand is passed.
                Quiz26Activity.onAnswerClicked(quiz26Activity, quiz26Activity.optionCard1, quiz26Activity.slot1Brand, view);
                return;
            case 2:
                Quiz26Activity quiz26Activity2 = this.activity;
                Quiz26Activity.onAnswerClicked(quiz26Activity2, quiz26Activity2.optionCard2, quiz26Activity2.slot2Brand, view);
                return;
            case 3:
                Quiz26Activity quiz26Activity3 = this.activity;
                Quiz26Activity.onAnswerClicked(quiz26Activity3, quiz26Activity3.optionCard3, quiz26Activity3.slot3Brand, view);
                return;
            case 4:
                Quiz26Activity quiz26Activity4 = this.activity;
                Quiz26Activity.onAnswerClicked(quiz26Activity4, quiz26Activity4.optionCard4, quiz26Activity4.slot4Brand, view);
                return;
            case 5:
                Quiz26Activity quiz26Activity5 = this.activity;
                Quiz26Activity.onAnswerClicked(quiz26Activity5, quiz26Activity5.optionCard5, quiz26Activity5.slot5Brand, view);
                return;
            // Kind 6, and any unlisted kind including negative values, lands here and uses the
            // sixth card and slot.
            default:
                Quiz26Activity quiz26Activity6 = this.activity;
                Quiz26Activity.onAnswerClicked(quiz26Activity6, quiz26Activity6.optionCard6, quiz26Activity6.slot6Brand, view);
                return;
        }
    }
}
