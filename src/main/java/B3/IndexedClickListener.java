/*
 * Forwards a tap to the reading detail screen's onBackPressed, so the toolbar arrow acts like the
 * system back key.
 */
package B3;

import android.view.View;

import mz.co.dlg.kidsquiz.DescActivityReading;

/**
 * Reading detail screen's toolbar back arrow (kind 1).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final DescActivityReading activity;
    /**
     * Kept as given; onClick never reads it.
     */
    public final int kind;

    public IndexedClickListener(DescActivityReading activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
