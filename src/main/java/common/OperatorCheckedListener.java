/*
 * Re-enables the math screen's three answer buttons and asks for a new question whenever an
 * operator is checked.
 */
package common;

import android.widget.RadioGroup;

import mz.co.dlg.kidsquiz.MainActivityMath;

/**
 * Math practice: choosing another operator brings a new question for it.
 */
public final class OperatorCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivityMath activity;

    public OperatorCheckedListener(MainActivityMath activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 arrives when the group's check is cleared, and that brings no new question.
        if (checkedId != -1) {
            // Wrong taps may have disabled some of these buttons.
            activity.option1Button.setEnabled(true);
            activity.option2Button.setEnabled(true);
            activity.option3Button.setEnabled(true);
            activity.generateQuestion();
        }
    }
}
