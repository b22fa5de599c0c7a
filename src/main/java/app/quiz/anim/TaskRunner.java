/*
 * Dispatches one Runnable over many small jobs: the kind passed at construction picks a case in
 * run(), and payload and target are cast to whatever types that case expects, so a mismatched pair
 * throws ClassCastException only when run. Cases finish an asynchronous trigger registration, push
 * a state to constraint checks, run script in a WebView, queue an event, detach text watchers,
 * chain serial tasks, and post a foreground notification update. The quiz cases fade answer cards
 * before posting a follow-up, play a voice clip built from a name and the current language, or
 * cycle the Quiz8 picture. Case 28 reposts this same object, so its payload array keeps state
 * between runs.
 */
package app.quiz.anim;

import app.analytics.AnalyticsRuntime;
import app.analytics.ConsentManager;
import app.analytics.EventLog;
import app.analytics.Flags;
import app.analytics.TriggerUri;

import app.concurrent.FutureHelper;

import app.constraints.ConstraintCheck;

import util.ViewUtils;

import app.exec.NamedExecutor;

import app.futures.ResultFuture;

import util.GameUtils;

import app.quiz.handlers.Quiz11ActionRunnable;
import app.quiz.handlers.Quiz12ActionRunnable;
import app.quiz.handlers.Quiz13ActionRunnable;
import app.quiz.handlers.Quiz14StepRunnable;
import app.quiz.handlers.Quiz15StepRunnable;
import app.quiz.handlers.Quiz18StepRunnable;
import app.quiz.handlers.Quiz1Runnable;
import app.quiz.handlers.Quiz20ClickListener;
import app.quiz.handlers.Quiz20Runnable;
import app.quiz.handlers.Quiz22Runnable;
import app.quiz.handlers.Quiz24Runnable;
import app.quiz.handlers.Quiz26Task;
import app.quiz.handlers.Quiz3Task;
import app.quiz.handlers.Quiz7Runnable;
import app.quiz.handlers.SoundClickListener;

import text.TextBuilder;

import app.textfield.DropdownIconDelegate;
import app.textfield.DropdownTextWatcher;
import app.textfield.EditTextIconDelegate;
import app.textfield.EditTextWatcher;
import app.textfield.EndIconHolder;

import app.tostring.HolderNode;

import app.trackers.ConstraintSource;

import app.web.AdEventQueue;
import app.web.ScriptBridge;
import app.web.WebHost;

import app.work.ForegroundDetails;
import app.work.NotificationUpdater;
import app.work.WorkLogger;

import app.workspec.WorkDetails;

import app.workutils.DefaultNotificationUpdater;
import app.workutils.ForegroundUpdateTask;
import app.workutils.NotificationUpdateTask;
import app.workutils.SerialRunner;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.work.ListenableWorker;

import com.google.android.gms.internal.ads.Bl;
import com.google.android.gms.internal.ads.Zv;
import com.google.android.gms.internal.ads.nG;
import com.google.android.gms.internal.ads.ot;
import com.google.android.gms.internal.ads.ty;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import mz.co.dlg.kidsquiz.Quiz11Activity;
import mz.co.dlg.kidsquiz.Quiz12Activity;
import mz.co.dlg.kidsquiz.Quiz13Activity;
import mz.co.dlg.kidsquiz.Quiz14Activity;
import mz.co.dlg.kidsquiz.Quiz15Activity;
import mz.co.dlg.kidsquiz.Quiz16Activity;
import mz.co.dlg.kidsquiz.Quiz18Activity;
import mz.co.dlg.kidsquiz.Quiz1Activity;
import mz.co.dlg.kidsquiz.Quiz20Activity;
import mz.co.dlg.kidsquiz.Quiz22Activity;
import mz.co.dlg.kidsquiz.Quiz24Activity;
import mz.co.dlg.kidsquiz.Quiz26Activity;
import mz.co.dlg.kidsquiz.Quiz28Activity;
import mz.co.dlg.kidsquiz.Quiz2Activity;
import mz.co.dlg.kidsquiz.Quiz3Activity;
import mz.co.dlg.kidsquiz.Quiz4Activity;
import mz.co.dlg.kidsquiz.Quiz6Activity;
import mz.co.dlg.kidsquiz.Quiz7Activity;
import mz.co.dlg.kidsquiz.Quiz8Activity;
import mz.co.dlg.kidsquiz.Quiz9Activity;

