/*
 * Turns taps on the quiz screen into calls on the owning activity. Each button gets its own
 * instance of this one listener class, and the mode fixed at construction says which button it
 * serves. Mode 0 goes back, modes 1 to 6 pass the matching theme card and option code to the
 * activity's static option handler, and any other mode replays the spoken prompt for the current
 * question.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz13Activity;
import util.GameUtils;

public final class Quiz13ClickHandler implements View.OnClickListener {
    public final Quiz13Activity activity;
    /**
     * Fixed per instance and only read in onClick, so each button needs its own handler with its
     * own mode.
     */
    public final int mode;

    public Quiz13ClickHandler(Quiz13Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The card and option code are read from the activity at tap time, not at
                // construction, so they match whatever question is currently shown.
                Quiz13Activity.onOptionClicked(activity, activity.themeCard1, activity.option1Code, view);
                return;
            case 2:
                Quiz13Activity.onOptionClicked(activity, activity.themeCard2, activity.option2Code, view);
                return;
            case 3:
                Quiz13Activity.onOptionClicked(activity, activity.themeCard3, activity.option3Code, view);
                return;
            case 4:
                Quiz13Activity.onOptionClicked(activity, activity.themeCard4, activity.option4Code, view);
                return;
            case 5:
                Quiz13Activity.onOptionClicked(activity, activity.themeCard5, activity.option5Code, view);
                return;
            case 6:
                Quiz13Activity.onOptionClicked(activity, activity.themeCard6, activity.option6Code, view);
                return;
            default:
                String[] countryBaseNames = Quiz13Activity.quizCountries;
                // Builds the sound name from the current country's base name and the current
                // language; for example a base name kenya with language pt gives
                // country_kenya_girl_pt. currentIndex must lie inside quizCountries or the array
                // read throws.
                String textToSpeak = "country_" +
                        countryBaseNames[activity.currentIndex] +
                        "_girl_" +
                        activity.getCurrentLanguage();
                GameUtils.playSound(activity.getApplicationContext(), textToSpeak);
        }
    }
}
