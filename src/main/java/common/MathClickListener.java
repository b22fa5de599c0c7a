package common;

import android.view.View;
import android.widget.Button;

import mz.co.dlg.kidsquiz.MainActivityMath;
import mz.co.dlg.kidsquiz.R;

/**
 * Math practice: kind 0 = toolbar back arrow; kind 1 = one of the three answer buttons. A right
 * answer counts, updates the score lines and brings a new question; a wrong one counts and
 * disables the tapped button so the child tries another.
 */
public final class MathClickListener implements View.OnClickListener {
    public final MainActivityMath activity;
    public final int kind;

    public MathClickListener(MainActivityMath activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        MainActivityMath a = activity;
        if (this.kind == 0) {
            a.onBackPressed();
            return;
        }
        String answer = ((Button) v).getText().toString();
        if (answer.equals(String.valueOf(a.correctAnswer))) {
            a.correctCount++;
            a.option1Button.setEnabled(true);
            a.option2Button.setEnabled(true);
            a.option3Button.setEnabled(true);
            a.generateQuestion();
        } else {
            a.wrongCount++;
            v.setEnabled(false);
        }
        a.scoreView.setText(a.getString(R.string.label_score) + ": " + Math.max(0, a.correctCount - a.wrongCount));
        a.correctView.setText(a.getString(R.string.label_correct) + ": " + a.correctCount);
    }
}
