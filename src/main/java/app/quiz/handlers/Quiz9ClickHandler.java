package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz9Activity;

/**
 * One listener class serves every button on the screen. The action code set at construction
 * chooses the branch, so each button needs its own instance.
 */
public final class Quiz9ClickHandler implements View.OnClickListener {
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
            // Card and answer are read from the activity when clicked, so the listener follows the
            // current problem.
            case 1: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.cardNumber1, quiz9Activity.answer1, view);
                return;
            }
            case 2: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.cardNumber2, quiz9Activity.answer2, view);
                return;
            }
            case 3: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.cardNumber3, quiz9Activity.answer3, view);
                return;
            }
            case 4: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.cardNumber4, quiz9Activity.answer4, view);
                return;
            }
            case 5: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.cardNumber5, quiz9Activity.answer5, view);
                return;
            }
            // Action 6, and any unlisted code, is handled as the sixth option.
            default: {
                Quiz9Activity quiz9Activity = this.activity;
                Quiz9Activity.onAnswerClicked(quiz9Activity, quiz9Activity.cardNumber6, quiz9Activity.answer6, view);
                return;
            }
        }
    }
}
