package common;

import android.view.View;
import android.widget.Button;

import mz.co.dlg.kidsquiz.MainActivityMath;
import mz.co.dlg.kidsquiz.R;
import util.GameUtils;

/**
 * Math practice: kind 0 = toolbar back arrow; kind 1 = one of the three answer buttons. A right
 * answer counts, plays "correct", updates the score lines and brings a new question; a wrong one
 * counts, plays "error" and disables the tapped button so the child tries another. The score is
 * right answers minus wrong ones.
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
            GameUtils.playSound(a.getApplicationContext(), "correct");
            a.generateQuestion();
        } else {
            a.wrongCount++;
            v.setEnabled(false);
            GameUtils.playSound(a.getApplicationContext(), "error");
        }
        a.scoreView.setText(a.getString(R.string.label_score) + ": " + (a.correctCount - a.wrongCount));
        a.correctView.setText(a.getString(R.string.label_correct) + ": " + a.correctCount);
    }
}
