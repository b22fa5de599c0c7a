/*
 * Runs one deferred step of a Quiz10Activity round, chosen by step when the runnable is posted:
 * sounds, closing the screen, feedback animations, the lose dialog, the time-out that saves the
 * score, the fade-in that brings the next question, and the end celebration. The runnable holds
 * only the activity and the step number; it reads and changes the activity's public fields and
 * methods directly.
 */
package app.quiz.handlers;

import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz10Activity;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

/**
 * Deferred steps of Quiz10Activity, chosen by step. Step 4 is the per-question timeout and
 * step 5 the fade-in that follows the fade-out posted after a correct answer.
 */
public final class Quiz10DelayedAction implements Runnable {

    public final Quiz10Activity activity;
    /**
     * Any value above 5 falls to the default branch, the end-of-quiz celebration.
     */
    public final int step;

    public Quiz10DelayedAction(Quiz10Activity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void run() {
        Quiz10Activity activity = this.activity;
        switch (this.step) {
            case 0:
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.celebrationAnimation.setVisibility(View.VISIBLE);
                activity.celebrationAnimation.setAnimation(R.raw.next_feedback);
                activity.celebrationAnimation.playAnimation();
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                return;
            case 3:
                // A post can run after the screen has closed; the dialog needs a live activity.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showLoseDialog();
                }
                return;
            case 4: {
                // Time is up: save the run as it stands, stop the timer and show the time-up dialog.
                GameUtils.stopSound();
                activity.setOptionsEnabled(false);
                activity.stats.endTime = new Date();
                // Example with 10 questions: index 3 gives 4, but on the last question, index 9,
                // reached is 10 and the score stays 9.
                int reached = activity.currentIndex + 1;
                activity.stats.score = reached == activity.totalQuestions ? activity.currentIndex : reached;
                activity.stats.numberOfQuestions = activity.totalQuestions;
                activity.stats.errors = activity.mistakes;
                activity.stats.quiz = "game10";
                activity.recorder.saveScore(activity, activity.stats);
                // Read into a local so that a timer that was never started, and so is null, is
                // skipped.
                Timer timer = activity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                // The UI part goes to the main thread through DispatchTask kind 1, which receives
                // this runnable.
                activity.runOnUiThread(new DispatchTask(this, 1));
                GameUtils.stopSound();
                return;
            }
            case 5:
                // Stopped and rewound to frame 0 so the next correct answer plays the feedback
                // from its start.
                activity.celebrationAnimation.cancelAnimation();
                activity.celebrationAnimation.setProgress(0.0f);
                activity.headerCard.animate().alpha(1.0f);
                activity.cardOne.animate().alpha(1.0f);
                activity.cardTwo.animate().alpha(1.0f);
                activity.cardThree.animate().alpha(1.0f);
                activity.cardFour.animate().alpha(1.0f);
                activity.cardFive.animate().alpha(1.0f);
                activity.cardSix.animate().alpha(1.0f);
                // The next question is shown before the options are enabled again, so a tap cannot
                // land on the old question.
                activity.showNextQuestion();
                activity.setOptionsEnabled(true);
                return;
            default:
                // Last question answered: the two-animation celebration.
                activity.celebrationAnimation.setVisibility(View.VISIBLE);
                activity.celebrationAnimation.setAnimation(R.raw.correct_feedback);
                activity.secondaryAnimation.setAnimation(R.raw.celebration);
                activity.celebrationAnimation.playAnimation();
                activity.secondaryAnimation.playAnimation();
                return;
        }
    }
}
