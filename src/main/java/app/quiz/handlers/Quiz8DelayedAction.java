package app.quiz.handlers;

import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz8Activity;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

/**
 * Deferred steps of Quiz8Activity, chosen by step. Step 4 is the per-question timeout and
 * step 5 the fade-in that follows the fade-out posted after a correct answer.
 */
public final class Quiz8DelayedAction implements Runnable {

    public final Quiz8Activity activity;
    public final int step;

    public Quiz8DelayedAction(Quiz8Activity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void run() {
        Quiz8Activity activity = this.activity;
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
                activity.setChoicesEnabled(false);
                activity.result.endTime = new Date();
                // Capped at the list length, as on game over.
                int reached = activity.questionIndex + 1;
                activity.result.score = reached == Quiz8Activity.currentWords.length ? activity.questionIndex : reached;
                activity.result.numberOfQuestions = activity.questionCount;
                activity.result.errors = activity.mistakeCount;
                activity.result.quiz = activity.quizCode;
                activity.resultSaver.saveScore(activity, activity.result);
                Timer timer = activity.questionTimer;
                if (timer != null) {
                    timer.cancel();
                }
                activity.runOnUiThread(new DispatchTask(this, 28));
                GameUtils.stopSound();
                return;
            }
            case 5:
                activity.celebrationAnimation.cancelAnimation();
                activity.celebrationAnimation.setProgress(0.0f);
                activity.questionCard.animate().alpha(1.0f);
                activity.choiceCard1.animate().alpha(1.0f);
                activity.choiceCard2.animate().alpha(1.0f);
                activity.choiceCard3.animate().alpha(1.0f);
                activity.choiceCard4.animate().alpha(1.0f);
                activity.choiceCard5.animate().alpha(1.0f);
                activity.choiceCard6.animate().alpha(1.0f);
                activity.loadQuestion();
                activity.setChoicesEnabled(true);
                return;
            default:
                // Last question answered: the two-animation celebration.
                activity.celebrationAnimation.setVisibility(View.VISIBLE);
                activity.celebrationAnimation.setAnimation(R.raw.correct_feedback);
                activity.failureAnimation.setAnimation(R.raw.celebration);
                activity.celebrationAnimation.playAnimation();
                activity.failureAnimation.playAnimation();
                return;
        }
    }
}
