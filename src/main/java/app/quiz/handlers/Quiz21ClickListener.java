/*
 * Dispatches taps on the Quiz21Activity screen by the index set at construction. Index 0 goes
 * back. Indexes 1 to 6 hand handleAnswer a card's answer text, the card itself, its answer value
 * and the tapped view. Any other index replays the spoken prompt.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz21Activity;
import util.GameUtils;

public final class Quiz21ClickListener implements View.OnClickListener {

    public final int index;
    public final Quiz21Activity activity;

    public Quiz21ClickListener(Quiz21Activity activity, int index) {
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
                // Four values go to handleAnswer because each option has its own text view and
                // answer value besides the card.
                Quiz21Activity.handleAnswer(this.activity, this.activity.answerText1, this.activity.optionCard1, this.activity.answerValue1, view);
                return;
            case 2:
                Quiz21Activity.handleAnswer(this.activity, this.activity.answerText2, this.activity.optionCard2, this.activity.answerValue2, view);
                return;
            case 3:
                Quiz21Activity.handleAnswer(this.activity, this.activity.answerText3, this.activity.optionCard3, this.activity.answerValue3, view);
                return;
            case 4:
                Quiz21Activity.handleAnswer(this.activity, this.activity.answerText4, this.activity.optionCard4, this.activity.answerValue4, view);
                return;
            case 5:
                Quiz21Activity.handleAnswer(this.activity, this.activity.answerText5, this.activity.optionCard5, this.activity.answerValue5, view);
                return;
            case 6:
                Quiz21Activity.handleAnswer(this.activity, this.activity.answerText6, this.activity.optionCard6, this.activity.answerValue6, view);
                return;
            default:
                // All pending posts on speechHandler are dropped before the replay, so an earlier
                // queued prompt cannot overlap it.
                this.activity.speechHandler.removeCallbacksAndMessages(null);
                // questionIndex must be a valid position in alphabet, or this lookup throws before
                // any sound plays.
                String letter = Quiz21Activity.alphabet[this.activity.questionIndex];
                String currentWord = this.activity.getCurrentLanguage();
                // The resource name is the fixed prefix joined to the language string. If the
                // language is "en", the sound played is startswith_girl_en.
                String str = "startswith_girl_".concat(currentWord);
                GameUtils.playSound(this.activity.getApplicationContext(), str);
                return;
        }
    }
}
