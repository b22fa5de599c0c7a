package common;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back arrow of the hub, group and learning screens (one listener class for all of
 * them; kind only tells the screens apart). Each screen's onBackPressed does its own clean-up.
 */
public final class ToolbarBackListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ToolbarBackListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.activity).onBackPressed();
    }
}
