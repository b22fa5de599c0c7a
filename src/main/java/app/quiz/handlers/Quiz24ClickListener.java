/*
 * Routes clicks on Quiz24Activity's back control and its six option views to the activity, and
 * keeps no state of its own.
 */
package app.quiz.handlers;

import android.view.View;

import mz.co.dlg.kidsquiz.Quiz24Activity;

/**
 * Click listener for Quiz24Activity.
 * Mode 0 delegates to onBackPressed.
 * Modes 1-6 call Quiz24Activity.onOptionClicked with the views of the
 * matching option.
 */
public final class Quiz24ClickListener implements View.OnClickListener {

    public final Quiz24Activity activity;
    /**
     * Fixed per instance, so each control needs its own listener. Any value above 5 behaves like
     * 6.
     */
    public final int mode;

    public Quiz24ClickListener(Quiz24Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // Each branch reads the option's color and selected fields at click time and
                // passes them with the clicked view, so a listener made early still sees later
                // changes to those fields.
                Quiz24Activity.onOptionClicked(activity, activity.colorOption1, activity.selectedOption1, view);
                break;
            case 2:
                Quiz24Activity.onOptionClicked(activity, activity.colorOption2, activity.selectedOption2, view);
                break;
            case 3:
                Quiz24Activity.onOptionClicked(activity, activity.colorOption3, activity.selectedOption3, view);
                break;
            case 4:
                Quiz24Activity.onOptionClicked(activity, activity.colorOption4, activity.selectedOption4, view);
                break;
            case 5:
                Quiz24Activity.onOptionClicked(activity, activity.colorOption5, activity.selectedOption5, view);
                break;
            // Every mode outside 0 to 5 lands here, so a mode of 7 or more also reports option 6.
            default:
                Quiz24Activity.onOptionClicked(activity, activity.colorOption6, activity.selectedOption6, view);
                break;
        }
    }
}
