package common;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back arrow of the hub, group and learning screens (one listener class for all of
 * them; kind only tells the screens apart). Each screen's onBackPressed does its own clean-up.
 */
public final class NavigationClickListener2 implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public NavigationClickListener2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.activity).onBackPressed();
    }
}
