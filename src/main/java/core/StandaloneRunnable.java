package core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import mz.co.dlg.kidsquiz.MainActivitySpot;

/**
 * Spot-the-difference, kind 0: the last step of a round was answered right, so the round ends and
 * the item grid shows again. It captures nothing; the screen is reached through its (static)
 * toolbar.
 */
public final class StandaloneRunnable implements Runnable {
    public final int kind;

    public StandaloneRunnable(int kind) {
        this.kind = kind;
    }

    public static void endRound(MainActivitySpot a) {
        a.constraintLayout.setVisibility(View.INVISIBLE);
        a.animationView.setVisibility(View.INVISIBLE);
        a.progressIndicator1.setVisibility(View.INVISIBLE);
        a.progressIndicator1.setProgressCompat(0, false);
        a.recyclerView.setVisibility(View.VISIBLE);
        MainActivitySpot.toolbar.setVisibility(View.VISIBLE);
        a.currentItem = "";
    }

    @Override
    public void run() {
        MaterialToolbar toolbar = MainActivitySpot.toolbar;
        if (toolbar == null) {
            return;
        }
        Context context = toolbar.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof MainActivitySpot && !((MainActivitySpot) context).isFinishing()) {
            endRound((MainActivitySpot) context);
        }
    }
}
