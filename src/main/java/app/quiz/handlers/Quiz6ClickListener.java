/*
 * Handles clicks on Quiz6Activity's views, with kind picking the view: 0 is back, 1 to 6 the six
 * option cards, and any other value replays the spoken shape name for the current question. Each
 * card case hands onCardSelected that card, its slot name and the clicked view.
 */
package app.quiz.handlers;

import android.view.View;

import util.GameUtils;
import mz.co.dlg.kidsquiz.Quiz6Activity;

public final class Quiz6ClickListener implements View.OnClickListener {
    // Selects which view this listener handles
    public final int kind;
    public final Quiz6Activity activity;

    public Quiz6ClickListener(Quiz6Activity quiz6Activity, int kind) {
        this.kind = kind;
        this.activity = quiz6Activity;
    }

    @Override
    public final void onClick(View view) {
        // No range check is made, so any kind above 6 or below 0 plays the shape sound rather than
        // failing.
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1: {
                Quiz6Activity quiz6Activity = this.activity;
                // The slot name is read when the click happens, so names refreshed by a new round
                // reach existing listeners.
                Quiz6Activity.onCardSelected(quiz6Activity, quiz6Activity.optionCard1, quiz6Activity.slot1Name, view);
                return;
            }
            case 2: {
                Quiz6Activity quiz6Activity = this.activity;
                Quiz6Activity.onCardSelected(quiz6Activity, quiz6Activity.optionCard2, quiz6Activity.slot2Name, view);
                return;
            }
            case 3: {
                Quiz6Activity quiz6Activity = this.activity;
                Quiz6Activity.onCardSelected(quiz6Activity, quiz6Activity.optionCard3, quiz6Activity.slot3Name, view);
                return;
            }
            case 4: {
                Quiz6Activity quiz6Activity = this.activity;
                Quiz6Activity.onCardSelected(quiz6Activity, quiz6Activity.optionCard4, quiz6Activity.slot4Name, view);
                return;
            }
            case 5: {
                Quiz6Activity quiz6Activity = this.activity;
                Quiz6Activity.onCardSelected(quiz6Activity, quiz6Activity.optionCard5, quiz6Activity.slot5Name, view);
                return;
            }
            case 6: {
                Quiz6Activity quiz6Activity = this.activity;
                Quiz6Activity.onCardSelected(quiz6Activity, quiz6Activity.optionCard6, quiz6Activity.slot6Name, view);
                return;
            }
            default: {
                String[] shapes = Quiz6Activity.levelShapes;
                Quiz6Activity quiz6Activity = this.activity;
                String str = shapes[quiz6Activity.questionIndex];
                // The sound name is shape + "_girl_" + language: a shape "circle" and language
                // "en" give "circle_girl_en". questionIndex must lie inside levelShapes, or this
                // throws ArrayIndexOutOfBoundsException.
                String soundName = str + "_girl_" + quiz6Activity.getCurrentLanguage();
                GameUtils.playSound(quiz6Activity.getApplicationContext(), soundName);
                return;
            }
        }
    }
}
