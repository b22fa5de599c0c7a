/*
 * Carries out one step of a Quiz13Activity round, chosen by the action code it was posted with.
 * Code 0 is the end celebration, 1 claps, 2 closes the screen, 3 plays the correct-answer
 * feedback, 4 shows the lose dialog and 5 handles the time-out. The time-out fills the activity's
 * result record, saves it and cancels the countdown. All state lives on the activity; the runnable
 * only reads and changes its public fields.
 */
package app.quiz.handlers;

import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz13Activity;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

/**
 * Each action code is one step of the Quiz13 (flags) flow, posted as its own runnable. Code 5 is
 * the per-question timeout; codes above 5 fade the cards back in and load the next question.
 */
public final class Quiz13ActionRunnable implements Runnable {
    /**
     * Codes 0 to 5 have their own branch; any other value runs the default fade-in.
     */
    public final int action;
    public final Quiz13Activity activity;

    public Quiz13ActionRunnable(Quiz13Activity quiz13Activity, int i) {
        this.action = i;
        this.activity = quiz13Activity;
    }

    @Override
    public final void run() {
        Quiz13Activity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.correctAnimation.setVisibility(View.VISIBLE);
                activity.correctAnimation.setAnimation(R.raw.correct_feedback);
                activity.celebrationAnimation.setAnimation(R.raw.celebration);
                activity.correctAnimation.playAnimation();
                activity.celebrationAnimation.playAnimation();
                return;
            case 1:
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                return;
            case 2:
                activity.finish();
                return;
            case 3:
                activity.correctAnimation.setVisibility(View.VISIBLE);
                activity.correctAnimation.setAnimation(R.raw.next_feedback);
                activity.correctAnimation.playAnimation();
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                return;
            case 4:
                // The dialog is shown only while the activity is alive.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.showLoseDialog();
                return;
            case 5: {
                // Time is up: store the result and stop the timer
                GameUtils.stopSound();
                activity.setOptionsEnabled(false);
                activity.resultData.endTime = new Date();
                // The question on screen counts as reached, except the last one.
                int reached = activity.currentIndex + 1;
                // Example: with 20 entries in quizCountries, index 5 gives 6, while index 19 makes
                // reached 20 and the score stays 19.
                activity.resultData.score = reached == Quiz13Activity.quizCountries.length ? activity.currentIndex : reached;
                activity.resultData.numberOfQuestions = activity.totalQuestions;
                activity.resultData.errors = activity.wrongCount;
                // The quiz code comes from the activity, unlike Quiz10, which stores a fixed
                // string.
                activity.resultData.quiz = activity.quizCode;
                activity.resultSaver.saveScore(activity, activity.resultData);
                // Read into a local so a countdown that was never started, and so is null, is
                // skipped.
                Timer timer = activity.countdownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                // The UI part runs on the main thread through DispatchTask kind 4, which receives
                // this runnable.
                activity.runOnUiThread(new DispatchTask(this, 4));
                GameUtils.stopSound();
                return;
            }
            default:
                // Rewound to frame 0 so the next correct answer plays its feedback from the start.
                activity.correctAnimation.cancelAnimation();
                activity.correctAnimation.setProgress(0.0f);
                // Brings back the hint card and the six theme cards that were faded out after the
                // correct answer.
                activity.hintCard.animate().alpha(1.0f);
                activity.themeCard1.animate().alpha(1.0f);
                activity.themeCard2.animate().alpha(1.0f);
                activity.themeCard3.animate().alpha(1.0f);
                activity.themeCard4.animate().alpha(1.0f);
                activity.themeCard5.animate().alpha(1.0f);
                activity.themeCard6.animate().alpha(1.0f);
                // The question is loaded before the options are enabled again, so a tap cannot
                // land on the old question.
                activity.loadQuestion();
                activity.setOptionsEnabled(true);
                return;
        }
    }
}
