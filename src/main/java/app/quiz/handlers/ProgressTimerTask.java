/*
 * Updates a quiz screen's time bar from a Timer thread. Each run increments the shared tick count,
 * picks the bar field of the screen class named by kind, turns the ticks into the percentage of
 * time left and posts setProgress to the UI thread. The count lives in an array shared by
 * reference with the task's creator, so setting counter[0] back to zero makes the next run start
 * the bar again from nearly full.
 */
package app.quiz.handlers;

import android.app.Activity;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.TimerTask;

import mz.co.dlg.kidsquiz.Quiz10Activity;
import mz.co.dlg.kidsquiz.Quiz11Activity;
import mz.co.dlg.kidsquiz.Quiz12Activity;
import mz.co.dlg.kidsquiz.Quiz13Activity;
import mz.co.dlg.kidsquiz.Quiz14Activity;
import mz.co.dlg.kidsquiz.Quiz15Activity;
import mz.co.dlg.kidsquiz.Quiz16Activity;
import mz.co.dlg.kidsquiz.Quiz17Activity;
import mz.co.dlg.kidsquiz.Quiz18Activity;
import mz.co.dlg.kidsquiz.Quiz19Activity;
import mz.co.dlg.kidsquiz.Quiz1Activity;
import mz.co.dlg.kidsquiz.Quiz20Activity;
import mz.co.dlg.kidsquiz.Quiz21Activity;
import mz.co.dlg.kidsquiz.Quiz22Activity;
import mz.co.dlg.kidsquiz.Quiz23Activity;
import mz.co.dlg.kidsquiz.Quiz24Activity;
import mz.co.dlg.kidsquiz.Quiz25Activity;
import mz.co.dlg.kidsquiz.Quiz26Activity;
import mz.co.dlg.kidsquiz.Quiz28Activity;
import mz.co.dlg.kidsquiz.Quiz2Activity;
import mz.co.dlg.kidsquiz.Quiz3Activity;
import mz.co.dlg.kidsquiz.Quiz4Activity;
import mz.co.dlg.kidsquiz.Quiz6Activity;
import mz.co.dlg.kidsquiz.Quiz7Activity;
import mz.co.dlg.kidsquiz.Quiz8Activity;
import mz.co.dlg.kidsquiz.Quiz9Activity;

/**
 * The time bar of a quiz question. Scheduled every 100 ms, each run counts one tick in counter[0]
 * and shows the time left of the question's getQuizTimeSeconds() on the screen's second
 * LinearProgressIndicator: full at the start, empty when the time is up. The time-out itself is
 * posted separately by the screen. The kind names the screen.
 */
public final class ProgressTimerTask extends TimerTask {
    public final Activity activity;
    /**
     * One-element array, so the count survives between runs and can be read or reset by the code
     * that created the task.
     */
    public final int[] counter;
    /**
     * Picks the class the activity is cast to in run; a kind that does not match the activity's
     * real class throws ClassCastException on the timer thread.
     */
    public final int kind;

    public ProgressTimerTask(Activity activity, int[] counter, int kind) {
        this.activity = activity;
        this.counter = counter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Incremented before the percentage is worked out, so even the first run shows slightly
        // less than full.
        this.counter[0]++;
        // Final so the lambda that updates the bar can capture it.
        final LinearProgressIndicator timeBar;
        // Each screen keeps its bar under a different field name, hence one cast per kind.
        switch (this.kind) {
            case 0:
                timeBar = ((Quiz10Activity) this.activity).spareProgressBar;
                break;
            case 1:
                timeBar = ((Quiz11Activity) this.activity).progressBarSecondary;
                break;
            case 2:
                timeBar = ((Quiz12Activity) this.activity).secondProgressBar;
                break;
            case 3:
                timeBar = ((Quiz13Activity) this.activity).secondaryProgressBar;
                break;
            case 4:
                timeBar = ((Quiz14Activity) this.activity).progressSecondary;
                break;
            case 5:
                timeBar = ((Quiz15Activity) this.activity).secondProgressBar;
                break;
            case 6:
                timeBar = ((Quiz16Activity) this.activity).secondaryProgressBar;
                break;
            case 7:
                timeBar = ((Quiz17Activity) this.activity).secondProgressBar;
                break;
            case 8:
                timeBar = ((Quiz18Activity) this.activity).secondaryProgressBar;
                break;
            case 9:
                timeBar = ((Quiz19Activity) this.activity).secondaryProgressBar;
                break;
            case 10:
                timeBar = ((Quiz1Activity) this.activity).secondaryProgressBar;
                break;
            case 11:
                timeBar = ((Quiz20Activity) this.activity).pressedBar;
                break;
            case 12:
                timeBar = ((Quiz21Activity) this.activity).secondaryProgressIndicator;
                break;
            case 13:
                timeBar = ((Quiz22Activity) this.activity).secondaryProgressBar;
                break;
            case 14:
                timeBar = ((Quiz23Activity) this.activity).secondaryProgressBar;
                break;
            case 15:
                timeBar = ((Quiz24Activity) this.activity).progressBar1;
                break;
            case 16:
                timeBar = ((Quiz25Activity) this.activity).secondProgressIndicator;
                break;
            case 17:
                timeBar = ((Quiz26Activity) this.activity).secondProgressBar;
                break;
            case 18:
                timeBar = ((Quiz28Activity) this.activity).secondProgressBar;
                break;
            case 19:
                timeBar = ((Quiz2Activity) this.activity).secondProgressBar;
                break;
            case 20:
                timeBar = ((Quiz3Activity) this.activity).timerProgress;
                break;
            case 21:
                timeBar = ((Quiz4Activity) this.activity).secondaryProgressBar;
                break;
            case 22:
                timeBar = ((Quiz6Activity) this.activity).secondaryProgressBar;
                break;
            case 23:
                timeBar = ((Quiz7Activity) this.activity).secondaryProgressBar;
                break;
            case 24:
                timeBar = ((Quiz8Activity) this.activity).secondaryProgressBar;
                break;
            // Any kind outside 0 to 24 lands here and is treated as Quiz9.
            default:
                // 25
                timeBar = ((Quiz9Activity) this.activity).timerProgressBar;
                break;
        }
        // One tick is a tenth of a second.
        int totalTicks = ((BaseActivity) this.activity).getQuizTimeSeconds() * 10;
        // Example: a 15-second question gives 150 ticks; after 30 runs 30 * 100 / 150 = 20, so 80
        // is shown. Integer division truncates, and beyond 150 ticks the max keeps the bar at 0
        // instead of going negative. A getQuizTimeSeconds() of 0 makes totalTicks zero, and the
        // division then throws ArithmeticException.
        final int timeLeft = Math.max(0, 100 - this.counter[0] * 100 / totalTicks);
        // Views may only be changed on the UI thread, so the update is posted there instead of
        // being made on the timer thread.
        this.activity.runOnUiThread(() -> timeBar.setProgress(timeLeft));
    }
}
