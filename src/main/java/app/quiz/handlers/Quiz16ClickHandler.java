/*
 * Turns taps on the quiz screen into calls on the owning activity, with one instance per button
 * told apart by the mode given at construction. Mode 0 goes back, modes 1 to 6 pass the matching
 * option card and choice to the static option handler, and any other mode speaks the name of the
 * current shape.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz16Activity;
import util.GameUtils;

public final class Quiz16ClickHandler implements View.OnClickListener {
    public final Quiz16Activity activity;
    /**
     * Fixed per instance; it alone picks the branch in onClick.
     */
    public final int mode;

    public Quiz16ClickHandler(Quiz16Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The choice value is read from the activity at tap time, so it belongs to the
                // round on screen when the tap happens.
                Quiz16Activity.onOptionClicked(activity, activity.cardOption1, activity.choice1, view);
                return;
            case 2:
                Quiz16Activity.onOptionClicked(activity, activity.cardOption2, activity.choice2, view);
                return;
            case 3:
                Quiz16Activity.onOptionClicked(activity, activity.cardOption3, activity.choice3, view);
                return;
            case 4:
                Quiz16Activity.onOptionClicked(activity, activity.cardOption4, activity.choice4, view);
                return;
            case 5:
                Quiz16Activity.onOptionClicked(activity, activity.cardOption5, activity.choice5, view);
                return;
            case 6:
                Quiz16Activity.onOptionClicked(activity, activity.cardOption6, activity.choice6, view);
                return;
            default:
                String[] shapeResourceNames = Quiz16Activity.shapeSequence;
                // A shape name circle with language en gives circle_girl_en. currentIndex must be
                // a valid index into shapeSequence or the read throws.
                String textToSpeak = shapeResourceNames[activity.currentIndex] +
                        "_girl_" +
                        activity.getCurrentLanguage();
                GameUtils.playSound(activity.getApplicationContext(), textToSpeak);
        }
    }
}
