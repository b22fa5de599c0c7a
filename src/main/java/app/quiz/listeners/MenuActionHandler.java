/*
 * Routes one object through several unrelated callback roles, chosen by the int kind fixed at
 * construction and the Object value it wraps. For toolbar menus, onMenuItemClick switches on kind
 * to pick the quiz or category screen held in value. It then cycles a typeface, card color or
 * theme stored in SharedPreferences, toggles voice, text case or question shuffling, and asks the
 * screen to redraw. The other interface methods each cast value to the one type they need, such as
 * a ContentInfo, an InputContentInfo, an Animator, a keyframe list, a parcel payload or an object
 * used to retry an app set ID request. A caller must pair each kind with a matching value and call
 * only the methods that suit that value, or the unconditional casts throw ClassCastException.
 */
package app.quiz.listeners;

import android.content.Context;
import android.graphics.PointF;
import androidx.core.util.Preconditions;

import signals.Callback;

import app.quiz.handlers.ListIndexComparator;

import app.quiz.handlers.DialogChoiceListener;

import app.quiz.handlers.QuizDismissListener;

import compat.Refreshable;

import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import api.ApiException;

import androidx.core.os.CancellationSignal;

import common.ParcelableData;
import common.ServiceProvider;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import clients.ServiceBinder;
import clients.ServiceClient;

import text.TextViewDelegate;

import util.GameUtils;

import com.airbnb.lottie.value.Keyframe;

import appset.AppSetIdClient;

import binder.ServiceStub;
import binder.ServiceConstants;

import util.ViewUtils;

import results.ResultHolder;

import rate.prompt.RatePromptClickListener;

import androidx.fragment.app.q_2;

import com.google.android.gms.internal.ads.Kj;
import com.google.android.gms.internal.ads.My;
import com.google.android.gms.internal.ads.T4;
import com.google.android.gms.internal.ads.YD;
import com.google.android.gms.internal.ads.bk;
import com.google.android.gms.internal.ads.qy;

import tasks.TaskCompletionSource;
import tasks.TaskExecutor;
import tasks.TaskResult;

import androidx.appcompat.widget.Toolbar;

import android.animation.Animator;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mz.co.dlg.kidsquiz.AboutActivity;
import mz.co.dlg.kidsquiz.Quiz11Activity;
import mz.co.dlg.kidsquiz.Quiz13Activity;
import mz.co.dlg.kidsquiz.Quiz15Activity;
import mz.co.dlg.kidsquiz.Quiz17Activity;
import mz.co.dlg.kidsquiz.Quiz19Activity;
import mz.co.dlg.kidsquiz.Quiz20Activity;
import mz.co.dlg.kidsquiz.Quiz22Activity;
import mz.co.dlg.kidsquiz.Quiz24Activity;
import mz.co.dlg.kidsquiz.Quiz26Activity;
import mz.co.dlg.kidsquiz.Quiz2Activity;
import mz.co.dlg.kidsquiz.Quiz4Activity;
import mz.co.dlg.kidsquiz.Quiz7Activity;
import mz.co.dlg.kidsquiz.Quiz9Activity;
import mz.co.dlg.kidsquiz.R;
import mz.co.dlg.kidsquiz.SettingsActivity;
import mz.co.dlg.kidsquiz.quiz.QuizCategoryActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Implements many listener and provider interfaces at once, but an instance serves only the role
 * its kind and value were built for. Each interface method casts value without checking, so
 * calling a method meant for another role fails at runtime.
 */
public final class MenuActionHandler implements qy, Toolbar.OnMenuItemClickListener, Refreshable, AnimatableValue, CancellationSignal.OnCancelListener, TaskExecutor, Callback {

    /**
     * Selects the branch in onMenuItemClick and in toString. Values 4 to 16 pick quiz screens, and
     * the typed constructors set 18, 19 and 24. Any value not matched by a quiz case falls through
     * to the category-screen default branch of the menu switch.
     */
    public final int kind;
    /**
     * Holds the object that every method casts to its own expected type. The field is public and
     * not final, so it can be replaced after construction, and with the int-only constructor it
     * stays null until someone assigns it.
     */
    public Object value;

    /**
     * Leaves value null, so only code that tolerates a null value is usable until value is
     * assigned. One example is writeRequestParcel, which encodes a null payload as a zero marker.
     */
    public MenuActionHandler(int kind) {
        this.kind = kind;
    }

