/*
 * Runs one step of the quiz 9 game flow for its activity, chosen by an action code fixed at
 * construction. The steps cover feedback animations and sounds, finishing the screen, the lose
 * dialog, ending the game with a saved result, and loading the next question. The runnable keeps
 * only the code and the activity, and works through the activity's public fields.
 */
package app.quiz.handlers;

import android.view.View;
import mz.co.dlg.kidsquiz.R;
import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import mz.co.dlg.kidsquiz.Quiz9Activity;
import util.GameUtils;

public final class Quiz9ActionRunnable implements Runnable {
    public final int action;
    public final Quiz9Activity activity;

    public Quiz9ActionRunnable(Quiz9Activity quiz9Activity, int i) {
        this.action = i;
        this.activity = quiz9Activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Quiz9Activity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.lottieAnimation1.setVisibility(View.VISIBLE);
                activity.lottieAnimation1.setAnimation(R.raw.correct_feedback);
                // Only this step sets the second animation view, which plays the celebration next
                // to the first view's feedback.
                activity.lottieAnimation2.setAnimation(R.raw.celebration);
                activity.lottieAnimation1.playAnimation();
                activity.lottieAnimation2.playAnimation();
                return;
            case 1:
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                return;
            case 2:
                activity.getClass();
                activity.finish();
                return;
            case 3:
                activity.lottieAnimation1.setVisibility(View.VISIBLE);
                activity.lottieAnimation1.setAnimation(R.raw.next_feedback);
                activity.lottieAnimation1.playAnimation();
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                return;
            case 4:
                // The runnable may run after the activity started closing, and a dialog could not
                // attach to a window then, so the step exits without showing one.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.showLoseDialog();
                return;
            case 5: {
                // End of the game: store the result and stop the timer
                GameUtils.stopSound();
                activity.setOptionsEnabled(false);
                activity.quizResult.endTime = new Date();
                QuizResult record = activity.quizResult;
                // The stored number is the one after the current index, but it never reaches
                // questionCount: index 3 stores 4, and index 9 stores 9 as well.
                int currentIndex = activity.currentIndex;
                int i2 = 1 + currentIndex;
                record.score = i2 != activity.questionCount ? i2 : currentIndex;
                record.numberOfQuestions = activity.questionCount;
                record.errors = activity.mistakeCount;
                record.quiz = activity.quizCode;
                // The record is filled completely, end time included, before it is saved. The
                // countdown timer is cancelled only after saving.
                activity.resultStore.saveScore(activity, record);
                Timer timer = activity.countdownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                // runOnUiThread runs the task immediately when already on the main thread, or
                // posts it there otherwise.
                activity.runOnUiThread(new DispatchTask(this, 29));
                GameUtils.stopSound();
                return;
            }
            default:
                activity.headerCard.animate().alpha(1.0f);
                activity.optionCard1.animate().alpha(1.0f);
                activity.optionCard2.animate().alpha(1.0f);
                activity.optionCard3.animate().alpha(1.0f);
                activity.optionCard4.animate().alpha(1.0f);
                activity.optionCard5.animate().alpha(1.0f);
                activity.optionCard6.animate().alpha(1.0f);
                // The next question is loaded before the options are re-enabled, so no tap reaches
                // the old answers.
                activity.loadQuestion();
                activity.setOptionsEnabled(true);
                return;
        }
    }
}
