/*
 * Performs one step of the Quiz24Activity flow per instance, picked by the index set at
 * construction. The steps are applause, closing the screen, next-question feedback, the lose
 * dialog, ending the quiz with a saved result, resetting for the next round, and the final
 * celebration. Every step reads and changes the held activity's fields at the moment run executes.
 */
package app.quiz.handlers;

import android.view.View;

import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import mz.co.dlg.kidsquiz.Quiz24Activity;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

public final class Quiz24Runnable implements Runnable {

    public final int index;
    public final Quiz24Activity activity;

    public Quiz24Runnable(Quiz24Activity activity, int index) {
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
                String[] cartoons = Quiz24Activity.cartoons;
                this.activity.finish();
                return;
            case 2:
                // fire1 plays the next-question clip here and the correct clip in the default
                // case; setAnimation picks which one.
                this.activity.fire1.setVisibility(View.VISIBLE);
                this.activity.fire1.setAnimation(R.raw.next_feedback);
                this.activity.fire1.playAnimation();
                GameUtils.playSound(this.activity.getApplicationContext(), "correct");
                return;
            case 3:
                // The lose dialog is shown only while the activity is neither finishing nor
                // destroyed, since a dialog needs a live window.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.showLoseDialog();
                    return;
                }
                return;
            case 4:
                GameUtils.stopSound();
                String[] cartoonList = Quiz24Activity.cartoons;
                // Options are disabled before the record is filled, so errorCount cannot change
                // during saving.
                this.activity.setOptionsEnabled(false);
                // endTime is set before saveScore, so the saved result carries it.
                this.activity.gameSession.endTime = new Date();
                QuizResult result = this.activity.gameSession;
                int currentIndex = this.activity.currentIndex;
                // The end is the fixed value 8 rather than cartoons.length, so the two must stay
                // in step. Index 7 records 7, and index 3 records 4.
                int nextIndex = currentIndex + 1;
                if (nextIndex == 8) {
                    nextIndex = currentIndex;
                }
                result.score = nextIndex;
                result.numberOfQuestions = this.activity.totalRounds;
                result.errors = this.activity.errorCount;
                // The quiz code is a fixed literal here rather than read from the activity, so
                // every save from this step uses it.
                result.quiz = "zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n2";
                this.activity.progressReporter.saveScore(this.activity, result);
                Timer timer = this.activity.timer;
                // The timer field may be null, so it is cancelled only when set.
                if (timer != null) {
                    timer.cancel();
                }
                // A null argument removes every pending post on handler, so no queued round step
                // runs after the quiz ends.
                this.activity.handler.removeCallbacksAndMessages(null);
                // runOnUiThread executes the follow-up immediately on the UI thread, or posts it
                // there from another thread.
                this.activity.runOnUiThread(new DispatchTask(this, 19));
                GameUtils.stopSound();
                return;
            case 5:
                // Stopping fire1 and rewinding it to zero makes its next play begin from the first
                // frame.
                this.activity.fire1.cancelAnimation();
                this.activity.fire1.setProgress(0.0f);
                this.activity.topCard.animate().alpha(1.0f);
                this.activity.colorOption1.animate().alpha(1.0f);
                this.activity.colorOption2.animate().alpha(1.0f);
                this.activity.colorOption3.animate().alpha(1.0f);
                this.activity.colorOption4.animate().alpha(1.0f);
                this.activity.colorOption5.animate().alpha(1.0f);
                this.activity.colorOption6.animate().alpha(1.0f);
                // start() refills the round before options are enabled again, so no tap answers
                // the finished one.
                this.activity.start();
                this.activity.setOptionsEnabled(true);
                return;
            default:
                // fire1 gets the correct clip and fire2 the celebration clip, and both are started
                // together.
                this.activity.fire1.setVisibility(View.VISIBLE);
                this.activity.fire1.setAnimation(R.raw.correct_feedback);
                this.activity.fire2.setAnimation(R.raw.celebration);
                this.activity.fire1.playAnimation();
                this.activity.fire2.playAnimation();
                return;
        }
    }
}
