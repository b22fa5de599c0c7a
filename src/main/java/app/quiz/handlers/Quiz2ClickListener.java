/*
 * Click handler for Quiz2Activity, with a role fixed by kind. Kind 0 goes back. Kinds 1 to 6 pass
 * the matching theme card and selected option to Quiz2Activity.onOptionClicked. Any other kind
 * speaks the current question word.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz2Activity;
import util.GameUtils;

public final class Quiz2ClickListener implements View.OnClickListener {
    public final int kind;
    public final Quiz2Activity activity;

    /**
     * The kind is final, so one instance is needed for each role.
     */
    public Quiz2ClickListener(Quiz2Activity quiz2Activity, int i) {
        this.kind = i;
        this.activity = quiz2Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                Quiz2Activity quiz2Activity = this.activity;
                // Card and option are read from the activity on every click rather than captured
                // at construction, so the current question's values are passed.
                Quiz2Activity.onOptionClicked(quiz2Activity, quiz2Activity.themeCard1, quiz2Activity.selectedOption1, view);
                return;
            case 2:
                Quiz2Activity quiz2Activity2 = this.activity;
                Quiz2Activity.onOptionClicked(quiz2Activity2, quiz2Activity2.themeCard2, quiz2Activity2.selectedOption2, view);
                return;
            case 3:
                Quiz2Activity quiz2Activity3 = this.activity;
                Quiz2Activity.onOptionClicked(quiz2Activity3, quiz2Activity3.themeCard3, quiz2Activity3.selectedOption3, view);
                return;
            case 4:
                Quiz2Activity quiz2Activity4 = this.activity;
                Quiz2Activity.onOptionClicked(quiz2Activity4, quiz2Activity4.themeCard4, quiz2Activity4.selectedOption4, view);
                return;
            case 5:
                Quiz2Activity quiz2Activity5 = this.activity;
                Quiz2Activity.onOptionClicked(quiz2Activity5, quiz2Activity5.themeCard5, quiz2Activity5.selectedOption5, view);
                return;
            case 6:
                Quiz2Activity quiz2Activity6 = this.activity;
                Quiz2Activity.onOptionClicked(quiz2Activity6, quiz2Activity6.themeCard6, quiz2Activity6.selectedOption6, view);
                return;
            default:
                // Plays the current word, "_girl_" and the language, for example "sun_girl_en".
                // currentIndex outside questionWords throws ArrayIndexOutOfBoundsException.
                String[] strArr = Quiz2Activity.questionWords;
                Quiz2Activity quiz2Activity7 = this.activity;
                String str = strArr[quiz2Activity7.currentIndex];
                quiz2Activity7.getClass();
                GameUtils.playSound(quiz2Activity7.getApplicationContext(), str + "_girl_" + quiz2Activity7.getCurrentLanguage());
                return;
        }
    }
}
