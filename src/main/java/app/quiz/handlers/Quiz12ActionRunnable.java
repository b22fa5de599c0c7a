/*
 * Runs one step of the quiz 12 game flow for its activity, picked by an action code fixed at
 * construction. The steps are answer feedback animations and sounds, closing the screen, the lose
 * dialog, ending the game with a stored result, or loading the next question. All the state it
 * touches lives in public fields of the activity.
 */
package app.quiz.handlers;

import android.view.View;
import mz.co.dlg.kidsquiz.R;
import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import mz.co.dlg.kidsquiz.Quiz12Activity;
import util.GameUtils;

public final class Quiz12ActionRunnable implements Runnable {
    public final int action;
    public final Quiz12Activity activity;

    public Quiz12ActionRunnable(Quiz12Activity quiz12Activity, int i) {
        this.action = i;
        this.activity = quiz12Activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Quiz12Activity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.correctAnimation.setVisibility(View.VISIBLE);
                activity.correctAnimation.setAnimation(R.raw.correct_feedback);
                // The second animation view gets the celebration animation here and plays together
                // with the first.
                activity.wrongAnimation.setAnimation(R.raw.celebration);
                activity.correctAnimation.playAnimation();
                activity.wrongAnimation.playAnimation();
                return;
            case 1:
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                return;
            case 2:
                activity.getClass();
                activity.finish();
                return;
            case 3:
                activity.correctAnimation.setVisibility(View.VISIBLE);
                activity.correctAnimation.setAnimation(R.raw.next_feedback);
                activity.correctAnimation.playAnimation();
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                return;
            case 4:
                // The step can run after the activity has started closing, and a dialog shown then
                // could not attach to a window, so it returns without showing one.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.showLoseDialog();
                return;
            case 5: {
                // End of the game: store the result and stop the timer
                GameUtils.stopSound();
                activity.setOptionsEnabled(false);
                activity.quizStats.endTime = new Date();
                QuizResult record = activity.quizStats;
                int currentIndex = activity.currentIndex;
                int i2 = 1 + currentIndex;
                // The stored score is the index plus one, except when that sum reaches 20. For
                // example, index 4 stores 5 and index 19 stores 19.
                record.score = i2 != 20 ? i2 : currentIndex;
                record.numberOfQuestions = activity.totalQuestions;
                record.errors = activity.errorCount;
                record.quiz = activity.categoryKey;
                activity.statsRecorder.saveScore(activity, record);
                Timer timer = activity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                // runOnUiThread runs the task at once when already on the main thread and
                // otherwise posts it there.
                activity.runOnUiThread(new DispatchTask(this, 3));
                GameUtils.stopSound();
                return;
            }
            default:
                // The question card and all six option cards return to full opacity before the
                // next question is loaded.
                activity.questionCard.animate().alpha(1.0f);
                activity.optionCard1.animate().alpha(1.0f);
                activity.optionCard2.animate().alpha(1.0f);
                activity.optionCard3.animate().alpha(1.0f);
                activity.optionCard4.animate().alpha(1.0f);
                activity.optionCard5.animate().alpha(1.0f);
                activity.optionCard6.animate().alpha(1.0f);
                // The new question is loaded before the options are re-enabled, so taps only reach
                // its answers.
                activity.loadQuestion();
                activity.setOptionsEnabled(true);
                return;
        }
    }
}
