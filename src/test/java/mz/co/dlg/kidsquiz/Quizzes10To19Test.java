/*
 * Plays quizzes 10 to 19 through one generic runner. Each test describes a quiz with a Quiz object
 * whose format patterns name its option views, option keys and question index, and play reads
 * these public fields by reflection. play checks that all six options show something, answers the
 * first question right, taps a wrong option once per life, and reads the newest SCORES row. A
 * second activity built from the same Intent is then answered right to the end. Further tests
 * cover flags per continent, colour-mixing pictures, toolbar titles and the time-up row.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizDbHelper;
import util.GameUtils;

/**
 * Quizzes Quiz10 to Quiz19, each started with the Intent its group screen sends. Each test plays one
 * run: the first question shows six options, the right one leads to the next question, as many
 * wrong taps as lives save a SCORES row and show the lose dialog; a second run answers every
 * question right, which saves a row and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class Quizzes10To19Test {

    /**
     * The shared Robolectric application that builds the Intents and opens the scores database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.allowMedia();
        // Clears the static player so that each test starts with no current player left over from
        // an earlier one.
        GameUtils.currentPlayer = null;
    }

    /** How a test finds a quiz's six option views, what each shows and the answer of the question on screen. */
    private static final class Quiz<A extends BaseActivity> {
        /**
         * The patterns take the slot number, from 1, through String.format, e.g. "optionImage%d"
         * with slot 3 reads the field optionImage3.
         */
        final Class<A> type;
        final String optionView, optionKey, index;
        /**
         * clean turns an option key into the form that answer returns for the question on screen,
         * so the two can be compared with equals.
         */
        final Function<String, String> clean;
        final Function<A, String> answer;
        /** Other options the quiz also takes as right for the question on screen. */
        java.util.function.BiPredicate<A, String> alsoRight = (a, key) -> false;

        Quiz(Class<A> type, String optionView, String optionKey, String index, Function<String, String> clean, Function<A, String> answer) {
            this.type = type;
            this.optionView = optionView;
            this.optionKey = optionKey;
            this.index = index;
            this.clean = clean;
            this.answer = answer;
        }

        /**
         * Only public fields are reachable through getField. A missing field fails the test with
         * the field's name as the message.
         */
        static Object field(Object o, String name) {
            try {
                return o.getClass().getField(name).get(o);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(name, e);
            }
        }

        View option(A a, int slot) {
            return (View) field(a, String.format(optionView, slot));
        }

        int index(A a) {
            return (Integer) field(a, index);
        }

        /**
         * Returns the first slot whose cleaned key equals the answer, skipping null keys, or -1
         * when no slot matches.
         */
        int rightSlot(A a) {
            for (int slot = 1; slot <= 6; slot++) {
                String key = (String) field(a, String.format(optionKey, slot));
                if (key != null && clean.apply(key).equals(answer.apply(a))) return slot;
            }
            return -1;
        }

        /**
         * Returns the first slot whose key is neither the answer nor accepted by alsoRight, so
         * every tap on it costs a life; returns -1 when every slot is right.
         */
        int wrongSlot(A a) {
            for (int slot = 1; slot <= 6; slot++) {
                String key = clean.apply((String) field(a, String.format(optionKey, slot)));
                if (!key.equals(answer.apply(a)) && !alsoRight.test(a, key)) return slot;
            }
            return -1;
        }
    }

    /**
     * Removes every "_r" in a key, e.g. "cat_r" becomes "cat".
     */
    private static final Function<String, String> NO_R = k -> k.replaceAll("_r", "");

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The last SCORES row: QUIZ, ERRORS, NUMBER_OF_QUESTIONS; null when there is none. */
    private String[] lastScore() {
        // Reads the row with the highest SCORE_ID, which is the one inserted last. The database is
        // closed in the finally block even when the query fails.
        SQLiteDatabase db = new QuizDbHelper(context, 0).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT QUIZ, ERRORS, NUMBER_OF_QUESTIONS FROM SCORES ORDER BY SCORE_ID DESC LIMIT 1", null)) {
            // All three columns come back as strings, so play compares them with String.valueOf of
            // its numbers.
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2)} : null;
        } finally {
            db.close();
        }
    }

    /**
     * An ImageView counts as showing when it has a drawable; any other option is cast to TextView
     * and counts when its text is not empty.
     */
    private static boolean shows(View option) {
        if (option instanceof ImageView) return ((ImageView) option).getDrawable() != null;
        return ((TextView) option).getText().length() > 0;
    }

    private <A extends BaseActivity> void play(Quiz<A> quiz, Intent intent, String code, int questions) {
        A run = Robolectric.buildActivity(quiz.type, intent).setup().get();
        for (int slot = 1; slot <= 6; slot++) assertTrue("option " + slot, shows(quiz.option(run, slot)));
        int right = quiz.rightSlot(run);
        assertTrue("the answer is one of the options", right > 0);

        // After the right tap, 5 s of looper time let the quiz move on: the index then reads 1,
        // the new answer is among the options and the options are enabled again.
        quiz.option(run, right).performClick();
        idle(5000);
        assertEquals(1, quiz.index(run));
        assertTrue("the next question shows its answer", quiz.rightSlot(run) > 0);
        assertTrue(quiz.option(run, 1).isEnabled());

        // The lives are read from the running quiz, so the loop matches whatever the lives setting
        // gives. The same wrong slot is tapped each time, with 100 ms of looper time between taps.
        int lives = run.getNumberOfLives();
        int wrong = quiz.wrongSlot(run);
        for (int i = 0; i < lives; i++) {
            quiz.option(run, wrong).performClick();
            idle(100);
        }
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(run.getString(R.string.no_bonus), ((TextView) dialog.findViewById(R.id.notification)).getText().toString());
        // The losing row holds the quiz code, errors equal to the lives, and the quiz's full
        // question count, though only one question was answered.
        assertEquals(java.util.Arrays.asList(code, String.valueOf(lives), String.valueOf(questions)), java.util.Arrays.asList(lastScore()));

        // A fresh activity from the same Intent starts again at index 0, and each right answer
        // followed by 5 s moves the index on by one.
        A win = Robolectric.buildActivity(quiz.type, intent).setup().get();
        for (int q = 0; q < questions; q++) {
            assertEquals(q, quiz.index(win));
            quiz.option(win, quiz.rightSlot(win)).performClick();
            idle(5000);
        }
        assertEquals(questions, quiz.index(win));
        assertTrue(win.isFinishing());
        // The win saves a newer row with 0 errors.
        assertEquals(java.util.Arrays.asList(code, "0", String.valueOf(questions)), java.util.Arrays.asList(lastScore()));
    }

    private Intent intent(Class<?> quiz) {
        // A plain Intent without extras; quiz 13 instead gets the Intent its group screen sends,
        // from flagsTile.
        return new Intent(context, quiz);
    }

    @Test
    public void quiz10CartoonCharacters() {
        // Quiz10's keys carry "_r", which NO_R removes before they are compared with the character
        // at currentIndex.
        play(new Quiz<>(Quiz10Activity.class, "slot%dImage", "slotName%d", "currentIndex", NO_R,
                a -> Quiz10Activity.allCharacters[a.currentIndex]), intent(Quiz10Activity.class), "game10", 16);
    }

    @Test
    public void quiz11WhatIsItFor() {
        // Quiz11's image keys are compared unchanged.
        play(new Quiz<>(Quiz11Activity.class, "optionImage%d", "imageKey%d", "questionIndex", k -> k,
                a -> Quiz11Activity.allQuestions[a.questionIndex]), intent(Quiz11Activity.class), "zzzzzzgame11", 30);
    }

    @Test
    public void quiz12Professions() {
        play(new Quiz<>(Quiz12Activity.class, "optionImage%d", "selectedImage%d", "currentIndex", NO_R,
                a -> a.CARD_NAMES[a.currentIndex]), intent(Quiz12Activity.class), "zzzzzzgame12", 20);
    }

    @Test
    public void quiz12And16TitlesSayWhatTheyAsk() {
        // Each quiz is built only to read its toolbar title.
        assertEquals("Professions", Robolectric.buildActivity(Quiz12Activity.class, intent(Quiz12Activity.class)).setup().get().toolbar.getTitle().toString());
        assertEquals("Solid shapes", Robolectric.buildActivity(Quiz16Activity.class, intent(Quiz16Activity.class)).setup().get().toolbar.getTitle().toString());
    }

    /** The Intent the flags group screen sends for its tile at position (0 Africa .. 5 South America). */
    private Intent flagsTile(int position) {
        // The group screen is built without an Intent, and onItemClick is called directly instead
        // of a tap; the Intent is read from the activity's own shadow.
        MainActivityAppsA1G4 group = Robolectric.buildActivity(MainActivityAppsA1G4.class).setup().get();
        group.onItemClick(position);
        Intent sent = shadowOf(group).getNextStartedActivity();
        assertEquals(Quiz13Activity.class.getName(), sent.getComponent().getClassName());
        return sent;
    }

    @Test
    public void quiz13FlagsOfAContinent() {
        // Tile 5 is South America, with 12 questions.
        play(new Quiz<>(Quiz13Activity.class, "option%d", "option%dCode", "currentIndex", NO_R,
                a -> Quiz13Activity.quizCountries[a.currentIndex]), flagsTile(5), "zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-16", 12);
    }

    @Test
    public void quiz13AsksTheCountriesOfTheTappedContinent() {
        String[][] continents = {Quiz13Activity.africaCountryCodes, Quiz13Activity.asiaCountryCodes, Quiz13Activity.europeCountryCodes,
                Quiz13Activity.northAmericaCountryCodes, Quiz13Activity.oceaniaCountryCodes, Quiz13Activity.southAmericaCountryCodes};
        int[] titles = {R.string.quiz13_q1, R.string.quiz13_q2, R.string.quiz13_q3, R.string.quiz13_q4, R.string.quiz13_q5, R.string.quiz13_q6};
        // Each tile builds a new quiz and compares the static quizCountries with the continent's
        // list after sorting copies, so order is ignored. onBackPressed ends each quiz before the
        // next tile.
        for (int tile = 0; tile < 6; tile++) {
            Quiz13Activity quiz = Robolectric.buildActivity(Quiz13Activity.class, flagsTile(tile)).setup().get();
            String[] asked = Quiz13Activity.quizCountries.clone();
            String[] continent = continents[tile].clone();
            java.util.Arrays.sort(asked);
            java.util.Arrays.sort(continent);
            assertArrayEquals(continent, asked);
            assertEquals(continent.length, quiz.totalQuestions);
            assertEquals(quiz.getString(titles[tile]), quiz.toolbar.getTitle().toString());
            assertTrue(quiz.toolbar.getTitle().toString().matches(QuizHubTest.WORDS));
            quiz.onBackPressed();
        }
    }

    @Test
    public void quiz14ColourOfAnObject() {
        // Quiz14's keys lose their "object_" prefix to leave a colour, and the answer is the
        // colour that objectNames maps the question's fruit to.
        Quiz<Quiz14Activity> quiz = new Quiz<>(Quiz14Activity.class, "optionImage%d", "slotImage%d", "questionIndex", k -> k.replaceAll("object_", ""),
                a -> (String) a.objectNames.get(Quiz14Activity.FRUIT_NAMES[a.questionIndex]));
        // These fruit and colour pairs are also taken as right, e.g. a green apple, so alsoRight
        // keeps wrongSlot from picking them.
        java.util.List<String> second = java.util.Arrays.asList("apple green", "leaf yellow", "leaf orange", "leaf red", "banana green", "pepper red", "tomato green");
        quiz.alsoRight = (a, colour) -> second.contains(Quiz14Activity.FRUIT_NAMES[a.questionIndex] + " " + colour);
        play(quiz, intent(Quiz14Activity.class), "zzzzzzzzzzgame14", 21);
    }

    @Test
    public void quiz15ColourMixing() {
        // The question count is the length of the colors array, so it follows that list.
        play(new Quiz<>(Quiz15Activity.class, "option%dImage", "slot%dAnswer", "currentIndex", NO_R,
                a -> Quiz15Activity.colors[a.currentIndex]), intent(Quiz15Activity.class), "zzzzzzzzzzgame15", Quiz15Activity.colors.length);
    }

    @Test
    public void quiz15ShowsTheMixAndOffersEachColourOnceAndNamesTheRightOne() {
        Quiz15Activity quiz = Robolectric.buildActivity(Quiz15Activity.class, intent(Quiz15Activity.class)).setup().get();
        // Pictures are compared by the resource id each drawable was created from, resolved
        // through drawable.
        String answer = Quiz15Activity.colors[quiz.currentIndex];
        assertEquals(drawable("mix_" + answer), shadowOf(quiz.questionImage.getDrawable()).getCreatedFromResId());
        ImageView[] options = {quiz.option1Image, quiz.option2Image, quiz.option3Image, quiz.option4Image, quiz.option5Image, quiz.option6Image};
        String[] keys = {quiz.slot1Answer, quiz.slot2Answer, quiz.slot3Answer, quiz.slot4Answer, quiz.slot5Answer, quiz.slot6Answer};
        java.util.Set<String> offered = new java.util.TreeSet<>();
        int right = -1;
        // Each option must show the "_r" picture of its colour, and the six offered colours,
        // gathered as a set, must equal allColors.
        for (int slot = 0; slot < 6; slot++) {
            String colour = keys[slot].replaceAll("_r", "");
            assertEquals(drawable("mix_" + colour + "_r"), shadowOf(options[slot].getDrawable()).getCreatedFromResId());
            offered.add(colour);
            if (colour.equals(answer)) right = slot;
        }
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList(Quiz15Activity.allColors)), offered);
        // Tapping the right option puts the colour's name, the string color_ plus the colour, in
        // the toolbar title.
        options[right].performClick();
        assertEquals(quiz.getString(drawableOrString("color_" + answer, "string")), quiz.toolbar.getTitle().toString());
    }

    /** The picture file a drawable name stands for (the names are aliases of a few placeholder pictures). */
    private int drawable(String name) {
        return shadowOf(context.getDrawable(drawableOrString(name, "drawable"))).getCreatedFromResId();
    }

    private int drawableOrString(String name, String type) {
        // getIdentifier returns 0 for an unknown name; the assertion then fails with that name as
        // its message instead of a later resource error.
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        assertNotEquals(name, 0, id);
        return id;
    }

    @Test
    public void quiz16NamedShapes() {
        play(new Quiz<>(Quiz16Activity.class, "optionImage%d", "choice%d", "currentIndex", NO_R,
                a -> Quiz16Activity.shapeSequence[a.currentIndex]), intent(Quiz16Activity.class), "zzzzzzzzzzgame17", 12);
    }

    @Test
    public void quiz17CountingElevenToTwenty() {
        // The prompt key is compared after each "nn" is shortened to "n"; option keys are used
        // unchanged.
        play(new Quiz<>(Quiz17Activity.class, "optionText%d", "slotText%d", "currentIndex", k -> k,
                a -> Quiz17Activity.promptKeys[a.currentIndex].replaceAll("nn", "n")), intent(Quiz17Activity.class), "zzzzzzzzzzgame16", 10);
    }

    @Test
    public void quiz18Heroes() {
        play(new Quiz<>(Quiz18Activity.class, "optionImage%d", "selectedName%d", "currentIndex", NO_R,
                a -> Quiz18Activity.heroNames[a.currentIndex]), intent(Quiz18Activity.class), "zzzzzzzzzzgame18", 17);
    }

    @Test
    public void quiz18TimeUpSavesARowThatStartsAtTheOpeningAndEndsAtTheSave() throws Exception {
        // With key_time set to 1, the question limit is 5 s, so the 5 s idle below runs into
        // time-up.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_time", "1").commit();
        Robolectric.buildActivity(Quiz18Activity.class, intent(Quiz18Activity.class)).setup();
        Thread.sleep(1000); // the times are stored to the second
        idle(5000);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        try (SQLiteDatabase db = new QuizDbHelper(context, 0).getReadableDatabase();
             Cursor c = db.rawQuery("SELECT START_TIME, END_TIME FROM SCORES WHERE QUIZ = 'zzzzzzzzzzgame18'", null)) {
            assertTrue("a row is saved", c.moveToFirst());
            // Both times are stored as text in the dd-MM-yyyy HH:mm:ss pattern; the second of real
            // sleep makes the end time strictly later than the start.
            assertTrue(format.parse(c.getString(0)).before(format.parse(c.getString(1))));
        }
    }

    @Test
    public void quiz19HeroesAndVillains() {
        // Quiz19 tracks its question by roundIndex rather than currentIndex.
        play(new Quiz<>(Quiz19Activity.class, "optionImage%d", "selectedOption%d", "roundIndex", NO_R,
                a -> Quiz19Activity.heroNames[a.roundIndex]), intent(Quiz19Activity.class), "zzzzzzzzzzgame19", 14);
    }
}
