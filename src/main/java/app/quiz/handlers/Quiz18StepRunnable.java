/*
 * Runs one step of the quiz flow for the activity, chosen by a fixed mode set at construction. The
 * steps are applause, closing the screen, feedback before the next question, the lose dialog,
 * recording the final result, resetting the cards before the next question, and the win
 * animations. The result step reads currentIndex, questionCount, wrongAnswers, timer and
 * timeoutHandler from the activity, so it must run after the last answer has updated them. The
 * code that posts each instance decides when it runs.
 */
package app.quiz.handlers;

import mz.co.dlg.kidsquiz.R;
import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz18Activity;
import util.GameUtils;
import app.quiz.handlers.QuizResult;

public final class Quiz18StepRunnable implements Runnable {
    public final Quiz18Activity activity;
    public final int mode;

    public Quiz18StepRunnable(Quiz18Activity activity, int mode) {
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
                String[] heroNames = Quiz18Activity.heroNames;
                activity.finish();
                return;
            case 2:
                // Made visible before the clip is set and started so the feedback shows at once,
                // together with the correct sound.
                activity.successAnimation.setVisibility(View.VISIBLE);
                activity.successAnimation.setAnimation(R.raw.next_feedback);
                activity.successAnimation.playAnimation();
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
                String[] heroNames2 = Quiz18Activity.heroNames;
                // Options are disabled before the record is filled so no late tap can alter the
                // counts.
                activity.setOptionsEnabled(false);
                activity.quizResult.endTime = new Date();
                QuizResult record = activity.quizResult;
                int next = activity.currentIndex;
                int i = 1 + next;
                int length3 = 17;
                // The score is currentIndex plus one unless that sum equals 17, in which case
                // currentIndex is kept: index 6 gives 7, index 16 gives 16.
                if (i != length3) {
                    length3 = i;
                } else {
                    length3 = next;
                }
                record.score = length3;
                // The question count comes from questionCount, while the score cap above uses the
                // fixed 17.
                activity.quizResult.numberOfQuestions = activity.questionCount;
                activity.quizResult.errors = activity.wrongAnswers;
                activity.quizResult.quiz = "zzzzzzzzzzgame18";
                // Saved only after score, question count, errors and quiz tag are all set.
                activity.scoreStore.saveScore(activity, activity.quizResult);
                Timer timer = activity.timer;
                // Null when the timer was never started; cancelling stops further ticks after the
                // game ends.
                if (timer != null) {
                    timer.cancel();
                }
                // A null token clears all pending callbacks and messages on timeoutHandler, so no
                // queued question step runs after the end.
                activity.timeoutHandler.removeCallbacksAndMessages(null);
                // Hands this step to a DispatchTask with code 9 on the UI thread, after the timer
                // and pending steps are cleared.
                activity.runOnUiThread(new DispatchTask(this, 9));
                GameUtils.stopSound();
                return;
            case 5:
                // Stops and rewinds the feedback animation to its first frame so it does not carry
                // over into the next question.
                activity.successAnimation.cancelAnimation();
                activity.successAnimation.setProgress(0.0f);
                activity.questionCard.animate().alpha(1.0f);
                activity.choiceCard1.animate().alpha(1.0f);
                activity.choiceCard2.animate().alpha(1.0f);
                activity.choiceCard3.animate().alpha(1.0f);
                activity.choiceCard4.animate().alpha(1.0f);
                activity.choiceCard5.animate().alpha(1.0f);
                activity.choiceCard6.animate().alpha(1.0f);
                activity.showQuestion();
                // Enabled only after showQuestion so taps land on the new question.
                activity.setOptionsEnabled(true);
                return;
            default:
                // The success view is made visible before both clips are set and started, so both
                // win animations play together.
                activity.successAnimation.setVisibility(View.VISIBLE);
                activity.successAnimation.setAnimation(R.raw.correct_feedback);
                activity.celebrationAnimation.setAnimation(R.raw.celebration);
                activity.successAnimation.playAnimation();
                activity.celebrationAnimation.playAnimation();
        }
    }
}
