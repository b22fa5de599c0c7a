/*
 * Drives Quiz4Activity's game flow, one action per kind. Kind 0 plays the win animations, 1 the
 * clapping sound, and 2 finishes the activity. Kind 3 shows the correct-answer animation and
 * sound, and 4 opens the lose dialog. Kind 5 ends the game, saves a score measured against
 * quizWords and posts DispatchTask kind 25 to the UI thread. Any other kind brings the cards back
 * and shows the next question.
 */
package app.quiz.handlers;

import android.view.View;
import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import util.GameUtils;
import mz.co.dlg.kidsquiz.Quiz4Activity;
import mz.co.dlg.kidsquiz.R;

public final class Quiz4Task implements Runnable {
    // Selects which action this runnable performs
    public final int kind;
    public final Quiz4Activity activity;

    public Quiz4Task(Quiz4Activity quiz4Activity, int kind) {
        this.kind = kind;
        this.activity = quiz4Activity;
    }

    @Override
    public final void run() {
        Quiz4Activity quiz4Activity = this.activity;
        switch (this.kind) {
            case 0:
                quiz4Activity.successAnimation.setVisibility(View.VISIBLE);
                quiz4Activity.successAnimation.setAnimation(R.raw.gif);
                quiz4Activity.idleAnimation.setAnimation(R.raw.idle);
                quiz4Activity.successAnimation.playAnimation();
                quiz4Activity.idleAnimation.playAnimation();
                return;
            case 1:
                GameUtils.playSound(quiz4Activity.getApplicationContext(), "claps");
                return;
            case 2: {
                String[] words = Quiz4Activity.quizWords;
                quiz4Activity.finish();
                return;
            }
            case 3:
                quiz4Activity.successAnimation.setVisibility(View.VISIBLE);
                quiz4Activity.successAnimation.setAnimation(R.raw.correct);
                quiz4Activity.successAnimation.playAnimation();
                GameUtils.playSound(quiz4Activity.getApplicationContext(), "correct");
                return;
            case 4:
                // Skipped once the activity is finishing or destroyed, as a dialog cannot be shown
                // on it then; showLoseDialog repeats the check.
                if (quiz4Activity.isFinishing() || quiz4Activity.isDestroyed()) {
                    return;
                }
                quiz4Activity.showLoseDialog();
                return;
            case 5: {
                GameUtils.stopSound();
                String[] words = Quiz4Activity.quizWords;
                // Answers are disabled before anything is recorded, so no further choice reaches
                // the game while the result is saved.
                quiz4Activity.setAnswersEnabled(false);
                quiz4Activity.gameResult.endTime = new Date();
                QuizResult quizResult = quiz4Activity.gameResult;
                // Score is questionIndex + 1 unless that equals the word count: with 12 words,
                // index 4 gives 5 and index 11 gives 11.
                int reached = quiz4Activity.questionIndex + 1;
                String[] allWords = Quiz4Activity.quizWords;
                if (reached == allWords.length) {
                    reached = quiz4Activity.questionIndex;
                }
                quizResult.score = reached;
                // The total follows quizWords.length, so adding words changes both
                // numberOfQuestions and where the score is capped.
                quizResult.numberOfQuestions = allWords.length;
                quizResult.errors = quiz4Activity.mistakeCount;
                quizResult.quiz = "game4";
                quiz4Activity.resultRecorder.saveScore(quiz4Activity, quizResult);
                Timer timer = quiz4Activity.countdownTimer;
                // A null timer is skipped; a running one is cancelled so it cannot fire after the
                // game has ended.
                if (timer != null) {
                    timer.cancel();
                }
                quiz4Activity.runOnUiThread(new DispatchTask(this, 25));
                GameUtils.stopSound();
                return;
            }
            default:
                quiz4Activity.questionCard.animate().alpha(1.0f);
                quiz4Activity.choiceCard1.animate().alpha(1.0f);
                quiz4Activity.choiceCard2.animate().alpha(1.0f);
                quiz4Activity.choiceCard3.animate().alpha(1.0f);
                quiz4Activity.choiceCard4.animate().alpha(1.0f);
                quiz4Activity.choiceCard5.animate().alpha(1.0f);
                quiz4Activity.choiceCard6.animate().alpha(1.0f);
                // The next question is shown before the answers are enabled again, so no click
                // lands on the old question.
                quiz4Activity.showNextQuestion();
                quiz4Activity.setAnswersEnabled(true);
                return;
        }
    }
}
