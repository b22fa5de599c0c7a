package core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mz.co.dlg.kidsquiz.MainActivitySpot;

/**
 * Spot-the-difference steps: 0 the round's time limit ran out (the no-card path of
 * choiceActionL3); 1 after a right pick in step 1 or 2, the next step of the round is dealt;
 * 2 after a wrong pick, the pain animation is hidden and the same step is dealt again;
 * 3 after the time-out animation, the round ends and the item grid shows again.
 */
public final class ActivityRunnable implements Runnable {
    public final MainActivitySpot activity;
    public final int kind;

    public ActivityRunnable(MainActivitySpot activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Deals the current item again (new odd card, time limit and tick timer) at the given step.
     * startRound drew the odd picture for the first step of a new order, so the round's order is
     * kept and the odd card shows the picture this step expects.
     */
    public static void deal(MainActivitySpot a, int step) {
        String order = a.orderCode;
        a.startRound(a.currentItem);
        a.orderCode = order;
        a.step = step;
        a.expectedLetter = order.charAt(step - 1);
        ImageView odd = (ImageView) ((ViewGroup) a.constraintLayout.findViewWithTag(a.currentItem)).getChildAt(0);
        odd.setImageResource(a.getResources().getIdentifier(a.currentItem + "_l" + a.expectedLetter, "drawable", a.getPackageName()));
    }

    @Override
    public void run() {
        MainActivitySpot a = activity;
        switch (this.kind) {
            case 0:
                a.choiceActionL3(null);
                return;
            case 1:
                deal(a, a.step + 1);
                return;
            case 2:
                a.animationView.setVisibility(View.INVISIBLE);
                deal(a, a.step);
                return;
            default:
                StandaloneRunnable.endRound(a);
        }
    }
}
