/*
 * Handles the OK button of the dialogs QuizResultActivity shows: it finishes the activity, sets
 * sensor-driven orientation and dismisses the dialog.
 */
package app.quiz.handlers;

import android.content.pm.ActivityInfo;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final QuizResultActivity activity;
    public final AlertDialog dialog;

    public DialogButtonListener(QuizResultActivity quizResultActivity, AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.activity = quizResultActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // kind is kept, but 0, 1 and any other value share one branch, so the time-up and lose
        // dialogs close alike.
        switch (this.kind) {
            case 0:
            default:
                Activity activity = this.activity;
                activity.finish();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                this.dialog.dismiss();
                return;
        }
    }
}
