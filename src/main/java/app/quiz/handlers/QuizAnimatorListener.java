/*
 * Resets a view on a quiz activity once its animation ends, hiding it and moving it back to zero
 * horizontal offset. The action code picks which activity and which view. The activity is held as
 * a QuizResultActivity and cast to the concrete quiz type at each end event.
 */
package app.quiz.handlers;

import android.view.View;
import android.animation.Animator;

import mz.co.dlg.kidsquiz.Quiz11Activity;
import mz.co.dlg.kidsquiz.Quiz14Activity;
import mz.co.dlg.kidsquiz.Quiz2Activity;

public final class QuizAnimatorListener implements Animator.AnimatorListener {
    /**
     * 0 expects a Quiz11Activity, 1 a Quiz14Activity, and any other value a Quiz2Activity. Passing
     * a different type for the code ends in ClassCastException when the animation ends.
     */
    public final int action;
    public final QuizResultActivity activity;

    public QuizAnimatorListener(QuizResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Hide the animated view again and move it back to its start position
        switch (this.action) {
            case 0: {
                Quiz11Activity quiz11Activity = (Quiz11Activity) this.activity;
                quiz11Activity.mainAnimation.setVisibility(View.INVISIBLE);
                quiz11Activity.mainAnimation.setTranslationX(0.0f);
                return;
            }
            case 1: {
                Quiz14Activity quiz14Activity = (Quiz14Activity) this.activity;
                quiz14Activity.wordLabel.setVisibility(View.INVISIBLE);
                quiz14Activity.wordLabel.setTranslationX(0.0f);
                return;
            }
            default: {
                Quiz2Activity quiz2Activity = (Quiz2Activity) this.activity;
                quiz2Activity.questionText.setVisibility(View.INVISIBLE);
                quiz2Activity.questionText.setTranslationX(0.0f);
                return;
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
