/*
 * Runs one step of the Quiz21Activity flow per instance, with the step chosen by the index fixed
 * at construction. The steps are the final celebration, applause, closing the screen,
 * next-question feedback, the lose dialog, a prompt replay, ending the quiz with a saved result,
 * and starting the next round. Each step works on the held activity's fields as they are when run
 * executes.
 */
package app.quiz.handlers;

import android.view.View;

import java.util.Date;
import java.util.Timer;

import app.quiz.handlers.QuizResult;
import mz.co.dlg.kidsquiz.Quiz21Activity;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

public final class Quiz21Runnable implements Runnable {

    public final int index;
    public final Quiz21Activity activity;

    public Quiz21Runnable(Quiz21Activity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // loadingAnimation carries the correct clip here and the next-question clip in
                // case 3; setAnimation decides which one it plays.
                this.activity.loadingAnimation.setVisibility(View.VISIBLE);
                this.activity.loadingAnimation.setAnimation(R.raw.correct_feedback);
                this.activity.celebrationAnimation.setAnimation(R.raw.celebration);
                this.activity.loadingAnimation.playAnimation();
                this.activity.celebrationAnimation.playAnimation();
                return;
            case 1:
                GameUtils.playSound(this.activity.getApplicationContext(), "claps");
                return;
            case 2:
                String[] letters = Quiz21Activity.alphabet;
                this.activity.finish();
                return;
            case 3:
                this.activity.loadingAnimation.setVisibility(View.VISIBLE);
                this.activity.loadingAnimation.setAnimation(R.raw.next_feedback);
                this.activity.loadingAnimation.playAnimation();
                GameUtils.playSound(this.activity.getApplicationContext(), "correct");
                return;
            case 4:
                // A dialog cannot attach to an activity that is finishing or destroyed, so this
                // step is then skipped.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.showLoseDialog();
                    return;
                }
                return;
            case 5:
                String currentWord1 = this.activity.getCurrentLanguage();
                // The sound name is rebuilt from the current language on each run, so a replay
                // follows the language set at that moment.
                String str1 = "startswith_girl_".concat(currentWord1);
                GameUtils.playSound(this.activity.getApplicationContext(), str1);
                return;
            case 6:
                GameUtils.stopSound();
                String[] letterList = Quiz21Activity.alphabet;
                // Answers are disabled before the record is filled, so no late tap changes
                // mistakeCount while it is saved.
                this.activity.setAnswersEnabled(false);
                // endTime is set before saveScore, so the stored result includes it.
                this.activity.resultRecord.endTime = new Date();
                QuizResult result = this.activity.resultRecord;
                int currentIndex = this.activity.questionIndex;
                // Score is the question number reached, held at the index on the last entry. If
                // alphabet had 6 entries, index 5 would record 5 and index 2 would record 3.
                int nextIndex = currentIndex + 1;
                if (nextIndex == Quiz21Activity.alphabet.length) {
                    nextIndex = currentIndex;
                }
                result.score = nextIndex;
                result.numberOfQuestions = this.activity.questionCount;
                result.errors = this.activity.mistakeCount;
                result.quiz = this.activity.quizCode;
                this.activity.resultLogger.saveScore(this.activity, result);
                Timer timer = this.activity.countdownTimer;
                // countdownTimer can be null, so it is cancelled only when set.
                if (timer != null) {
                    timer.cancel();
                }
                // Passing null removes every pending post on mainHandler, so no queued step runs
                // after the quiz ends.
                this.activity.mainHandler.removeCallbacksAndMessages(null);
                // runOnUiThread runs the follow-up at once on the UI thread, or posts it there
                // from another thread.
                this.activity.runOnUiThread(new DispatchTask(this, 16));
                GameUtils.stopSound();
                return;
            default:
                // Cards return to full opacity before startRound refills them, and answers are
                // enabled only afterwards, so a tap cannot land on the old round.
                this.activity.listenCard.animate().alpha(1.0f);
                this.activity.optionCard1.animate().alpha(1.0f);
                this.activity.optionCard2.animate().alpha(1.0f);
                this.activity.optionCard3.animate().alpha(1.0f);
                this.activity.optionCard4.animate().alpha(1.0f);
                this.activity.optionCard5.animate().alpha(1.0f);
                this.activity.optionCard6.animate().alpha(1.0f);
                this.activity.startRound();
                this.activity.setAnswersEnabled(true);
                return;
        }
    }
}
