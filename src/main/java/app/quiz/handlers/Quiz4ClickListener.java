/*
 * Quiz screen clicks are routed through one listener class whose integer kind, fixed at
 * construction, picks the action. Kind 0 goes back, kinds 1 to 6 hand the matching option text,
 * card and answer of the activity, plus the clicked view, to its static answer handler, and any
 * other kind plays a spoken sound for the current question word.
 */
package app.quiz.handlers;

import android.view.View;

import util.GameUtils;
import mz.co.dlg.kidsquiz.Quiz4Activity;

public final class Quiz4ClickListener implements View.OnClickListener {
    // Selects which view this listener handles
    public final int kind;
    /**
     * The activity whose fields are read fresh on every click, so changes made to them after
     * construction are seen.
     */
    public final Quiz4Activity activity;

    public Quiz4ClickListener(Quiz4Activity quiz4Activity, int kind) {
        this.kind = kind;
        this.activity = quiz4Activity;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 6, negative values included, falls through to the sound branch.
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1: {
                Quiz4Activity quiz4Activity = this.activity;
                Quiz4Activity.onAnswerSelected(quiz4Activity, quiz4Activity.optionText1, quiz4Activity.choiceCard1, quiz4Activity.choiceAnswer1, view);
                return;
            }
            case 2: {
                Quiz4Activity quiz4Activity = this.activity;
                Quiz4Activity.onAnswerSelected(quiz4Activity, quiz4Activity.optionText2, quiz4Activity.choiceCard2, quiz4Activity.choiceAnswer2, view);
                return;
            }
            case 3: {
                Quiz4Activity quiz4Activity = this.activity;
                Quiz4Activity.onAnswerSelected(quiz4Activity, quiz4Activity.optionText3, quiz4Activity.choiceCard3, quiz4Activity.choiceAnswer3, view);
                return;
            }
            case 4: {
                Quiz4Activity quiz4Activity = this.activity;
                Quiz4Activity.onAnswerSelected(quiz4Activity, quiz4Activity.optionText4, quiz4Activity.choiceCard4, quiz4Activity.choiceAnswer4, view);
                return;
            }
            case 5: {
                Quiz4Activity quiz4Activity = this.activity;
                Quiz4Activity.onAnswerSelected(quiz4Activity, quiz4Activity.optionText5, quiz4Activity.choiceCard5, quiz4Activity.choiceAnswer5, view);
                return;
            }
            case 6: {
                Quiz4Activity quiz4Activity = this.activity;
                Quiz4Activity.onAnswerSelected(quiz4Activity, quiz4Activity.optionText6, quiz4Activity.choiceCard6, quiz4Activity.choiceAnswer6, view);
                return;
            }
            default: {
                String[] words = Quiz4Activity.quizWords;
                Quiz4Activity quiz4Activity = this.activity;
                // questionIndex must lie within the bounds of quizWords, or the array lookup
                // throws.
                String str = words[quiz4Activity.questionIndex];
                // For a word "cat" and language "en" the name is built as "cat_girl_en".
                String soundName = str + "_girl_" + quiz4Activity.getCurrentLanguage();
                GameUtils.playSound(quiz4Activity.getApplicationContext(), soundName);
                return;
            }
        }
    }
}
