package common;

import mz.co.dlg.kidsquiz.MainActivityShape;

/**
 * Shapes screen: kind 0 is the hint itself (the preview image pulses to invite a tap, repeated
 * until cancelHint removes it); kind 1, posted 500 ms after start, shows the hint.
 */
public final class HintRunnable implements Runnable {
    public static final long REPEAT_MS = 2000;

    public final MainActivityShape activity;
    public final int kind;

    public HintRunnable(MainActivityShape activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivityShape a = activity;
        if (this.kind == 1) {
            MainActivityShape.showHint(a);
            return;
        }
        a.previewImage.animate().scaleX(1.15f).scaleY(1.15f).setDuration(250)
                .withEndAction(() -> a.previewImage.animate().scaleX(1f).scaleY(1f).setDuration(250).start())
                .start();
        a.handler.postDelayed(this, REPEAT_MS);
    }
}
