/*
 * Runs deferred steps of a Quiz25Activity round, reading and writing the activity's public fields
 * directly. The steps are applause, closing the screen, a next-question animation with sound, a
 * guarded lose dialog, saving the final result, resetting the board for the next question, and the
 * correct-answer celebration. The end-of-quiz step stores the result, cancels the timer and
 * pending handler work, then posts DispatchTask mode 20 to the UI thread.
 */
package app.quiz.handlers;

import mz.co.dlg.kidsquiz.R;
import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz25Activity;
import util.GameUtils;

/**
 * Deferred actions for Quiz25Activity, chosen by mode.
 */
public final class Quiz25Task implements Runnable {

    public final Quiz25Activity activity;
    /**
     * Values outside 0 to 5 all play the correct-answer celebration on the two animation views.
     */
    public final int mode;

    public Quiz25Task(Quiz25Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                break;

            case 1:
                activity.finish();
                break;

            case 2:
                activity.celebrationAnimation.setVisibility(View.VISIBLE);
                activity.celebrationAnimation.setAnimation(R.raw.next_feedback);
                activity.celebrationAnimation.playAnimation();
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                break;

            case 3:
                // Skipped once the activity is finishing or destroyed, so a delayed post cannot
                // show the lose dialog on a closed screen.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showLoseDialog();
                }
                break;

            case 4:
                // Save the final result and stop pending work.
                GameUtils.stopSound();
                // Options are disabled first so no further answer can be given while the result is
                // being saved.
                activity.setOptionsEnabled(false);
                activity.quizResult.endTime = new Date();
                // Score is the index plus one, except when that sum is 13, where the index itself
                // is kept. For example, index 5 scores 6, but index 12 gives a sum of 13 and
                // scores 12.
                int i4 = activity.questionIndex + 1;
                activity.quizResult.score = i4 == 13 ? activity.questionIndex : i4;
                activity.quizResult.numberOfQuestions = activity.questionCount;
                activity.quizResult.errors = activity.mistakes;
                activity.quizResult.quiz = "zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n3";
                activity.resultSaver.saveScore(activity, activity.quizResult);
                Timer timer = activity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                // Clearing every pending callback on nextHandler stops queued question steps from
                // running after the quiz has ended.
                activity.nextHandler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new DispatchTask(this, 20));
                GameUtils.stopSound();
                break;

            case 5:
                activity.celebrationAnimation.cancelAnimation();
                activity.celebrationAnimation.setProgress(0f);
                activity.headerCard.animate().alpha(1.0f);
                activity.optionCard1.animate().alpha(1.0f);
                activity.optionCard2.animate().alpha(1.0f);
                activity.optionCard3.animate().alpha(1.0f);
                activity.optionCard4.animate().alpha(1.0f);
                activity.optionCard5.animate().alpha(1.0f);
                activity.optionCard6.animate().alpha(1.0f);
                // Alphas are restored before loadQuestion fills in the next question, and the
                // options are re-enabled only after it returns.
                activity.loadQuestion();
                activity.setOptionsEnabled(true);
                break;

            default:
                activity.celebrationAnimation.setVisibility(View.VISIBLE);
                activity.celebrationAnimation.setAnimation(R.raw.correct_feedback);
                activity.secondAnimation.setAnimation(R.raw.celebration);
                activity.celebrationAnimation.playAnimation();
                activity.secondAnimation.playAnimation();
                break;
        }
    }
}
