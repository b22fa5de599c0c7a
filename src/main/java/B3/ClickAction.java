package B3;

import android.view.View;

/**
 * Click listener of the reading detail screen's help button, which the screen keeps invisible.
 * It captures nothing, so a tap has nothing to act on.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
