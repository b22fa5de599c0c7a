/*
 * Turns taps on the quiz screen into calls on the owning activity, with one instance per button
 * told apart by the mode given at construction. Mode 0 goes back, modes 1 to 6 hand the matching
 * color card and slot image to the static answer handler, and any other mode speaks the name of
 * the current fruit.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz14Activity;
import util.GameUtils;

public final class Quiz14ClickHandler implements View.OnClickListener {
    public final Quiz14Activity activity;
    /**
     * Fixed for the life of the handler; it alone picks the branch in onClick.
     */
    public final int mode;

    public Quiz14ClickHandler(Quiz14Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The slot image is read from the activity at tap time, so it reflects the
                // question that is loaded when the tap happens.
                Quiz14Activity.onAnswerSelected(activity, activity.colorCard1, activity.slotImage1, view);
                return;
            case 2:
                Quiz14Activity.onAnswerSelected(activity, activity.colorCard2, activity.slotImage2, view);
                return;
            case 3:
                Quiz14Activity.onAnswerSelected(activity, activity.colorCard3, activity.slotImage3, view);
                return;
            case 4:
                Quiz14Activity.onAnswerSelected(activity, activity.colorCard4, activity.slotImage4, view);
                return;
            case 5:
                Quiz14Activity.onAnswerSelected(activity, activity.colorCard5, activity.slotImage5, view);
                return;
            case 6:
                Quiz14Activity.onAnswerSelected(activity, activity.colorCard6, activity.slotImage6, view);
                return;
            default:
                String[] fruitResourceNames = Quiz14Activity.FRUIT_NAMES;
                // Unlike the country prompt there is no prefix: a fruit name apple with language
                // en gives apple_girl_en. questionIndex must be a valid index into FRUIT_NAMES.
                String textToSpeak = fruitResourceNames[activity.questionIndex] +
                        "_girl_" +
                        activity.getCurrentLanguage();
                GameUtils.playSound(activity.getApplicationContext(), textToSpeak);
        }
    }
}
