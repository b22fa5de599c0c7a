/*
 * Runs one step of the quiz flow for the activity, chosen by a fixed mode set at construction. The
 * steps are applause, closing the screen, feedback before the next round, the lose dialog,
 * recording the final result, resetting the cards for a new round, and the win animations. The
 * result step works from a fixed total of 10 questions and reads currentIndex, mistakes and timer
 * from the activity, so it must run after the last answer has updated them. The code that posts
 * each instance decides when it runs.
 */
package app.quiz.handlers;

import mz.co.dlg.kidsquiz.R;
import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz17Activity;
import util.GameUtils;
import app.quiz.handlers.QuizResult;

public final class Quiz17StepRunnable implements Runnable {
    public final Quiz17Activity activity;
    public final int mode;

    public Quiz17StepRunnable(Quiz17Activity activity, int mode) {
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
                String[] promptKeys = Quiz17Activity.promptKeys;
                activity.finish();
                return;
            case 2:
                // Made visible before the clip is set and started so the feedback appears at once
                // with the correct sound.
                activity.hintAnimation.setVisibility(View.VISIBLE);
                activity.hintAnimation.setAnimation(R.raw.next_feedback);
                activity.hintAnimation.playAnimation();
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
                String[] PROMPT_KEYS4 = Quiz17Activity.promptKeys;
                // Options are disabled first so no tap can change the counts while the record is
                // filled.
                activity.setOptionsEnabled(false);
                activity.quizResult.endTime = new Date();
                QuizResult record = activity.quizResult;
                int next = activity.currentIndex;
                int length1 = 1 + next;
                int length2 = 10;
                // The score is currentIndex plus one unless that sum equals 10, in which case
                // currentIndex is kept: index 4 gives 5, index 9 gives 9.
                if (length1 != length2) {
                    length2 = length1;
                } else {
                    length2 = next;
                }
                record.score = length2;
                activity.quizResult.numberOfQuestions = 10;
                activity.quizResult.errors = activity.mistakes;
                activity.quizResult.quiz = "zzzzzzzzzzgame16";
                // Saved only once score, the fixed count of 10, errors and quiz tag are all set.
                activity.statsReporter.saveScore(activity, activity.quizResult);
                Timer timer = activity.timer;
                // Null when the timer was never started; cancelling stops further ticks after the
                // game ends.
                if (timer != null) {
                    timer.cancel();
                }
                // Hands this step to a DispatchTask with code 8 on the UI thread once the timer is
                // stopped.
                activity.runOnUiThread(new DispatchTask(this, 8));
                GameUtils.stopSound();
                return;
            case 5:
                // Fades the info card and all six choice cards back to full opacity before the
                // next round is started.
                activity.infoCard.animate().alpha(1.0f);
                activity.choiceCard1.animate().alpha(1.0f);
                activity.choiceCard2.animate().alpha(1.0f);
                activity.choiceCard3.animate().alpha(1.0f);
                activity.choiceCard4.animate().alpha(1.0f);
                activity.choiceCard5.animate().alpha(1.0f);
                activity.choiceCard6.animate().alpha(1.0f);
                activity.startRound();
                // Enabled only after startRound so taps land on the new round.
                activity.setOptionsEnabled(true);
                return;
            default:
                // The hint view is made visible before both clips are set and started, so both win
                // animations run together.
                activity.hintAnimation.setVisibility(View.VISIBLE);
                activity.hintAnimation.setAnimation(R.raw.correct_feedback);
                activity.rewardAnimation.setAnimation(R.raw.celebration);
                activity.hintAnimation.playAnimation();
                activity.rewardAnimation.playAnimation();
        }
    }
}
