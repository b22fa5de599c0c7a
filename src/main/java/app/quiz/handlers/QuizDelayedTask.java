/*
 * Runs one step of Quiz28Activity's answer and timeout flow, chosen by kind: feedback animations,
 * sounds, finishing the activity, the lose dialog, the time-up sequence, or moving to the next
 * question. Kind 5 saves the score and then posts DispatchTask kind 22 with this object, which
 * shows the time-up dialog only if the activity is still alive.
 */
package app.quiz.handlers;

import android.view.View;
import mz.co.dlg.kidsquiz.R;
import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz28Activity;
import app.quiz.handlers.QuizResult;
import util.GameUtils;

public final class QuizDelayedTask implements Runnable {
    public final int kind;
    public final Quiz28Activity activity;

    public QuizDelayedTask(Quiz28Activity quiz28Activity, int i) {
        this.kind = i;
        this.activity = quiz28Activity;
    }

    @Override
    public final void run() {
        Quiz28Activity quiz28Activity = this.activity;
        switch (this.kind) {
            case 0:
                // Success feedback: the success view is made visible and both animations play
                // together.
                quiz28Activity.successAnimation.setVisibility(View.VISIBLE);
                quiz28Activity.successAnimation.setAnimation(R.raw.correct_feedback);
                quiz28Activity.idleAnimation.setAnimation(R.raw.celebration);
                quiz28Activity.successAnimation.playAnimation();
                quiz28Activity.idleAnimation.playAnimation();
                return;
            case 1:
                GameUtils.playSound(quiz28Activity.getApplicationContext(), "claps");
                return;
            case 2:
                String[] strArr = Quiz28Activity.allSignNames;
                quiz28Activity.getClass();
                quiz28Activity.finish();
                return;
            case 3:
                quiz28Activity.successAnimation.setVisibility(View.VISIBLE);
                quiz28Activity.successAnimation.setAnimation(R.raw.next_feedback);
                quiz28Activity.successAnimation.playAnimation();
                GameUtils.playSound(quiz28Activity.getApplicationContext(), "correct");
                return;
            case 4:
                // Skipped when the activity is finishing or destroyed, so a task that runs late
                // opens no dialog.
                if (!quiz28Activity.isFinishing() && !quiz28Activity.isDestroyed()) {
                    quiz28Activity.showLoseDialog();
                    return;
                }
                return;
            case 5:
                GameUtils.stopSound();
                String[] strArr2 = Quiz28Activity.allSignNames;
                // Options are disabled first so that no answer can arrive while the result is
                // written.
                quiz28Activity.setOptionsEnabled(false);
                quiz28Activity.quizResult.endTime = new Date();
                QuizResult quizResult = quiz28Activity.quizResult;
                // Capped by the fixed number 30 rather than by the array length. Index 12 saves
                // 13, while index 29 gives 30 and saves 29.
                int i = quiz28Activity.currentIndex + 1;
                if (i == 30) {
                    i = quiz28Activity.currentIndex;
                }
                quizResult.score = i;
                QuizResult quizResult2 = quiz28Activity.quizResult;
                quizResult2.numberOfQuestions = quiz28Activity.totalQuestions;
                quizResult2.errors = quiz28Activity.mistakeCount;
                quizResult2.quiz = quiz28Activity.category;
                quiz28Activity.resultSaver.saveScore(quiz28Activity, quizResult2);
                Timer timer = quiz28Activity.timer;
                // The timer may never have been created, so it is cancelled only when present.
                if (timer != null) {
                    timer.cancel();
                }
                // The time-up dialog is requested only after the score is saved and the timer
                // stopped.
                quiz28Activity.runOnUiThread(new DispatchTask((Object) this, 22));
                GameUtils.stopSound();
                return;
            default:
                // Fades the main card and all six options back to full opacity.
                quiz28Activity.mainCard.animate().alpha(1.0f);
                quiz28Activity.optionCard1.animate().alpha(1.0f);
                quiz28Activity.optionCard2.animate().alpha(1.0f);
                quiz28Activity.optionCard3.animate().alpha(1.0f);
                quiz28Activity.optionCard4.animate().alpha(1.0f);
                quiz28Activity.optionCard5.animate().alpha(1.0f);
                quiz28Activity.optionCard6.animate().alpha(1.0f);
                // The next question is loaded before the options are enabled again.
                quiz28Activity.loadNextQuestion();
                quiz28Activity.setOptionsEnabled(true);
                return;
        }
    }
}
