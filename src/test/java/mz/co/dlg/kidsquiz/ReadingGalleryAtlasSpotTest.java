/*
 * Robolectric tests that reach each game screen the way a user does. Each test starts the home
 * activity, taps the apps button, taps a numbered tile in the hub grid, and builds the activity
 * named by the intent that tile started. The shared helpers lay each RecyclerView out at a fixed
 * 1080x1920 size before tapping, so a view holder exists for the tapped position. Timed behaviour
 * is checked by advancing the paused main looper by set amounts and reading the screen's fields
 * between steps.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import audio.BackgroundMusic;
import util.GameUtils;

/** Reading, Gallery, Atlas and Spot the difference, each reached from its Apps hub tile. */
@RunWith(RobolectricTestRunner.class)
public class ReadingGalleryAtlasSpotTest {

    @Before
    public void setUp() {
        AppStart.allowMedia();
        // Both players are static fields, so they keep values between tests unless cleared; later
        // checks that a tap started a player only mean something if it starts out null.
        BackgroundMusic.player = null;
        GameUtils.currentPlayer = null;
    }

    /** Lays the grid out around the position and taps that tile, as a user would. */
    static void tapTile(RecyclerView grid, int position) {
        // scrollToPosition only records the target, and the measure and layout passes that follow
        // make the grid bind a holder there; without them findViewHolderForAdapterPosition returns
        // null.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // performClick runs the tile's listener at once, so the intent it started can be read
        // right after this returns.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Home screen -> Apps hub -> the tile's screen, started with the intent the tile sends. */
    static <T extends Activity> T fromHub(int tile, Class<T> screen) {
        // setup() drives the activity through create, start and resume, so its click handlers are
        // wired before the tap.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.start_apps_button).performClick();
        // The hub is built from the intent the home button recorded, so whatever extras that
        // intent carries reach the hub.
        MainActivityApps apps = Robolectric.buildActivity(MainActivityApps.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        tapTile(apps.findViewById(R.id.recyclerView), tile);
        Intent next = shadowOf(apps).getNextStartedActivity();
        // Fails here with both class names if the tile index opens another screen, for example
        // after the hub's tile order changes.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T shown = Robolectric.buildActivity(screen, next).setup().get();
        // Runs the work the screen posted to the main looper during setup, so the caller sees it
        // done.
        ShadowLooper.idleMainLooper();
        return shown;
    }

    /** Taps a grid word (after the 1 s tap guard) and starts the detail screen it opens. */
    static <T extends Activity> T openWord(Activity grid, RecyclerView list, int position, Class<T> detail) {
        // One second passes first because grid taps inside that guard start nothing, and
        // getNextStartedActivity would then return null.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        tapTile(list, position);
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(detail, next).setup().get();
    }

    /** The word's shown name: the string resource named by its key. */
    static String name(android.content.Context context, String key) {
        // getIdentifier returns 0 for an unknown key, and getString(0) throws, so a word with no
        // string resource fails the test here.
        return context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
    }

    /**
     * Returns the first of the six options whose text equals the removed letter when right is
     * true, or differs from it when false; none matching throws.
     */
    static TextView optionWith(DescActivityReading d, boolean right) {
        TextView[] options = {d.optionOne, d.optionTwo, d.optionThree, d.optionFour, d.optionFive, d.optionSix};
        for (TextView o : options) {
            if (o.getText().toString().equals(d.removedLetter) == right) return o;
        }
        throw new AssertionError("no such option");
    }

    @Test
    public void readingOpensTheTappedWordAWrongLetterCountsAndRedrawsTheRightOneCountsAndFinishes() {
        MainActivityReading reading = fromHub(1, MainActivityReading.class);
        String key = reading.adapter.words.get(3);
        String word = name(reading, key);
        DescActivityReading detail = openWord(reading, reading.recyclerView, 3, DescActivityReading.class);
        // Position 3 is the fourth word, so the title counts from 1: "4 of N", where N is the full
        // word list length.
        assertEquals("4 of " + MainActivityReading.wordList.length, detail.toolbar.getTitle().toString());
        String shown = detail.questionText.getText().toString();
        // With word "CAT" and removedIndex 1, the question reads "C?T": only the letter at
        // removedIndex becomes a question mark.
        assertEquals(word.substring(0, detail.removedIndex) + "?" + word.substring(detail.removedIndex + 1), shown);
        assertEquals(reading.imageNames.get(key), detail.imageAnswer);

        // A wrong pick raises only the wrong counter, leaving the correct counter at 0.
        optionWith(detail, false).performClick();
        assertEquals(1, detail.wrongCounter.getNumber());
        assertEquals(0, detail.correctCounter.getNumber());
        // After 100 ms a new blank is drawn, maybe at another index, so the check is only that a
        // "?" remains and that a right option is enabled again.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(detail.questionText.getText().toString().contains("?"));
        TextView right = optionWith(detail, true);
        assertTrue("options take taps again after the new blank", right.isEnabled());

        right.performClick();
        assertEquals(1, detail.correctCounter.getNumber());
        // A right pick shows the whole word at once; the screen only finishes after another 100
        // ms, as the isFinishing checks on either side show.
        assertEquals(word, detail.questionText.getText().toString());
        assertFalse(detail.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void galleryShowsTheTappedWordNextShowsTheFollowingOneAndPreviousGoesBack() {
        MainActivityGallery gallery = fromHub(8, MainActivityGallery.class);
        String word = name(gallery, gallery.adapter.words.get(5));
        String following = name(gallery, gallery.adapter.words.get(6));
        DescActivityGallery detail = openWord(gallery, gallery.recyclerView, 5, DescActivityGallery.class);
        assertEquals(word, detail.questionText.getText().toString());
        // Position 5 is the sixth word, hence "6 of".
        assertEquals("6 of " + MainActivityGallery.quizWords.length, detail.toolbar.getTitle().toString());

        // Cleared just before Next, so the non-null check proves this click started the narration,
        // not the opening of the screen.
        GameUtils.currentPlayer = null;
        detail.nextButton.performClick();
        assertNotNull("the narration plays", GameUtils.currentPlayer);
        assertEquals(following, detail.questionText.getText().toString());
        // The image follows the new word through the imageAnswers map keyed by the word at
        // position 6.
        assertEquals(gallery.imageAnswers.get(gallery.adapter.words.get(6)), detail.imageAnswer);
        assertEquals("7 of " + MainActivityGallery.quizWords.length, detail.toolbar.getTitle().toString());

        // Previous steps back one word, from position 6 to 5.
        detail.previousButton.performClick();
        assertEquals(word, detail.questionText.getText().toString());
    }

    @Test
    public void galleryMovesOnOneSecondAfterTheClipEndsUnlessPlaybackIsStopped() {
        MainActivityGallery gallery = fromHub(8, MainActivityGallery.class);
        DescActivityGallery detail = openWord(gallery, gallery.recyclerView, 0, DescActivityGallery.class);
        // Replay restarts the clip (1000 ms here), so the next picture comes 2000 ms later.
        detail.replayButton.performClick();
        // At 1900 ms the word is still position 0; the next 100 ms reaches the 2000 ms mark and
        // moves it to position 1.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(gallery.adapter.words.get(0), detail.quizCode);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(gallery.adapter.words.get(1), detail.quizCode);

        // The speaker tap stops playback, so no clip end fires and the word stays at position 1
        // even 5 s later.
        detail.speakerIcon.performClick();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(gallery.adapter.words.get(1), detail.quizCode);
    }

    @Test
    public void atlasShowsTheTappedCountrysCapitalAndNextShowsTheFollowingCountry() {
        MainActivityAtlas atlas = fromHub(4, MainActivityAtlas.class);
        assertNotNull("the map arrived, so the country lookup runs", atlas.map);
        // Flags in the Africa row are found by their country code tag.
        atlas.africaRow.findViewWithTag("mz").performClick();
        assertEquals("Mozambique", MainActivityAtlas.toolbar.getTitle().toString());
        assertEquals("Capital: Maputo", atlas.capitalText.getText().toString());
        assertEquals(View.VISIBLE, atlas.infoPanel.getVisibility());

        // Read before Next so the expected country is the code right after the tapped one; this
        // needs "mz" not to be last in currentCodes.
        String following = MainActivityAtlas.currentCodes[atlas.currentIndex + 1];
        atlas.nextButton.performClick();
        // The capital's string resource is named "capital_" plus the country code.
        assertEquals("Capital: " + name(atlas, "capital_" + following), atlas.capitalText.getText().toString());
        assertEquals(following, atlas.flagImage.getTag());

        // Back from the info panel shows the menu grid again instead of closing the screen.
        atlas.onBackPressed();
        assertEquals(View.VISIBLE, atlas.menuGrid.getVisibility());
        assertFalse(atlas.isFinishing());
    }

    static View card(MainActivitySpot spot, boolean odd) {
        View[] cards = {spot.card1, spot.card2, spot.card3, spot.card4, spot.card5, spot.card6, spot.card7, spot.card8};
        for (View c : cards) {
            // The odd card is the one whose tag equals currentItem; with odd false the first card
            // whose tag differs is returned, and none matching throws.
            if (spot.currentItem.equals(c.getTag()) == odd) return c;
        }
        throw new AssertionError("no such card");
    }

    static int drawnFrom(View card) {
        // Reads the resource id the card's first child ImageView drawable was made from, so cards
        // are compared by source image rather than by drawable object.
        return shadowOf(((ImageView) ((ViewGroup) card).getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    /** The odd card shows the picture the step expects; the other cards show another one. */
    static void assertOddCardShowsTheStepsPicture(MainActivitySpot spot) {
        // The picture's name is the item plus "_l" plus the expected letter: item "cat" at letter
        // 2 gives drawable "cat_l2".
        int expected = spot.getResources().getIdentifier(spot.currentItem + "_l" + spot.expectedLetter, "drawable", spot.getPackageName());
        // The drawable is loaded again only to read its source id, since it is a separate object
        // from the card's.
        assertEquals(shadowOf(spot.getDrawable(expected)).getCreatedFromResId(), drawnFrom(card(spot, true)));
        assertNotEquals(drawnFrom(card(spot, true)), drawnFrom(card(spot, false)));
    }

    @Test
    public void spotTheOddCardAdvancesTheRoundAndAWrongCardDoesNot() {
        MainActivitySpot spot = fromHub(2, MainActivitySpot.class);
        String item = spot.currentItem;
        // A round opens at step 1.
        assertEquals(1, spot.step);
        assertOddCardShowsTheStepsPicture(spot);

        // Each wrong card deals the step again, its picture drawn anew each time.
        for (int i = 0; i < 4; i++) {
            card(spot, false).performClick();
            assertEquals(View.VISIBLE, spot.animationView.getVisibility());
            // 1500 ms lets the wrong-card animation play out and the step be dealt again.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            assertEquals(1, spot.step);
            assertOddCardShowsTheStepsPicture(spot);
        }
        // Four wrong taps in a row leave the item unchanged.
        assertEquals(item, spot.currentItem);

        card(spot, true).performClick();
        // 500 ms after the odd card is tapped the step goes from 1 to 2 on the same item.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, spot.step);
        assertEquals(item, spot.currentItem);
        assertOddCardShowsTheStepsPicture(spot);

        // Back during a round returns to the item grid.
        spot.onBackPressed();
        assertFalse(spot.isFinishing());
        // An empty currentItem marks that no round is running; the timeout test checks the same
        // value.
        assertEquals("", spot.currentItem);
        assertTrue("the item grid shows", spot.recyclerView.isShown());
    }

    @Test
    public void spotRoundTimesOutByKeyTimeSpotNotByTheQuizTime() {
        // key_time_spot "1" is 5 s; key_time "5" (120 s) and the default (20 s) would not end it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("key_time_spot", "1").putString("key_time", "5").commit();
        MainActivitySpot spot = fromHub(2, MainActivitySpot.class);
        assertEquals(View.VISIBLE, spot.constraintLayout.getVisibility());
        // 8 s is past the 5 s spot limit but far short of 20 s, so only key_time_spot can end the
        // round in time.
        ShadowLooper.idleMainLooper(8000, TimeUnit.MILLISECONDS);
        assertEquals("", spot.currentItem);
        assertEquals(View.VISIBLE, spot.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, spot.constraintLayout.getVisibility());
        assertTrue("the item grid shows", spot.recyclerView.isShown());
        // The round's timer is cancelled so it does not keep running past the end of the test.
        spot.timer.cancel();
    }
}
