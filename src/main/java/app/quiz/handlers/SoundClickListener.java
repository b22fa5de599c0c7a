package app.quiz.handlers;

import android.view.View;

import app.quiz.anim.TaskRunner;
import mz.co.dlg.kidsquiz.Quiz7Activity;

/**
 * Click on one of Quiz7's six answer cards (slot 1-6): says the picked letter (TaskRunner kind
 * 27; a digit is said as a number through kind 26) and checks the answer.
 */
public final class SoundClickListener implements View.OnClickListener {
    public final Quiz7Activity activity;
    public final int slot;

    public SoundClickListener(Quiz7Activity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        String picked = this.activity.optionValues[this.slot - 1];
        if (picked == null) {
            return;
        }
        if (Character.isDigit(picked.charAt(0))) {
            new TaskRunner(this.activity, picked, 26, false).run();
        } else {
            new TaskRunner(this, picked, 27, false).run();
        }
        Quiz7Activity.onAnswerClicked(this.activity, this.slot, view);
    }
}
