/*
 * Routes taps on the quiz 11 screen to its activity by an action code fixed at construction. The
 * code selects back navigation, one of six answer cards (passed with its image key to the
 * activity's static answer handler), or a replay of the current question's spoken prompt.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz11Activity;
import util.GameUtils;

public final class Quiz11ClickHandler implements View.OnClickListener {
    public final int action;
    public final Quiz11Activity activity;

    public Quiz11ClickHandler(Quiz11Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is the back button, 1 to 6 the answer options, the rest replays the question
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1: {
                Quiz11Activity quiz11Activity = this.activity;
                // Card and key are read at tap time, so a new question's keys are used without
                // rebuilding the listener.
                Quiz11Activity.handleAnswer(quiz11Activity, quiz11Activity.cardSlot1, quiz11Activity.imageKey1, view);
                return;
            }
            case 2: {
                Quiz11Activity quiz11Activity = this.activity;
                Quiz11Activity.handleAnswer(quiz11Activity, quiz11Activity.cardSlot2, quiz11Activity.imageKey2, view);
                return;
            }
            case 3: {
                Quiz11Activity quiz11Activity = this.activity;
                Quiz11Activity.handleAnswer(quiz11Activity, quiz11Activity.cardSlot3, quiz11Activity.imageKey3, view);
                return;
            }
            case 4: {
                Quiz11Activity quiz11Activity = this.activity;
                Quiz11Activity.handleAnswer(quiz11Activity, quiz11Activity.cardSlot4, quiz11Activity.imageKey4, view);
                return;
            }
            case 5: {
                Quiz11Activity quiz11Activity = this.activity;
                Quiz11Activity.handleAnswer(quiz11Activity, quiz11Activity.cardSlot5, quiz11Activity.imageKey5, view);
                return;
            }
            case 6: {
                Quiz11Activity quiz11Activity = this.activity;
                Quiz11Activity.handleAnswer(quiz11Activity, quiz11Activity.cardSlot6, quiz11Activity.imageKey6, view);
                return;
            }
            default: {
                Quiz11Activity quiz11Activity = this.activity;
                // Pending callbacks on both handlers are dropped before the replay, so nothing
                // queued earlier runs during or after the repeated prompt.
                quiz11Activity.mainHandler.removeCallbacksAndMessages(null);
                quiz11Activity.clapHandler.removeCallbacksAndMessages(null);
                // questionIndex has to lie inside allQuestions, or this lookup throws
                // ArrayIndexOutOfBoundsException.
                String question = Quiz11Activity.allQuestions[quiz11Activity.questionIndex];
                quiz11Activity.getClass();
                // The sound name joins the question entry, "_girl_" and the current language. For
                // example, an entry "cat" with language "en" would give "cat_girl_en".
                String sound = question + "_girl_" + quiz11Activity.getCurrentLanguage();
                GameUtils.playSound(quiz11Activity.getApplicationContext(), sound);
                return;
            }
        }
    }
}
