/*
 * Drives the home screen and the hub and learning screens under Robolectric, and checks that menu
 * items and home buttons start the expected intents, dialogs or preference changes. Each test
 * reaches its screen through home(), which goes through AppStart.startApp, or through
 * AppsHubTest.openFromHub, and idles the main looper so posted work runs before anything is
 * asserted. chooseMenuItem fills a fresh MenuBuilder from the activity's own options menu and
 * selects an item. choose and shown instead find the Toolbar in the window's view tree and act on
 * its menu. The helpers are static so PremiumUpgradeTest can reuse chooseMenuItem.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.quiz.handlers.SettingsFragment;
import audio.BackgroundMusic;

/**
 * The shared options menu (settings, about, share, more apps), the home screen's two dialogs and
 * the hub and learning screens' toolbar menus, each reached from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuAndSystemJobsTest {

    /**
     * The Robolectric application; it reads the default shared preferences that the settings
     * screen writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.allowMedia();
        // BackgroundMusic.player is static and outlives a test, so clearing it means each test
        // only sees a player its own screens created.
        BackgroundMusic.player = null;
    }

    /** Opens the screen's options menu (the real menu resource) and chooses the item. */
    static void chooseMenuItem(Activity activity, int itemId) {
        // The menu is filled by the activity's real onCreateOptionsMenu, so findItem returns null
        // for an item that menu lacks, and the handler then runs without any menu being shown.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    static ActivityMain home() throws Exception {
        ActivityMain main = (ActivityMain) AppStart.startApp();
        // Idling lets work posted during startup finish before a test clicks anything.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void settingsListsThePreferencesAndALanguageChangeRestartsThroughTheSplashInThatLocale() throws Exception {
        ActivityMain main = home();
        chooseMenuItem(main, R.id.action_settings);
        // Under Robolectric, starting an activity only records the intent, so the test builds
        // SettingsActivity from that intent itself.
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
        ShadowLooper.idleMainLooper();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
        for (String key : new String[]{"key_language_new", "key_number_of_lives_d8", "key_time", "key_time_spot",
                "music_volume", "key_shuffle_alphabet", "key_shuffle_countries"}) {
            // Each key is passed as the assertion message, so a failure names the missing
            // preference.
            assertNotNull(key, fragment.findPreference(key));
        }
        RecyclerView list = fragment.getListView();
        assertTrue(list.getAdapter().getItemCount() >= 11);

        // The user taps "Language" and picks the third entry (French, value "3").
        list.measure(0, 0);
        // The RecyclerView has no children until it is measured and laid out; the tall bounds let
        // the top rows be laid out so that child 0 exists.
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = picker.getListView();
        // Position 3 is passed as the clicked view's index, its position and its id.
        choices.performItemClick(choices.getChildAt(3), 3, 3);
        ShadowLooper.idleMainLooper();

        // The choice is stored as the entry's value in the default preferences, and the summary
        // switches to the language's display name.
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(context).getString("key_language_new", ""));
        assertEquals(settings.getString(R.string.language_fr), fragment.findPreference("key_language_new").getSummary().toString());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), restart.getComponent().getClassName());
        // The settings screen restarts the app at the splash with CLEAR_TOP and finishes itself,
        // so the new locale applies from the first screen.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(settings.isFinishing());

        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, restart).setup().get();
        // Idling 250 ms lets the splash reach its delayed start of the home screen.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        ActivityMain again = Robolectric.buildActivity(ActivityMain.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Both the resource configuration and the activity's own language report "fr" after the
        // restart.
        assertEquals("fr", again.getResources().getConfiguration().locale.getLanguage());
        assertEquals("fr", again.getCurrentLanguage());
    }

    @Test
    public void livesAndTimeChosenInSettingsGetTheirSummariesAndSetTheQuizHeartsAndTimeout() throws Exception {
        ActivityMain main = home();
        chooseMenuItem(main, R.id.action_settings);
        // Home stays alive while settings change, so the asserts below read the new values through
        // the same ActivityMain.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
        ListPreference lives = fragment.findPreference("key_number_of_lives_d8");
        ListPreference time = fragment.findPreference("key_time");
        ListPreference spot = fragment.findPreference("key_time_spot");
        lives.setValue("3");
        time.setValue("1");
        // Values are set directly on the preferences rather than through the picker dialog.
        spot.setValue("6");
        assertEquals(settings.getString(R.string.lives_3), lives.getSummary().toString());
        assertEquals(settings.getString(R.string.time_5_seconds), time.getSummary().toString());
        assertEquals(settings.getString(R.string.time_20_seconds), spot.getSummary().toString());
        // Unlike a language change, these changes do not finish the settings screen.
        assertFalse(settings.isFinishing());
        assertEquals(3, main.getNumberOfLives());
        // Worked case: key_time "1" gives a 5 s summary and a 5 s quiz timeout.
        assertEquals(5, main.getQuizTimeSeconds());
        time.setValue("6");
        // "6" has a summary but no duration of its own: the default 20 s stays.
        assertEquals(20, main.getQuizTimeSeconds());
    }

    @Test
    public void aboutFinishesTheScreenOpensAndItsBackArrowClosesIt() throws Exception {
        ActivityMain main = home();
        chooseMenuItem(main, R.id.action_info);
        // Choosing info finishes home as well as starting the about screen.
        assertTrue(main.isFinishing());
        Intent toAbout = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), toAbout.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, toAbout).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.aboutName)).getText().toString());
        // The about screen's toolbar field is searched for its up arrow.
        View up = findNavigationButton(about.toolbar);
        assertNotNull(up);
        up.performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Only direct children are scanned, and the first ImageButton is returned; null means the
     * toolbar shows no navigation icon.
     */
    private static View findNavigationButton(android.view.ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton) return child;
        }
        return null;
    }

    @Test
    public void homeShareButtonSendsTheShareTextWithTheStoreLink() throws Exception {
        ActivityMain main = home();
        main.findViewById(R.id.start_share_button).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the localized message, a newline, then the store link for this
        // package.
        assertEquals(main.getString(R.string.share_message) + "\nhttps://play.google.com/store/apps/details?id=mz.co.dlg.kidsquiz",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() throws Exception {
        ActivityMain main = home();
        chooseMenuItem(main, R.id.action_more);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the developer-page prefix is checked, not the id that follows it.
        assertTrue(more.getData().toString().startsWith("https://play.google.com/store/apps/dev?id="));
    }

    @Test
    public void infoDialogPlaysItsSoundShowsFourIconsAndCloses() throws Exception {
        ActivityMain main = home();
        main.findViewById(R.id.start_info_button).performClick();
        ShadowLooper.idleMainLooper();
        // Opening the dialog also starts the dialog builder's sound player.
        assertTrue(main.dialogBuilder.player.isPlaying());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CharSequence message = ((TextView) dialog.findViewById(android.R.id.message)).getText();
        // The message is a Spanned text with four ImageSpan icons.
        assertEquals(4, ((Spanned) message).getSpans(0, message.length(), ImageSpan.class).length);
        // The info dialog hides its positive button, so only the negative button closes it.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void premiumInfoDialogShowsFourIconsNoClosesAndOkStartsTheUpgrade() throws Exception {
        ActivityMain main = home();
        main.findViewById(R.id.start_premium_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CharSequence message = ((TextView) dialog.findViewById(android.R.id.message)).getText();
        assertEquals(4, ((Spanned) message).getSpans(0, message.length(), ImageSpan.class).length);
        // The negative button only closes the dialog; nothing is started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // The dialog is opened a second time so that its positive button can be tested.
        main.findViewById(R.id.start_premium_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Product details have arrived by now, so OK launches the purchase flow.
        Intent flow = shadowOf(main).getNextStartedActivity();
        // The purchase flow shows up as the billing library's proxy activity being started.
        assertEquals("com.android.billingclient.api.ProxyBillingActivity", flow.getComponent().getClassName());
    }

    /**
     * Depth-first search of the view tree that returns the first Toolbar found, or null; a view
     * that is not a ViewGroup skips the loop because of the instanceof check in its condition.
     */
    static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) return (Toolbar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Chooses the screen's toolbar menu item, which must be shown. */
    static void choose(Activity screen, int itemId) {
        // A screen without a Toolbar yields null here, and the next line then fails with a
        // NullPointerException rather than an assertion.
        Toolbar bar = toolbar(screen.getWindow().getDecorView());
        assertTrue(bar.getMenu().findItem(itemId).isVisible());
        // performIdentifierAction returns true only when the item exists and its action was
        // handled.
        assertTrue(bar.getMenu().performIdentifierAction(itemId, 0));
        // Idling runs whatever the item's handler posted.
        ShadowLooper.idleMainLooper();
    }

    static boolean shown(Activity screen, int itemId) {
        // Reports an item's visibility without choosing it.
        return toolbar(screen.getWindow().getDecorView()).getMenu().findItem(itemId).isVisible();
    }

    @Test
    public void hubAndLearningScreenMenuItemsActOrAreNotShown() throws Exception {
        // Music pauses and resumes the background music, developer opens the developer page, exit ends the task.
        MainActivityNumbers numbers = AppsHubTest.openFromHub(7, MainActivityNumbers.class);
        // Opening the screen started the background music; setUp cleared any earlier player.
        assertTrue(BackgroundMusic.player.isPlaying());
        choose(numbers, R.id.music);
        assertFalse(BackgroundMusic.player.isPlaying());
        choose(numbers, R.id.music);
        assertTrue(BackgroundMusic.player.isPlaying());
        choose(numbers, R.id.developer);
        // The developer item starts a view intent on the developer page URL.
        assertTrue(shadowOf(numbers).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
        choose(numbers, R.id.exit);
        assertTrue(numbers.isFinishing());

        // Hint cancels the shown hint, then shows it again.
        MainActivityShape shapes = AppsHubTest.openFromHub(9, MainActivityShape.class);
        // Idling 500 ms lets the screen show its hint first, so the first hint tap cancels it and
        // the second shows it again.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        choose(shapes, R.id.hint);
        assertFalse(shapes.hintShown);
        choose(shapes, R.id.hint);
        assertTrue(shapes.hintShown);

        // Rate shows the prompt; its OK opens the store page.
        MainActivityReading reading = AppsHubTest.openFromHub(1, MainActivityReading.class);
        choose(reading, R.id.rate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=mz.co.dlg.kidsquiz", shadowOf(reading).getNextStartedActivity().getDataString());

        // A quiz group's theme picks the quizzes' theme, as the category menu's does.
        MainActivityAppsA1 quizHub = AppsHubTest.openFromHub(0, MainActivityAppsA1.class);
        // Tapping the first tile opens a quiz group, and the test builds it from the recorded
        // intent.
        ReadingGalleryAtlasSpotTest.tapTile(quizHub.recyclerView, 0);
        MainActivityAppsA1G1 group = Robolectric.buildActivity(MainActivityAppsA1G1.class, shadowOf(quizHub).getNextStartedActivity()).setup().get();
        choose(group, R.id.theme);
        // One tap on the theme item stores "theme1".
        assertEquals("theme1", group.getPreferredTheme());

        // Math and Spot have no font of their own. Spot last: its round's real-time timer keeps posting.
        assertFalse(shown(AppsHubTest.openFromHub(3, MainActivityMath.class), R.id.typefaceselector));
        assertFalse(shown(AppsHubTest.openFromHub(2, MainActivitySpot.class), R.id.typefaceselector));
    }

    @Test
    public void alphabetFontChosenFromTheMenuStaysAfterAResume() throws Exception {
        // A controller is kept, instead of just the activity, so the same instance can be paused
        // and resumed.
        ActivityController<MainActivityAlphabet> screen = Robolectric.buildActivity(MainActivityAlphabet.class,
                AppsHubTest.tapTile(AppsHubTest.openHub().get(), 5)).setup();
        MainActivityAlphabet alphabet = screen.get();
        Typeface before = alphabet.titleText.getTypeface();
        choose(alphabet, R.id.font_menu_comicsans);
        Typeface chosen = alphabet.titleText.getTypeface();
        // Choosing the font replaces the title's Typeface object.
        assertNotSame(before, chosen);
        screen.pause().resume();
        // After a pause and resume the title still holds the same chosen Typeface object.
        assertSame(chosen, alphabet.titleText.getTypeface());
    }
}
