package app.quiz.handlers;

import android.animation.Animator;

/**
 * Listener of the slide-in of the answer image (0 Quiz11, 1 Quiz14, 2 Quiz2). It captures no
 * screen: the slide-in leaves the image where it lands, so no callback has work to do; the paired
 * slide-out's QuizAnimatorListener does the clean-up.
 */
public final class SlideInListener implements Animator.AnimatorListener {
    public final int kind;

    public SlideInListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
