/*
 * Runs one step of the quiz 11 game flow for its activity, chosen by an action code fixed at
 * construction. The steps are feedback animations and sounds, closing the screen, the lose dialog,
 * ending the game with a saved result, or moving on to the next question. Each step reads and
 * writes public fields of the activity directly, so the runnable keeps no state beyond the code
 * and the activity.
 */
package app.quiz.handlers;

import android.view.View;
import mz.co.dlg.kidsquiz.R;
import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import mz.co.dlg.kidsquiz.Quiz11Activity;
import util.GameUtils;

public final class Quiz11ActionRunnable implements Runnable {
    public final int action;
    public final Quiz11Activity activity;

    public Quiz11ActionRunnable(Quiz11Activity quiz11Activity, int i) {
        this.action = i;
        this.activity = quiz11Activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Quiz11Activity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.feedbackAnimation.setVisibility(View.VISIBLE);
                activity.feedbackAnimation.setAnimation(R.raw.correct_feedback);
                // Unlike step 3, this step also plays a celebration on the second animation view
                // alongside the feedback one.
                activity.effectAnimation.setAnimation(R.raw.celebration);
                activity.feedbackAnimation.playAnimation();
                activity.effectAnimation.playAnimation();
                return;
            case 1:
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                return;
            case 2:
                activity.getClass();
                activity.finish();
                return;
            case 3:
                activity.feedbackAnimation.setVisibility(View.VISIBLE);
                activity.feedbackAnimation.setAnimation(R.raw.next_feedback);
                activity.feedbackAnimation.playAnimation();
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                return;
            case 4:
                // The runnable can run after the activity has begun to close, and a dialog shown
                // then could not attach to a window, so the step returns quietly.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.showLoseDialog();
                return;
            case 5: {
                // End of the game: store the result, stop the timer and pending callbacks
                GameUtils.stopSound();
                activity.setOptionsEnabled(false);
                activity.resultRecord.endTime = new Date();
                QuizResult record = activity.resultRecord;
                int questionIndex = activity.questionIndex;
                int i2 = 1 + questionIndex;
                // The score is the question number after the current index, except when that
                // number would be 30. For example, index 5 stores 6, while index 29 stores 29
                // rather than 30.
                record.score = i2 != 30 ? i2 : questionIndex;
                record.numberOfQuestions = activity.totalQuestions;
                record.errors = activity.errorCount;
                record.quiz = activity.gameKey;
                activity.resultSaver.saveScore(activity, record);
                Timer timer = activity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                // Dropping every pending callback and message on the main handler keeps queued
                // steps from running once the game is over.
                activity.mainHandler.removeCallbacksAndMessages(null);
                activity.mainAnimation.cancelAnimation();
                activity.runOnUiThread(new DispatchTask(this, 2));
                GameUtils.stopSound();
                return;
            }
            default:
                activity.feedbackAnimation.cancelAnimation();
                // Rewinding to progress 0 leaves the feedback animation at its first frame for the
                // next answer.
                activity.feedbackAnimation.setProgress(0.0f);
                activity.cardMain.animate().alpha(1.0f);
                activity.cardSlot1.animate().alpha(1.0f);
                activity.cardSlot2.animate().alpha(1.0f);
                activity.cardSlot3.animate().alpha(1.0f);
                activity.cardSlot4.animate().alpha(1.0f);
                activity.cardSlot5.animate().alpha(1.0f);
                activity.cardSlot6.animate().alpha(1.0f);
                // The next question is set up before the options are re-enabled, so a tap cannot
                // reach the previous question's answers.
                activity.startQuestion();
                activity.setOptionsEnabled(true);
                return;
        }
    }
}
