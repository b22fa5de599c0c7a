/*
 * Drives Quiz3Activity's game flow, one action per kind. Kind 0 plays the win animations, 1 the
 * clapping sound, and 2 finishes the activity. Kind 3 shows the correct-answer animation and
 * sound, and 4 opens the lose dialog. Kind 5 ends the game, saves its score and posts DispatchTask
 * kind 24 to the UI thread. Any other kind brings the cards back and starts a round.
 */
package app.quiz.handlers;

import android.view.View;
import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import util.GameUtils;
import mz.co.dlg.kidsquiz.Quiz3Activity;
import mz.co.dlg.kidsquiz.R;

public final class Quiz3Task implements Runnable {
    // Selects which action this runnable performs
    public final int kind;
    public final Quiz3Activity activity;

    public Quiz3Task(Quiz3Activity quiz3Activity, int kind) {
        this.kind = kind;
        this.activity = quiz3Activity;
    }

    @Override
    public final void run() {
        Quiz3Activity quiz3Activity = this.activity;
        switch (this.kind) {
            case 0:
                quiz3Activity.success.setVisibility(View.VISIBLE);
                quiz3Activity.success.setAnimation(R.raw.gif);
                quiz3Activity.clapping.setAnimation(R.raw.idle);
                quiz3Activity.success.playAnimation();
                quiz3Activity.clapping.playAnimation();
                return;
            case 1:
                GameUtils.playSound(quiz3Activity.getApplicationContext(), "claps");
                return;
            case 2: {
                String[] questionIds = Quiz3Activity.QUESTION_IDS;
                quiz3Activity.finish();
                return;
            }
            case 3:
                quiz3Activity.success.setVisibility(View.VISIBLE);
                quiz3Activity.success.setAnimation(R.raw.correct);
                quiz3Activity.success.playAnimation();
                GameUtils.playSound(quiz3Activity.getApplicationContext(), "correct");
                return;
            case 4:
                // Skipped once the activity is finishing or destroyed, as a dialog cannot be shown
                // on it then; showLoseDialog repeats the check.
                if (quiz3Activity.isFinishing() || quiz3Activity.isDestroyed()) {
                    return;
                }
                quiz3Activity.showLoseDialog();
                return;
            case 5: {
                GameUtils.stopSound();
                String[] questionIds = Quiz3Activity.QUESTION_IDS;
                // Options are disabled before anything is recorded, so no further answer reaches
                // the game while the result is saved.
                quiz3Activity.setOptionsEnabled(false);
                quiz3Activity.result.endTime = new Date();
                QuizResult quizResult = quiz3Activity.result;
                // Score is questionIndex + 1 unless that equals 10: index 3 gives 4, and index 9
                // gives 9.
                int reached = quiz3Activity.questionIndex + 1;
                if (reached == 10) {
                    reached = quiz3Activity.questionIndex;
                }
                quizResult.score = reached;
                // The count is fixed at 10 here, while Quiz4Task and Quiz6Task take it from their
                // arrays.
                quizResult.numberOfQuestions = 10;
                quizResult.errors = quiz3Activity.mistakesCount;
                quizResult.quiz = "game3";
                quiz3Activity.gameStorage.saveScore(quiz3Activity, quizResult);
                Timer timer = quiz3Activity.timer;
                // A null timer is skipped; a running one is cancelled so it cannot fire after the
                // game has ended.
                if (timer != null) {
                    timer.cancel();
                }
                quiz3Activity.runOnUiThread(new DispatchTask(this, 24));
                GameUtils.stopSound();
                return;
            }
            default:
                quiz3Activity.cardTopView.animate().alpha(1.0f);
                quiz3Activity.optionCard1.animate().alpha(1.0f);
                quiz3Activity.optionCard2.animate().alpha(1.0f);
                quiz3Activity.optionCard3.animate().alpha(1.0f);
                quiz3Activity.optionCard4.animate().alpha(1.0f);
                quiz3Activity.optionCard5.animate().alpha(1.0f);
                quiz3Activity.optionCard6.animate().alpha(1.0f);
                // The cards fade back to full opacity and the next round is set up before the
                // options are enabled again, so no click lands on the old round.
                quiz3Activity.startRound();
                quiz3Activity.setOptionsEnabled(true);
                return;
        }
    }
}
