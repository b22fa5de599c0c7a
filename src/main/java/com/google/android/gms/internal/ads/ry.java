/*
 * Runs one delayed step of a quiz screen chosen by kind, with the screen's activity in o and the
 * payload in n. Fade kinds fade seven of that screen's cards to transparent. They then post the
 * screen's own next-step runnable with the same FADE_MS delay on one of its handlers, so the
 * follow-up starts as the fade ends. Sound kinds build a clip name from the payload, "_girl_" and
 * the screen's current language, and play it through GameUtils.playSound. Kinds 15 and 16 hand
 * this object to a DispatchTask that runs at once on the calling thread.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import app.quiz.handlers.Quiz10DelayedAction;
import app.quiz.handlers.Quiz8DelayedAction;
import app.quiz.handlers.DispatchTask;
import app.quiz.handlers.Quiz16StepRunnable;
import app.quiz.handlers.Quiz17StepRunnable;
import app.quiz.handlers.Quiz19StepRunnable;
import app.quiz.handlers.Quiz21Runnable;
import app.quiz.handlers.Quiz23Runnable;
import app.quiz.handlers.Quiz25Task;
import app.quiz.handlers.Quiz2DelayedTask;
import app.quiz.handlers.Quiz4Task;
import app.quiz.handlers.Quiz6Task;
import app.quiz.handlers.Quiz7Task;
import mz.co.dlg.kidsquiz.Quiz10Activity;
import mz.co.dlg.kidsquiz.Quiz11Activity;
import mz.co.dlg.kidsquiz.Quiz12Activity;
import mz.co.dlg.kidsquiz.Quiz13Activity;
import mz.co.dlg.kidsquiz.Quiz14Activity;
import mz.co.dlg.kidsquiz.Quiz16Activity;
import mz.co.dlg.kidsquiz.Quiz17Activity;
import mz.co.dlg.kidsquiz.Quiz19Activity;
import mz.co.dlg.kidsquiz.Quiz21Activity;
import mz.co.dlg.kidsquiz.Quiz23Activity;
import mz.co.dlg.kidsquiz.Quiz25Activity;
import mz.co.dlg.kidsquiz.Quiz2Activity;
import mz.co.dlg.kidsquiz.Quiz3Activity;
import mz.co.dlg.kidsquiz.Quiz4Activity;
import mz.co.dlg.kidsquiz.Quiz6Activity;
import mz.co.dlg.kidsquiz.Quiz7Activity;
import mz.co.dlg.kidsquiz.Quiz8Activity;
import mz.co.dlg.kidsquiz.Quiz9Activity;
import util.GameUtils;

/**
 * The quiz screens' delayed steps that carry a payload (the tapped view or a sound name). The kind
 * picks the screen and the step; kinds follow the alphabetical order of the screens. Fade kinds
 * fade the question card and the six answer cards out over 1250 ms and then post the screen's
 * fade-in step on the same handler, which shows the next question. Sound kinds play the question's
 * voice clip.
 */
public final class ry implements Runnable {
    /**
     * Serves both as the fade length and as the delay before the follow-up step. The two stay in
     * step only because both read this one constant.
     */
    public static final long FADE_MS = 1250L;

    public final int kind;
    /** What the step sounds or fades for: a String sound name or the tapped View. */
    public final Object n;
    /** The quiz activity. */
    public final Object o;

    /**
     * The arguments come in the order target then payload, which is the reverse of the field
     * order; marker is not stored.
     */
    public ry(Object target, Object payload, int kind, boolean marker) {
        this.kind = kind;
        this.o = target;
        this.n = payload;
    }

    /**
     * Each animation starts at once and runs on its own, and nothing here waits for it. The timing
     * comes from the matching postDelayed in each case.
     */
    private static void fadeOut(View... views) {
        for (View view : views) {
            view.animate().alpha(0.0f).setDuration(FADE_MS);
        }
    }