// Runs one of several unrelated tasks, chosen by kind.
public final class TaskRunner implements Runnable {
    /**
     * Selects the case in run(). Values 0 to 28 have their own case, and every other value,
     * negative ones included, falls to the default, which plays a Quiz9 sound.
     */
    public final int kind;
    public final Object payload;
    /**
     * Payload and target are untyped. Each case casts them, so their runtime types must match what
     * the chosen kind expects.
     */
    public final Object target;

    /**
     * Stores the objects as given; callers pick between this and the four-argument constructor
     * only by argument order.
     */
    public TaskRunner(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    // Takes the objects in the opposite order; the flag only tells the constructors apart.
    public TaskRunner(Object target, Object payload, int kind, boolean marker) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                nG callback = (nG) this.target;
                Future future = (Future) this.payload;
                // Reads the completed future. An ExecutionException passes its cause, and any
                // other RuntimeException or Error passes itself, to callback.e, and the rest of
                // the case is skipped.
                try {
                    FutureHelper.getCompleted((ObservableFuture) future);
                } catch (ExecutionException e) {
                    callback.e(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    callback.e(e);
                    return;
                }
                // On success the ConsentManager and TriggerUri come from the callback's fields,
                // and checkThread runs before any state is touched.
                ConsentManager consentManager = (ConsentManager) callback.n;
                consentManager.checkThread();
                boolean enabled = ((AnalyticsRuntime) consentManager.runtime).config.isFlagEnabled(null, Flags.TRIGGER_REGISTRATION);
                TriggerUri triggerUri = (TriggerUri) callback.m;
                // With the trigger-registration flag on, the trigger is recorded. The stored
                // SparseArray is fetched, the entry is put (replacing any value under the same
                // key), the whole map is stored again, and the status is set to 1.
                if (enabled) {
                    SparseArray triggers = consentManager.storage().getTriggerMap();
                    triggers.put(triggerUri.key, triggerUri.value);
                    consentManager.storage().setTriggerMap(triggers);
                    consentManager.triggerInProgress = false;
                    consentManager.triggerStatus = 1;
                    consentManager.logger().verbose.log(triggerUri.uri, "Successfully registered trigger URI");
                    consentManager.processNextTrigger();
                    return;
                }
                // With the flag off nothing is stored and triggerStatus is left as it was. In both
                // branches triggerInProgress is cleared before processNextTrigger is called.
                consentManager.triggerInProgress = false;
                consentManager.processNextTrigger();
                EventLog eventLog = consentManager.logger();
                String uri = triggerUri.uri;
                eventLog.verbose.log(uri, "registerTriggerAsync ran. uri");
                return;
            case 1:
                // Each check's currentValue is set to the source's current state, which is then
                // handed to updateCallback together with the check's callback. An empty list does
                // nothing.
                for (ConstraintCheck check : (List<ConstraintCheck>) this.payload) {
                    Object state = check.currentValue = ((ConstraintSource) this.target).currentState;
                    check.updateCallback(check.callback, state);
                }
                return;
            case 2:
                ((WebHost) ((ScriptBridge) this.payload).host).webView.evaluateJavascript((String) this.target, null);
                return;
            case 3:
                AdEventQueue eventQueue = (AdEventQueue) this.payload;
                // getClass serves only as a null check: a null payload throws NullPointerException
                // here, before the array is read.
                eventQueue.getClass();
                Bl bl = ((Bl[]) this.target)[0];
                // Only the first array element is used, and nothing is queued when it is null.
                if (bl != null) {
                    ty event = Zv.S(bl);
                    ot buffer = eventQueue.eventBuffer;
                    // The insertion at the front of buffer.a happens while holding the buffer's
                    // monitor, so it is serialized with any other code that synchronizes on the
                    // same buffer.
                    synchronized (buffer) {
                        buffer.a.addFirst(event);
                    }
                    return;
                }
                return;
            case 4:
                // Detaches the watcher held by the end-icon delegate from the edit text. Case 5
                // does the same for a dropdown field and its own watcher type.
                EditTextWatcher editTextWatcher = ((EditTextIconDelegate) ((EndIconHolder) this.target).delegate).textWatcher;
                ((EditText) this.payload).removeTextChangedListener(editTextWatcher);
                return;
            case 5:
                DropdownTextWatcher dropdownTextWatcher = ((DropdownIconDelegate) ((EndIconHolder) this.target).delegate).textWatcher;
                ((AutoCompleteTextView) this.payload).removeTextChangedListener(dropdownTextWatcher);
                return;
            case 6:
                SerialRunner serialRunner = (SerialRunner) this.payload;
                // The finally block calls scheduleNext whether the wrapped Runnable returns or
                // throws, so a failing task does not stall the chain, while the exception still
                // propagates to the caller.
                try {
                    ((Runnable) this.target).run();
                    return;
                } finally {
                    serialRunner.scheduleNext();
                }
            case 7:
                ForegroundUpdateTask updateTask = (ForegroundUpdateTask) this.target;
                ForegroundDetails foregroundDetails;
                WorkLogger workLogger;
                String tag;
                WorkDetails workSpec;
                try {
                    // Any failure while reading the payload future's result, including a null
                    // ForegroundDetails, fails updateTask.future and ends the case without
                    // touching the worker.
                    foregroundDetails = (ForegroundDetails) ((ResultFuture) this.payload).get();
                    if (foregroundDetails == null) {
                        throw new IllegalStateException("Worker was marked important (" + updateTask.workSpec.workerClassName + ") but did not provide ForegroundInfo");
                    }
                    workLogger = WorkLogger.get();
                    tag = ForegroundUpdateTask.TAG;
                    workSpec = updateTask.workSpec;
                } catch (Throwable th) {
                    updateTask.future.fail(th);
                    return;
                }
                ListenableWorker worker = updateTask.worker;
                try {
                    workLogger.debug(tag, "Updating notification for " + workSpec.workerClassName);
                    // The worker is marked as running in the foreground before the notification is
                    // handed on. Any exception from here on also fails updateTask.future.
                    worker.setRunInForeground(true);
                    ResultFuture resultFuture = updateTask.future;
                    NotificationUpdater notificationUpdater = updateTask.notificationUpdater;
                    Context context = updateTask.context;
                    UUID id = worker.getId();
                    DefaultNotificationUpdater updater = (DefaultNotificationUpdater) notificationUpdater;
                    updater.getClass();
                    // A fresh future is created for the notification step, and the
                    // NotificationUpdateTask is submitted to the updater's executor. The task's
                    // own future is then linked to that fresh future with completeWith instead of
                    // being completed here. The getClass call above throws if the updater is null.
                    ResultFuture updateFuture = new ResultFuture();
                    NotificationUpdateTask notificationTask = new NotificationUpdateTask(updater, updateFuture, id, foregroundDetails, context, 0);
                    ((NamedExecutor) updater.taskExecutor).submitTask(notificationTask);
                    resultFuture.completeWith(updateFuture);
                    return;
                } catch (Throwable th) {
                    updateTask.future.fail(th);
                    return;
                }
            case 8:
                // Fades the main card and the six option cards with animateAlpha(view, 0.0f, 1250)
                // and posts the follow-up runnable with the same 1250 delay. Cases 9 to 12, 14 to
                // 16, 18 to 20 and 23 repeat this for other quizzes, differing only in fields,
                // handler and the int given to the follow-up: 6 here and in 9, 10, 11, 16 and 23,
                // and 5 in 12, 14, 15, 18, 19 and 20.
                Quiz11Activity quiz11Activity = (Quiz11Activity) this.target;
                ViewUtils.animateAlpha(quiz11Activity.cardMain, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz11Activity.cardSlot1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz11Activity.cardSlot2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz11Activity.cardSlot3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz11Activity.cardSlot4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz11Activity.cardSlot5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz11Activity.cardSlot6, 0.0f, 1250L);
                quiz11Activity.retryHandler.postDelayed(new Quiz11ActionRunnable(quiz11Activity, 6), 1250L);
                return;
            case 9:
                Quiz12Activity quiz12Activity = (Quiz12Activity) this.target;
                ViewUtils.animateAlpha(quiz12Activity.questionCard, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz12Activity.optionCard1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz12Activity.optionCard2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz12Activity.optionCard3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz12Activity.optionCard4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz12Activity.optionCard5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz12Activity.optionCard6, 0.0f, 1250L);
                quiz12Activity.wrongHandler.postDelayed(new Quiz12ActionRunnable(quiz12Activity, 6), 1250L);
                return;
            case 10:
                Quiz13Activity quiz13Activity = (Quiz13Activity) this.target;
                ViewUtils.animateAlpha(quiz13Activity.hintCard, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz13Activity.themeCard1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz13Activity.themeCard2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz13Activity.themeCard3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz13Activity.themeCard4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz13Activity.themeCard5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz13Activity.themeCard6, 0.0f, 1250L);
                quiz13Activity.answerHandler.postDelayed(new Quiz13ActionRunnable(quiz13Activity, 6), 1250L);
                return;
            case 11:
                Quiz14Activity quiz14Activity = (Quiz14Activity) this.target;
                ViewUtils.animateAlpha(quiz14Activity.mainCard, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz14Activity.colorCard1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz14Activity.colorCard2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz14Activity.colorCard3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz14Activity.colorCard4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz14Activity.colorCard5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz14Activity.colorCard6, 0.0f, 1250L);
                quiz14Activity.wrongHandler.postDelayed(new Quiz14StepRunnable(quiz14Activity, 6), 1250L);
                return;
            case 12:
                Quiz15Activity quiz15Activity = (Quiz15Activity) this.target;
                ViewUtils.animateAlpha(quiz15Activity.cardTitle, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz15Activity.cardOption1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz15Activity.cardOption2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz15Activity.cardOption3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz15Activity.cardOption4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz15Activity.cardOption5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz15Activity.cardOption6, 0.0f, 1250L);
                quiz15Activity.wrongAnswerHandler.postDelayed(new Quiz15StepRunnable(quiz15Activity, 5), 1250L);
                return;
            case 13:
                // Maps triangle2 onto triangle before building the clip name: payload "triangle2"
                // with language "en" gives "triangle_girl_en". replaceAll treats its first
                // argument as a regex, which here has no special characters, and replaces every
                // occurrence.
                String shapeName = ((String) this.payload).replaceAll("triangle2", "triangle");
                Quiz16Activity quiz16Activity = (Quiz16Activity) this.target;
                quiz16Activity.getClass();
                String quiz16Sound = shapeName + "_girl_" + quiz16Activity.getCurrentLanguage();
                GameUtils.playSound(quiz16Activity.getApplicationContext(), quiz16Sound);
                return;
            case 14:
                Quiz18Activity quiz18Activity = (Quiz18Activity) this.target;
                ViewUtils.animateAlpha(quiz18Activity.questionCard, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz18Activity.choiceCard1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz18Activity.choiceCard2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz18Activity.choiceCard3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz18Activity.choiceCard4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz18Activity.choiceCard5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz18Activity.choiceCard6, 0.0f, 1250L);
                quiz18Activity.nextHandler.postDelayed(new Quiz18StepRunnable(quiz18Activity, 5), 1250L);
                return;
            case 15:
                Quiz1Activity quiz1Activity = (Quiz1Activity) this.target;
                ViewUtils.animateAlpha(quiz1Activity.promptCard, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz1Activity.optionCard1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz1Activity.optionCard2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz1Activity.optionCard3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz1Activity.optionCard4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz1Activity.optionCard5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz1Activity.optionCard6, 0.0f, 1250L);
                quiz1Activity.delayHandler.postDelayed(new Quiz1Runnable(quiz1Activity, 5), 1250L);
                return;
            case 16:
                Quiz20Activity quiz20Activity = (Quiz20Activity) this.target;
                ViewUtils.animateAlpha(quiz20Activity.hintCard, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz20Activity.colorCard1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz20Activity.colorCard2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz20Activity.colorCard3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz20Activity.colorCard4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz20Activity.colorCard5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz20Activity.colorCard6, 0.0f, 1250L);
                quiz20Activity.randomImageHandler.postDelayed(new Quiz20Runnable(quiz20Activity, 6), 1250L);
                return;
            case 17:
                String letter20 = (String) this.payload;
                Quiz20ClickListener quiz20ClickListener = (Quiz20ClickListener) this.target;
                quiz20ClickListener.activity.getClass();
                // Letter clips carry an "l" prefix, so payload "b" gives "lb_girl_" followed by
                // the language. Case 27 builds the same kind of name through SoundClickListener.
                String quiz20Sound = "l" + letter20 + "_girl_" + quiz20ClickListener.activity.getCurrentLanguage();
                GameUtils.playSound(quiz20ClickListener.activity.getApplicationContext(), quiz20Sound);
                return;
            case 18:
                Quiz22Activity quiz22Activity = (Quiz22Activity) this.target;
                ViewUtils.animateAlpha(quiz22Activity.headerCard, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz22Activity.optionCard1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz22Activity.optionCard2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz22Activity.optionCard3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz22Activity.optionCard4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz22Activity.optionCard5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz22Activity.optionCard6, 0.0f, 1250L);
                quiz22Activity.delayHandler.postDelayed(new Quiz22Runnable(quiz22Activity, 5), 1250L);
                return;
            case 19:
                Quiz24Activity quiz24Activity = (Quiz24Activity) this.target;
                ViewUtils.animateAlpha(quiz24Activity.topCard, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz24Activity.colorOption1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz24Activity.colorOption2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz24Activity.colorOption3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz24Activity.colorOption4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz24Activity.colorOption5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz24Activity.colorOption6, 0.0f, 1250L);
                quiz24Activity.delayHandler.postDelayed(new Quiz24Runnable(quiz24Activity, 5), 1250L);
                return;
            case 20:
                Quiz26Activity quiz26Activity = (Quiz26Activity) this.target;
                ViewUtils.animateAlpha(quiz26Activity.headerCard, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz26Activity.optionCard1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz26Activity.optionCard2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz26Activity.optionCard3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz26Activity.optionCard4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz26Activity.optionCard5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz26Activity.optionCard6, 0.0f, 1250L);
                quiz26Activity.retryHandler.postDelayed(new Quiz26Task(quiz26Activity, 5), 1250L);
                return;
            case 21:
                // Cases 21, 22 and 24 use the payload name unchanged: "cat" becomes "cat_girl_"
                // plus the language.
                String name28 = (String) this.payload;
                Quiz28Activity quiz28Activity = (Quiz28Activity) this.target;
                quiz28Activity.getClass();
                String quiz28Sound = name28 + "_girl_" + quiz28Activity.getCurrentLanguage();
                GameUtils.playSound(quiz28Activity.getApplicationContext(), quiz28Sound);
                return;
            case 22:
                String name2 = (String) this.payload;
                Quiz2Activity quiz2Activity = (Quiz2Activity) this.target;
                quiz2Activity.getClass();
                String quiz2Sound = name2 + "_girl_" + quiz2Activity.getCurrentLanguage();
                GameUtils.playSound(quiz2Activity.getApplicationContext(), quiz2Sound);
                return;
            case 23:
                Quiz3Activity quiz3Activity = (Quiz3Activity) this.target;
                ViewUtils.animateAlpha(quiz3Activity.cardTopView, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz3Activity.optionCard1, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz3Activity.optionCard2, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz3Activity.optionCard3, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz3Activity.optionCard4, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz3Activity.optionCard5, 0.0f, 1250L);
                ViewUtils.animateAlpha(quiz3Activity.optionCard6, 0.0f, 1250L);
                quiz3Activity.feedbackHandler.postDelayed(new Quiz3Task(quiz3Activity, 6), 1250L);
                return;
            case 24:
                String name4 = (String) this.payload;
                Quiz4Activity quiz4Activity = (Quiz4Activity) this.target;
                quiz4Activity.getClass();
                String quiz4Sound = name4 + "_girl_" + quiz4Activity.getCurrentLanguage();
                GameUtils.playSound(quiz4Activity.getApplicationContext(), quiz4Sound);
                return;
            case 25:
                // Applies the same triangle2 mapping as case 13, this time for Quiz6.
                String shapeName6 = ((String) this.payload).replaceAll("triangle2", "triangle");
                Quiz6Activity quiz6Activity = (Quiz6Activity) this.target;
                quiz6Activity.getClass();
                String quiz6Sound = shapeName6 + "_girl_" + quiz6Activity.getCurrentLanguage();
                GameUtils.playSound(quiz6Activity.getApplicationContext(), quiz6Sound);
                return;
            case 26:
                // A payload starting with a digit posts Quiz7Runnable with 0, and any other
                // payload posts it with 1, each after 200. An empty payload makes charAt(0) throw
                // StringIndexOutOfBoundsException.
                if (Character.isDigit(((String) this.payload).charAt(0))) {
                    ((Quiz7Activity) this.target).delayHandler.postDelayed(new Quiz7Runnable(this, 0), 200);
                    return;
                } else {
                    ((Quiz7Activity) this.target).delayHandler.postDelayed(new Quiz7Runnable(this, 1), 200);
                    return;
                }
            case 27:
                String letter = (String) this.payload;
                SoundClickListener soundClickListener = (SoundClickListener) this.target;
                soundClickListener.activity.getClass();
                String letterSound = "l" + letter + "_girl_" + soundClickListener.activity.getCurrentLanguage();
                GameUtils.playSound(soundClickListener.activity.getApplicationContext(), letterSound);
                return;
            case 28:
                Quiz8Activity quiz8Activity = (Quiz8Activity) this.target;
                Resources resources = quiz8Activity.getResources();
                // The word for the current question comes from the static currentWords array at
                // questionIndex.
                String word = Quiz8Activity.currentWords[quiz8Activity.questionIndex];
                int[] toggle = (int[]) this.payload;
                // toggle is the payload array shared by every repost of this runner, so toggle[0]
                // alternates between 1 and 2 across runs. Both branches do the same work and
                // differ only in the value written back.
                if (toggle[0] == 1) {
                    // correctSlot flips between 1 and 2, and any other starting value becomes 1.
                    if (quiz8Activity.correctSlot == 1) {
                        quiz8Activity.correctSlot = 2;
                    } else {
                        quiz8Activity.correctSlot = 1;
                    }
                    // The drawable name is word + "_r" + slot, so "moon" with slot 2 looks up
                    // "moon_r2". Resources.getIdentifier returns 0 when no such drawable exists.
                    int identifier = resources.getIdentifier(TextBuilder.of(word, "_r").append(quiz8Activity.correctSlot).toString(), "drawable", quiz8Activity.getPackageName());
                    quiz8Activity.questionImage.setImageResource(identifier);
                    // Words containing any listed substring always keep scaleX 1. contains is a
                    // substring test, so a word such as "train" matches through "ai". All other
                    // words are mirrored with scaleX -1 unless randomInt(1, 2) returns 1.
                    if (word.contains("earth") || word.contains("mars") || word.contains("moon") || word.contains("saturn") || word.contains("cellphone") || word.contains("police") || word.contains("thermometer") || word.contains("hospital") || word.contains("watch") || word.contains("hot") || word.contains("pressure") || word.contains("magnetism") || word.contains("keyboard") || word.contains("neptune") || word.contains("ruler") || word.contains("microwave") || word.contains("toaster") || word.contains("blender") || word.contains("solarsystem") || word.contains("fridge") || word.contains("calculator") || word.contains("energy") || word.contains("billiards") || word.contains("ai") || word.contains("ambulance") || word.contains("harmonica") || word.contains("bluetooth")) {
                        quiz8Activity.questionImage.setScaleX(1.0f);
                    } else {
                        if (GameUtils.randomInt(1, 2) == 1) {
                            quiz8Activity.questionImage.setScaleX(1.0f);
                        } else {
                            quiz8Activity.questionImage.setScaleX(-1.0f);
                        }
                    }
                    toggle[0] = 2;
                } else {
                    if (quiz8Activity.correctSlot == 1) {
                        quiz8Activity.correctSlot = 2;
                    } else {
                        quiz8Activity.correctSlot = 1;
                    }
                    int identifier = resources.getIdentifier(TextBuilder.of(word, "_r").append(quiz8Activity.correctSlot).toString(), "drawable", quiz8Activity.getPackageName());
                    quiz8Activity.questionImage.setImageResource(identifier);
                    if (word.contains("earth") || word.contains("mars") || word.contains("moon") || word.contains("saturn") || word.contains("cellphone") || word.contains("police") || word.contains("thermometer") || word.contains("hospital") || word.contains("watch") || word.contains("hot") || word.contains("pressure") || word.contains("magnetism") || word.contains("keyboard") || word.contains("neptune") || word.contains("ruler") || word.contains("microwave") || word.contains("toaster") || word.contains("blender") || word.contains("solarsystem") || word.contains("fridge") || word.contains("calculator") || word.contains("energy") || word.contains("billiards") || word.contains("ai") || word.contains("ambulance") || word.contains("harmonica") || word.contains("bluetooth")) {
                        quiz8Activity.questionImage.setScaleX(1.0f);
                    } else {
                        if (GameUtils.randomInt(1, 2) == 1) {
                            quiz8Activity.questionImage.setScaleX(1.0f);
                        } else {
                            quiz8Activity.questionImage.setScaleX(-1.0f);
                        }
                    }
                    toggle[0] = 1;
                }
                // Reposts this same runner on mainHandler after 1750, so each run schedules the
                // next one and toggle carries the state forward.
                quiz8Activity.mainHandler.postDelayed(this, 1750);
                return;
            default:
                // Any kind without its own case passes the payload directly as the sound name for
                // Quiz9Activity.
                GameUtils.playSound(((Quiz9Activity) this.target).getApplicationContext(), (String) this.payload);
                return;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 0:
                // For kind 0 the string comes from a NamedExecutor labelled with this class's
                // simple name. A new HolderNode holding the callback is first linked after its
                // tail and made the new tail. Other kinds use Object.toString.
                NamedExecutor namedExecutor = new NamedExecutor(TaskRunner.class.getSimpleName());
                HolderNode holderNode = new HolderNode(3, false);
                ((HolderNode) namedExecutor.tail).next = holderNode;
                namedExecutor.tail = holderNode;
                holderNode.value = (nG) this.target;
                return namedExecutor.toString();
            default:
                return super.toString();
        }
    }
}
