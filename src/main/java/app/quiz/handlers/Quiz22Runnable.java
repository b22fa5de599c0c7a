/*
 * Carries out one step of the Quiz22Activity flow per instance, with the step picked by the index
 * passed at construction. The steps are applause, closing the screen, next-question feedback, the
 * lose dialog, ending the quiz with a saved result, resetting for the next question, and the final
 * celebration. Each step reads and updates the held activity's fields at the moment run executes.
 */
package app.quiz.handlers;

import android.view.View;

import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import mz.co.dlg.kidsquiz.Quiz22Activity;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

public final class Quiz22Runnable implements Runnable {

    public final int index;
    public final Quiz22Activity activity;

    public Quiz22Runnable(Quiz22Activity activity, int index) {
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
                String[] keys = Quiz22Activity.questionKeys;
                this.activity.finish();
                return;
            case 2:
                this.activity.feedbackAnimation.setVisibility(View.VISIBLE);
                this.activity.feedbackAnimation.setAnimation(R.raw.next_feedback);
                this.activity.feedbackAnimation.playAnimation();
                GameUtils.playSound(this.activity.getApplicationContext(), "correct");
                return;
            case 3:
                // The lose dialog is shown only while the activity still has a live window,
                // meaning it is neither finishing nor destroyed.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.showLoseDialog();
                    return;
                }
                return;
            case 4:
                GameUtils.stopSound();
                String[] keyList = Quiz22Activity.questionKeys;
                // Options are disabled first, so mistakeCount cannot change while the result is
                // built and saved.
                this.activity.setOptionsEnabled(false);
                // The end time is stamped before saveScore, so it is part of the saved record.
                this.activity.resultRecord.endTime = new Date();
                QuizResult result = this.activity.resultRecord;
                int currentIndex = this.activity.currentIndex;
                // The end is the fixed count 25, not questionKeys.length, so the two must agree.
                // Index 24 records 24 and index 10 records 11.
                int nextIndex = currentIndex + 1;
                if (nextIndex == 25) {
                    nextIndex = currentIndex;
                }
                result.score = nextIndex;
                result.numberOfQuestions = this.activity.totalQuestions;
                result.errors = this.activity.mistakeCount;
                // The quiz code is a fixed literal here, not read from the activity, so every save
                // from this step carries this code.
                result.quiz = "zzzzzzzzzzzzzzzzzzzzzz-shapes";
                this.activity.resultReporter.saveScore(this.activity, result);
                Timer timer = this.activity.hintTimer;
                // hintTimer may not exist yet, so it is cancelled only when non-null.
                if (timer != null) {
                    timer.cancel();
                }
                // A null argument clears all pending posts on mainHandler, so queued steps cannot
                // run after the quiz ends.
                this.activity.mainHandler.removeCallbacksAndMessages(null);
                this.activity.runOnUiThread(new DispatchTask(this, 17));
                GameUtils.stopSound();
                return;
            case 5:
                // Stopping and rewinding feedbackAnimation to zero makes its next play begin from
                // the first frame.
                this.activity.feedbackAnimation.cancelAnimation();
                this.activity.feedbackAnimation.setProgress(0.0f);
                this.activity.headerCard.animate().alpha(1.0f);
                this.activity.optionCard1.animate().alpha(1.0f);
                this.activity.optionCard2.animate().alpha(1.0f);
                this.activity.optionCard3.animate().alpha(1.0f);
                this.activity.optionCard4.animate().alpha(1.0f);
                this.activity.optionCard5.animate().alpha(1.0f);
                this.activity.optionCard6.animate().alpha(1.0f);
                // loadQuestion runs before options are re-enabled, so no tap reaches the finished
                // question.
                this.activity.loadQuestion();
                this.activity.setOptionsEnabled(true);
                return;
            default:
                this.activity.feedbackAnimation.setVisibility(View.VISIBLE);
                this.activity.feedbackAnimation.setAnimation(R.raw.correct_feedback);
                this.activity.celebrationAnimation.setAnimation(R.raw.celebration);
                this.activity.feedbackAnimation.playAnimation();
                this.activity.celebrationAnimation.playAnimation();
                return;
        }
    }
}
