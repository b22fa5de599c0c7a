/*
 * Robolectric tests that drive the Apps hub the way a user reaches it: openHub starts the app
 * through AppStart, clicks the home screen's Apps button and builds the activity that click asked
 * for. tapTile clicks one grid tile and returns the intent it started, and openFromHub joins the
 * two so other test classes can open any learning screen by tile index. The tests check each
 * tile's target screen and its view counter in the hub's preferences, that the banner is added
 * only once across a resume, and that the 60th resume raises the review dialog.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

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

import audio.BackgroundMusic;
import util.GameUtils;

/** The Apps hub reached from the home screen, its tiles and its banner. */
@RunWith(RobolectricTestRunner.class)
public class AppsHubTest {

    /** The screens the hub's tiles open, in tile order. */
    static final Class<?>[] SCREENS = {
            MainActivityAppsA1.class, MainActivityReading.class, MainActivitySpot.class, MainActivityMath.class,
            MainActivityAtlas.class, MainActivityAlphabet.class, MainActivityColors.class, MainActivityNumbers.class,
            MainActivityGallery.class, MainActivityShape.class, MainActivityTts.class};
    /**
     * Preference keys in hub.viewsPrefs, matched by index to SCREENS: after one tap on tile i, the
     * key COUNTERS[i] must hold 1.
     */
    static final String[] COUNTERS = {"quiz_views", "reading_views", "stdiff_views", "math_views", "atlas_views",
            "alphabet_views", "colors_views", "counter_views", "gallery_views", "shapes_views", "tts_views"};

    @Before
    public void setUp() {
        // Registers a 1000 ms media info for every source, so the MediaPlayer calls the screens
        // make can play under Robolectric.
        AppStart.allowMedia();
        // Both players are static, so they are cleared to begin each test with no sound playing.
        BackgroundMusic.player = null;
        GameUtils.currentPlayer = null;
    }

    /** The hub as the user reaches it: the home screen's Apps button. */
    static ActivityController<MainActivityApps> openHub() throws Exception {
        Activity main = AppStart.startApp();
        main.findViewById(R.id.start_apps_button).performClick();
        // The click only records an intent with Robolectric; the test takes it and builds the hub
        // itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivityApps.class.getName(), intent.getComponent().getClassName());
        // setup drives the hub through create, start and resume, so the tiles and the banner are
        // in place.
        ActivityController<MainActivityApps> hub = Robolectric.buildActivity(MainActivityApps.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return hub;
    }

    /** Taps the hub's tile at the position (scrolled into view) and returns the intent it started. */
    static Intent tapTile(MainActivityApps hub, int position) {
        // A RecyclerView only has holders for laid-out rows, so the tile is scrolled to and the
        // looper run before its holder is looked up.
        RecyclerView grid = hub.recyclerView;
        grid.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Opens the learning screen behind the hub's tile the way the user does. */
    static <T extends Activity> T openFromHub(int tile, Class<T> screen) throws Exception {
        // Each call starts the app again from its launcher activity, so the screen opened is
        // always fresh.
        Intent intent = tapTile(openHub().get(), tile);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void eachTileOpensItsScreenAndItsCountGrowsOnReturn() throws Exception {
        ActivityController<MainActivityApps> controller = openHub();
        MainActivityApps hub = controller.get();
        // Eleven tiles, one for each entry of SCREENS.
        assertEquals(11, hub.adapter.getItemCount());
        for (int i = 0; i < SCREENS.length; i++) {
            Intent intent = tapTile(hub, i);
            assertEquals("tile " + i, SCREENS[i].getName(), intent.getComponent().getClassName());
            // The count is written when the tile is tapped, before the target screen is even
            // built.
            assertEquals(COUNTERS[i], 1, hub.viewsPrefs.getInt(COUNTERS[i], 0));
        }
        // A second tap on tile 0, then building the quiz screen, raises quiz_views from 1 to 2.
        Robolectric.buildActivity(MainActivityAppsA1.class, tapTile(hub, 0)).setup();
        assertEquals(2, hub.viewsPrefs.getInt("quiz_views", 0));

        // This sequence matches coming back to the hub from the opened screen; the tile's count
        // text must then show the stored 2.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        hub.recyclerView.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        TextView count = hub.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tileViews);
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void aBannerLoadsIntoTheHubOnceForANonPremiumUser() throws Exception {
        ActivityController<MainActivityApps> controller = openHub();
        MainActivityApps hub = controller.get();
        // A non-premium user gets exactly one banner view, with adLoaded set and adLoading
        // cleared.
        assertEquals(1, hub.adContainer.getChildCount());
        assertTrue(hub.adLoaded);
        assertFalse(hub.adLoading);
        Object banner = hub.adContainer.getChildAt(0);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // The same view object after pause and resume shows the resume did not load a second
        // banner.
        assertSame(banner, hub.adContainer.getChildAt(0));
    }

    @Test
    public void theResumeCountGrowsUntilThe60thResumeAsksForAReviewWhichFallsBackToTheDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<MainActivityApps> controller = openHub();
        // Opening the hub once counts one resume in RatePrefsNewV2.
        assertEquals(1, context.getSharedPreferences("RatePrefsNewV2", Context.MODE_PRIVATE).getInt("resumeCount", 0));
        // With 59 stored, the next resume is the 60th.
        context.getSharedPreferences("RatePrefsNewV2", Context.MODE_PRIVATE).edit().putInt("resumeCount", 59).commit();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog shows and the stored count still reads 59, so the 60th resume is not written
        // back.
        assertEquals(59, context.getSharedPreferences("RatePrefsNewV2", Context.MODE_PRIVATE).getInt("resumeCount", 0));
    }
}
