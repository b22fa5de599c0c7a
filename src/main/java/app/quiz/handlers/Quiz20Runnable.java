/*
 * Performs one step of the Quiz20Activity flow per instance, picked by the index given at
 * construction. The steps are the final celebration, applause, closing the screen, next-question
 * feedback, the lose dialog, ending the quiz with a saved result, and setting up the next
 * question. Every step acts on the held activity's fields as they are when run executes.
 */
package app.quiz.handlers;

import android.view.View;

import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import mz.co.dlg.kidsquiz.Quiz20Activity;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

public final class Quiz20Runnable implements Runnable {

    public final int index;
    public final Quiz20Activity activity;

    public Quiz20Runnable(Quiz20Activity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // hintAnimation is made visible and given the correct clip, and correctAnimation
                // gets the celebration clip. Both then start together.
                this.activity.hintAnimation.setVisibility(View.VISIBLE);
                this.activity.hintAnimation.setAnimation(R.raw.correct_feedback);
                this.activity.correctAnimation.setAnimation(R.raw.celebration);
                this.activity.hintAnimation.playAnimation();
                this.activity.correctAnimation.playAnimation();
                return;
            case 1:
                GameUtils.playSound(this.activity.getApplicationContext(), "claps");
                return;
            case 2:
                String[] allLetters = Quiz20Activity.letters;
                this.activity.finish();
                return;
            case 3:
                this.activity.hintAnimation.setVisibility(View.VISIBLE);
                this.activity.hintAnimation.setAnimation(R.raw.next_feedback);
                this.activity.hintAnimation.playAnimation();
                GameUtils.playSound(this.activity.getApplicationContext(), "correct");
                return;
            case 4:
                // Showing a dialog needs a live window, so it happens only while the activity is
                // neither finishing nor destroyed.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.showLoseDialog();
                    return;
                }
                return;
            case 5:
                GameUtils.stopSound();
                String[] letterList = Quiz20Activity.letters;
                // Answers are disabled before the result is built, so no tap can change
                // mistakeCount during saving.
                this.activity.setAnswersEnabled(false);
                this.activity.currentResult.endTime = new Date();
                QuizResult result = this.activity.currentResult;
                int currentIndex = this.activity.currentIndex;
                // The recorded score is the question number reached, held at the index on the last
                // letter. For a list of 6 letters, index 5 records 5 and index 2 records 3.
                int nextIndex = currentIndex + 1;
                if (nextIndex == Quiz20Activity.letters.length) {
                    nextIndex = currentIndex;
                }
                result.score = nextIndex;
                result.numberOfQuestions = this.activity.questionCount;
                result.errors = this.activity.mistakeCount;
                result.quiz = this.activity.quizCode;
                this.activity.resultStore.saveScore(this.activity, result);
                Timer timer = this.activity.timer;
                // timer may never have been created, so cancel is called only when it is set.
                if (timer != null) {
                    timer.cancel();
                }
                // runOnUiThread executes the follow-up immediately on the UI thread, or queues it
                // there from any other thread.
                this.activity.runOnUiThread(new DispatchTask(this, 14));
                GameUtils.stopSound();
                return;
            default:
                // Cards fade back to full opacity before showNextQuestion fills them, and answers
                // are enabled last so no tap reaches the previous question.
                this.activity.hintCard.animate().alpha(1.0f);
                this.activity.colorCard1.animate().alpha(1.0f);
                this.activity.colorCard2.animate().alpha(1.0f);
                this.activity.colorCard3.animate().alpha(1.0f);
                this.activity.colorCard4.animate().alpha(1.0f);
                this.activity.colorCard5.animate().alpha(1.0f);
                this.activity.colorCard6.animate().alpha(1.0f);
                this.activity.showNextQuestion();
                this.activity.setAnswersEnabled(true);
                return;
        }
    }
}
