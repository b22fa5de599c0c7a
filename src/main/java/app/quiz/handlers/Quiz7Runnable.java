package app.quiz.handlers;

import app.quiz.anim.TaskRunner;
import mz.co.dlg.kidsquiz.Quiz7Activity;
import util.GameUtils;

/**
 * Quiz7's spoken question, posted by TaskRunner kind 26 with the question's text as payload:
 * kind 0 (the text is a number) plays the number's clip "n<number>_girl_<language>", kind 1 the
 * word's clip "<word>_girl_<language>".
 */
public final class Quiz7Runnable implements Runnable {
    public final TaskRunner runner;
    public final int kind;

    public Quiz7Runnable(TaskRunner runner, int kind) {
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Quiz7Activity activity = (Quiz7Activity) this.runner.target;
        String text = (String) this.runner.payload;
        switch (this.kind) {
            case 0:
                GameUtils.playSound(activity.getApplicationContext(), "n" + text + "_girl_" + activity.getCurrentLanguage());
                return;
            default:
                GameUtils.playSound(activity.getApplicationContext(), text + "_girl_" + activity.getCurrentLanguage());
                return;
        }
    }
}
