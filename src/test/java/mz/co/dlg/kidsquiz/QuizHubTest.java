/*
 * Drives the quiz hub the way a user reaches it: openQuizHub starts the app, clicks the home
 * screen's Apps button, opens the started activity and taps its tile 0, and openGroup then taps
 * the hub tile for a group. tap lays out the first RecyclerView found on a screen, clicks one tile
 * and returns the Intent that click started. open turns that Intent into a live activity and keeps
 * its controller in last, so tests can later pause and resume the screen. The tests check the
 * started classes and quiz codes, the visit counters in views_prefs, the daily free-play gate with
 * its rewarded ad, and the interstitial kept in BaseActivity's static fields.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.billing.BillingConnection;
import app.quiz.handlers.BaseActivity;
import rate.prompt.WordLists;

/**
 * The quiz hub: home -> Apps hub tile 0 -> MainActivityAppsA1 -> group screens A1G1..A1G11 -> their
 * quizzes, the daily free-play gate with its rewarded ad, and the interstitial on quiz screens.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizHubTest {

    /**
     * The application's shadow records every activity a click starts, which is how tap and
     * openQuizHub learn what was opened.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Visit counters live here under keys built from group and tile, e.g. quiz_views for the hub,
     * quiz3_views for group 3 and quiz3_2_views for its tile 2.
     */
    private SharedPreferences views;

    @Before
    public void setUp() {
        AppStart.allowMedia();
        // These static fields outlive a single test in the same JVM. They are cleared so that a
        // player, ad or showing flag left by an earlier test cannot change what this one sees,
        // e.g. the null interstitial expected after 19 s.
        audio.BackgroundMusic.player = null;
        BaseActivity.interstitialAd = null;
        BaseActivity.adShowing = false;
        views = app.getSharedPreferences("views_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Searches the view tree depth first and returns the first RecyclerView found, or null when
     * the tree has none.
     */
    private static RecyclerView grid(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the tile at the position (laid out tall enough to hold every tile) and returns what it started. */
    private Intent tap(Activity screen, int position) {
        RecyclerView tiles = grid(screen.getWindow().getDecorView());
        // An exact 1080 by 40000 pixel layout gives every tile a bound view holder; at a
        // phone-sized height, findViewHolderForAdapterPosition returns null for tiles below the
        // visible area.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 40000);
        // Clearing first makes the returned Intent the one this click started, or null when the
        // click started nothing, as for group 5 or a closed gate.
        shadowOf(app).clearNextStartedActivities();
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs click work the screen posted to the main looper before the started Intent is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    private org.robolectric.android.controller.ActivityController<? extends Activity> last;

    private <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The activity is built from the Intent's component class with the Intent itself, so
        // extras such as quizCode reach it, and setup drives it through create, start and resume.
        last = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity shown = last.get();
        ShadowLooper.idleMainLooper();
        // The cast is unchecked: when the caller's type differs from the started class, a
        // ClassCastException surfaces at the caller's assignment.
        @SuppressWarnings("unchecked") T typed = (T) shown;
        return typed;
    }

    /** The user's way to the quiz hub: the home screen's Apps button, then the hub's tile 0. */
    private MainActivityAppsA1 openQuizHub() throws Exception {
        Activity home = AppStart.startApp();
        // Drops any Intent left over from startApp, so the next one read is the Apps button's.
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.start_apps_button).performClick();
        Activity apps = open(shadowOf(app).getNextStartedActivity());
        return open(tap(apps, 0));
    }

    private <T extends Activity> T openGroup(int group) throws Exception {
        // Groups are numbered from 1 and tiles from 0, so group 3 is hub tile 2. Each call opens a
        // fresh hub, which counts one more quiz_views visit.
        return open(tap(openQuizHub(), group - 1));
    }

    /** Taps a group screen's tile; asserts the quiz it starts, the code it sends and the tile's counter. */
    private Intent startsQuiz(Activity groupScreen, int group, int tile, Class<?> quiz, String quizCode) {
        // Tiles are numbered from 1, as in the counter key: group 2 tile 2 taps position 1 and
        // expects quiz2_2_views to read 1. A null quizCode asserts that the Intent carries no such
        // extra.
        Intent started = tap(groupScreen, tile - 1);
        assertEquals(quiz.getName(), started.getComponent().getClassName());
        assertEquals(quizCode, started.getStringExtra("quizCode"));
        assertEquals(1, views.getInt("quiz" + group + "_" + tile + "_views", 0));
        return started;
    }

    @Test
    public void quizHubTilesOpenTheGroupScreensAndCountTheVisits() throws Exception {
        MainActivityAppsA1 hub = openQuizHub();
        // Reaching the hub counts one hub visit; the hub lists 11 group tiles.
        assertEquals(1, views.getInt("quiz_views", 0));
        assertEquals(11, hub.adapter.getItemCount());
        Class<?>[] groups = {MainActivityAppsA1G1.class, MainActivityAppsA1G2.class, MainActivityAppsA1G3.class,
                MainActivityAppsA1G4.class, null, MainActivityAppsA1G6.class, MainActivityAppsA1G7.class,
                MainActivityAppsA1G8.class, MainActivityAppsA1G9.class, MainActivityAppsA1G10.class,
                MainActivityAppsA1G11.class};
        // Each group tile is tapped once in turn, so each group counter is expected at 1. Group
        // 5's null entry expects no Intent and no counted visit.
        for (int k = 1; k <= 11; k++) {
            Intent started = tap(hub, k - 1);
            if (groups[k - 1] == null) {
                assertNull("group 5 has no screen", started);
                assertEquals(0, views.getInt("quiz5_views", 0));
            } else {
                assertEquals(groups[k - 1].getName(), started.getComponent().getClassName());
                assertEquals(1, views.getInt("quiz" + k + "_views", 0));
            }
        }
    }

    /** Plain words: letters, spaces and a comma or hyphen, no digits or underscores of a resource name. */
    static final String WORDS = "\\p{L}[\\p{L} ,-]*";

    /** Asserts that each tile names a picture, or an animation, that exists; returns the tiles' titles. */
    private java.util.List<String> tilesResolve(Activity screen) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // The adapter holds two item types, ListItem on the hub and QuizItem on group screens;
        // each carries an animation name, a picture resource and a title.
        for (Object tile : ((ui.QuizAdapter) grid(screen.getWindow().getDecorView()).getAdapter()).items) {
            boolean hub = tile instanceof ui.ListItem;
            String animation = hub ? ((ui.ListItem) tile).animation : ((ui.QuizItem) tile).animation;
            int picture = hub ? ((ui.ListItem) tile).imageRes : ((ui.QuizItem) tile).imageRes;
            titles.add(hub ? ((ui.ListItem) tile).title : ((ui.QuizItem) tile).title);
            // A tile passes with an animation other than the text "0", or, when its animation is
            // empty, with a non-zero picture resource id.
            assertTrue(screen.getClass().getSimpleName() + " tile " + titles.size(), animation.isEmpty() ? picture != 0 : !animation.equals("0"));
        }
        return titles;
    }

    @Test
    public void hubAndGroupTilesShowTheirPicturesOrAnimationsAndTitlesInWords() throws Exception {
        MainActivityAppsA1 hub = openQuizHub();
        for (String title : tilesResolve(hub)) assertTrue(title, title.matches(WORDS));
        for (int group = 1; group <= 11; group++) {
            // Group 5 opens no screen, so it has nothing to check.
            if (group == 5) continue;
            Activity screen = open(tap(hub, group - 1));
            java.util.List<String> titles = tilesResolve(screen);
            // Groups 1 to 3 are checked for pictures only. From group 4 on, the tile titles and
            // the toolbar title, read from a public toolbar field by reflection, must also match
            // WORDS.
            if (group < 4) continue;
            titles.add(((androidx.appcompat.widget.Toolbar) screen.getClass().getField("toolbar").get(screen)).getTitle().toString());
            for (String title : titles) assertTrue(group + ": " + title, title.matches(WORDS));
        }
    }

    @Test
    public void visionGroupTileOpensQuiz1OnItsCategory() throws Exception {
        // Tile 25 of group 1 is checked before tile 1, each from a newly opened hub. Tile 1's
        // Intent is then opened, and the quiz's static word list must hold the same words as
        // WordLists.animalWords, compared as sets so order does not matter.
        startsQuiz(openGroup(1), 1, 25, Quiz1Activity.class, "zzzzvision-l8c4");
        Intent first = startsQuiz(openGroup(1), 1, 1, Quiz1Activity.class, "vision-l1c1");
        open(first);
        assertEquals(new HashSet<>(Arrays.asList(WordLists.animalWords)), new HashSet<>(Arrays.asList(Quiz1Activity.quizWords)));
    }

    @Test
    public void listenGroupTileOpensQuiz2OnItsCategory() throws Exception {
        Quiz2Activity quiz = open(startsQuiz(openGroup(2), 2, 2, Quiz2Activity.class, "listen-l1c2"));
        // The first text AppStart.texts finds on the quiz screen is expected to be one of the
        // vehicle words.
        String word = AppStart.texts(quiz.getWindow().getDecorView()).get(0);
        assertTrue(word, Arrays.asList(WordLists.vehicleWords).contains(word));
    }

    @Test
    public void readGroupTileOpensQuiz8OnItsCategory() throws Exception {
        Quiz8Activity quiz = open(startsQuiz(openGroup(3), 3, 27, Quiz8Activity.class, "zzzzzzzzzzzzzzzzzz-read-l8c6"));
        java.util.List<String> options = AppStart.texts(quiz.getWindow().getDecorView());
        // The first text is the category title; the six left are options, and each must be the
        // localized name of a device word, found as the string resource named after that word.
        assertEquals("Devices", options.remove(0));
        assertEquals(6, options.size());
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String word : WordLists.deviceWords) names.add(quiz.getString(quiz.getResources().getIdentifier(word, "string", quiz.getPackageName())));
        assertTrue(options.toString(), names.containsAll(options));
    }

    @Test
    public void flagGroupTileOpensQuiz13OnItsContinent() throws Exception {
        Quiz13Activity quiz = open(startsQuiz(openGroup(4), 4, 3, Quiz13Activity.class, "zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-13"));
        // Tile 3 of the flags group shows the quiz13_q3 title and asks exactly the European
        // country codes, compared as sets.
        assertEquals(quiz.getString(R.string.quiz13_q3), quiz.toolbar.getTitle().toString());
        assertEquals(new HashSet<>(Arrays.asList(Quiz13Activity.europeCountryCodes)), new HashSet<>(Arrays.asList(Quiz13Activity.quizCountries)));
    }

    @Test
    public void mathGroupTileOpensQuiz9OnItsGroup() throws Exception {
        Quiz9Activity quiz = open(startsQuiz(openGroup(11), 11, 3, Quiz9Activity.class, "math-l2c1"));
        // The math quiz opened from tile 3 of group 11 holds 10 questions, and its first key ends
        // in _g3_q9.
        assertEquals(10, quiz.questionList.size());
        assertTrue(((String) quiz.questionList.get(0)).endsWith("_g3_q9"));
    }

    @Test
    public void groupSixTileOpensQuiz26() throws Exception {
        // These groups are expected to send no quizCode extra.
        startsQuiz(openGroup(6), 6, 2, Quiz26Activity.class, null);
    }

    @Test
    public void colourGroupTileOpensQuiz14() throws Exception {
        startsQuiz(openGroup(7), 7, 2, Quiz14Activity.class, null);
    }

    @Test
    public void shapeGroupTileOpensQuiz22() throws Exception {
        startsQuiz(openGroup(8), 8, 3, Quiz22Activity.class, null);
    }

    @Test
    public void characterGroupTileOpensQuiz23() throws Exception {
        startsQuiz(openGroup(9), 9, 4, Quiz23Activity.class, null);
    }

    @Test
    public void aQuizWonFromItsTileCountsOnTheTileAndTheGroupThenShowsTheRewardedAd() throws Exception {
        MainActivityAppsA1G9 group = openGroup(9);
        // The group screen's controller is saved before open overwrites last, so the screen can be
        // paused and resumed after the quiz ends.
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = last;
        Quiz24Activity quiz = open(tap(group, 0));
        audio.BackgroundMusic.player.stop(); // a looping clip would keep the looper busy
        View[] options = {quiz.optionA, quiz.optionB, quiz.optionC, quiz.optionD, quiz.optionE, quiz.optionF};
        // In each round the option whose key, with _r removed, names that round's cartoon is
        // clicked. Then 12 s of looper time let the feedback and the move to the next round run.
        for (int q = 0; q < quiz.totalRounds; q++) {
            String[] shown = {quiz.selectedOption1, quiz.selectedOption2, quiz.selectedOption3, quiz.selectedOption4, quiz.selectedOption5, quiz.selectedOption6};
            for (int i = 0; i < 6; i++) if (shown[i].replaceAll("_r", "").equals(Quiz24Activity.cartoons[q])) options[i].performClick();
            ShadowLooper.idleMainLooper(12000, TimeUnit.MILLISECONDS);
        }
        // Winning finishes the quiz and leaves a rewarded ad loaded on the group screen. Resuming
        // the screen shows the ad, after which the field is null.
        assertTrue(quiz.isFinishing());
        assertNotNull(group.rewardedAd);
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNull("shown and dropped", group.rewardedAd);
        // Nine of ten free plays are left after the one quiz, and watching the ad adds three: 9 +
        // 3 = 12.
        assertEquals("free plays after the watched ad", 9 + 3, group.progressTracker.getCount());
        // The grid is laid out tall again so tile 0 has a holder; its tileWins text shows a star
        // and 1 for the single win.
        RecyclerView tiles = grid(group.getWindow().getDecorView());
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 40000);
        assertEquals("★ 1", ((android.widget.TextView) tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tileWins)).getText().toString());
    }

    @Test
    public void numberGroupTileOpensQuiz17() throws Exception {
        startsQuiz(openGroup(10), 10, 2, Quiz17Activity.class, null);
    }

    @Test
    public void tenFreePlaysADayThenTheDialogOffersTheRewardedAdWhichGrantsThreeMore() throws Exception {
        MainActivityAppsA1G2 group = openGroup(2);
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = last;
        // A fresh day starts at 10 free plays, shown as the badge number on the status bar tint.
        assertEquals(10, group.systemBarTint.getNumber());
        // Each of the ten taps starts a quiz; the pause and resume make the screen show the spent
        // count, 0.
        for (int i = 0; i < 10; i++) assertNotNull(tap(group, 0));
        screen.pause().resume();
        assertEquals(0, group.systemBarTint.getNumber());

        // An eleventh play is refused: the tap starts nothing, the gate dialog shows, and tile 2's
        // counter stays at 0.
        assertNull(tap(group, 1));
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertEquals(0, views.getInt("quiz2_2_views", 0));
        // The positive button plays the rewarded ad; after a resume the badge reads 3 and a tap
        // starts a quiz again.
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        screen.pause().resume();
        assertEquals(3, group.systemBarTint.getNumber());
        assertNotNull(tap(group, 1));
    }

    @Test
    public void aPremiumUserPassesTheGateAndSeesNoBadgeCount() throws Exception {
        // BillingConnection reports the premium product as owned; the finally block clears it so
        // later tests run as free users.
        BillingConnection.setOwnedForTest("mz.co.dlg.kidsquiz.premium_v2");
        try {
            AppStart.startApp();
            ShadowLooper.idleMainLooper();
            // Starting the app stores the premium state in the application preferences under isPr.
            assertTrue(app.getSharedPreferences("application", Context.MODE_PRIVATE).getBoolean("isPr", false));
            MainActivityAppsA1G10 group = openGroup(10);
            assertTrue(group.isPremium);
            // Eleven plays, one more than the free limit, all start a quiz, and the badge shows no
            // number.
            for (int i = 0; i < 11; i++) assertNotNull(tap(group, 0));
            assertFalse(group.statusBarStyler.hasNumber());
        } finally {
            BillingConnection.setOwnedForTest(null);
        }
    }

    @Test
    public void twentySecondsAfterAQuizResumesAnInterstitialLoadsAndShowAdRunsItsCallbacks() throws Exception {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_time", "4").commit(); // 60 s a question
        Quiz9Activity quiz = open(tap(openGroup(11), 0));
        quiz.countdownTimer.cancel(); // its time bar runs on a real thread; the 20 s task stays on the main looper
        audio.BackgroundMusic.player.stop(); // a looping clip would keep the looper busy for the 20 s
        // The interstitial loads only at the 20 s mark: it is still null after 19 s, present after
        // one more second, and not yet showing.
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertNull(BaseActivity.interstitialAd);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(BaseActivity.interstitialAd);
        assertFalse(BaseActivity.adShowing);

        // Showing the ad and idling the looper runs its callbacks, and the dismissal clears the
        // static ad field.
        quiz.showAd();
        ShadowLooper.idleMainLooper();
        assertNull("dismissed", BaseActivity.interstitialAd);
    }
}