    /**
     * General-purpose constructor. Nothing here checks that the runtime type of value matches the
     * chosen kind, so the caller must keep the two consistent.
     */
    public MenuActionHandler(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Fails fast with the given message when textView is null. Only the TextViewDelegate wrapper
     * is kept in value, not the TextView itself, and kind 24 is fixed regardless of caller.
     */
    public MenuActionHandler(TextView textView) {
        this.kind = 24;
        Preconditions.checkNotNull(textView, "textView cannot be null");
        this.value = new TextViewDelegate(textView);
    }

    /**
     * The cast happens at construction, so an object that is not an InputContentInfo throws
     * ClassCastException here rather than later in requestInputPermission. A null argument passes
     * the cast and fails only when the value is used.
     */
    public MenuActionHandler(Object obj) {
        this.kind = 19;
        this.value = (InputContentInfo) obj;
    }

    public MenuActionHandler(ContentInfo contentInfo) {
        this.kind = 18;
        // Calling getClass on the argument throws NullPointerException when it is null, so a null
        // ContentInfo is rejected before it is stored. Kind 18 is what makes toString print the
        // ContentInfoCompat form.
        contentInfo.getClass();
        this.value = contentInfo;
    }


    /**
     * Every path, including unknown item ids and unknown kinds, reports the click as handled by
     * returning true. The caller therefore never falls back to other menu handling for items
     * routed here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // theme starts as comicsans because each typeface cycle below leaves it untouched in its
        // muli case. That case then records comicsans without assigning it.
        String theme = "comicsans";
        // Cases 4 to 16 each cast value to one quiz activity. Cases 15 and 16 delegate to helper
        // methods, and every other kind is treated as the category screen.
        switch (this.kind) {
            case 4:
                // Quiz11 handles only the voice and color-theme items; any other id does nothing
                // but is still consumed.
                final int itemId = menuItem.getItemId();
                final Quiz11Activity quiz11 = (Quiz11Activity) this.value;
                if (itemId == R.id.play_voice) {
                    // Voice switching is skipped entirely when the current language is Spanish,
                    // but the click is still consumed. For other languages key_voice is set to 1
                    // with commit, which writes synchronously, and toolbar item 2 gets the
                    // change_voice icon.
                    if (!quiz11.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor prefsEditor = GameUtils.getPreferences(quiz11.getApplicationContext()).edit();
                        prefsEditor.putString("key_voice", "1");
                        prefsEditor.commit();
                        ViewUtils.setMenuItemIcon(quiz11.toolbar, 2, R.drawable.change_voice);
                    }
                    return true;
                } else if (itemId == R.id.theme) {
                    String[] sb = Quiz11Activity.allQuestions;
                    int inc = 0;
                    // The stored color falls back to the activity's cardColor when the key is
                    // absent. inc is still 0 at this point and is passed as the preferences mode,
                    // which equals the Context.MODE_PRIVATE used by the other cases.
                    String string2 = quiz11.getSharedPreferences("application", inc).getString("themeColorNewQuiz11N", quiz11.cardColor);
                    SharedPreferences.Editor edit4 = quiz11.getSharedPreferences("application", inc).edit();
                    // The first switch turns a color name into its position in a fixed list of
                    // nine names. The string switch throws NullPointerException if the stored
                    // value is null, and unknown names give -1 through the default branch.
                    switch (string2) {
                        case "levander":
                            inc = 0;
                            break;
                        case "purple":
                            inc = 1;
                            break;
                        case "vanila":
                            inc = 2;
                            break;
                        case "aqua":
                            inc = 3;
                            break;
                        case "lime":
                            inc = 4;
                            break;
                        case "pink":
                            inc = 5;
                            break;
                        case "soft":
                            inc = 6;
                            break;
                        case "green":
                            inc = 7;
                            break;
                        case "white":
                            inc = 8;
                            break;
                        default:
                            inc = -1;
                            break;
                    }
                    // The second switch stores the successor color in a nine-step cycle: levander,
                    // vanila, aqua, white, purple, soft, lime, pink, green, then back to levander.
                    // For example, stored aqua has index 3, so white is written. An index of -1
                    // matches no case and leaves the preference unchanged.
                    switch (inc) {
                        case 0:
                            edit4.putString("themeColorNewQuiz11N", "vanila");
                            edit4.apply();
                            break;
                        case 1:
                            edit4.putString("themeColorNewQuiz11N", "soft");
                            edit4.apply();
                            break;
                        case 2:
                            edit4.putString("themeColorNewQuiz11N", "aqua");
                            edit4.apply();
                            break;
                        case 3:
                            edit4.putString("themeColorNewQuiz11N", "white");
                            edit4.apply();
                            break;
                        case 4:
                            edit4.putString("themeColorNewQuiz11N", "pink");
                            edit4.apply();
                            break;
                        case 5:
                            edit4.putString("themeColorNewQuiz11N", "green");
                            edit4.apply();
                            break;
                        case 6:
                            edit4.putString("themeColorNewQuiz11N", "lime");
                            edit4.apply();
                            break;
                        case 7:
                            edit4.putString("themeColorNewQuiz11N", "levander");
                            edit4.apply();
                            break;
                        case 8:
                            edit4.putString("themeColorNewQuiz11N", "purple");
                            edit4.apply();
                            break;
                    }
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a read of the same preferences here already sees the new
                    // color. The redraw runs even when nothing was written, so an unknown color is
                    // simply redrawn as it is.
                    quiz11.applyThemeColors();
                    return true;
                } else {
                    // Other item ids on this screen are ignored but still reported as handled.
                    return true;
                }
            // Quiz13 adds a typeface item to the voice and theme items handled for Quiz11.
            case 5:
                final int itemId2 = menuItem.getItemId();
                final Quiz13Activity quiz13 = (Quiz13Activity) this.value;
                if (itemId2 == R.id.shape_selector) {
                    // getClass forces a NullPointerException for a missing name before the switch
                    // runs. The typeface cycle is comicsans, sassoonprimary, andika, mulish,
                    // gillsansinfant, muli, then comicsans again. Each case applies the next face
                    // to the activity and records its name in theme.
                    String shape = quiz13.getPreferredTypeface();
                    shape.getClass();
                    switch (shape) {
                        case "comicsans":
                            Quiz13Activity.applyTypeface(quiz13, "sassoonprimary");
                            theme = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz13Activity.applyTypeface(quiz13, "mulish");
                            theme = "mulish";
                            break;
                        case "mulish":
                            Quiz13Activity.applyTypeface(quiz13, "gillsansinfant");
                            theme = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz13Activity.applyTypeface(quiz13, "muli");
                            theme = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz13Activity.applyTypeface(quiz13, "andika");
                            theme = "andika";
                            break;
                        // No assignment here because theme still holds its initial comicsans,
                        // which is the face just applied.
                        case "muli":
                            Quiz13Activity.applyTypeface(quiz13, "comicsans");
                            break;
                        // An unrecognised name applies no typeface and leaves the screen
                        // unchanged. theme becomes an empty string, and that empty name is what
                        // gets stored below.
                        default:
                            theme = "";
                            break;
                    }
                    // The typeface name goes to the preferences returned by
                    // GameUtils.getPreferences, not to the application file used for colors. It is
                    // written with commit, so the write finishes before the method returns.
                    SharedPreferences.Editor editor3 = GameUtils.getPreferences(quiz13.getApplicationContext()).edit();
                    editor3.putString("key_preferred_typeface", theme);
                    editor3.commit();
                    return true;
                } else if (itemId2 == R.id.play_voice) {
                    // Same voice handling as Quiz11: it is skipped for Spanish, and otherwise
                    // key_voice is set and toolbar item 2 gets the change_voice icon.
                    if (!quiz13.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor prefsEditor = GameUtils.getPreferences(quiz13.getApplicationContext()).edit();
                        prefsEditor.putString("key_voice", "1");
                        prefsEditor.commit();
                        ViewUtils.setMenuItemIcon(quiz13.toolbar, 2, R.drawable.change_voice);
                    }
                    return true;
                } else if (itemId2 == R.id.theme) {
                    String[] strArr = Quiz13Activity.quizCountries;
                    int themeIndex = -1;
                    // Quiz13 keeps its color under its own key, themeColorNewQuiz13N, so each quiz
                    // remembers its card color separately. cardColor serves as the fallback when
                    // nothing is stored yet.
                    String theme2 = quiz13.getSharedPreferences("application", Context.MODE_PRIVATE).getString("themeColorNewQuiz13N", quiz13.cardColor);
                    SharedPreferences.Editor editPrefs = quiz13.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    // Unlike Quiz11 this switch has no default branch, so an unknown name leaves
                    // themeIndex at its initial -1.
                    switch (theme2) {
                        case "levander":
                            themeIndex = 0;
                            break;
                        case "purple":
                            themeIndex = 1;
                            break;
                        case "vanila":
                            themeIndex = 2;
                            break;
                        case "aqua":
                            themeIndex = 3;
                            break;
                        case "lime":
                            themeIndex = 4;
                            break;
                        case "pink":
                            themeIndex = 5;
                            break;
                        case "soft":
                            themeIndex = 6;
                            break;
                        case "green":
                            themeIndex = 7;
                            break;
                        case "white":
                            themeIndex = 8;
                            break;
                    }
                    // Same nine-color successor table as Quiz11; for example purple at index 1
                    // becomes soft. An index of -1 writes nothing.
                    switch (themeIndex) {
                        case 0:
                            editPrefs.putString("themeColorNewQuiz13N", "vanila");
                            editPrefs.apply();
                            break;
                        case 1:
                            editPrefs.putString("themeColorNewQuiz13N", "soft");
                            editPrefs.apply();
                            break;
                        case 2:
                            editPrefs.putString("themeColorNewQuiz13N", "aqua");
                            editPrefs.apply();
                            break;
                        case 3:
                            editPrefs.putString("themeColorNewQuiz13N", "white");
                            editPrefs.apply();
                            break;
                        case 4:
                            editPrefs.putString("themeColorNewQuiz13N", "pink");
                            editPrefs.apply();
                            break;
                        case 5:
                            editPrefs.putString("themeColorNewQuiz13N", "green");
                            editPrefs.apply();
                            break;
                        case 6:
                            editPrefs.putString("themeColorNewQuiz13N", "lime");
                            editPrefs.apply();
                            break;
                        case 7:
                            editPrefs.putString("themeColorNewQuiz13N", "levander");
                            editPrefs.apply();
                            break;
                        case 8:
                            editPrefs.putString("themeColorNewQuiz13N", "purple");
                            editPrefs.apply();
                            break;
                    }
                    // Redraws with whatever color is now stored, whether or not the cycle wrote a
                    // new one.
                    quiz13.applyThemeColors();
                    return true;
                } else {
                    return true;
                }
            // Quiz15 handles only the voice and theme items.
            case 6:
                final int itemId3 = menuItem.getItemId();
                final Quiz15Activity quiz15 = (Quiz15Activity) this.value;
                if (itemId3 == R.id.play_voice) {
                    // Spanish skips the voice change, but the item is still consumed; other
                    // languages store key_voice 1 and update toolbar item 2.
                    if (!quiz15.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor prefsEditor = GameUtils.getPreferences(quiz15.getApplicationContext()).edit();
                        prefsEditor.putString("key_voice", "1");
                        prefsEditor.commit();
                        ViewUtils.setMenuItemIcon(quiz15.toolbar, 2, R.drawable.change_voice);
                    }
                    return true;
                } else if (itemId3 == R.id.theme) {
                    String[] strArr = Quiz15Activity.colors;
                    int themeColorIndex = -1;
                    // Color key themeColorNewQuiz15N with cardColor as the fallback. The string
                    // switch below throws NullPointerException if a null value comes back.
                    String string = quiz15.getSharedPreferences("application", Context.MODE_PRIVATE).getString("themeColorNewQuiz15N", quiz15.cardColor);
                    SharedPreferences.Editor edit3 = quiz15.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (string) {
                        case "levander":
                            themeColorIndex = 0;
                            break;
                        case "purple":
                            themeColorIndex = 1;
                            break;
                        case "vanila":
                            themeColorIndex = 2;
                            break;
                        case "aqua":
                            themeColorIndex = 3;
                            break;
                        case "lime":
                            themeColorIndex = 4;
                            break;
                        case "pink":
                            themeColorIndex = 5;
                            break;
                        case "soft":
                            themeColorIndex = 6;
                            break;
                        case "green":
                            themeColorIndex = 7;
                            break;
                        case "white":
                            themeColorIndex = 8;
                            break;
                    }
                    // Same cycle; for example lime at index 4 becomes pink, and an unknown name at
                    // -1 changes nothing.
                    switch (themeColorIndex) {
                        case 0:
                            edit3.putString("themeColorNewQuiz15N", "vanila");
                            edit3.apply();
                            break;
                        case 1:
                            edit3.putString("themeColorNewQuiz15N", "soft");
                            edit3.apply();
                            break;
                        case 2:
                            edit3.putString("themeColorNewQuiz15N", "aqua");
                            edit3.apply();
                            break;
                        case 3:
                            edit3.putString("themeColorNewQuiz15N", "white");
                            edit3.apply();
                            break;
                        case 4:
                            edit3.putString("themeColorNewQuiz15N", "pink");
                            edit3.apply();
                            break;
                        case 5:
                            edit3.putString("themeColorNewQuiz15N", "green");
                            edit3.apply();
                            break;
                        case 6:
                            edit3.putString("themeColorNewQuiz15N", "lime");
                            edit3.apply();
                            break;
                        case 7:
                            edit3.putString("themeColorNewQuiz15N", "levander");
                            edit3.apply();
                            break;
                        case 8:
                            edit3.putString("themeColorNewQuiz15N", "purple");
                            edit3.apply();
                            break;
                    }
                    // Redraws the screen after the color choice.
                    quiz15.applyThemeColors();
                    return true;
                } else {
                    return true;
                }
            // Quiz17 handles typeface, voice and theme items.
            case 7:
                final int itemId4 = menuItem.getItemId();
                final Quiz17Activity quiz17 = (Quiz17Activity) this.value;
                if (itemId4 == R.id.shape_selector) {
                    // Same six-face cycle as Quiz13, applied through Quiz17Activity.setTypeface,
                    // with getClass rejecting a null name first.
                    String typeface = quiz17.getPreferredTypeface();
                    typeface.getClass();
                    switch (typeface) {
                        case "comicsans":
                            Quiz17Activity.setTypeface(quiz17, "sassoonprimary");
                            theme = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz17Activity.setTypeface(quiz17, "mulish");
                            theme = "mulish";
                            break;
                        case "mulish":
                            Quiz17Activity.setTypeface(quiz17, "gillsansinfant");
                            theme = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz17Activity.setTypeface(quiz17, "muli");
                            theme = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz17Activity.setTypeface(quiz17, "andika");
                            theme = "andika";
                            break;
                        // theme keeps its initial comicsans, which matches the face applied here.
                        case "muli":
                            Quiz17Activity.setTypeface(quiz17, "comicsans");
                            break;
                        default:
                            theme = "";
                            break;
                    }
                    // The chosen name, or an empty string for an unknown face, is committed under
                    // key_preferred_typeface in the GameUtils preferences.
                    SharedPreferences.Editor editor2 = GameUtils.getPreferences(quiz17.getApplicationContext()).edit();
                    editor2.putString("key_preferred_typeface", theme);
                    editor2.commit();
                    return true;
                } else if (itemId4 == R.id.play_voice) {
                    if (!quiz17.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor prefsEditor = GameUtils.getPreferences(quiz17.getApplicationContext()).edit();
                        prefsEditor.putString("key_voice", "1");
                        prefsEditor.commit();
                        ViewUtils.setMenuItemIcon(quiz17.toolbar, 2, R.drawable.change_voice);
                    }
                    return true;
                } else if (itemId4 == R.id.theme) {
                    String[] strArr = Quiz17Activity.promptKeys;
                    int themeIdx = -1;
                    // Color key themeColorNewQuiz17N, falling back to cardColor when unset.
                    String string2 = quiz17.getSharedPreferences("application", Context.MODE_PRIVATE).getString("themeColorNewQuiz17N", quiz17.cardColor);
                    SharedPreferences.Editor edit2 = quiz17.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (string2) {
                        case "levander":
                            themeIdx = 0;
                            break;
                        case "purple":
                            themeIdx = 1;
                            break;
                        case "vanila":
                            themeIdx = 2;
                            break;
                        case "aqua":
                            themeIdx = 3;
                            break;
                        case "lime":
                            themeIdx = 4;
                            break;
                        case "pink":
                            themeIdx = 5;
                            break;
                        case "soft":
                            themeIdx = 6;
                            break;
                        case "green":
                            themeIdx = 7;
                            break;
                        case "white":
                            themeIdx = 8;
                            break;
                    }
                    // Same cycle; for example soft at index 6 becomes lime. Index -1 from an
                    // unknown name writes nothing.
                    switch (themeIdx) {
                        case 0:
                            edit2.putString("themeColorNewQuiz17N", "vanila");
                            edit2.apply();
                            break;
                        case 1:
                            edit2.putString("themeColorNewQuiz17N", "soft");
                            edit2.apply();
                            break;
                        case 2:
                            edit2.putString("themeColorNewQuiz17N", "aqua");
                            edit2.apply();
                            break;
                        case 3:
                            edit2.putString("themeColorNewQuiz17N", "white");
                            edit2.apply();
                            break;
                        case 4:
                            edit2.putString("themeColorNewQuiz17N", "pink");
                            edit2.apply();
                            break;
                        case 5:
                            edit2.putString("themeColorNewQuiz17N", "green");
                            edit2.apply();
                            break;
                        case 6:
                            edit2.putString("themeColorNewQuiz17N", "lime");
                            edit2.apply();
                            break;
                        case 7:
                            edit2.putString("themeColorNewQuiz17N", "levander");
                            edit2.apply();
                            break;
                        case 8:
                            edit2.putString("themeColorNewQuiz17N", "purple");
                            edit2.apply();
                            break;
                    }
                    // Redraws after the color change.
                    quiz17.applyThemeColors();
                    return true;
                } else {
                    return true;
                }
            // Quiz19 handles only voice and theme items.
            case 8:
                final int itemId5 = menuItem.getItemId();
                final Quiz19Activity quiz19 = (Quiz19Activity) this.value;
                if (itemId5 == R.id.play_voice) {
                    // Voice change for non-Spanish languages only, with icon index 2 as in most
                    // quizzes.
                    if (!quiz19.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor prefsEditor = GameUtils.getPreferences(quiz19.getApplicationContext()).edit();
                        prefsEditor.putString("key_voice", "1");
                        prefsEditor.commit();
                        ViewUtils.setMenuItemIcon(quiz19.toolbar, 2, R.drawable.change_voice);
                    }
                    return true;
                } else if (itemId5 == R.id.theme) {
                    String[] strArr = Quiz19Activity.heroNames;
                    int colorIndex = -1;
                    // Color key themeColorNewQuiz19N with cardColor fallback.
                    String string3 = quiz19.getSharedPreferences("application", Context.MODE_PRIVATE).getString("themeColorNewQuiz19N", quiz19.cardColor);
                    SharedPreferences.Editor edit5 = quiz19.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (string3) {
                        case "levander":
                            colorIndex = 0;
                            break;
                        case "purple":
                            colorIndex = 1;
                            break;
                        case "vanila":
                            colorIndex = 2;
                            break;
                        case "aqua":
                            colorIndex = 3;
                            break;
                        case "lime":
                            colorIndex = 4;
                            break;
                        case "pink":
                            colorIndex = 5;
                            break;
                        case "soft":
                            colorIndex = 6;
                            break;
                        case "green":
                            colorIndex = 7;
                            break;
                        case "white":
                            colorIndex = 8;
                            break;
                    }
                    // Same cycle; green at index 7 wraps back to levander, closing the loop of
                    // nine colors.
                    switch (colorIndex) {
                        case 0:
                            edit5.putString("themeColorNewQuiz19N", "vanila");
                            edit5.apply();
                            break;
                        case 1:
                            edit5.putString("themeColorNewQuiz19N", "soft");
                            edit5.apply();
                            break;
                        case 2:
                            edit5.putString("themeColorNewQuiz19N", "aqua");
                            edit5.apply();
                            break;
                        case 3:
                            edit5.putString("themeColorNewQuiz19N", "white");
                            edit5.apply();
                            break;
                        case 4:
                            edit5.putString("themeColorNewQuiz19N", "pink");
                            edit5.apply();
                            break;
                        case 5:
                            edit5.putString("themeColorNewQuiz19N", "green");
                            edit5.apply();
                            break;
                        case 6:
                            edit5.putString("themeColorNewQuiz19N", "lime");
                            edit5.apply();
                            break;
                        case 7:
                            edit5.putString("themeColorNewQuiz19N", "levander");
                            edit5.apply();
                            break;
                        case 8:
                            edit5.putString("themeColorNewQuiz19N", "purple");
                            edit5.apply();
                            break;
                    }
                    // This screen redraws through applyCardTheme after the stored color changes.
                    quiz19.applyCardTheme();
                    return true;
                } else {
                    return true;
                }
            // Quiz20 has the most items: typeface, text case, shuffling, voice and theme.
            case 9:
                final int itemId6 = menuItem.getItemId();
                final Quiz20Activity quiz20 = (Quiz20Activity) this.value;
                if (itemId6 == R.id.shape_selector) {
                    // Same six-face cycle through Quiz20Activity.applyFont, with getClass
                    // rejecting a null name.
                    String typeface = quiz20.getPreferredTypeface();
                    typeface.getClass();
                    switch (typeface) {
                        case "comicsans":
                            Quiz20Activity.applyFont(quiz20, "sassoonprimary");
                            theme = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz20Activity.applyFont(quiz20, "mulish");
                            theme = "mulish";
                            break;
                        case "mulish":
                            Quiz20Activity.applyFont(quiz20, "gillsansinfant");
                            theme = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz20Activity.applyFont(quiz20, "muli");
                            theme = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz20Activity.applyFont(quiz20, "andika");
                            theme = "andika";
                            break;
                        // theme keeps its initial comicsans here.
                        case "muli":
                            Quiz20Activity.applyFont(quiz20, "comicsans");
                            break;
                        default:
                            theme = "";
                            break;
                    }
                    // The result, or an empty string for an unknown name, is committed under
                    // key_preferred_typeface.
                    SharedPreferences.Editor editor = GameUtils.getPreferences(quiz20.getApplicationContext()).edit();
                    editor.putString("key_preferred_typeface", theme);
                    editor.commit();
                    return true;
                } else if (itemId6 == R.id.change_text_case) {
                    SharedPreferences prefs = quiz20.getSharedPreferences("application", Context.MODE_PRIVATE);
                    // The Textcase flag is prefixed by quizPrefix and toggles between notSet and
                    // lower. In the notSet state this branch upper-cases the first character and
                    // records lower. The else branch lower-cases the first character and records
                    // notSet.
                    if (prefs.getString(quiz20.quizPrefix + "Textcase", "notSet").equals("notSet")) {
                        // substring(0, 1) requires non-empty question text; an empty TextView
                        // throws StringIndexOutOfBoundsException here.
                        String originalString = quiz20.questionText.getText().toString();
                        String substring2 = originalString.substring(0, 1).toUpperCase();
                        // For a one-character question only this plain text is shown, because the
                        // colored span below is added only when the text is longer than one
                        // character. For example, a becomes A with no span.
                        quiz20.questionText.setText(substring2);
                        if (originalString.length() > 1) {
                            // Rebuilds the text from the changed first letter and the untouched
                            // remainder; for example, cat becomes Cat.
                            quiz20.questionText.setText(originalString.substring(0, 1).toUpperCase() + originalString.substring(1));
                            String string5 = quiz20.questionText.getText().toString();
                            // Reading the text back into a SpannableString lets the first
                            // character alone be colored, because setSpan covers only the range 0
                            // to 1.
                            SpannableString spannableString = new SpannableString(string5);
                            spannableString.setSpan(new ForegroundColorSpan(-16776961), 0, 1, 33);
                            quiz20.questionText.setText(spannableString);
                        }
                        SharedPreferences.Editor editor = quiz20.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                        editor.putString(quiz20.quizPrefix + "Textcase", "lower");
                        editor.apply();
                        return true;
                    } else {
                        // Mirror of the branch above: Cat becomes cat, the first letter is colored
                        // again, and the flag is reset to notSet.
                        String originalString = quiz20.questionText.getText().toString();
                        String substring2 = originalString.substring(0, 1).toLowerCase();
                        quiz20.questionText.setText(substring2);
                        if (originalString.length() > 1) {
                            quiz20.questionText.setText(originalString.substring(0, 1).toLowerCase() + originalString.substring(1));
                            String string5 = quiz20.questionText.getText().toString();
                            SpannableString spannableString2 = new SpannableString(string5);
                            spannableString2.setSpan(new ForegroundColorSpan(-16776961), 0, 1, 33);
                            quiz20.questionText.setText(spannableString2);
                        }
                        SharedPreferences.Editor editor = quiz20.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                        editor.putString(quiz20.quizPrefix + "Textcase", "notSet");
                        editor.apply();
                        return true;
                    }
                } else if (itemId6 == R.id.randomize_text) {
                    SharedPreferences prefs = quiz20.getSharedPreferences("application", Context.MODE_PRIVATE);
                    // The test is reversed: a stored value other than notSet means shuffling is
                    // on, so this block turns it off.
                    if (!prefs.getString(quiz20.quizPrefix + "Random", "notSet").equals("notSet")) {
                        // Toolbar item 1 shows the disabled icon, and randomOrder is cleared
                        // before the order is rebuilt.
                        ViewUtils.setMenuItemIcon(quiz20.toolbar, 1, R.drawable.disablerandomotherlanguage);
                        quiz20.randomOrder = false;
                        SharedPreferences.Editor editor2 = quiz20.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                        editor2.putString(quiz20.quizPrefix + "Random", "notSet");
                        editor2.apply();
                        // The cut point keeps every question up to and including the current one
                        // in place, so the player's position does not move. With five letters and
                        // currentIndex 1, indices 0 and 1 stay and indices 2 to 4 are reordered.
                        // currentIndex must be below letters.length, or the second copyOfRange
                        // throws.
                        int i5 = quiz20.currentIndex + 1;
                        String[] firstSegment = Arrays.copyOfRange(Quiz20Activity.letters, 0, i5);
                        String[] remainingArray = Quiz20Activity.letters;
                        String[] secondSegment = Arrays.copyOfRange(remainingArray, i5, remainingArray.length);
                        // Turning shuffling off sorts the remaining questions in natural string
                        // order, not back to any earlier order.
                        Arrays.sort(secondSegment);
                        // The two parts are joined into a new array that replaces the static
                        // letters field, so every Quiz20Activity instance in the process sees the
                        // new order.
                        String[] finalArray = new String[firstSegment.length + secondSegment.length];
                        System.arraycopy(firstSegment, 0, finalArray, 0, firstSegment.length);
                        System.arraycopy(secondSegment, 0, finalArray, firstSegment.length, secondSegment.length);
                        Quiz20Activity.letters = finalArray;
                        return true;
                    }
                    // Turning shuffling on: toolbar item 1 switches icon, randomOrder is set, and
                    // the flag is stored as enabled before the remainder is shuffled.
                    ViewUtils.setMenuItemIcon(quiz20.toolbar, 1, R.drawable.randomotherlanguage);
                    quiz20.randomOrder = true;
                    SharedPreferences.Editor editor = quiz20.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    editor.putString(quiz20.quizPrefix + "Random", "enabled");
                    editor.apply();
                    // The same cut at currentIndex + 1 protects questions already reached. For
                    // example, with ten letters and currentIndex 4, only indices 5 to 9 are
                    // shuffled.
                    int j = quiz20.currentIndex + 1;
                    String[] array1 = Arrays.copyOfRange(Quiz20Activity.letters, 0, j);
                    String[] questions = Quiz20Activity.letters;
                    String[] array2 = Arrays.copyOfRange(questions, j, questions.length);
                    // Arrays.asList returns a fixed-size view backed by array2, so
                    // Collections.shuffle reorders array2 in place. toArray then copies that same
                    // order back into it.
                    List<String> list = Arrays.asList(array2);
                    Collections.shuffle(list);
                    list.toArray(array2);
                    String[] array3 = new String[array1.length + array2.length];
                    System.arraycopy(array1, 0, array3, 0, array1.length);
                    System.arraycopy(array2, 0, array3, array1.length, array2.length);
                    // The new array replaces the static field, just as in the disabling branch.
                    Quiz20Activity.letters = array3;
                    return true;
                } else if (itemId6 == R.id.play_voice) {
                    if (!quiz20.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor prefsEditor = GameUtils.getPreferences(quiz20.getApplicationContext()).edit();
                        prefsEditor.putString("key_voice", "1");
                        prefsEditor.commit();
                        // Quiz20 puts the voice item at toolbar index 4, not 2 as in most quizzes.
                        ViewUtils.setMenuItemIcon(quiz20.toolbar, 4, R.drawable.change_voice);
                        return true;
                    }
                    return true;
                } else if (itemId6 == R.id.theme) {
                    String[] strArr = Quiz20Activity.letters;
                    int themeIndex = -1;
                    // Quiz20 takes its key from the activity's quizCode instead of a literal,
                    // so this cycle follows whatever key that field holds.
                    String string6 = quiz20.getSharedPreferences("application", Context.MODE_PRIVATE).getString(quiz20.quizCode, quiz20.cardColor);
                    SharedPreferences.Editor edit6 = quiz20.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    // Same lookup as the other quizzes: nine known names map to 0 to 8, and with
                    // no default branch an unknown name leaves themeIndex at -1.
                    switch (string6) {
                        case "levander":
                            themeIndex = 0;
                            break;
                        case "purple":
                            themeIndex = 1;
                            break;
                        case "vanila":
                            themeIndex = 2;
                            break;
                        case "aqua":
                            themeIndex = 3;
                            break;
                        case "lime":
                            themeIndex = 4;
                            break;
                        case "pink":
                            themeIndex = 5;
                            break;
                        case "soft":
                            themeIndex = 6;
                            break;
                        case "green":
                            themeIndex = 7;
                            break;
                        case "white":
                            themeIndex = 8;
                            break;
                    }
                    // The successor table matches the other quizzes; for example white at index 8
                    // becomes purple, and -1 writes nothing.
                    switch (themeIndex) {
                        case 0:
                            edit6.putString(quiz20.quizCode, "vanila");
                            edit6.apply();
                            break;
                        case 1:
                            edit6.putString(quiz20.quizCode, "soft");
                            edit6.apply();
                            break;
                        case 2:
                            edit6.putString(quiz20.quizCode, "aqua");
                            edit6.apply();
                            break;
                        case 3:
                            edit6.putString(quiz20.quizCode, "white");
                            edit6.apply();
                            break;
                        case 4:
                            edit6.putString(quiz20.quizCode, "pink");
                            edit6.apply();
                            break;
                        case 5:
                            edit6.putString(quiz20.quizCode, "green");
                            edit6.apply();
                            break;
                        case 6:
                            edit6.putString(quiz20.quizCode, "lime");
                            edit6.apply();
                            break;
                        case 7:
                            edit6.putString(quiz20.quizCode, "levander");
                            edit6.apply();
                            break;
                        case 8:
                            edit6.putString(quiz20.quizCode, "purple");
                            edit6.apply();
                            break;
                    }
                    // Redraws through applyCardColors after the update.
                    quiz20.applyCardColors();
                    return true;
                } else {
                    return true;
                }
            // Quiz22 handles only voice and theme items.
            case 10:
                final int itemId7 = menuItem.getItemId();
                final Quiz22Activity activity32 = (Quiz22Activity) this.value;
                if (itemId7 == R.id.play_voice) {
                    // Voice change only when the language is not Spanish; toolbar index 2 gets the
                    // new icon.
                    if (!activity32.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor editor23 = GameUtils.getPreferences(activity32.getApplicationContext()).edit();
                        editor23.putString("key_voice", "1");
                        editor23.commit();
                        ViewUtils.setMenuItemIcon(activity32.toolbar, 2, R.drawable.change_voice);
                    }
                    return true;
                } else if (itemId7 == R.id.theme) {
                    String[] strArr = Quiz22Activity.questionKeys;
                    int themeColor = -1;
                    // Color key themeColorNewQuiz22N with cardColor as the fallback.
                    String themeColorStr = activity32.getSharedPreferences("application", Context.MODE_PRIVATE).getString("themeColorNewQuiz22N", activity32.cardColor);
                    SharedPreferences.Editor editor24 = activity32.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (themeColorStr) {
                        case "levander":
                            themeColor = 0;
                            break;
                        case "purple":
                            themeColor = 1;
                            break;
                        case "vanila":
                            themeColor = 2;
                            break;
                        case "aqua":
                            themeColor = 3;
                            break;
                        case "lime":
                            themeColor = 4;
                            break;
                        case "pink":
                            themeColor = 5;
                            break;
                        case "soft":
                            themeColor = 6;
                            break;
                        case "green":
                            themeColor = 7;
                            break;
                        case "white":
                            themeColor = 8;
                            break;
                    }
                    // Same cycle; vanila at index 2 becomes aqua, and an unknown name writes
                    // nothing.
                    switch (themeColor) {
                        case 0:
                            editor24.putString("themeColorNewQuiz22N", "vanila");
                            editor24.apply();
                            break;
                        case 1:
                            editor24.putString("themeColorNewQuiz22N", "soft");
                            editor24.apply();
                            break;
                        case 2:
                            editor24.putString("themeColorNewQuiz22N", "aqua");
                            editor24.apply();
                            break;
                        case 3:
                            editor24.putString("themeColorNewQuiz22N", "white");
                            editor24.apply();
                            break;
                        case 4:
                            editor24.putString("themeColorNewQuiz22N", "pink");
                            editor24.apply();
                            break;
                        case 5:
                            editor24.putString("themeColorNewQuiz22N", "green");
                            editor24.apply();
                            break;
                        case 6:
                            editor24.putString("themeColorNewQuiz22N", "lime");
                            editor24.apply();
                            break;
                        case 7:
                            editor24.putString("themeColorNewQuiz22N", "levander");
                            editor24.apply();
                            break;
                        case 8:
                            editor24.putString("themeColorNewQuiz22N", "purple");
                            editor24.apply();
                            break;
                    }
                    // Redraws with applyCardTheme.
                    activity32.applyCardTheme();
                    return true;
                } else {
                    return true;
                }
            // Quiz24 handles only voice and theme items.
            case 11:
                final int itemId8 = menuItem.getItemId();
                final Quiz24Activity activity33 = (Quiz24Activity) this.value;
                if (itemId8 == R.id.play_voice) {
                    // Spanish skips the voice change; other languages commit key_voice 1 and
                    // change toolbar item 2.
                    if (!activity33.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor editor25 = GameUtils.getPreferences(activity33.getApplicationContext()).edit();
                        editor25.putString("key_voice", "1");
                        editor25.commit();
                        ViewUtils.setMenuItemIcon(activity33.toolbar, 2, R.drawable.change_voice);
                    }
                    return true;
                } else if (itemId8 == R.id.theme) {
                    String[] strArr = Quiz24Activity.cartoons;
                    int themeNumber = -1;
                    // Color key themeColorNewQuiz24N with cardColor as the fallback.
                    String themeName = activity33.getSharedPreferences("application", Context.MODE_PRIVATE).getString("themeColorNewQuiz24N", activity33.cardColor);
                    SharedPreferences.Editor editPrefs = activity33.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (themeName) {
                        case "levander":
                            themeNumber = 0;
                            break;
                        case "purple":
                            themeNumber = 1;
                            break;
                        case "vanila":
                            themeNumber = 2;
                            break;
                        case "aqua":
                            themeNumber = 3;
                            break;
                        case "lime":
                            themeNumber = 4;
                            break;
                        case "pink":
                            themeNumber = 5;
                            break;
                        case "soft":
                            themeNumber = 6;
                            break;
                        case "green":
                            themeNumber = 7;
                            break;
                        case "white":
                            themeNumber = 8;
                            break;
                    }
                    // Same cycle; white at index 8 becomes purple, and an unknown name writes
                    // nothing.
                    switch (themeNumber) {
                        case 0:
                            editPrefs.putString("themeColorNewQuiz24N", "vanila");
                            editPrefs.apply();
                            break;
                        case 1:
                            editPrefs.putString("themeColorNewQuiz24N", "soft");
                            editPrefs.apply();
                            break;
                        case 2:
                            editPrefs.putString("themeColorNewQuiz24N", "aqua");
                            editPrefs.apply();
                            break;
                        case 3:
                            editPrefs.putString("themeColorNewQuiz24N", "white");
                            editPrefs.apply();
                            break;
                        case 4:
                            editPrefs.putString("themeColorNewQuiz24N", "pink");
                            editPrefs.apply();
                            break;
                        case 5:
                            editPrefs.putString("themeColorNewQuiz24N", "green");
                            editPrefs.apply();
                            break;
                        case 6:
                            editPrefs.putString("themeColorNewQuiz24N", "lime");
                            editPrefs.apply();
                            break;
                        case 7:
                            editPrefs.putString("themeColorNewQuiz24N", "levander");
                            editPrefs.apply();
                            break;
                        case 8:
                            editPrefs.putString("themeColorNewQuiz24N", "purple");
                            editPrefs.apply();
                            break;
                    }
                    // Redraws through selectColor once the stored color is updated.
                    activity33.selectColor();
                    return true;
                } else {
                    return true;
                }
            // Quiz26 handles only voice and theme items.
            case 12:
                final int itemId9 = menuItem.getItemId();
                final Quiz26Activity activity34 = (Quiz26Activity) this.value;
                if (itemId9 == R.id.play_voice) {
                    if (!activity34.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor editor26 = GameUtils.getPreferences(activity34.getApplicationContext()).edit();
                        editor26.putString("key_voice", "1");
                        editor26.commit();
                        ViewUtils.setMenuItemIcon(activity34.toolbar, 2, R.drawable.change_voice);
                        // This early return gives the same result as the fall-through return
                        // below.
                        return true;
                    }
                    return true;
                } else if (itemId9 == R.id.theme) {
                    String[] strArr = Quiz26Activity.carBrands;
                    int themeColor2 = -1;
                    // This screen reads and writes the key themeColorNewQuiz18N, so it shares its
                    // stored color with any other code that uses that key.
                    String themeColor = activity34.getSharedPreferences("application", Context.MODE_PRIVATE).getString("themeColorNewQuiz18N", activity34.cardColor);
                    SharedPreferences.Editor editor27 = activity34.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (themeColor) {
                        case "levander":
                            themeColor2 = 0;
                            break;
                        case "purple":
                            themeColor2 = 1;
                            break;
                        case "vanila":
                            themeColor2 = 2;
                            break;
                        case "aqua":
                            themeColor2 = 3;
                            break;
                        case "lime":
                            themeColor2 = 4;
                            break;
                        case "pink":
                            themeColor2 = 5;
                            break;
                        case "soft":
                            themeColor2 = 6;
                            break;
                        case "green":
                            themeColor2 = 7;
                            break;
                        case "white":
                            themeColor2 = 8;
                            break;
                    }
                    // Same successor table; for example pink at index 5 becomes green.
                    switch (themeColor2) {
                        case 0:
                            editor27.putString("themeColorNewQuiz18N", "vanila");
                            editor27.apply();
                            break;
                        case 1:
                            editor27.putString("themeColorNewQuiz18N", "soft");
                            editor27.apply();
                            break;
                        case 2:
                            editor27.putString("themeColorNewQuiz18N", "aqua");
                            editor27.apply();
                            break;
                        case 3:
                            editor27.putString("themeColorNewQuiz18N", "white");
                            editor27.apply();
                            break;
                        case 4:
                            editor27.putString("themeColorNewQuiz18N", "pink");
                            editor27.apply();
                            break;
                        case 5:
                            editor27.putString("themeColorNewQuiz18N", "green");
                            editor27.apply();
                            break;
                        case 6:
                            editor27.putString("themeColorNewQuiz18N", "lime");
                            editor27.apply();
                            break;
                        case 7:
                            editor27.putString("themeColorNewQuiz18N", "levander");
                            editor27.apply();
                            break;
                        case 8:
                            editor27.putString("themeColorNewQuiz18N", "purple");
                            editor27.apply();
                            break;
                    }
                    // Redraws through applyTheme after the change.
                    activity34.applyTheme();
                    return true;
                } else {
                    return true;
                }
            // Quiz2 handles typeface, voice and theme items.
            case 13:
                final int optionId = menuItem.getItemId();
                final Quiz2Activity quiz2 = (Quiz2Activity) this.value;
                if (optionId == R.id.shape_selector) {
                    // Same six-face cycle through setTypefaceFromResource, with getClass rejecting
                    // a null name.
                    String shape = quiz2.getPreferredTypeface();
                    shape.getClass();
                    switch (shape) {
                        case "comicsans":
                            Quiz2Activity.setTypefaceFromResource(quiz2, "sassoonprimary");
                            theme = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz2Activity.setTypefaceFromResource(quiz2, "mulish");
                            theme = "mulish";
                            break;
                        case "mulish":
                            Quiz2Activity.setTypefaceFromResource(quiz2, "gillsansinfant");
                            theme = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz2Activity.setTypefaceFromResource(quiz2, "muli");
                            theme = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz2Activity.setTypefaceFromResource(quiz2, "andika");
                            theme = "andika";
                            break;
                        case "muli":
                            Quiz2Activity.setTypefaceFromResource(quiz2, "comicsans");
                            break;
                        default:
                            theme = "";
                            break;
                    }
                    // The result, or an empty string for an unknown face, is committed under
                    // key_preferred_typeface.
                    SharedPreferences.Editor prefsEditor = GameUtils.getPreferences(quiz2.getApplicationContext()).edit();
                    prefsEditor.putString("key_preferred_typeface", theme);
                    prefsEditor.commit();
                    return true;
                } else if (optionId == R.id.play_voice) {
                    // Voice change for non-Spanish languages only, using toolbar index 2.
                    if (!quiz2.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor prefsEditor = GameUtils.getPreferences(quiz2.getApplicationContext()).edit();
                        prefsEditor.putString("key_voice", "1");
                        prefsEditor.commit();
                        ViewUtils.setMenuItemIcon(quiz2.toolbar, 2, R.drawable.change_voice);
                    }
                    return true;
                } else if (optionId == R.id.theme) {
                    String[] strArr = Quiz2Activity.questionWords;
                    // Quiz2 skips the index step: each color case writes its successor directly,
                    // which gives the same nine-color cycle. Unknown names match no case, so
                    // nothing is written. The key comes from quizCode and the fallback from
                    // cardColor.
                    String currentTheme = quiz2.getSharedPreferences("application", Context.MODE_PRIVATE).getString(quiz2.quizCode, quiz2.cardColor);
                    SharedPreferences.Editor prefsEditor = quiz2.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (currentTheme) {
                        case "levander":
                            prefsEditor.putString(quiz2.quizCode, "vanila");
                            prefsEditor.apply();
                            break;
                        case "purple":
                            prefsEditor.putString(quiz2.quizCode, "soft");
                            prefsEditor.apply();
                            break;
                        case "vanila":
                            prefsEditor.putString(quiz2.quizCode, "aqua");
                            prefsEditor.apply();
                            break;
                        case "aqua":
                            prefsEditor.putString(quiz2.quizCode, "white");
                            prefsEditor.apply();
                            break;
                        case "lime":
                            prefsEditor.putString(quiz2.quizCode, "pink");
                            prefsEditor.apply();
                            break;
                        case "pink":
                            prefsEditor.putString(quiz2.quizCode, "green");
                            prefsEditor.apply();
                            break;
                        case "soft":
                            prefsEditor.putString(quiz2.quizCode, "lime");
                            prefsEditor.apply();
                            break;
                        case "green":
                            prefsEditor.putString(quiz2.quizCode, "levander");
                            prefsEditor.apply();
                            break;
                        case "white":
                            prefsEditor.putString(quiz2.quizCode, "purple");
                            prefsEditor.apply();
                            break;
                    }
                    // Redraws even when no new color was stored.
                    quiz2.applyCardTheme();
                    return true;
                } else {
                    return true;
                }
            // Quiz4 handles typeface, voice and an item whose id is theme but which toggles
            // shuffling.
            case 14:
                final int itemId10 = menuItem.getItemId();
                final Quiz4Activity quiz4 = (Quiz4Activity) this.value;
                if (itemId10 == R.id.shape_selector) {
                    // Same six-face cycle through Quiz4Activity.applyFont.
                    String shape = quiz4.getPreferredTypeface();
                    shape.getClass();
                    switch (shape) {
                        case "comicsans":
                            Quiz4Activity.applyFont(quiz4, "sassoonprimary");
                            theme = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz4Activity.applyFont(quiz4, "mulish");
                            theme = "mulish";
                            break;
                        case "mulish":
                            Quiz4Activity.applyFont(quiz4, "gillsansinfant");
                            theme = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz4Activity.applyFont(quiz4, "muli");
                            theme = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz4Activity.applyFont(quiz4, "andika");
                            theme = "andika";
                            break;
                        case "muli":
                            Quiz4Activity.applyFont(quiz4, "comicsans");
                            break;
                        default:
                            theme = "";
                            break;
                    }
                    // The result is committed under key_preferred_typeface.
                    SharedPreferences.Editor editor3 = GameUtils.getPreferences(quiz4.getApplicationContext()).edit();
                    editor3.putString("key_preferred_typeface", theme);
                    editor3.commit();
                    return true;
                } else if (itemId10 == R.id.play_voice) {
                    // Voice change only when the language is not Spanish.
                    if (!quiz4.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor editor4 = GameUtils.getPreferences(quiz4.getApplicationContext()).edit();
                        editor4.putString("key_voice", "1");
                        editor4.commit();
                        ViewUtils.setMenuItemIcon(quiz4.toolbar, 2, R.drawable.change_voice);
                    }
                    return true;
                } else if (itemId10 == R.id.theme) {
                    // On this screen the theme item toggles question shuffling rather than color.
                    // The flag uses the fixed key quiz4Random, and the icon is at toolbar index 0.
                    SharedPreferences prefs4 = quiz4.getSharedPreferences("application", Context.MODE_PRIVATE);
                    if (prefs4.getString("quiz4Random", "notSet").equals("notSet")) {
                        ViewUtils.setMenuItemIcon(quiz4.toolbar, 0, R.drawable.randomotherlanguage);
                        SharedPreferences.Editor edit2 = quiz4.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                        edit2.putString("quiz4Random", "enabled");
                        edit2.apply();
                        // The cut at questionIndex + 1 keeps answered and current questions in
                        // place, so questionIndex must be below quizWords.length. For example,
                        // with eight words and questionIndex 2, only indices 3 to 7 move.
                        int i3 = quiz4.questionIndex + 1;
                        String[] array1 = Arrays.copyOfRange(Quiz4Activity.quizWords, 0, i3);
                        String[] array2 = Quiz4Activity.quizWords;
                        String[] array3 = Arrays.copyOfRange(array2, i3, array2.length);
                        // Shuffling the list view reorders array3 in place before it is joined
                        // back.
                        List<String> list = Arrays.asList(array3);
                        Collections.shuffle(list);
                        list.toArray(array3);
                        String[] arr = new String[array1.length + array3.length];
                        System.arraycopy(array1, 0, arr, 0, array1.length);
                        System.arraycopy(array3, 0, arr, array1.length, array3.length);
                        // Replaces the static quizWords array, so the new order is shared across
                        // the process.
                        Quiz4Activity.quizWords = arr;
                        return true;
                    }
                    // Disabling: the icon resets and the flag returns to notSet, so the next tap
                    // takes the enabling branch again.
                    ViewUtils.setMenuItemIcon(quiz4.toolbar, 0, R.drawable.disablerandomotherlanguage);
                    SharedPreferences.Editor edit3 = quiz4.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    edit3.putString("quiz4Random", "notSet");
                    edit3.apply();
                    int i4 = quiz4.questionIndex + 1;
                    String[] array1 = Arrays.copyOfRange(Quiz4Activity.quizWords, 0, i4);
                    String[] array2 = Quiz4Activity.quizWords;
                    String[] array3 = Arrays.copyOfRange(array2, i4, array2.length);
                    // Restores the remaining questions to their original order
                    Arrays.sort(array3, new ListIndexComparator(Arrays.asList(Quiz4Activity.originalOrder), 0));
                    String[] arr = new String[array1.length + array3.length];
                    System.arraycopy(array1, 0, arr, 0, array1.length);
                    System.arraycopy(array3, 0, arr, array1.length, array3.length);
                    Quiz4Activity.quizWords = arr;
                    return true;
                } else {
                    return true;
                }
            // Quiz7 and Quiz9 are handled by helper methods; the click is consumed whatever they
            // do.
            case 15:
                handleQuiz7MenuClick(menuItem);
                return true;
            case 16:
                handleQuiz9MenuClick(menuItem);
                return true;
            // Any kind not matched above, including 18, 19 and 24 from the typed constructors,
            // reaches this branch and casts value to QuizCategoryActivity.
            default:
                final int itemId11 = menuItem.getItemId();
                final QuizCategoryActivity activity = (QuizCategoryActivity) this.value;
                if (itemId11 == R.id.action_settings) {
                    // Background sound is stopped before leaving for settings, more quizzes or
                    // about, but not for share, the developer page or rate.
                    GameUtils.stopSound();
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                } else if (itemId11 == R.id.clap) {
                    String[] splitTheme = QuizCategoryActivity.categories;
                    // The clap item toggles music without checking musicLocked, unlike the music
                    // item below.
                    activity.toggleMusic();
                } else if (itemId11 == R.id.more_quiz) {
                    GameUtils.stopSound();
                    String[] splitTheme = QuizCategoryActivity.categories;
                    activity.openMoreQuizzes();
                } else if (itemId11 == R.id.share) {
                    String[] splitTheme = QuizCategoryActivity.categories;
                    activity.shareApp();
                } else if (itemId11 == R.id.developer) {
                    String[] splitTheme = QuizCategoryActivity.categories;
                    // Opens a store web address through an ACTION_VIEW intent. If no app can
                    // handle it, startActivity throws ActivityNotFoundException.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
                } else if (itemId11 == R.id.about) {
                    GameUtils.stopSound();
                    activity.startActivity(new Intent(activity, AboutActivity.class));
                } else if (itemId11 == R.id.shape_selector) {
                    // Same six-face cycle as the quiz screens, but stored under
                    // key_preferred_typeface_quiz, so the category screen keeps its own choice.
                    String typeface = activity.getTypefaceName();
                    typeface.getClass();
                    switch (typeface) {
                        case "comicsans":
                            QuizCategoryActivity.applyTypeface(activity, "sassoonprimary");
                            theme = "sassoonprimary";
                            break;
                        case "andika":
                            QuizCategoryActivity.applyTypeface(activity, "mulish");
                            theme = "mulish";
                            break;
                        case "mulish":
                            QuizCategoryActivity.applyTypeface(activity, "gillsansinfant");
                            theme = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            QuizCategoryActivity.applyTypeface(activity, "muli");
                            theme = "muli";
                            break;
                        case "sassoonprimary":
                            QuizCategoryActivity.applyTypeface(activity, "andika");
                            theme = "andika";
                            break;
                        case "muli":
                            QuizCategoryActivity.applyTypeface(activity, "comicsans");
                            break;
                        default:
                            theme = "";
                            break;
                    }
                    SharedPreferences.Editor editor = GameUtils.getPreferences(activity.getApplicationContext()).edit();
                    editor.putString("key_preferred_typeface_quiz", theme);
                    editor.commit();
                } else if (itemId11 == R.id.music) {
                    // While music is locked the item only shows a notice. Cancelling the previous
                    // toast first keeps repeated taps from queueing several messages.
                    if (activity.musicLocked) {
                        Toast toast = activity.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        activity.toast = Toast.makeText(activity, R.string.backgroundmusisc, Toast.LENGTH_SHORT);
                        activity.toast.show();
                    } else {
                        String[] splitTheme = QuizCategoryActivity.categories;
                        activity.toggleMusic();
                    }
                } else if (itemId11 == R.id.theme) {
                    String themeName = "";
                    // Themes cycle from theme1 to theme6 and back to theme1, and each case applies
                    // the theme it records. An unknown name applies nothing and stores an empty
                    // string under key_preferred_theme_quizthemeun, and a null name makes the
                    // switch throw NullPointerException.
                    switch (activity.getThemeName()) {
                        case "theme1":
                            themeName = "theme2";
                            activity.applyTheme("theme2");
                            break;
                        case "theme2":
                            themeName = "theme3";
                            activity.applyTheme("theme3");
                            break;
                        case "theme3":
                            themeName = "theme4";
                            activity.applyTheme("theme4");
                            break;
                        case "theme4":
                            themeName = "theme5";
                            activity.applyTheme("theme5");
                            break;
                        case "theme5":
                            themeName = "theme6";
                            activity.applyTheme("theme6");
                            break;
                        case "theme6":
                            themeName = "theme1";
                            activity.applyTheme("theme1");
                            break;
                    }
                    SharedPreferences.Editor editor = GameUtils.getPreferences(activity.getApplicationContext()).edit();
                    editor.putString("key_preferred_theme_quizthemeun", themeName);
                    editor.apply();
                } else if (itemId11 == R.id.rate) {
                    String[] splitTheme = QuizCategoryActivity.categories;
                    activity.getClass();
                    // Builds the rate dialog with a RatePromptClickListener on the positive button
                    // and separate listeners for cancel and dismiss. The dialog is created and
                    // shown in one step.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(R.string.rate_app);
                    builder.setMessage(R.string.rate_message);
                    RatePromptClickListener listener = new RatePromptClickListener(activity, 2);
                    builder.setPositiveButton(R.string.rate_ok, listener);
                    DialogChoiceListener cancelListener = new DialogChoiceListener(1);
                    builder.setNegativeButton(R.string.cancel, cancelListener);
                    QuizDismissListener dismissListener = new QuizDismissListener(1);
                    builder.setOnDismissListener(dismissListener);
                    builder.create().show();
                } else if (itemId11 == R.id.exit) {
                    // finishAndRemoveTask closes this activity and also removes its task from the
                    // recent tasks list.
                    activity.finishAndRemoveTask();
                } else if (itemId11 == R.id.typefaceselector) {
                    // typefaceselector repeats the shape_selector cycle and key, so either menu id
                    // advances the same setting.
                    String typeface = activity.getTypefaceName();
                    typeface.getClass();
                    switch (typeface) {
                        case "comicsans":
                            QuizCategoryActivity.applyTypeface(activity, "sassoonprimary");
                            theme = "sassoonprimary";
                            break;
                        case "andika":
                            QuizCategoryActivity.applyTypeface(activity, "mulish");
                            theme = "mulish";
                            break;
                        case "mulish":
                            QuizCategoryActivity.applyTypeface(activity, "gillsansinfant");
                            theme = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            QuizCategoryActivity.applyTypeface(activity, "muli");
                            theme = "muli";
                            break;
                        case "sassoonprimary":
                            QuizCategoryActivity.applyTypeface(activity, "andika");
                            theme = "andika";
                            break;
                        case "muli":
                            QuizCategoryActivity.applyTypeface(activity, "comicsans");
                            break;
                        default:
                            theme = "";
                            break;
                    }
                    SharedPreferences.Editor editor2 = GameUtils.getPreferences(activity.getApplicationContext()).edit();
                    editor2.putString("key_preferred_typeface_quiz", theme);
                    editor2.commit();
                }
        }
        // Reached only from the default branch, because every quiz case returns earlier.
        return true;
    }

    /**
     * Handles the Quiz7 menu for kind 15: typeface, text case, shuffling, voice and color theme.
     * Any other id does nothing.
     */
    private void handleQuiz7MenuClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        Quiz7Activity quiz7 = (Quiz7Activity) this.value;
        // Starting at muli lets the gillsansinfant case record its target without an assignment.
        // The muli case here sets comicsans explicitly.
        String theme = "muli";

        if (itemId == R.id.shape_selector) {
            // Same six-face cycle as the other quizzes, read through getTypefaceName, with
            // getClass rejecting a null name.
            String shape = quiz7.getTypefaceName();
            shape.getClass();
            switch (shape) {
                case "comicsans":
                    Quiz7Activity.applyTypeface(quiz7, "sassoonprimary");
                    theme = "sassoonprimary";
                    break;
                case "andika":
                    Quiz7Activity.applyTypeface(quiz7, "mulish");
                    theme = "mulish";
                    break;
                case "mulish":
                    Quiz7Activity.applyTypeface(quiz7, "gillsansinfant");
                    theme = "gillsansinfant";
                    break;
                case "gillsansinfant":
                    Quiz7Activity.applyTypeface(quiz7, "muli");
                    // theme remains "muli"
                    break;
                case "sassoonprimary":
                    Quiz7Activity.applyTypeface(quiz7, "andika");
                    theme = "andika";
                    break;
                case "muli":
                    Quiz7Activity.applyTypeface(quiz7, "comicsans");
                    theme = "comicsans";
                    break;
                default:
                    // An unknown name applies no face and stores an empty string.
                    theme = "";
            }
            // Committed under key_preferred_typeface in the GameUtils preferences.
            SharedPreferences sharedPref = GameUtils.getPreferences(quiz7.getApplicationContext());
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("key_preferred_typeface", theme);
            editor.commit();
        } else if (itemId == R.id.change_text_case) {
            SharedPreferences prefs = quiz7.getSharedPreferences("application", Context.MODE_PRIVATE);
            // Unlike Quiz20, the case change is done by updateTextCase. A notSet flag calls it
            // with true, false and records lower, and any other value calls it with false, true
            // and records notSet.
            if (prefs.getString(quiz7.prefsPrefix + "Textcase", "notSet").equals("notSet")) {
                quiz7.updateTextCase(true, false);
                SharedPreferences.Editor editor = quiz7.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                editor.putString(quiz7.prefsPrefix + "Textcase", "lower");
                editor.apply();
            } else {
                quiz7.updateTextCase(false, true);
                SharedPreferences.Editor editor2 = quiz7.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                editor2.putString(quiz7.prefsPrefix + "Textcase", "notSet");
                editor2.apply();
            }
        } else if (itemId == R.id.randomize_text) {
            SharedPreferences prefs = quiz7.getSharedPreferences("application", Context.MODE_PRIVATE);
            // A stored value other than notSet means shuffling is on, so this branch switches it
            // off and restores icon 1.
            if (!prefs.getString(quiz7.prefsPrefix + "Random", "notSet").equals("notSet")) {
                ViewUtils.setMenuItemIcon(quiz7.toolbar, 1, R.drawable.disablerandomotherlanguage);
                quiz7.randomEnabled = false;
                SharedPreferences.Editor editor = quiz7.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                editor.putString(quiz7.prefsPrefix + "Random", "notSet");
                editor.apply();
                // The cut keeps questions up to and including currentIndex in place. With ten
                // questions and currentIndex 3, questions 0 to 3 stay and 4 to 9 are sorted in
                // natural string order. currentIndex must be below questions.length.
                int splitPoint = quiz7.currentIndex + 1;
                String[] firstPart = Arrays.copyOfRange(Quiz7Activity.questions, 0, splitPoint);
                String[] secondPart = Arrays.copyOfRange(Quiz7Activity.questions, splitPoint, Quiz7Activity.questions.length);
                Arrays.sort(secondPart);
                String[] combinedArray = new String[firstPart.length + secondPart.length];
                System.arraycopy(firstPart, 0, combinedArray, 0, firstPart.length);
                System.arraycopy(secondPart, 0, combinedArray, firstPart.length, secondPart.length);
                // The joined array replaces the static questions field shared by all Quiz7Activity
                // instances.
                Quiz7Activity.questions = combinedArray;
            } else {
                // Enabling shuffling: icon 1 switches, randomEnabled is set, and the flag is
                // stored before the remainder is shuffled.
                ViewUtils.setMenuItemIcon(quiz7.toolbar, 1, R.drawable.randomotherlanguage);
                quiz7.randomEnabled = true;
                SharedPreferences.Editor editor = quiz7.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                editor.putString(quiz7.prefsPrefix + "Random", "enabled");
                editor.apply();
                int splitPoint = quiz7.currentIndex + 1;
                String[] firstPart = Arrays.copyOfRange(Quiz7Activity.questions, 0, splitPoint);
                String[] secondPart = Arrays.copyOfRange(Quiz7Activity.questions, splitPoint, Quiz7Activity.questions.length);
                // The list is a view over secondPart, so shuffling reorders secondPart directly
                // before it is joined back.
                List<String> secondList = Arrays.asList(secondPart);
                Collections.shuffle(secondList);
                secondList.toArray(secondPart);
                String[] combinedArray = new String[firstPart.length + secondPart.length];
                System.arraycopy(firstPart, 0, combinedArray, 0, firstPart.length);
                System.arraycopy(secondPart, 0, combinedArray, firstPart.length, secondPart.length);
                Quiz7Activity.questions = combinedArray;
            }
        } else if (itemId == R.id.play_voice) {
            if (!quiz7.getCurrentLanguage().equals("es")) {
                SharedPreferences sharedPref = GameUtils.getPreferences(quiz7.getApplicationContext());
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("key_voice", "1");
                editor.commit();
                // Quiz7 keeps its voice item at toolbar index 4.
                ViewUtils.setMenuItemIcon(quiz7.toolbar, 4, R.drawable.change_voice);
            }
        } else if (itemId == R.id.theme) {
            String[] splitTheme = Quiz7Activity.questions;
            // The color key and fallback come from the activity's themeColorKey and
            // defaultThemeColor fields. Each case writes its successor directly, as in Quiz2, and
            // an unknown name writes nothing.
            String themeColor = quiz7.getSharedPreferences("application", Context.MODE_PRIVATE).getString(quiz7.themeColorKey, quiz7.defaultThemeColor);
            SharedPreferences.Editor editor = quiz7.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
            switch (themeColor) {
                case "levander":
                    editor.putString(quiz7.themeColorKey, "vanila");
                    editor.apply();
                    break;
                case "purple":
                    editor.putString(quiz7.themeColorKey, "soft");
                    editor.apply();
                    break;
                case "vanila":
                    editor.putString(quiz7.themeColorKey, "aqua");
                    editor.apply();
                    break;
                case "aqua":
                    editor.putString(quiz7.themeColorKey, "white");
                    editor.apply();
                    break;
                case "lime":
                    editor.putString(quiz7.themeColorKey, "pink");
                    editor.apply();
                    break;
                case "pink":
                    editor.putString(quiz7.themeColorKey, "green");
                    editor.apply();
                    break;
                case "soft":
                    editor.putString(quiz7.themeColorKey, "lime");
                    editor.apply();
                    break;
                case "green":
                    editor.putString(quiz7.themeColorKey, "levander");
                    editor.apply();
                    break;
                case "white":
                    editor.putString(quiz7.themeColorKey, "purple");
                    editor.apply();
                    break;
            }
            // Redraws whether or not a new color was stored.
            quiz7.applyThemeColors();
        }
    }

