/*
 * Runs one step of the game flow for the activity, with the step chosen by a fixed mode set at
 * construction. The steps are applause, closing the screen, feedback before the next round, the
 * lose dialog, recording the final result, resetting the cards for a new round, and the win
 * animations. The result step reads currentIndex, totalRounds, mistakeCount, timer and uiHandler2
 * from the activity, so it must run after the last answer has updated them. The caller that posts
 * an instance decides when each step happens.
 */
package app.quiz.handlers;

import mz.co.dlg.kidsquiz.R;
import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz15Activity;
import util.GameUtils;
import app.quiz.handlers.QuizResult;

public final class Quiz15StepRunnable implements Runnable {
    public final Quiz15Activity activity;
    public final int mode;

    public Quiz15StepRunnable(Quiz15Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Plays applause on the application context, which outlives the activity.
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                return;
            case 1:
                String[] names = Quiz15Activity.colors;
                activity.finish();
                return;
            case 2:
                // Made visible before the clip is set and started so the feedback shows at once,
                // together with the correct sound.
                activity.loadingAnimation.setVisibility(View.VISIBLE);
                activity.loadingAnimation.setAnimation(R.raw.next_feedback);
                activity.loadingAnimation.playAnimation();
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                return;
            case 3:
                // Skipped once the activity is finishing or destroyed, because a dialog cannot be
                // attached to a window that is going away.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showLoseDialog();
                }
                return;
            case 4:
                GameUtils.stopSound();
                String[] colors1 = Quiz15Activity.colors;
                // Options are disabled before the record is filled so no late tap can alter the
                // counts.
                activity.setOptionsEnabled(false);
                activity.resultRecord.endTime = new Date();
                QuizResult record = activity.resultRecord;
                int next = activity.currentIndex;
                int inc = 1;
                int i = inc + next;
                // The score is currentIndex plus one, capped when that sum reaches 6: index 2
                // gives 3, index 5 gives 5.
                if (i != 6) {
                    inc = i;
                } else {
                    inc = i - 1;
                }
                record.score = inc;
                activity.resultRecord.numberOfQuestions = activity.totalRounds;
                activity.resultRecord.errors = activity.mistakeCount;
                activity.resultRecord.quiz = "zzzzzzzzzzgame15";
                // Saved only once score, round count, errors and quiz tag are all set.
                activity.resultSaver.saveScore(activity, activity.resultRecord);
                Timer timer = activity.timer;
                // Null when the timer was never started; cancelling stops further ticks after the
                // game ends.
                if (timer != null) {
                    timer.cancel();
                }
                // A null token removes every pending callback and message on uiHandler2, so no
                // queued round step runs after the result is saved.
                activity.uiHandler2.removeCallbacksAndMessages(null);
                // Hands this step to a DispatchTask with code 6 on the UI thread once the timer
                // and pending steps are cleared.
                activity.runOnUiThread(new DispatchTask(this, 6));
                GameUtils.stopSound();
                return;
            case 5:
                // Stops the feedback animation and rewinds it to its first frame so the new round
                // does not start with it still playing.
                activity.loadingAnimation.cancelAnimation();
                activity.loadingAnimation.setProgress(0.0f);
                activity.cardTitle.animate().alpha(1.0f);
                activity.cardOption1.animate().alpha(1.0f);
                activity.cardOption2.animate().alpha(1.0f);
                activity.cardOption3.animate().alpha(1.0f);
                activity.cardOption4.animate().alpha(1.0f);
                activity.cardOption5.animate().alpha(1.0f);
                activity.cardOption6.animate().alpha(1.0f);
                activity.startRound();
                // Enabled only after startRound so taps land on the new round.
                activity.setOptionsEnabled(true);
                return;
            default:
                // The feedback view is made visible before both clips are set and started, so both
                // win animations play together.
                activity.loadingAnimation.setVisibility(View.VISIBLE);
                activity.loadingAnimation.setAnimation(R.raw.correct_feedback);
                activity.resultAnimation.setAnimation(R.raw.celebration);
                activity.loadingAnimation.playAnimation();
                activity.resultAnimation.playAnimation();
        }
    }
}
