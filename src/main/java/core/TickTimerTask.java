package core;

import android.view.View;

import java.util.TimerTask;

import mz.co.dlg.kidsquiz.MainActivitySpot;

/**
 * Spot-the-difference round timer (kind 0), run every 100 ms: counts the tick and shows the
 * elapsed part of the round's time limit on the first progress bar.
 */
public final class TickTimerTask extends TimerTask {
    public final MainActivitySpot activity;
    public final int[] ticks;
    public final int kind;

    public TickTimerTask(MainActivitySpot activity, int[] ticks, int kind) {
        this.activity = activity;
        this.ticks = ticks;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivitySpot a = activity;
        ticks[0]++;
        int limitTicks = Math.max(1, a.getDelaySeconds() * 10);
        int percent = Math.min(100, ticks[0] * 100 / limitTicks);
        a.runOnUiThread(() -> {
            a.progressIndicator1.setVisibility(View.VISIBLE);
            a.progressIndicator1.setProgressCompat(percent, true);
        });
    }
}