    /**
     * Handles the Quiz9 menu for kind 16: typeface, voice and color theme. Other ids do nothing.
     */
    private void handleQuiz9MenuClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        Quiz9Activity quiz9 = (Quiz9Activity) this.value;
        // As in the Quiz7 helper, the muli start value covers the gillsansinfant case.
        String theme = "muli";

        if (itemId == R.id.shape_selector) {
            // Same six-face cycle read through getPreferredTypeface; the result, or an empty
            // string, is committed under key_preferred_typeface.
            String shape = quiz9.getPreferredTypeface();
            shape.getClass();
            switch (shape) {
                case "comicsans":
                    Quiz9Activity.applyTypeface(quiz9, "sassoonprimary");
                    theme = "sassoonprimary";
                    break;
                case "andika":
                    Quiz9Activity.applyTypeface(quiz9, "mulish");
                    theme = "mulish";
                    break;
                case "mulish":
                    Quiz9Activity.applyTypeface(quiz9, "gillsansinfant");
                    theme = "gillsansinfant";
                    break;
                case "gillsansinfant":
                    Quiz9Activity.applyTypeface(quiz9, "muli");
                    // theme remains "muli"
                    break;
                case "sassoonprimary":
                    Quiz9Activity.applyTypeface(quiz9, "andika");
                    theme = "andika";
                    break;
                case "muli":
                    Quiz9Activity.applyTypeface(quiz9, "comicsans");
                    theme = "comicsans";
                    break;
                default:
                    theme = "";
            }
            SharedPreferences sharedPref = GameUtils.getPreferences(quiz9.getApplicationContext());
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("key_preferred_typeface", theme);
            editor.commit();
        } else if (itemId == R.id.play_voice) {
            // Voice change only when the language is not Spanish, with icon index 2.
            if (!quiz9.getCurrentLanguage().equals("es")) {
                SharedPreferences sharedPref = GameUtils.getPreferences(quiz9.getApplicationContext());
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("key_voice", "1");
                editor.commit();
                ViewUtils.setMenuItemIcon(quiz9.toolbar, 2, R.drawable.change_voice);
            }
        } else if (itemId == R.id.theme) {
            String[] splitTheme = Quiz9Activity.group1Keys;
            // Color key from quizCode with cardColor as the fallback. Each case writes its
            // successor directly, and unknown names write nothing.
            String themeColor = quiz9.getSharedPreferences("application", Context.MODE_PRIVATE).getString(quiz9.quizCode, quiz9.cardColor);
            SharedPreferences.Editor editor = quiz9.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
            switch (themeColor) {
                case "levander":
                    editor.putString(quiz9.quizCode, "vanila");
                    editor.apply();
                    break;
                case "purple":
                    editor.putString(quiz9.quizCode, "soft");
                    editor.apply();
                    break;
                case "vanila":
                    editor.putString(quiz9.quizCode, "aqua");
                    editor.apply();
                    break;
                case "aqua":
                    editor.putString(quiz9.quizCode, "white");
                    editor.apply();
                    break;
                case "lime":
                    editor.putString(quiz9.quizCode, "pink");
                    editor.apply();
                    break;
                case "pink":
                    editor.putString(quiz9.quizCode, "green");
                    editor.apply();
                    break;
                case "soft":
                    editor.putString(quiz9.quizCode, "lime");
                    editor.apply();
                    break;
                case "green":
                    editor.putString(quiz9.quizCode, "levander");
                    editor.apply();
                    break;
                case "white":
                    editor.putString(quiz9.quizCode, "purple");
                    editor.apply();
                    break;
            }
            // Redraws through applyCardColors.
            quiz9.applyCardColors();
        }
    }

    /**
     * Delegates to the wrapped ContentInfo, a platform class available from API level 31. value
     * must be a ContentInfo, as stored by the ContentInfo constructor.
     */
    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.value).getClip();
    }

    /**
     * The first keyframe decides the animation type: a static first keyframe gives a
     * PointKeyframeAnimation, and any other gives a path-based one. An empty list throws
     * IndexOutOfBoundsException on get(0).
     */
    @Override
    public BaseKeyframeAnimation createAnimation() {
        List<Keyframe<PointF>> items = (List<Keyframe<PointF>>) this.value;
        if (items.get(0).isStatic()) {
            return new PointKeyframeAnimation(items);
        }
        return new PathKeyframeAnimation(items);
    }

    /**
     * Returns the list object held in value itself, as a raw List, so changes made through it are
     * seen by createAnimation and isStatic.
     */
    @Override
    public List getKeyframes() {
        return (List<Keyframe>) this.value;
    }

    /**
     * Reads the flags from the wrapped ContentInfo; value must hold one.
     */
    @Override
    public int getFlags2() {
        return ((ContentInfo) this.value).getFlags();
    }

    /**
     * Exposes the stored ContentInfo directly, with the same cast requirement as the other
     * ContentInfo accessors.
     */
    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    /**
     * value must be a q_2; the call goes through its r field.
     */
    public void refreshFragment() {
        q_2 activity = (q_2) this.value;
        activity.r.I();
    }

    /**
     * Reads the source from the wrapped ContentInfo.
     */
    @Override
    public int getSource2() {
        return ((ContentInfo) this.value).getSource();
    }

    /**
     * Successful and canceled results, and failures that are not ApiException, are passed through
     * unchanged. For an ApiException the status code picks the outcome. 43000 and 15 become new
     * failed results with readable messages, 43001 to 43003 and 17 start a fresh request, and any
     * other code is returned as is.
     */
    @Override
    public Object translateAppSetIdError(TaskResult appSetResult) {
        bk service = (bk) this.value;
        Exception error;
        TaskResult errorResult;

        // Success and cancellation are checked first, so getException is read only for tasks that
        // failed.
        if (appSetResult.isSuccessful() || appSetResult.canceled) {
            return appSetResult;
        }

        error = appSetResult.getException();
        if (!(error instanceof ApiException)) {
            return appSetResult;
        }

        int statusCode = ((ApiException) error).status.statusCode;
        switch (statusCode) {
            case 43000:
                error = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                // A new TaskResult is built only to carry the replacement exception, so the
                // original exception and its status code are no longer visible to the caller.
                errorResult = new TaskResult();
                errorResult.setException(error);
                return errorResult;

            case 43001:
            case 43002:
            case 43003:
            case 17:
                // The value, cast to bk, supplies through its o field the AppSetIdClient whose
                // getAppSetIdInfo task is returned in place of the failed result.
                return ((AppSetIdClient) service.o).getAppSetIdInfo();

            case 15:
                error = new Exception("The operation to get app set ID timed out. Please try again later.");
                errorResult = new TaskResult();
                errorResult.setException(error);
                return errorResult;

            default:
                return appSetResult;
        }
    }

    /**
     * Casts value to Kj, held as YD, and under that object's monitor passes t1 a new T4 built from
     * the update and the number 27. The update must be a ResultHolder, or the cast throws.
     */
    @Override
    public void i(Object update) {
        YD target = (Kj) this.value;
        ResultHolder holder = (ResultHolder) update;
        synchronized (target) {
            target.t1(new T4(holder, 27));
        }
    }

    /**
     * Sends value to a bound service in one binder call and completes the task with null once
     * transact returns. Any failure, checked or not, leaves through rethrowUnchecked, so the
     * method declares no exceptions and the task is left without a result.
     */
    @Override
    public void writeRequestParcel(Object client, Object taskCompletionSource) {
        try {
            ServiceProvider provider = (ServiceClient) client;
            TaskCompletionSource cs = (TaskCompletionSource) taskCompletionSource;
            ServiceStub stub = (ServiceBinder) provider.getService();

            Parcel parcel = Parcel.obtain();
            // The interface token is written first, so the receiving side can check the descriptor
            // before it reads the payload.
            parcel.writeInterfaceToken(stub.descriptor);

            int writeFlags = ServiceConstants.flags;

            ParcelableData data = (ParcelableData) this.value;
            // A leading int marks whether a payload is present. 0 means a null payload with
            // nothing after it, and 1 is followed by the payload's own fields, written with flags
            // 0.
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }

            try {
                // Transaction code 1 is sent with a null reply parcel, so no data comes back from
                // the service.
                stub.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws,
                // and the parcel must not be used afterwards.
                parcel.recycle();
            }

            // Reached only after transact returns without throwing.
            cs.task.setResult(null);
        } catch (Throwable t) {
            // rethrowUnchecked never returns normally; the throw keyword only lets this catch
            // block end abruptly under Java's flow rules.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * True only for exactly one keyframe that is itself static, so two keyframes give false even
     * if both are static. An empty list also gives false without touching get(0), because the size
     * test short-circuits.
     */
    @Override
    public boolean isStatic() {
        List<Keyframe<PointF>> items = (List<Keyframe<PointF>>) this.value;
        return items.size() == 1 && items.get(0).isStatic();
    }

    /**
     * Ends the held Animator; unlike cancel, end moves the animated values to their final state.
     */
    @Override
    public void onCancel() {
        ((Animator) this.value).end();
    }

    /**
     * Asks for temporary read access to the content URI of the held InputContentInfo, which the
     * Object constructor stores.
     */
    public void requestInputPermission() {
        ((InputContentInfo) this.value).requestPermission();
    }

    /**
     * Error counterpart of i: under the same monitor it passes t1 a My carrying the error message,
     * which is null when the throwable has none.
     */
    @Override
    public void s(Throwable error) {
        YD target = (Kj) this.value;
        String message = error.getMessage();
        synchronized (target) {
            target.t1(new My(message, 8));
        }
    }

    /**
     * Only kind 18 gets a custom form, ContentInfoCompat{...}, around the value's own toString.
     * Every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 18:
                StringBuilder sb = new StringBuilder("ContentInfoCompat{");
                sb.append(this.value);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. The call site infers
        // RuntimeException for T, and the original throwable propagates unchanged, even a checked
        // exception.
        throw (T) thrown;
    }
}
