package hints;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz26Activity;

/**
 * Quiz26's clue during a round: 1750 ms into the round the brand's logo appears faintly in the
 * hint image, turned the same way as the car; every 1750 ms it gets clearer, up to the third
 * clue. It reposts itself on answerHandler, which an answer, the time-out or back clears.
 */
public final class ClueRevealTask implements Runnable {
    public static final long INTERVAL_MS = 1750L;
    public static final int LAST_CLUE = 3;

    public final Quiz26Activity activity;
    /** hintCount[0]: the clue to show now, from 1. */
    public final int[] hintCount;
    /** flip[0]: 1 = the car faces its drawn way, 2 = mirrored. */
    public final int[] flip;
    public final int kind;

    public ClueRevealTask(Quiz26Activity activity, int[] hintCount, int[] flip, int kind, boolean marker) {
        this.activity = activity;
        this.hintCount = hintCount;
        this.flip = flip;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Quiz26Activity activity = this.activity;
        int clue = this.hintCount[0];
        if (clue == 1) {
            String brand = Quiz26Activity.carBrands[activity.currentIndex];
            activity.hintImage.setImageResource(activity.getResources().getIdentifier(brand + "_logo", "drawable", activity.getPackageName()));
            activity.hintImage.setScaleX(this.flip[0] == 1 ? 1.0f : -1.0f);
            activity.hintImage.setVisibility(View.VISIBLE);
        }
        activity.hintImage.setAlpha(clue / (float) LAST_CLUE);
        this.hintCount[0] = clue + 1;
        if (clue < LAST_CLUE) {
            activity.answerHandler.postDelayed(this, INTERVAL_MS);
        }
    }
}
