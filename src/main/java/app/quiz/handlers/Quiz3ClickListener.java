/*
 * Handles clicks on Quiz3Activity's views, with kind picking the view: 0 is the back button, 1 to
 * 5 the first five option cards, and any other value the sixth. Each card case hands
 * onOptionSelected that card, its stored answer and the clicked view.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz3Activity;

public final class Quiz3ClickListener implements View.OnClickListener {
    // Selects which view this listener handles
    public final int kind;
    public final Quiz3Activity activity;

    public Quiz3ClickListener(Quiz3Activity quiz3Activity, int kind) {
        this.kind = kind;
        this.activity = quiz3Activity;
    }

    @Override
    public final void onClick(View view) {
        // No range check is made: kind 6, 7 or -1 all land in default and act as the sixth card,
        // so a listener built with a wrong kind picks card six rather than failing.
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1: {
                Quiz3Activity quiz3Activity = this.activity;
                // The card and answer fields are read at click time, not at construction, so a new
                // round that refreshes them needs no new listener.
                Quiz3Activity.onOptionSelected(quiz3Activity, quiz3Activity.optionCard1, quiz3Activity.selectedAnswer1, view);
                return;
            }
            case 2: {
                Quiz3Activity quiz3Activity = this.activity;
                Quiz3Activity.onOptionSelected(quiz3Activity, quiz3Activity.optionCard2, quiz3Activity.selectedAnswer2, view);
                return;
            }
            case 3: {
                Quiz3Activity quiz3Activity = this.activity;
                Quiz3Activity.onOptionSelected(quiz3Activity, quiz3Activity.optionCard3, quiz3Activity.selectedAnswer3, view);
                return;
            }
            case 4: {
                Quiz3Activity quiz3Activity = this.activity;
                Quiz3Activity.onOptionSelected(quiz3Activity, quiz3Activity.optionCard4, quiz3Activity.selectedAnswer4, view);
                return;
            }
            case 5: {
                Quiz3Activity quiz3Activity = this.activity;
                Quiz3Activity.onOptionSelected(quiz3Activity, quiz3Activity.optionCard5, quiz3Activity.selectedAnswer5, view);
                return;
            }
            default: {
                Quiz3Activity quiz3Activity = this.activity;
                Quiz3Activity.onOptionSelected(quiz3Activity, quiz3Activity.optionCard6, quiz3Activity.selectedAnswer6, view);
                return;
            }
        }
    }
}