    @Override
    public final void run() {
        // The kind must match the class of o, because each case casts without a check.
        switch (this.kind) {
            case 7: {
                Quiz10Activity activity = (Quiz10Activity) this.o;
                fadeOut(activity.headerCard, activity.cardOne, activity.cardTwo, activity.cardThree, activity.cardFour, activity.cardFive, activity.cardSix);
                // Quiz10's follow-up is its step 5. The step number differs from screen to screen
                // (5, 6 or 7), so each one belongs to that screen's own runnable.
                activity.wrongHandler.postDelayed(new Quiz10DelayedAction(activity, 5), FADE_MS);
                return;
            }
            case 8: {
                Quiz11Activity activity = (Quiz11Activity) this.o;
                // The payload is the bare word: payload cat plays cat_girl_ followed by the
                // language.
                GameUtils.playSound(activity.getApplicationContext(), this.n + "_girl_" + activity.getCurrentLanguage());
                return;
            }
            case 9: {
                Quiz12Activity activity = (Quiz12Activity) this.o;
                // replaceAll treats "_q12" as a regular expression with no special characters and
                // removes every occurrence. For example, apple_q12 becomes apple and plays
                // apple_girl_ followed by the language.
                String word = ((String) this.n).replaceAll("_q12", "");
                GameUtils.playSound(activity.getApplicationContext(), word + "_girl_" + activity.getCurrentLanguage());
                return;
            }
            case 10: {
                Quiz13Activity activity = (Quiz13Activity) this.o;
                // The payload is wrapped as country_<payload>_girl_<language>.
                GameUtils.playSound(activity.getApplicationContext(), "country_" + this.n + "_girl_" + activity.getCurrentLanguage());
                return;
            }
            case 11: {
                Quiz14Activity activity = (Quiz14Activity) this.o;
                GameUtils.playSound(activity.getApplicationContext(), this.n + "_girl_" + activity.getCurrentLanguage());
                return;
            }
            case 12: {
                Quiz16Activity activity = (Quiz16Activity) this.o;
                // Quiz16 fades seven option cards (cardOption0 to cardOption6) rather than a
                // question card plus six options, and its follow-up is step 6.
                fadeOut(activity.cardOption0, activity.cardOption1, activity.cardOption2, activity.cardOption3, activity.cardOption4, activity.cardOption5, activity.cardOption6);
                activity.answerHandler.postDelayed(new Quiz16StepRunnable(activity, 6), FADE_MS);
                return;
            }
            case 13: {
                Quiz17Activity activity = (Quiz17Activity) this.o;
                fadeOut(activity.infoCard, activity.choiceCard1, activity.choiceCard2, activity.choiceCard3, activity.choiceCard4, activity.choiceCard5, activity.choiceCard6);
                activity.feedbackHandler.postDelayed(new Quiz17StepRunnable(activity, 5), FADE_MS);
                return;
            }
            case 14: {
                Quiz19Activity activity = (Quiz19Activity) this.o;
                fadeOut(activity.questionCard, activity.optionCard1, activity.optionCard2, activity.optionCard3, activity.optionCard4, activity.optionCard5, activity.optionCard6);
                activity.retryHandler.postDelayed(new Quiz19StepRunnable(activity, 5), FADE_MS);
                return;
            }
            case 15:
                // Quiz1: the word's sound effect (DispatchTask 11 maps some words to a shared one).
                new DispatchTask(this, 11).run();
                return;
            case 16:
                // Quiz20: the letter's sound.
                new DispatchTask(this, 13).run();
                return;
            case 17: {
                Quiz21Activity activity = (Quiz21Activity) this.o;
                fadeOut(activity.listenCard, activity.optionCard1, activity.optionCard2, activity.optionCard3, activity.optionCard4, activity.optionCard5, activity.optionCard6);
                // The follow-up is tied to the screen's handler. If that handler's callbacks are
                // removed before FADE_MS has passed, the next question is never posted.
                activity.wrongFeedbackHandler.postDelayed(new Quiz21Runnable(activity, 7), FADE_MS);
                return;
            }
            case 18: {
                Quiz23Activity activity = (Quiz23Activity) this.o;
                fadeOut(activity.promptCard, activity.optionCard1, activity.optionCard2, activity.optionCard3, activity.optionCard4, activity.optionCard5, activity.optionCard6);
                activity.retryHandler.postDelayed(new Quiz23Runnable(activity, 5), FADE_MS);
                return;
            }
            case 19: {
                Quiz25Activity activity = (Quiz25Activity) this.o;
                fadeOut(activity.headerCard, activity.optionCard1, activity.optionCard2, activity.optionCard3, activity.optionCard4, activity.optionCard5, activity.optionCard6);
                activity.wrongHandler.postDelayed(new Quiz25Task(activity, 5), FADE_MS);
                return;
            }
            case 21: {
                Quiz2Activity activity = (Quiz2Activity) this.o;
                fadeOut(activity.mainCard, activity.themeCard1, activity.themeCard2, activity.themeCard3, activity.themeCard4, activity.themeCard5, activity.themeCard6);
                // Quiz2 posts on delayHandler and uses step 6.
                activity.delayHandler.postDelayed(new Quiz2DelayedTask(activity, 6), FADE_MS);
                return;
            }
            case 22: {
                Quiz3Activity activity = (Quiz3Activity) this.o;
                GameUtils.playSound(activity.getApplicationContext(), this.n + "_girl_" + activity.getCurrentLanguage());
                return;
            }
            case 23: {
                Quiz4Activity activity = (Quiz4Activity) this.o;
                fadeOut(activity.questionCard, activity.choiceCard1, activity.choiceCard2, activity.choiceCard3, activity.choiceCard4, activity.choiceCard5, activity.choiceCard6);
                // Quiz4 and Quiz6 also use step 6, while Quiz7, Quiz8, Quiz19, Quiz23 and Quiz25
                // use step 5.
                activity.wrongAnswerHandler.postDelayed(new Quiz4Task(activity, 6), FADE_MS);
                return;
            }
            case 24: {
                Quiz6Activity activity = (Quiz6Activity) this.o;
                fadeOut(activity.mainCard, activity.optionCard1, activity.optionCard2, activity.optionCard3, activity.optionCard4, activity.optionCard5, activity.optionCard6);
                activity.wrongHandler.postDelayed(new Quiz6Task(activity, 6), FADE_MS);
                return;
            }
            case 25: {
                Quiz7Activity activity = (Quiz7Activity) this.o;
                fadeOut(activity.questionCard, activity.optionCard1, activity.optionCard2, activity.optionCard3, activity.optionCard4, activity.optionCard5, activity.optionCard6);
                activity.delayHandler.postDelayed(new Quiz7Task(activity, 5), FADE_MS);
                return;
            }
            case 27: {
                Quiz8Activity activity = (Quiz8Activity) this.o;
                fadeOut(activity.questionCard, activity.choiceCard1, activity.choiceCard2, activity.choiceCard3, activity.choiceCard4, activity.choiceCard5, activity.choiceCard6);
                activity.nextHandler.postDelayed(new Quiz8DelayedAction(activity, 5), FADE_MS);
                return;
            }
            // Kind 28, and any kind without its own case, lands here. Unlike the other sound
            // kinds, the payload is the whole clip name, with no suffix or language added.
            default:
                // Kind 28 (Quiz9): the payload is the full sound name.
                GameUtils.playSound(((Quiz9Activity) this.o).getApplicationContext(), (String) this.n);
                return;
        }
    }
}
