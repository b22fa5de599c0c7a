package handlers;

import android.view.View;

import app.quiz.handlers.Quiz9ActionRunnable;
import mz.co.dlg.kidsquiz.Quiz9Activity;

/**
 * Quiz9's step after a correct answer that is not the last: fades the equation card and the six
 * answer cards out over 1250 ms, then posts Quiz9ActionRunnable's next-problem step on the same
 * handler, which fades them back in and shows the next problem.
 */
public final class Quiz9NextRunnable implements Runnable {
    public static final long FADE_MS = 1250L;

    public final Quiz9Activity activity;
    public final int step;
    /** The answer view that was tapped. */
    public final View view;

    public Quiz9NextRunnable(Quiz9Activity activity, int step, View view) {
        this.activity = activity;
        this.step = step;
        this.view = view;
    }

    @Override
    public final void run() {
        Quiz9Activity activity = this.activity;
        activity.headerCard.animate().alpha(0.0f).setDuration(FADE_MS);
        activity.optionCard1.animate().alpha(0.0f).setDuration(FADE_MS);
        activity.optionCard2.animate().alpha(0.0f).setDuration(FADE_MS);
        activity.optionCard3.animate().alpha(0.0f).setDuration(FADE_MS);
        activity.optionCard4.animate().alpha(0.0f).setDuration(FADE_MS);
        activity.optionCard5.animate().alpha(0.0f).setDuration(FADE_MS);
        activity.optionCard6.animate().alpha(0.0f).setDuration(FADE_MS);
        activity.delayHandler.postDelayed(new Quiz9ActionRunnable(activity, 6), FADE_MS);
    }
}
