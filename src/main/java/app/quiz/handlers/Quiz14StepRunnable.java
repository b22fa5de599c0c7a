/*
 * Runs one step of the quiz flow for the activity, with the step chosen by a fixed mode. As a
 * Runnable it carries no timing of its own; the code that posts it decides when each step runs.
 * The steps are the win animations, applause, closing the screen, feedback before the next
 * question, the lose dialog, recording the final result, and restoring the cards before the next
 * question loads. The result step reads the activity's questionIndex, errorCount and
 * countdownTimer, so it must run after the last answer has updated them.
 */
package app.quiz.handlers;

import mz.co.dlg.kidsquiz.R;
import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz14Activity;
import util.GameUtils;
import app.quiz.handlers.QuizResult;

public final class Quiz14StepRunnable implements Runnable {
    public final Quiz14Activity activity;
    /**
     * Fixed per instance; each distinct step needs its own runnable.
     */
    public final int mode;

    public Quiz14StepRunnable(Quiz14Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The success view is made visible before both views get their clips, and each
                // clip is set before it is played so the new animation runs rather than an earlier
                // one.
                activity.successAnimation.setVisibility(View.VISIBLE);
                activity.successAnimation.setAnimation(R.raw.correct_feedback);
                activity.secondAnimation.setAnimation(R.raw.celebration);
                activity.successAnimation.playAnimation();
                activity.secondAnimation.playAnimation();
                return;
            case 1:
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                return;
            case 2:
                String[] names = Quiz14Activity.FRUIT_NAMES;
                activity.finish();
                return;
            case 3:
                activity.successAnimation.setVisibility(View.VISIBLE);
                activity.successAnimation.setAnimation(R.raw.next_feedback);
                activity.successAnimation.playAnimation();
                // The next-question feedback pairs a single animation with the correct sound,
                // unlike the win step in mode 0 that plays two animations.
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                return;
            case 4:
                // Skipped once the activity is finishing or destroyed, because a dialog cannot be
                // attached to a window that is going away.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showLoseDialog();
                }
                return;
            case 5:
                // Stops any current sound before the result is written, and again after the
                // hand-off at the end.
                GameUtils.stopSound();
                String[] FRUIT_NAMES1 = Quiz14Activity.FRUIT_NAMES;
                // Options are disabled first so no tap can change the counters while the record is
                // being filled.
                activity.setOptionsEnabled(false);
                activity.sessionRecord.endTime = new Date();
                QuizResult record = activity.sessionRecord;
                int next = activity.questionIndex;
                int i = 1;
                int i2 = i + next;
                // The score is the number of questions reached: questionIndex plus one, except
                // when that sum equals the total of 21, in which case questionIndex is kept. For
                // example index 7 gives 8, while index 20 gives 20.
                if (i2 != 21) {
                    i = i2;
                } else {
                    i = next;
                }
                record.score = i;
                activity.sessionRecord.numberOfQuestions = 21;
                activity.sessionRecord.errors = activity.errorCount;
                activity.sessionRecord.quiz = "zzzzzzzzzzgame14";
                // Saved only after score, question count, errors and quiz tag are all set, so the
                // stored record is complete.
                activity.scoreSaver.saveScore(activity, activity.sessionRecord);
                Timer timer = activity.countdownTimer;
                // The timer is null when it was never started; cancelling stops further ticks from
                // firing once the game is over.
                if (timer != null) {
                    timer.cancel();
                }
                // After the timer is stopped, hands this step to a DispatchTask with code 5 on the
                // UI thread.
                activity.runOnUiThread(new DispatchTask(this, 5));
                GameUtils.stopSound();
                return;
            default:
                // Fades the main card and all six option cards back to full opacity, then loads
                // the next question.
                activity.mainCard.animate().alpha(1.0f);
                activity.colorCard1.animate().alpha(1.0f);
                activity.colorCard2.animate().alpha(1.0f);
                activity.colorCard3.animate().alpha(1.0f);
                activity.colorCard4.animate().alpha(1.0f);
                activity.colorCard5.animate().alpha(1.0f);
                activity.colorCard6.animate().alpha(1.0f);
                activity.loadQuestion();
                // Enabled only after loadQuestion so taps land on the new question, not the
                // previous one.
                activity.setOptionsEnabled(true);
        }
    }
}
