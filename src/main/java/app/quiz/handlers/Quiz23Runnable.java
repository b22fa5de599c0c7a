/*
 * Runs one step of the Quiz23Activity flow per instance, chosen by the index passed at
 * construction. The steps are applause, closing the screen, next-question feedback, the lose
 * dialog, ending the quiz with a saved result, resetting for the next question, and the final
 * celebration. Each step works on the held activity's fields as they are when run executes.
 */
package app.quiz.handlers;

import android.view.View;

import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import mz.co.dlg.kidsquiz.Quiz23Activity;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

public final class Quiz23Runnable implements Runnable {

    public final int index;
    public final Quiz23Activity activity;

    public Quiz23Runnable(Quiz23Activity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                GameUtils.playSound(this.activity.getApplicationContext(), "claps");
                return;
            case 1:
                String[] names = Quiz23Activity.ALL_CHARACTERS;
                this.activity.finish();
                return;
            case 2:
                this.activity.successAnimation.setVisibility(View.VISIBLE);
                this.activity.successAnimation.setAnimation(R.raw.next_feedback);
                this.activity.successAnimation.playAnimation();
                GameUtils.playSound(this.activity.getApplicationContext(), "correct");
                return;
            case 3:
                // A dialog needs a live window, so it is shown only while the activity is neither
                // finishing nor destroyed.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.showLoseDialog();
                    return;
                }
                return;
            case 4:
                GameUtils.stopSound();
                String[] nameList = Quiz23Activity.ALL_CHARACTERS;
                // Choices are disabled first, so wrongCount cannot change while the result is
                // built and saved.
                this.activity.setChoicesEnabled(false);
                // endTime is stamped before saveScore, so the stored record includes it.
                this.activity.sessionStats.endTime = new Date();
                QuizResult result = this.activity.sessionStats;
                int currentIndex = this.activity.questionIndex;
                // The end is the fixed value 12 rather than ALL_CHARACTERS.length, so both must stay
                // in step. Index 11 records 11, and index 5 records 6.
                int nextIndex = currentIndex + 1;
                if (nextIndex == 12) {
                    nextIndex = currentIndex;
                }
                result.score = nextIndex;
                result.numberOfQuestions = this.activity.totalQuestions;
                result.errors = this.activity.wrongCount;
                // The quiz code is a fixed literal, not taken from the activity, so every save
                // from this step uses it.
                result.quiz = "zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n1";
                this.activity.resultReporter.saveScore(this.activity, result);
                Timer timer = this.activity.timer;
                // timer can be null, so it is cancelled only when present.
                if (timer != null) {
                    timer.cancel();
                }
                // Clearing all posts on advanceHandler stops queued steps from running after the
                // quiz ends.
                this.activity.advanceHandler.removeCallbacksAndMessages(null);
                // runOnUiThread runs the follow-up at once on the UI thread, or queues it there
                // from another thread.
                this.activity.runOnUiThread(new DispatchTask(this, 18));
                GameUtils.stopSound();
                return;
            case 5:
                // Stopping and rewinding successAnimation makes its next play start from the first
                // frame.
                this.activity.successAnimation.cancelAnimation();
                this.activity.successAnimation.setProgress(0.0f);
                this.activity.promptCard.animate().alpha(1.0f);
                this.activity.optionCard1.animate().alpha(1.0f);
                this.activity.optionCard2.animate().alpha(1.0f);
                this.activity.optionCard3.animate().alpha(1.0f);
                this.activity.optionCard4.animate().alpha(1.0f);
                this.activity.optionCard5.animate().alpha(1.0f);
                this.activity.optionCard6.animate().alpha(1.0f);
                // The next question is shown before choices are re-enabled, so a tap cannot land
                // on the old one.
                this.activity.showNextQuestion();
                this.activity.setChoicesEnabled(true);
                return;
            default:
                // successAnimation shows the correct clip and failureAnimation plays the
                // celebration clip, and both start together.
                this.activity.successAnimation.setVisibility(View.VISIBLE);
                this.activity.successAnimation.setAnimation(R.raw.correct_feedback);
                this.activity.failureAnimation.setAnimation(R.raw.celebration);
                this.activity.successAnimation.playAnimation();
                this.activity.failureAnimation.playAnimation();
                return;
        }
    }
}
