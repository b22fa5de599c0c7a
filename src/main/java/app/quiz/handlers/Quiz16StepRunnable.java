/*
 * Runs one step of the shape quiz flow for the activity, picked by a fixed mode set at
 * construction. The steps are the win animations, applause, closing the screen, feedback before
 * the next round, the lose dialog, recording the final result, and resetting the cards before a
 * new round. Unlike fixed totals, the result step sizes the game from shapeSequence, and it reads
 * currentIndex, wrongCount and timer from the activity, so it must run after the last answer has
 * updated them.
 */
package app.quiz.handlers;

import mz.co.dlg.kidsquiz.R;
import android.view.View;

import java.util.Date;
import java.util.Timer;

import mz.co.dlg.kidsquiz.Quiz16Activity;
import util.GameUtils;
import app.quiz.handlers.QuizResult;

public final class Quiz16StepRunnable implements Runnable {
    public final Quiz16Activity activity;
    /**
     * Fixed per instance; each distinct step needs its own runnable.
     */
    public final int mode;

    public Quiz16StepRunnable(Quiz16Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The success view is shown before both clips are set and started so both play
                // together.
                activity.successAnimation.setVisibility(View.VISIBLE);
                activity.successAnimation.setAnimation(R.raw.correct_feedback);
                activity.failAnimation.setAnimation(R.raw.celebration);
                activity.successAnimation.playAnimation();
                activity.failAnimation.playAnimation();
                return;
            case 1:
                GameUtils.playSound(activity.getApplicationContext(), "claps");
                return;
            case 2:
                String[] sequence = Quiz16Activity.shapeSequence;
                activity.finish();
                return;
            case 3:
                // Shows the next-round feedback clip together with the correct sound.
                activity.successAnimation.setVisibility(View.VISIBLE);
                activity.successAnimation.setAnimation(R.raw.next_feedback);
                activity.successAnimation.playAnimation();
                GameUtils.playSound(activity.getApplicationContext(), "correct");
                return;
            case 4:
                // Skipped once the activity is finishing or destroyed, because a dialog cannot be
                // attached to a window that is going away.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showLoseDialog();
                }
                return;
            case 5:
                GameUtils.stopSound();
                String[] SHAPE_SEQUENCE6 = Quiz16Activity.shapeSequence;
                // Options are disabled before the record is filled so no late tap can alter the
                // counts.
                activity.setOptionsEnabled(false);
                activity.gameProgress.endTime = new Date();
                QuizResult record = activity.gameProgress;
                int next = activity.currentIndex;
                int i = 1 + next;
                String[] SHAPE_SEQUENCE7 = Quiz16Activity.shapeSequence;
                int length1 = SHAPE_SEQUENCE7.length;
                // The score is currentIndex plus one unless that sum equals the number of shapes,
                // in which case currentIndex is kept. With 10 shapes, index 3 gives 4 and index 9
                // gives 9.
                if (i != length1) {
                    length1 = i;
                } else {
                    length1 = next;
                }
                record.score = length1;
                // The question count follows the length of shapeSequence, so adding or removing
                // shapes changes both the total and the score cap.
                activity.gameProgress.numberOfQuestions = SHAPE_SEQUENCE7.length;
                activity.gameProgress.errors = activity.wrongCount;
                activity.gameProgress.quiz = "zzzzzzzzzzgame17";
                // Saved only after score, question count, errors and quiz tag are all set.
                activity.resultsSaver.saveScore(activity, activity.gameProgress);
                Timer timer = activity.timer;
                // Null when the timer was never started; cancelling stops further ticks once the
                // game is over.
                if (timer != null) {
                    timer.cancel();
                }
                // Hands this step to a DispatchTask with code 7 on the UI thread after the timer
                // is stopped.
                activity.runOnUiThread(new DispatchTask(this, 7));
                GameUtils.stopSound();
                return;
            default:
                // Fades seven cards, cardOption0 through cardOption6, back to full opacity before
                // the next round starts.
                activity.cardOption0.animate().alpha(1.0f);
                activity.cardOption1.animate().alpha(1.0f);
                activity.cardOption2.animate().alpha(1.0f);
                activity.cardOption3.animate().alpha(1.0f);
                activity.cardOption4.animate().alpha(1.0f);
                activity.cardOption5.animate().alpha(1.0f);
                activity.cardOption6.animate().alpha(1.0f);
                activity.startRound();
                // Enabled only after startRound so taps land on the new round.
                activity.setOptionsEnabled(true);
        }
    }
}
