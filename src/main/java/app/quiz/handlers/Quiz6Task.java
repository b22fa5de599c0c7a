package app.quiz.handlers;

import android.view.View;
import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import util.GameUtils;
import mz.co.dlg.kidsquiz.Quiz6Activity;
import mz.co.dlg.kidsquiz.R;

/**
 * Drives Quiz6Activity's game flow, one action per kind. Kind 0 plays the win animations, 1 the
 * clapping sound, and 2 finishes the activity. Kind 3 shows the correct animation and sound on
 * hintAnimation, and 4 opens the lose dialog. Kind 5 ends the game, saves a score measured against
 * levelShapes and posts DispatchTask kind 26 to the UI thread. Any other kind brings the cards
 * back and starts a round.
 */
public final class Quiz6Task implements Runnable {
    // Selects which action this runnable performs
    public final int kind;
    public final Quiz6Activity activity;

    public Quiz6Task(Quiz6Activity quiz6Activity, int kind) {
        this.kind = kind;
        this.activity = quiz6Activity;
    }

    @Override
    public final void run() {
        Quiz6Activity quiz6Activity = this.activity;
        switch (this.kind) {
            case 0:
                // Here hintAnimation carries the gif, while successAnimation gets the idle
                // animation; both start together.
                quiz6Activity.hintAnimation.setVisibility(View.VISIBLE);
                quiz6Activity.hintAnimation.setAnimation(R.raw.gif);
                quiz6Activity.successAnimation.setAnimation(R.raw.idle);
                quiz6Activity.hintAnimation.playAnimation();
                quiz6Activity.successAnimation.playAnimation();
                return;
            case 1:
                GameUtils.playSound(quiz6Activity.getApplicationContext(), "claps");
                return;
            case 2: {
                String[] shapes = Quiz6Activity.levelShapes;
                quiz6Activity.finish();
                return;
            }
            case 3:
                quiz6Activity.hintAnimation.setVisibility(View.VISIBLE);
                quiz6Activity.hintAnimation.setAnimation(R.raw.correct);
                quiz6Activity.hintAnimation.playAnimation();
                GameUtils.playSound(quiz6Activity.getApplicationContext(), "correct");
                return;
            case 4:
                // Skipped once the activity is finishing or destroyed, as a dialog cannot be shown
                // on it then; showLoseDialog repeats the check.
                if (quiz6Activity.isFinishing() || quiz6Activity.isDestroyed()) {
                    return;
                }
                quiz6Activity.showLoseDialog();
                return;
            case 5: {
                GameUtils.stopSound();
                String[] shapes = Quiz6Activity.levelShapes;
                // Cards are disabled before anything is recorded, so no further pick reaches the
                // game while the result is saved.
                quiz6Activity.setCardsEnabled(false);
                quiz6Activity.gameRecord.endTime = new Date();
                QuizResult quizResult = quiz6Activity.gameRecord;
                // Score is questionIndex + 1 unless that equals the shape count: with 8 shapes,
                // index 2 gives 3 and index 7 gives 7.
                int reached = quiz6Activity.questionIndex + 1;
                String[] allShapes = Quiz6Activity.levelShapes;
                if (reached == allShapes.length) {
                    reached = quiz6Activity.questionIndex;
                }
                quizResult.score = reached;
                quizResult.numberOfQuestions = allShapes.length;
                quizResult.errors = quiz6Activity.wrongCount;
                quizResult.quiz = "game6";
                quiz6Activity.progressLogger.saveScore(quiz6Activity, quizResult);
                Timer timer = quiz6Activity.countTimer;
                // A null timer is skipped; a running one is cancelled so it cannot fire after the
                // game has ended.
                if (timer != null) {
                    timer.cancel();
                }
                quiz6Activity.runOnUiThread(new DispatchTask(this, 26));
                GameUtils.stopSound();
                return;
            }
            default:
                quiz6Activity.mainCard.animate().alpha(1.0f);
                quiz6Activity.optionCard1.animate().alpha(1.0f);
                quiz6Activity.optionCard2.animate().alpha(1.0f);
                quiz6Activity.optionCard3.animate().alpha(1.0f);
                quiz6Activity.optionCard4.animate().alpha(1.0f);
                quiz6Activity.optionCard5.animate().alpha(1.0f);
                quiz6Activity.optionCard6.animate().alpha(1.0f);
                // The round is set up before the cards are enabled again, so no click lands on the
                // previous round.
                quiz6Activity.startRound();
                quiz6Activity.setCardsEnabled(true);
                return;
        }
    }
}
