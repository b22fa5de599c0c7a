/*
 * Performs one step of the Quiz1Activity round per instance, with the step picked by the index
 * given at construction. The steps are applause, closing the screen, next-question feedback, the
 * lose dialog, ending the quiz with a saved result, resetting for the next round, and the final
 * celebration. Each step reads and changes fields of the one held activity as they stand at the
 * moment run executes.
 */
package app.quiz.handlers;

import android.view.View;

import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import mz.co.dlg.kidsquiz.Quiz1Activity;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

public final class Quiz1Runnable implements Runnable {

    public final int index;
    public final Quiz1Activity activity;

    public Quiz1Runnable(Quiz1Activity activity, int index) {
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
                this.activity.finish();
                return;
            case 2:
                this.activity.hintAnimation.setVisibility(View.VISIBLE);
                this.activity.hintAnimation.setAnimation(R.raw.next_feedback);
                this.activity.hintAnimation.playAnimation();
                GameUtils.playSound(this.activity.getApplicationContext(), "correct");
                return;
            case 3:
                // A dialog needs a live window, so it is shown only while the activity is neither
                // finishing nor destroyed. Otherwise the step is dropped.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.showLoseDialog();
                    return;
                }
                return;
            case 4:
                GameUtils.stopSound();
                String[] quizWords = Quiz1Activity.quizWords;
                // Options are disabled first, so no tap can change the counters while the result
                // is filled in and saved.
                this.activity.setOptionsEnabled(false);
                // The end time is stamped before saveScore, so the saved record carries it.
                this.activity.resultRecord.endTime = new Date();
                QuizResult result = this.activity.resultRecord;
                int currentIndex = this.activity.currentIndex;
                // Score is the number of the question reached, except on the last word, where it
                // stays at the index. With 10 words, index 9 records 9 and index 4 records 5.
                int nextIndex = currentIndex + 1;
                if (nextIndex == Quiz1Activity.quizWords.length) {
                    nextIndex = currentIndex;
                }
                result.score = nextIndex;
                result.numberOfQuestions = this.activity.totalCount;
                result.errors = this.activity.wrongCount;
                result.quiz = this.activity.quizCode;
                this.activity.resultSaver.saveScore(this.activity, result);
                Timer timer = this.activity.frameTimer;
                // The timer field can be null, so it is cancelled only when present.
                if (timer != null) {
                    timer.cancel();
                }
                // Passing null clears every pending post on mainHandler, so queued round steps
                // cannot fire after the quiz has ended.
                this.activity.mainHandler.removeCallbacksAndMessages(null);
                this.activity.animationView2.cancelAnimation();
                // runOnUiThread runs the follow-up at once when already on the UI thread, and
                // otherwise queues it there.
                this.activity.runOnUiThread(new DispatchTask(this, 12));
                GameUtils.stopSound();
                return;
            case 5:
                // Rewinding the hint animation to progress zero makes its next play start from the
                // first frame.
                this.activity.hintAnimation.cancelAnimation();
                this.activity.hintAnimation.setProgress(0.0f);
                this.activity.promptCard.animate().alpha(1.0f);
                this.activity.optionCard1.animate().alpha(1.0f);
                this.activity.optionCard2.animate().alpha(1.0f);
                this.activity.optionCard3.animate().alpha(1.0f);
                this.activity.optionCard4.animate().alpha(1.0f);
                this.activity.optionCard5.animate().alpha(1.0f);
                this.activity.optionCard6.animate().alpha(1.0f);
                // The new round is loaded before options are re-enabled, so an early tap cannot
                // answer the previous one.
                this.activity.startRound();
                this.activity.setOptionsEnabled(true);
                return;
            default:
                this.activity.hintAnimation.setVisibility(View.VISIBLE);
                this.activity.hintAnimation.setAnimation(R.raw.correct_feedback);
                this.activity.celebrationAnimation.setAnimation(R.raw.celebration);
                this.activity.hintAnimation.playAnimation();
                this.activity.celebrationAnimation.playAnimation();
                return;
        }
    }
}
