/*
 * Routes taps on the quiz 9 screen to its activity. A final action code picks back navigation or
 * one of six option cards, which is sent with its answer value to the activity's static answer
 * handler.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz9Activity;

public final class Quiz9ClickHandler implements View.OnClickListener {
    /**
     * 0 is back and 1 to 5 pick the numbered card. Any other value, not only 6, picks the sixth
     * card.
     */
    public final int action;
    public final Quiz9Activity activity;

    public Quiz9ClickHandler(Quiz9Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is the back button, the others are the answer options
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1: {
                Quiz9Activity quiz9Activity = this.activity;
                // The card and answer value are read when the tap happens, so a new question's
                // values apply without replacing the listener.
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.optionCard1, quiz9Activity.answerValue1, view);
                return;
            }
            case 2: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.optionCard2, quiz9Activity.answerValue2, view);
                return;
            }
            case 3: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.optionCard3, quiz9Activity.answerValue3, view);
                return;
            }
            case 4: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.optionCard4, quiz9Activity.answerValue4, view);
                return;
            }
            case 5: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.optionCard5, quiz9Activity.answerValue5, view);
                return;
            }
            default: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.optionCard6, quiz9Activity.answerValue6, view);
                return;
            }
        }
    }
}
