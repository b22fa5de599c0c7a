/*
 * Runs one deferred step of a Quiz7Activity round on the activity's public fields and methods.
 * Unlike the Quiz10 and Quiz13 steps, the time-out does not fill a result record here; it sets
 * quizFinished and leaves saving to the activity's saveResult, then cancels the timer and hands
 * the UI part to DispatchTask.
 */
package app.quiz.handlers;

import android.view.View;

import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz7Activity;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

/**
 * Deferred steps of Quiz7Activity, chosen by mode: 0 claps, 1 finish, 2 correct animation and
 * sound, 3 lose dialog, 4 time-out, 5 fade the cards back in and show the next question, other
 * values the end-of-quiz celebration.
 */
public final class Quiz7Task implements Runnable {
    public final Quiz7Activity activity;
    /**
     * Any value above 5 falls to the default branch, the end-of-quiz celebration.
     */
    public final int mode;

    public Quiz7Task(Quiz7Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        Quiz7Activity activity = this.activity;
        switch (this.mode) {
            case 0:
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.correctAnimation.setVisibility(View.VISIBLE);
                activity.correctAnimation.setAnimation(R.raw.next_feedback);
                activity.correctAnimation.playAnimation();
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                return;
            case 3:
                // A post can run after the screen has closed, and a dialog needs a live activity,
                // so it is skipped once the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showLoseDialog();
                }
                return;
            case 4: {
                // Time is up: save the run as it stands, stop the timer and show the time-up dialog.
                GameUtils.stopSound();
                activity.setOptionsEnabled(false);
                // The quiz is marked as over before saveResult runs.
                activity.quizFinished = true;
                activity.saveResult();
                // Read into a local so a timer that was never started, and so is null, is skipped.
                Timer timer = activity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                // The main-thread part goes through DispatchTask kind 27, which receives this
                // runnable.
                activity.runOnUiThread(new DispatchTask(this, 27));
                GameUtils.stopSound();
                return;
            }
            case 5:
                // Stopped and rewound to frame 0 so the next correct answer plays its feedback
                // from the start.
                activity.correctAnimation.cancelAnimation();
                activity.correctAnimation.setProgress(0.0f);
                activity.questionCard.animate().alpha(1.0f);
                activity.optionCard1.animate().alpha(1.0f);
                activity.optionCard2.animate().alpha(1.0f);
                activity.optionCard3.animate().alpha(1.0f);
                activity.optionCard4.animate().alpha(1.0f);
                activity.optionCard5.animate().alpha(1.0f);
                activity.optionCard6.animate().alpha(1.0f);
                // The question is loaded before the options are enabled again, so a tap cannot
                // reach the old question.
                activity.loadQuestion();
                activity.setOptionsEnabled(true);
                return;
            default:
                activity.correctAnimation.setVisibility(View.VISIBLE);
                activity.correctAnimation.setAnimation(R.raw.correct_feedback);
                activity.celebrationAnimation.setAnimation(R.raw.celebration);
                activity.correctAnimation.playAnimation();
                activity.celebrationAnimation.playAnimation();
                return;
        }
    }
}
