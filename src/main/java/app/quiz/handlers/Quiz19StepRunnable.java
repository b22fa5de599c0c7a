/*
 * Runs one step of the round-based quiz flow for the activity, chosen by a fixed mode set at
 * construction. The steps are applause, closing the screen, feedback before the next round, the
 * lose dialog, recording the final result, resetting the cards for a new round, and the win
 * animations. The result step reads roundIndex, totalRounds, wrongAnswers, timer and roundHandler
 * from the activity, so it must run after the last answer has updated them. The code that posts
 * each instance decides when it runs.
 */
package app.quiz.handlers;

import mz.co.dlg.kidsquiz.R;
import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz19Activity;
import util.GameUtils;
import app.quiz.handlers.QuizResult;

public final class Quiz19StepRunnable implements Runnable {
    public final Quiz19Activity activity;
    /**
     * Fixed per instance; each distinct step needs its own runnable.
     */
    public final int mode;

    public Quiz19StepRunnable(Quiz19Activity activity, int mode) {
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
                String[] heroNames = Quiz19Activity.heroNames;
                activity.finish();
                return;
            case 2:
                // Made visible before the clip is set and started so the feedback appears at once
                // with the correct sound.
                activity.successAnimation.setVisibility(View.VISIBLE);
                activity.successAnimation.setAnimation(R.raw.next_feedback);
                activity.successAnimation.playAnimation();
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
                String[] heroNames2 = Quiz19Activity.heroNames;
                // Options are disabled first so no tap can change the counts while the record is
                // filled.
                activity.setOptionsEnabled(false);
                activity.sessionRecord.endTime = new Date();
                QuizResult record = activity.sessionRecord;
                int next = activity.roundIndex;
                int i = 1 + next;
                int length3 = 14;
                // The score is roundIndex plus one unless that sum equals 14, in which case
                // roundIndex is kept: index 5 gives 6, index 13 gives 13.
                if (i != length3) {
                    length3 = i;
                } else {
                    length3 = next;
                }
                record.score = length3;
                // The question count comes from totalRounds, while the score cap above uses the
                // fixed 14.
                activity.sessionRecord.numberOfQuestions = activity.totalRounds;
                activity.sessionRecord.errors = activity.wrongAnswers;
                activity.sessionRecord.quiz = "zzzzzzzzzzgame19";
                // Saved only once score, round count, errors and quiz tag are all set.
                activity.statsReporter.saveScore(activity, activity.sessionRecord);
                Timer timer = activity.timer;
                // Null when the timer was never started; cancelling stops further ticks after the
                // game ends.
                if (timer != null) {
                    timer.cancel();
                }
                // A null token removes every pending callback and message on roundHandler, so no
                // queued round step runs after the result is saved.
                activity.roundHandler.removeCallbacksAndMessages(null);
                // Hands this step to a DispatchTask with code 10 on the UI thread once the timer
                // and pending steps are cleared.
                activity.runOnUiThread(new DispatchTask(this, 10));
                GameUtils.stopSound();
                return;
            case 5:
                // Stops the feedback animation and rewinds it to its first frame so the new round
                // starts without it still playing.
                activity.successAnimation.cancelAnimation();
                activity.successAnimation.setProgress(0.0f);
                activity.questionCard.animate().alpha(1.0f);
                activity.optionCard1.animate().alpha(1.0f);
                activity.optionCard2.animate().alpha(1.0f);
                activity.optionCard3.animate().alpha(1.0f);
                activity.optionCard4.animate().alpha(1.0f);
                activity.optionCard5.animate().alpha(1.0f);
                activity.optionCard6.animate().alpha(1.0f);
                activity.startRound();
                // Enabled only after startRound so taps land on the new round.
                activity.setOptionsEnabled(true);
                return;
            default:
                // The success view is made visible before both clips are set and started, so the
                // feedback and celebration play together.
                activity.successAnimation.setVisibility(View.VISIBLE);
                activity.successAnimation.setAnimation(R.raw.correct_feedback);
                activity.failAnimation.setAnimation(R.raw.celebration);
                activity.successAnimation.playAnimation();
                activity.failAnimation.playAnimation();
        }
    }
}
