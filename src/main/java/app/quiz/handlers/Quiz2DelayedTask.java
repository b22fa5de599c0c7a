/*
 * Runs one step of Quiz2Activity's answer and timeout flow, chosen by kind: feedback animations,
 * sounds, finishing the activity, the lose dialog, the time-up sequence, or moving to the next
 * question. Kind 5 saves the score and then posts DispatchTask kind 23 with this object, which
 * shows the time-up dialog if the activity is still alive.
 */
package app.quiz.handlers;

import android.view.View;
import mz.co.dlg.kidsquiz.R;
import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz2Activity;
import app.quiz.handlers.QuizResult;
import util.GameUtils;

public final class Quiz2DelayedTask implements Runnable {
    public final int kind;
    public final Quiz2Activity activity;

    public Quiz2DelayedTask(Quiz2Activity quiz2Activity, int i) {
        this.kind = i;
        this.activity = quiz2Activity;
    }

    @Override
    public final void run() {
        Quiz2Activity quiz2Activity = this.activity;
        switch (this.kind) {
            case 0:
                // Correct-answer feedback: the feedback view is made visible before both
                // animations start together.
                quiz2Activity.lottieView1.setVisibility(View.VISIBLE);
                quiz2Activity.lottieView1.setAnimation(R.raw.correct_feedback);
                quiz2Activity.lottieView2.setAnimation(R.raw.celebration);
                quiz2Activity.lottieView1.playAnimation();
                quiz2Activity.lottieView2.playAnimation();
                return;
            case 1:
                GameUtils.playSound(quiz2Activity.getApplicationContext(), "claps");
                return;
            case 2:
                String[] strArr = Quiz2Activity.questionWords;
                quiz2Activity.getClass();
                quiz2Activity.finish();
                return;
            case 3:
                quiz2Activity.lottieView1.setVisibility(View.VISIBLE);
                quiz2Activity.lottieView1.setAnimation(R.raw.next_feedback);
                quiz2Activity.lottieView1.playAnimation();
                GameUtils.playSound(quiz2Activity.getApplicationContext(), "correct");
                return;
            case 4:
                // Skipped when the activity is finishing or destroyed, so a late task opens no
                // dialog.
                if (!quiz2Activity.isFinishing() && !quiz2Activity.isDestroyed()) {
                    quiz2Activity.showLoseDialog();
                    return;
                }
                return;
            case 5:
                GameUtils.stopSound();
                String[] strArr2 = Quiz2Activity.questionWords;
                // Options are disabled first so that no answer can be given while the result is
                // being recorded.
                quiz2Activity.setOptionsEnabled(false);
                quiz2Activity.quizStats.endTime = new Date();
                QuizResult quizResult = quiz2Activity.quizStats;
                // The score counts the current question as reached, except on the last one. With
                // 10 words, index 3 gives 4, but index 9 gives 10, which equals the length, so 9
                // is saved.
                int i = quiz2Activity.currentIndex + 1;
                if (i == Quiz2Activity.questionWords.length) {
                    i = quiz2Activity.currentIndex;
                }
                quizResult.score = i;
                QuizResult quizResult2 = quiz2Activity.quizStats;
                quizResult2.numberOfQuestions = quiz2Activity.totalQuestions;
                quizResult2.errors = quiz2Activity.wrongCount;
                quizResult2.quiz = quiz2Activity.quizCode;
                quiz2Activity.resultSaver.saveScore(quiz2Activity, quizResult2);
                Timer timer = quiz2Activity.countdownTimer;
                // The timer may never have been created, so it is cancelled only when set.
                if (timer != null) {
                    timer.cancel();
                }
                // The time-up dialog is requested only after the score is saved and the timer
                // stopped.
                quiz2Activity.runOnUiThread(new DispatchTask((Object) this, 23));
                GameUtils.stopSound();
                return;
            default:
                // Fades the main card and all six options back to full opacity.
                quiz2Activity.mainCard.animate().alpha(1.0f);
                quiz2Activity.themeCard1.animate().alpha(1.0f);
                quiz2Activity.themeCard2.animate().alpha(1.0f);
                quiz2Activity.themeCard3.animate().alpha(1.0f);
                quiz2Activity.themeCard4.animate().alpha(1.0f);
                quiz2Activity.themeCard5.animate().alpha(1.0f);
                quiz2Activity.themeCard6.animate().alpha(1.0f);
                // The next question is loaded before the options are enabled again.
                quiz2Activity.showNextQuestion();
                quiz2Activity.setOptionsEnabled(true);
                return;
        }
    }
}
