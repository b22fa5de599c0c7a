/*
 * Routes taps on the quiz 8 screen to its activity. Each listener holds a final action code, and
 * onClick maps it either to back navigation or to the activity's static answer handler, called
 * with the choice card and answer that belong to that code.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz8Activity;

public final class Quiz8ClickHandler implements View.OnClickListener {
    /**
     * 0 is back and 1 to 5 select that numbered choice. Every other value, 6 or not, selects the
     * sixth choice.
     */
    public final int action;
    public final Quiz8Activity activity;

    public Quiz8ClickHandler(Quiz8Activity activity, int action) {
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
                Quiz8Activity quiz8Activity = this.activity;
                // The card and answer fields are read on each tap, not at construction, so answers
                // set for a later question are the ones passed.
                Quiz8Activity.onAnswerChosen(quiz8Activity, quiz8Activity.choiceCard1, quiz8Activity.answer1, view);
                return;
            }
            case 2: {
                Quiz8Activity quiz8Activity = this.activity;
                Quiz8Activity.onAnswerChosen(quiz8Activity, quiz8Activity.choiceCard2, quiz8Activity.answer2, view);
                return;
            }
            case 3: {
                Quiz8Activity quiz8Activity = this.activity;
                Quiz8Activity.onAnswerChosen(quiz8Activity, quiz8Activity.choiceCard3, quiz8Activity.answer3, view);
                return;
            }
            case 4: {
                Quiz8Activity quiz8Activity = this.activity;
                Quiz8Activity.onAnswerChosen(quiz8Activity, quiz8Activity.choiceCard4, quiz8Activity.answer4, view);
                return;
            }
            case 5: {
                Quiz8Activity quiz8Activity = this.activity;
                Quiz8Activity.onAnswerChosen(quiz8Activity, quiz8Activity.choiceCard5, quiz8Activity.answer5, view);
                return;
            }
            default: {
                Quiz8Activity quiz8Activity = this.activity;
                Quiz8Activity.onAnswerChosen(quiz8Activity, quiz8Activity.choiceCard6, quiz8Activity.answer6, view);
                return;
            }
        }
    }
}
