/*
 * Routes taps on the quiz 12 screen to its activity by an action code fixed at construction. The
 * code selects back navigation, one of six option cards (passed with its selected image to the
 * activity's static answer handler), or a spoken replay of the current card's name.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz12Activity;
import util.GameUtils;

public final class Quiz12ClickHandler implements View.OnClickListener {
    public final int action;
    public final Quiz12Activity activity;

    public Quiz12ClickHandler(Quiz12Activity activity, int action) {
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
                Quiz12Activity quiz12Activity = this.activity;
                // Card and image are read at tap time, so a new question's values are picked up
                // without creating a new listener.
                Quiz12Activity.onAnswerSelected(quiz12Activity, quiz12Activity.optionCard1, quiz12Activity.selectedImage1, view);
                return;
            }
            case 2: {
                Quiz12Activity quiz12Activity = this.activity;
                Quiz12Activity.onAnswerSelected(quiz12Activity, quiz12Activity.optionCard2, quiz12Activity.selectedImage2, view);
                return;
            }
            case 3: {
                Quiz12Activity quiz12Activity = this.activity;
                Quiz12Activity.onAnswerSelected(quiz12Activity, quiz12Activity.optionCard3, quiz12Activity.selectedImage3, view);
                return;
            }
            case 4: {
                Quiz12Activity quiz12Activity = this.activity;
                Quiz12Activity.onAnswerSelected(quiz12Activity, quiz12Activity.optionCard4, quiz12Activity.selectedImage4, view);
                return;
            }
            case 5: {
                Quiz12Activity quiz12Activity = this.activity;
                Quiz12Activity.onAnswerSelected(quiz12Activity, quiz12Activity.optionCard5, quiz12Activity.selectedImage5, view);
                return;
            }
            case 6: {
                Quiz12Activity quiz12Activity = this.activity;
                Quiz12Activity.onAnswerSelected(quiz12Activity, quiz12Activity.optionCard6, quiz12Activity.selectedImage6, view);
                return;
            }
            default: {
                Quiz12Activity quiz12Activity = this.activity;
                // currentIndex has to lie inside CARD_NAMES. replaceAll strips every "_q12" from
                // the name, so an entry "lion_q12" with language "en" would give the sound
                // "lion_girl_en".
                String question = Quiz12Activity.CARD_NAMES[quiz12Activity.currentIndex].replaceAll("_q12", "");
                quiz12Activity.getClass();
                String sound = question + "_girl_" + quiz12Activity.getCurrentLanguage();
                GameUtils.playSound(quiz12Activity.getApplicationContext(), sound);
                return;
            }
        }
    }
}
