/*
 * Runs deferred steps of a Quiz26Activity round, chosen by mode, directly on the activity's public
 * fields. The steps are applause, closing, a next-question animation with sound, a lose dialog
 * guarded against closed screens, and end-of-quiz bookkeeping. The rest reset the board for a new
 * round or play the correct-answer celebration across the left and right animation views.
 */
package app.quiz.handlers;

import mz.co.dlg.kidsquiz.R;
import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz26Activity;
import util.GameUtils;

public final class Quiz26Task implements Runnable {

    public final Quiz26Activity activity;
    /**
     * Values outside 0 to 5 all fall to the celebration branch.
     */
    public final int mode;

    public Quiz26Task(Quiz26Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.leftAnimation.setVisibility(View.VISIBLE);
                activity.leftAnimation.setAnimation(R.raw.next_feedback);
                activity.leftAnimation.playAnimation();
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                return;
            case 3:
                // Skipped once the activity is finishing or destroyed, so a delayed post cannot
                // show the lose dialog on a closed screen.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showLoseDialog();
                    return;
                }
                return;
            case 4:
                GameUtils.stopSound();
                // Answers are blocked before the stats are filled and saved.
                activity.setOptionsEnabled(false);
                activity.stats.endTime = new Date();
                // Score is the index plus one unless that sum is 38, where the index is kept. For
                // example, index 36 scores 37, but index 37 gives a sum of 38 and scores 37.
                int i4 = activity.currentIndex + 1;
                activity.stats.score = i4 == 38 ? activity.currentIndex : i4;
                activity.stats.numberOfQuestions = activity.totalRounds;
                activity.stats.errors = activity.wrongCount;
                activity.stats.quiz = "zzzzzzzzzzzzzzzzzzzzzzzzz-carbrands";
                activity.statsSaver.saveScore(activity, activity.stats);
                Timer timer = activity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                // Dropping all pending messages on answerHandler stops queued round steps from
                // firing after the result is saved.
                activity.answerHandler.removeCallbacksAndMessages(null);
                // The follow-up step, DispatchTask mode 21, is posted to the UI thread after the
                // timer and handler are cleared.
                activity.runOnUiThread(new DispatchTask(this, 21));
                GameUtils.stopSound();
                return;
            case 5:
                activity.leftAnimation.cancelAnimation();
                activity.leftAnimation.setProgress(0.0f);
                activity.headerCard.animate().alpha(1.0f);
                activity.optionCard1.animate().alpha(1.0f);
                activity.optionCard2.animate().alpha(1.0f);
                activity.optionCard3.animate().alpha(1.0f);
                activity.optionCard4.animate().alpha(1.0f);
                activity.optionCard5.animate().alpha(1.0f);
                activity.optionCard6.animate().alpha(1.0f);
                // startRound runs after the fade-back is requested, and options are re-enabled
                // only once it has set up the new round.
                activity.startRound();
                activity.setOptionsEnabled(true);
                return;
            default:
                activity.leftAnimation.setVisibility(View.VISIBLE);
                activity.leftAnimation.setAnimation(R.raw.correct_feedback);
                activity.rightAnimation.setAnimation(R.raw.celebration);
                activity.leftAnimation.playAnimation();
                activity.rightAnimation.playAnimation();
                return;
        }
    }
}
