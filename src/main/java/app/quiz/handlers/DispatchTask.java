/*
 * Runnable that performs one of many actions, chosen by an integer kind. Kind 0 starts an
 * interstitial ad load. Kinds 11, 13 and 15 play a word's sound. Every other kind unwraps a
 * per-quiz task object, reaches its activity, and shows that activity's time-up dialog only while
 * the activity is still alive. The caller must pair each kind with the matching target type,
 * because run() casts target without checking and a mismatch throws ClassCastException.
 * Quiz2DelayedTask and QuizDelayedTask post kinds 23 and 22, with themselves as target, after a
 * quiz times out.
 */
package app.quiz.handlers;

import adconfig.RequestBuilder;
import adrequest.AdRequestData;
import audio.SoundRunnable;
import com.google.android.gms.internal.ads.ry;
import interstitial.InterstitialAdHandle;
import util.GameUtils;

import mz.co.dlg.kidsquiz.Quiz1Activity;
import mz.co.dlg.kidsquiz.Quiz20Activity;
import mz.co.dlg.kidsquiz.Quiz21Activity;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and any other value falls
     * to the default, which expects a Quiz9ActionRunnable.
     */
    public final int kind;
    /**
     * Stored without a type check, so a wrong kind/target pairing only shows up as a
     * ClassCastException when run() executes.
     */
    public final Object target;

    public DispatchTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Index of the matched word in kind 11, or -1 when the word is not one of the listed
        // words.
        int c;
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.target;
                // Loads only for non-premium users, when no load is already in flight (adShowing)
                // and no ad is cached. AdLoadCallback clears adShowing and sets or clears
                // interstitialAd when the load ends, so a later kind-0 run can try again after a
                // failure.
                if (!baseActivity.isPremium && !BaseActivity.adShowing && BaseActivity.interstitialAd == null) {
                    baseActivity.getClass();
                    // A new request is built for every load attempt.
                    RequestBuilder builder = new RequestBuilder(9);
                    AdRequestData request = new AdRequestData(builder);
                    // Set before the load starts, so a second kind-0 run that arrives before the
                    // callback sees the flag and returns without starting another request.
                    BaseActivity.adShowing = true;
                    InterstitialAdHandle.load(baseActivity, "ca-app-pub-0000000000000000/0000000000", request, new AdLoadCallback(baseActivity));
                    return;
                }
                return;
            // Kinds 1 to 10, 12, 14, 16 to 28 and the default all follow this same shape; only the
            // wrapper type holding the activity differs.
            case 1:
                Quiz10DelayedAction quiz10DelayedAction = (Quiz10DelayedAction) this.target;
                // The dialog is shown only while the activity is neither finishing nor destroyed,
                // so a timer that fires after the user has left the quiz does nothing.
                if (!quiz10DelayedAction.activity.isFinishing() && !quiz10DelayedAction.activity.isDestroyed()) {
                    quiz10DelayedAction.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 2:
                Quiz11ActionRunnable quiz11ActionRunnable = (Quiz11ActionRunnable) this.target;
                if (!quiz11ActionRunnable.activity.isFinishing() && !quiz11ActionRunnable.activity.isDestroyed()) {
                    quiz11ActionRunnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 3:
                Quiz12ActionRunnable quiz12ActionRunnable = (Quiz12ActionRunnable) this.target;
                if (!quiz12ActionRunnable.activity.isFinishing() && !quiz12ActionRunnable.activity.isDestroyed()) {
                    quiz12ActionRunnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 4:
                Quiz13ActionRunnable quiz13ActionRunnable = (Quiz13ActionRunnable) this.target;
                if (!quiz13ActionRunnable.activity.isFinishing() && !quiz13ActionRunnable.activity.isDestroyed()) {
                    quiz13ActionRunnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 5:
                Quiz14StepRunnable quiz14StepRunnable = (Quiz14StepRunnable) this.target;
                if (!quiz14StepRunnable.activity.isFinishing() && !quiz14StepRunnable.activity.isDestroyed()) {
                    quiz14StepRunnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 6:
                Quiz15StepRunnable quiz15StepRunnable = (Quiz15StepRunnable) this.target;
                if (!quiz15StepRunnable.activity.isFinishing() && !quiz15StepRunnable.activity.isDestroyed()) {
                    quiz15StepRunnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 7:
                Quiz16StepRunnable quiz16StepRunnable = (Quiz16StepRunnable) this.target;
                if (!quiz16StepRunnable.activity.isFinishing() && !quiz16StepRunnable.activity.isDestroyed()) {
                    quiz16StepRunnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 8:
                Quiz17StepRunnable quiz17StepRunnable = (Quiz17StepRunnable) this.target;
                if (!quiz17StepRunnable.activity.isFinishing() && !quiz17StepRunnable.activity.isDestroyed()) {
                    quiz17StepRunnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 9:
                Quiz18StepRunnable quiz18StepRunnable = (Quiz18StepRunnable) this.target;
                if (!quiz18StepRunnable.activity.isFinishing() && !quiz18StepRunnable.activity.isDestroyed()) {
                    quiz18StepRunnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 10:
                Quiz19StepRunnable quiz19StepRunnable = (Quiz19StepRunnable) this.target;
                if (!quiz19StepRunnable.activity.isFinishing() && !quiz19StepRunnable.activity.isDestroyed()) {
                    quiz19StepRunnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 11:
                // Some words share a sound effect; others play the sound named after the word.
                ry ryVar = (ry) this.target;
                String str = (String) ryVar.n;
                // Throws NullPointerException here when the word is null, before either switch is
                // reached.
                str.getClass();
                // The first switch maps the word to an index and the second groups indices that
                // share a sound. For example, "tornado" gives 1 and "cyclone" gives 4, and both
                // reach the "wind" case.
                switch (str) {
                    case "umbrella":
                        c = 0;
                        break;
                    case "tornado":
                        c = 1;
                        break;
                    case "waterfall":
                        c = 2;
                        break;
                    case "squid":
                        c = 3;
                        break;
                    case "cyclone":
                        c = 4;
                        break;
                    case "starfish":
                        c = 5;
                        break;
                    case "jellyfish":
                        c = 6;
                        break;
                    default:
                        c = -1;
                        break;
                }
                switch (c) {
                    case 0:
                        // The cast requires the target's o to be a Quiz1Activity; every branch
                        // plays through its application context.
                        GameUtils.playSound(((Quiz1Activity) ryVar.o).getApplicationContext(), "rain");
                        return;
                    case 1:
                    case 4:
                        GameUtils.playSound(((Quiz1Activity) ryVar.o).getApplicationContext(), "wind");
                        return;
                    case 2:
                        GameUtils.playSound(((Quiz1Activity) ryVar.o).getApplicationContext(), "shower");
                        return;
                    case 3:
                    case 5:
                    case 6:
                        GameUtils.playSound(((Quiz1Activity) ryVar.o).getApplicationContext(), "fish");
                        return;
                    // Any word not listed, such as "lion", gives -1 and plays the sound named by
                    // the word itself.
                    default:
                        GameUtils.playSound(((Quiz1Activity) ryVar.o).getApplicationContext(), (String) ryVar.n);
                        return;
                }
            case 12:
                // Kind 12 is the Quiz1 time-up branch; kind 11 above handles Quiz1 word sounds.
                Quiz1Runnable quiz1Runnable = (Quiz1Runnable) this.target;
                if (!quiz1Runnable.activity.isFinishing() && !quiz1Runnable.activity.isDestroyed()) {
                    quiz1Runnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 13:
                ry ryVar2 = (ry) this.target;
                String str2 = (String) ryVar2.n;
                ((Quiz20Activity) ryVar2.o).getClass();
                // The sound name joins "l", the word, "_girl_" and the current language. With word
                // "3" and language "en" it is "l3_girl_en".
                GameUtils.playSound(((Quiz20Activity) ryVar2.o).getApplicationContext(), "l" + str2 + "_girl_" + ((Quiz20Activity) ryVar2.o).getCurrentLanguage());
                return;
            case 14:
                Quiz20Runnable quiz20Runnable = (Quiz20Runnable) this.target;
                if (!quiz20Runnable.activity.isFinishing() && !quiz20Runnable.activity.isDestroyed()) {
                    quiz20Runnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 15:
                SoundRunnable holder = (SoundRunnable) this.target;
                // currentWord is read when the task runs, not when it was posted, so the word
                // current at that moment is the one spoken.
                String str3 = ((Quiz21Activity) holder.host).currentWord;
                ((Quiz21Activity) holder.host).getClass();
                // Uses the same naming as kind 13 but without the "l" prefix: word "cat" with
                // language "en" plays "cat_girl_en".
                GameUtils.playSound(((Quiz21Activity) holder.host).getApplicationContext(), str3 + "_girl_" + ((Quiz21Activity) holder.host).getCurrentLanguage());
                return;
            case 16:
                Quiz21Runnable quiz21Runnable = (Quiz21Runnable) this.target;
                if (!quiz21Runnable.activity.isFinishing() && !quiz21Runnable.activity.isDestroyed()) {
                    quiz21Runnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 17:
                Quiz22Runnable quiz22Runnable = (Quiz22Runnable) this.target;
                if (!quiz22Runnable.activity.isFinishing() && !quiz22Runnable.activity.isDestroyed()) {
                    quiz22Runnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 18:
                Quiz23Runnable quiz23Runnable = (Quiz23Runnable) this.target;
                if (!quiz23Runnable.activity.isFinishing() && !quiz23Runnable.activity.isDestroyed()) {
                    quiz23Runnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 19:
                Quiz24Runnable quiz24Runnable = (Quiz24Runnable) this.target;
                if (!quiz24Runnable.activity.isFinishing() && !quiz24Runnable.activity.isDestroyed()) {
                    quiz24Runnable.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 20:
                Quiz25Task quiz25Task = (Quiz25Task) this.target;
                if (!quiz25Task.activity.isFinishing() && !quiz25Task.activity.isDestroyed()) {
                    quiz25Task.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 21:
                Quiz26Task quiz26Task = (Quiz26Task) this.target;
                if (!quiz26Task.activity.isFinishing() && !quiz26Task.activity.isDestroyed()) {
                    quiz26Task.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 22:
                // Kind 22 is posted by QuizDelayedTask kind 5 after the Quiz28 score has been
                // saved and its timer cancelled.
                QuizDelayedTask quizDelayedTask = (QuizDelayedTask) this.target;
                if (!quizDelayedTask.activity.isFinishing() && !quizDelayedTask.activity.isDestroyed()) {
                    quizDelayedTask.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 23:
                // Kind 23 is posted in the same way by Quiz2DelayedTask kind 5 for Quiz2Activity.
                Quiz2DelayedTask quiz2DelayedTask = (Quiz2DelayedTask) this.target;
                if (!quiz2DelayedTask.activity.isFinishing() && !quiz2DelayedTask.activity.isDestroyed()) {
                    quiz2DelayedTask.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 24:
                Quiz3Task quiz3Task = (Quiz3Task) this.target;
                if (!quiz3Task.activity.isFinishing() && !quiz3Task.activity.isDestroyed()) {
                    quiz3Task.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 25:
                Quiz4Task quiz4Task = (Quiz4Task) this.target;
                if (!quiz4Task.activity.isFinishing() && !quiz4Task.activity.isDestroyed()) {
                    quiz4Task.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 26:
                Quiz6Task quiz6Task = (Quiz6Task) this.target;
                if (!quiz6Task.activity.isFinishing() && !quiz6Task.activity.isDestroyed()) {
                    quiz6Task.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 27:
                Quiz7Task quiz7Task = (Quiz7Task) this.target;
                if (!quiz7Task.activity.isFinishing() && !quiz7Task.activity.isDestroyed()) {
                    quiz7Task.activity.showTimeUpDialog();
                    return;
                }
                return;
            case 28:
                Quiz8DelayedAction quiz8DelayedAction = (Quiz8DelayedAction) this.target;
                if (!quiz8DelayedAction.activity.isFinishing() && !quiz8DelayedAction.activity.isDestroyed()) {
                    quiz8DelayedAction.activity.showTimeUpDialog();
                    return;
                }
                return;
            default:
                // Reached for kind 29 and for any other unlisted value, including negative ones.
                Quiz9ActionRunnable quiz9ActionRunnable = (Quiz9ActionRunnable) this.target;
                if (!quiz9ActionRunnable.activity.isFinishing() && !quiz9ActionRunnable.activity.isDestroyed()) {
                    quiz9ActionRunnable.activity.showTimeUpDialog();
                    return;
                }
                return;
        }
    }
}
