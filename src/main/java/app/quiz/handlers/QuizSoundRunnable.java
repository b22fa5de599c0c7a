/*
 * Plays one spoken part of a quiz 9 problem, chosen by an action code. Action 0 speaks a number
 * taken from the third array element, and any other code speaks the operator named by a one-letter
 * sign in the second element. Each sound name is built from a word, "_girl_" and the activity's
 * current language.
 */
package app.quiz.handlers;

import mz.co.dlg.kidsquiz.Quiz9Activity;
import util.GameUtils;

public final class QuizSoundRunnable implements Runnable {
    public final int action;
    public final Quiz9Activity activity;
    /**
     * Only indices 1 and 2 are read, so the array needs at least two elements for an operator and
     * three for a number.
     */
    public final String[] parts;

    public QuizSoundRunnable(Quiz9Activity quiz9Activity, String[] strArr, int i) {
        this.action = i;
        this.activity = quiz9Activity;
        this.parts = strArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Quiz9Activity quiz9Activity = this.activity;
        String[] strArr = this.parts;
        switch (i) {
            case 0:
                String str = strArr[2];
                quiz9Activity.getClass();
                // The number gets an "n" prefix. For example, an element "7" with language "en"
                // gives "n7_girl_en".
                GameUtils.playSound(quiz9Activity.getApplicationContext(), "n" + str + "_girl_" + quiz9Activity.getCurrentLanguage());
                return;
            default:
                // The operator sign of the problem selects the sound to play
                String str2 = strArr[1];
                str2.getClass();
                // 65535 marks that no sign matched, which leads to the inner default and plays
                // nothing.
                char c = 65535;
                // The hash of a one-letter string is that letter's character code, so each case
                // can match only one sign, and equals confirms it.
                switch (str2.hashCode()) {
                    case 100:
                        if (str2.equals("d")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 109:
                        if (str2.equals("m")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 112:
                        if (str2.equals("p")) {
                            c = 2;
                            break;
                        }
                        break;
                    case 116:
                        if (str2.equals("t")) {
                            c = 3;
                            break;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                        quiz9Activity.getClass();
                        GameUtils.playSound(quiz9Activity.getApplicationContext(), "dividedby_girl_".concat(quiz9Activity.getCurrentLanguage()));
                        return;
                    case 1:
                        quiz9Activity.getClass();
                        GameUtils.playSound(quiz9Activity.getApplicationContext(), "minus_girl_".concat(quiz9Activity.getCurrentLanguage()));
                        return;
                    case 2:
                        quiz9Activity.getClass();
                        GameUtils.playSound(quiz9Activity.getApplicationContext(), "plus_girl_".concat(quiz9Activity.getCurrentLanguage()));
                        return;
                    case 3:
                        quiz9Activity.getClass();
                        GameUtils.playSound(quiz9Activity.getApplicationContext(), "times_girl_".concat(quiz9Activity.getCurrentLanguage()));
                        return;
                    // A sign other than d, m, p or t plays no sound and raises no error.
                    default:
                        return;
                }
        }
    }
}
