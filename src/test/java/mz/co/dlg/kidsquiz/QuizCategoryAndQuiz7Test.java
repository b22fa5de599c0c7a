/*
 * Starts QuizCategoryActivity and Quiz7Activity directly with Robolectric, without first going
 * through the home screen. The category tests drive its toolbar through menu() and follow the rate
 * prompt to its fallback dialog, checking the values written to the default preferences and to the
 * "RatePrefsV202414" file. The Quiz7 tests read the activity's fields and its static WORDS and
 * questions arrays. setUp also clears GameUtils.currentPlayer, a static shared between tests.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import audio.BackgroundMusic;
import mz.co.dlg.kidsquiz.quiz.QuizCategoryActivity;
import util.GameUtils;

/**
 * The screens no first-commit line starts (PLAN 4), started directly: QuizCategoryActivity with its
 * toolbar menu and rate prompt, and Quiz7Activity with the members the first-commit lines use.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizCategoryAndQuiz7Test {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.allowMedia();
        BackgroundMusic.player = null;
        // GameUtils.currentPlayer is static, so it is cleared before every test.
        GameUtils.currentPlayer = null;
    }

    private static void menu(QuizCategoryActivity activity, int itemId) {
        // Fails unless the item exists and its action was handled; the idle then runs any work the
        // handler posted.
        assertTrue(activity.toolbar.getMenu().performIdentifierAction(itemId, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void categoryMusicItemTogglesThePlayerOrSaysThereIsNoneAndExitEndsTheTask() {
        QuizCategoryActivity silent = Robolectric.buildActivity(QuizCategoryActivity.class).setup().get();
        menu(silent, R.id.music);
        // No home screen has run and setUp cleared the player, so the music item only toasts that
        // there is no music.
        assertEquals(context.getString(R.string.backgroundmusisc), ShadowToast.getTextOfLatestToast());

        // Building the home screen creates and starts the static background player that the
        // category's music item then toggles.
        Robolectric.buildActivity(ActivityMain.class).setup();
        MediaPlayer player = BackgroundMusic.player;
        assertTrue(player.isPlaying());
        QuizCategoryActivity category = Robolectric.buildActivity(QuizCategoryActivity.class).setup().get();
        menu(category, R.id.music);
        assertFalse(player.isPlaying());
        menu(category, R.id.music);
        assertTrue(player.isPlaying());

        menu(category, R.id.exit);
        assertTrue(category.isFinishing());
    }

    @Test
    public void categoryTypefaceAndThemeItemsStoreTheirNextValues() {
        QuizCategoryActivity category = Robolectric.buildActivity(QuizCategoryActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        menu(category, R.id.typefaceselector);
        assertEquals("gillsansinfant", prefs.getString("key_preferred_typeface_quiz", ""));
        menu(category, R.id.shape_selector);
        // Both font items write the same key, so the second choice replaces the first.
        assertEquals("muli", prefs.getString("key_preferred_typeface_quiz", ""));

        menu(category, R.id.theme);
        assertEquals("theme1", prefs.getString("key_preferred_theme_quizthemeun", ""));
        // One theme tap stores "theme1" and sets the root background to that color.
        assertEquals(0xFFF0F8FF, ((ColorDrawable) category.rootLayout.getBackground()).getColor());
        menu(category, R.id.theme);
        // A second tap moves the theme on to "theme2".
        assertEquals("theme2", prefs.getString("key_preferred_theme_quizthemeun", ""));
    }

    /** Rate -> the rate dialog's OK shows the overlay; its button asks for a review, which fails here. */
    private AlertDialog rateUntilTheFallback(QuizCategoryActivity category) {
        menu(category, R.id.rate);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, category.overlayView.getVisibility());
        category.findViewById(R.id.category_rate_now).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog fallback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(fallback != rate && fallback.isShowing());
        return fallback;
    }

    @Test
    public void categoryRateFailsWithoutThePlayStoreAndTheFallbackButtonsSetTheRatePrefs() {
        SharedPreferences rates = context.getSharedPreferences("RatePrefsV202414", Context.MODE_PRIVATE);
        // A preset count of 7 shows whether the negative button resets it.
        rates.edit().putInt("resumeCount", 7).commit();
        QuizCategoryActivity category = Robolectric.buildActivity(QuizCategoryActivity.class).setup().get();

        rateUntilTheFallback(category).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // "Later" resets the resume count to 0 and leaves the dialog unmarked as shown.
        assertEquals(0, rates.getInt("resumeCount", -1));
        assertFalse(rates.getBoolean("rateDialogShown", false));

        rateUntilTheFallback(category).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // The neutral button marks the prompt as shown.
        assertTrue(rates.getBoolean("rateDialogShown", false));

        // The rate file is cleared so that the positive button's own write can be seen.
        rates.edit().clear().commit();
        rateUntilTheFallback(category).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(rates.getBoolean("rateDialogShown", false));
        Intent store = shadowOf(category).getNextStartedActivity();
        // Positive also marks the prompt as shown and opens this package's store page through a
        // market URI.
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
    }

    @Test
    public void quiz7ShowsTheWordAndItsFirstLetterMovesOnAndItsMenuSwitchesTheCase() throws InterruptedException {
        // key_time must be stored before the activity is built, since the value is read when the
        // quiz starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_time", "1").commit();
        Quiz7Activity quiz = Robolectric.buildActivity(Quiz7Activity.class).setup().get();
        assertEquals(Quiz7Activity.WORDS[0].toUpperCase(), quiz.questionText.getText().toString());
        assertTrue(Arrays.asList(quiz.optionValues).contains("a"));

        // A real-time sleep, then an idle, moves the time bar partway down, so its progress is
        // strictly between 0 and 100.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        int timeLeft = quiz.secondaryProgressBar.getProgress();
        assertTrue("time bar " + timeLeft, timeLeft > 0 && timeLeft < 100);

        // optionCard counts from 1, hence indexOf plus one; "a" was shown to be present above.
        int right = Arrays.asList(quiz.optionValues).indexOf("a") + 1;
        quiz.optionCard(right).performClick();
        // Idling 3000 ms runs the delayed move to the next question.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(1, quiz.currentIndex);
        assertEquals("BALL", quiz.questionText.getText().toString());

        assertTrue(quiz.toolbar.getMenu().performIdentifierAction(R.id.change_text_case, 0));
        assertEquals("ball", quiz.questionText.getText().toString());
        // The case switch lowers the shown word and stores "lower" in the application preferences.
        assertEquals("lower", context.getSharedPreferences("application", Context.MODE_PRIVATE).getString("quiz7Textcase", ""));
    }

    @Test
    public void quiz7WithRandomOrderShowsANumberQuestionAsTheNumberAndOffersItsDigit() {
        context.getSharedPreferences("application", Context.MODE_PRIVATE).edit().putString("quiz7Random", "enabled").commit();
        Quiz7Activity quiz;
        // questions is static and each build fills it again, so screens are rebuilt until the
        // first question starts with a digit.
        do {
            quiz = Robolectric.buildActivity(Quiz7Activity.class).setup().get();
        } while (!Character.isDigit(Quiz7Activity.questions[0].charAt(0)));
        assertEquals(Quiz7Activity.questions[0], quiz.questionText.getText().toString());
        // A number question is shown exactly as stored, and the same string is among the options.
        assertTrue(Arrays.asList(quiz.optionValues).contains(Quiz7Activity.questions[0]));
    }
}
