/*
 * Robolectric tests that start each of Quiz20 to Quiz28 and play it through its six option views,
 * reading each quiz's fields through a small bundle of accessor functions. Tests mostly go through
 * play, which uses slot to find a right or wrong option and lastScore to read back the SCORES row
 * a finished run wrote. It runs one activity with only right taps, which must finish it, and a
 * second with two wrong taps, which must end it with the lose dialog. setUp resets the shared
 * static player and sets the lives preference before each test, so every quiz sees the same two
 * lives.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import app.quiz.handlers.QuizDbHelper;
import util.GameUtils;

/**
 * Quiz20 to Quiz28: each quiz is started the way its starter would (Quiz20/21 with the
 * letter quizCode they switch on, as no first-commit screen starts them; the others with the plain
 * Intent their group screen sends), then played through its real option views: the first question
 * shows six options, a right option leads to the next question, the last right answer saves a
 * SCORES row and finishes, and as many wrong answers as lives save a row and show the lose dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class Quizzes20To28Test {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, ahead of the player reset and the lives preference.
        AppStart.allowMedia();
        // GameUtils.currentPlayer is static, so clearing it keeps a player set by one test from
        // reaching the next.
        GameUtils.currentPlayer = null;
        // Two lives is why the losing run in play makes exactly two wrong taps and expects "errors
        // 2"; commit writes synchronously, so the value is stored before any activity is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_number_of_lives_d8", "2").commit();
    }

    /** One quiz: its option views, the values they answer with, the rule, the index of the question. */
    private static final class Quiz<A extends Activity> {
        /**
         * The activity class to launch; the four functions below read that activity's public
         * fields, each option view paired by position with the value it answers with.
         */
        final Class<A> type;
        final Function<A, View[]> views;
        final Function<A, String[]> values;
        final BiPredicate<A, String> right;
        final ToIntFunction<A> index;

        Quiz(Class<A> type, Function<A, View[]> views, Function<A, String[]> values, BiPredicate<A, String> right, ToIntFunction<A> index) {
            this.type = type;
            this.views = views;
            this.values = values;
            this.right = right;
            this.index = index;
        }
    }

    /**
     * Scans the first six values in order, skips null ones and returns the first index whose rule
     * result equals the wanted flag; that index selects the view at the same position. With no
     * match it fails the test and lists the values, e.g. "no wrong option in [...]".
     */
    private <A extends Activity> int slot(Quiz<A> quiz, A activity, boolean right) {
        String[] values = quiz.values.apply(activity);
        for (int i = 0; i < 6; i++) {
            if (values[i] != null && quiz.right.test(activity, values[i]) == right) return i;
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " option in " + Arrays.toString(values));
    }

    private <A extends Activity> void play(Quiz<A> quiz, String quizCode, String savedAs, int questions) {
        Intent intent = new Intent(context, quiz.type);
        // The extra is added only for quizzes that switch on a quizCode; a null code sends the
        // plain Intent.
        if (quizCode != null) intent.putExtra("quizCode", quizCode);

        A activity = Robolectric.buildActivity(quiz.type, intent).setup().get();
        // Half a second of main-looper time lets work posted during start-up run before the
        // options are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View[] views = quiz.views.apply(activity);
        for (View option : views) assertTrue(option.isShown());
        // Every option must carry a non-empty value, or the right rule could not be tested against
        // it.
        assertTrue(Arrays.stream(quiz.values.apply(activity)).allMatch(v -> v != null && !v.isEmpty()));

        for (int q = 0; q < questions; q++) {
            // The question index must equal the loop counter, so each right tap advances exactly
            // one question.
            assertEquals(q, quiz.index.applyAsInt(activity));
            views[slot(quiz, activity, true)].performClick();
            // Waits 8 seconds between questions and 12 seconds after the last one, which gives the
            // finishing step and its SCORES insert time to run. For 5 questions, q=0..3 wait 8000
            // ms and q=4 waits 12000 ms.
            ShadowLooper.idleMainLooper(q + 1 < questions ? 8000 : 12000, TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.isFinishing());
        // For Quiz20 with 5 questions this expects "zzzzzzzzzzzzzz-letter-l1c11 of 5, errors 0".
        assertEquals(savedAs + " of " + questions + ", errors 0", lastScore());

        // A second activity from the same Intent starts on the first question again for the losing
        // run.
        A loser = Robolectric.buildActivity(quiz.type, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View[] loserViews = quiz.views.apply(loser);
        // The first wrong tap uses one of the two lives.
        int wrong = slot(quiz, loser, false);
        loserViews[wrong].performClick();
        String[] values = quiz.values.apply(loser);
        // Values are read again after the first tap; the search for a second wrong option starts
        // just past the first one and skips null and right values. With wrong=1 and index 2 right,
        // it moves on to index 3.
        int other = wrong + 1;
        while (values[other] == null || quiz.right.test(loser, values[other])) other++;
        loserViews[other].performClick();
        // The second wrong tap spends the last life, so after a short wait a row with two errors
        // and the lose dialog are expected.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(savedAs + " of " + questions + ", errors 2", lastScore());
        Dialog lose = ShadowDialog.getLatestDialog();
        assertTrue(lose.isShowing());
        // The dialog's view tree is searched for the no_bonus text.
        assertTrue(AppStart.texts(lose.getWindow().getDecorView()).contains(context.getString(R.string.no_bonus)));
    }

    /** The last SCORES row: quiz, number of questions and errors. */
    private String lastScore() {
        // Ordering by SCORE_ID descending with LIMIT 1 returns the newest row; try-with-resources
        // closes the cursor and then the database.
        try (SQLiteDatabase db = new QuizDbHelper(context, 0).getReadableDatabase();
             Cursor cursor = db.rawQuery("SELECT QUIZ, NUMBER_OF_QUESTIONS, ERRORS FROM SCORES ORDER BY SCORE_ID DESC LIMIT 1", null)) {
            // An empty SCORES table fails here rather than throwing on read.
            assertTrue(cursor.moveToFirst());
            // A row ("q", 5, 0) becomes "q of 5, errors 0", the format play builds its expected
            // strings in.
            return cursor.getString(0) + " of " + cursor.getInt(1) + ", errors " + cursor.getInt(2);
        }
    }

    @Test
    public void quiz20PicksThePictureOfAWordStartingWithTheLetter() {
        // The rule compares only first characters: a slot word is right when it starts with the
        // same character as the letter entry at the current index.
        play(new Quiz<>(Quiz20Activity.class,
                        a -> new View[]{a.answerImage1, a.answerImage2, a.answerImage3, a.answerImage4, a.answerImage5, a.answerImage6},
                        a -> new String[]{a.slotWord1, a.slotWord2, a.slotWord3, a.slotWord4, a.slotWord5, a.slotWord6},
                        (a, v) -> v.charAt(0) == Quiz20Activity.letters[a.currentIndex].charAt(0), a -> a.currentIndex),
                "zzzzzzzzzzzzzz-letter-l1c11", "zzzzzzzzzzzzzz-letter-l1c11", 5);
    }

    @Test
    public void quiz21PicksTheFirstLetterOfTheWord() {
        // Quiz21 is right only on exact equality with the alphabet entry at the question index; as
        // with Quiz20, the quizCode passed in is also the saved quiz name.
        play(new Quiz<>(Quiz21Activity.class,
                        a -> new View[]{a.answerText1, a.answerText2, a.answerText3, a.answerText4, a.answerText5, a.answerText6},
                        a -> new String[]{a.answerValue1, a.answerValue2, a.answerValue3, a.answerValue4, a.answerValue5, a.answerValue6},
                        (a, v) -> v.equals(Quiz21Activity.alphabet[a.questionIndex]), a -> a.questionIndex),
                "zzzzzzzzzzzzzz-letter-l1c12", "zzzzzzzzzzzzzz-letter-l1c12", 5);
    }

    @Test
    public void quiz22PicksTheShapeOfTheObject() {
        // The value has every "_r" removed and is joined to the current question key with "__"; it
        // is right when that name is in questionAssetNames, e.g. key "k" and value "v_r" give
        // "k__v".
        play(new Quiz<>(Quiz22Activity.class,
                        a -> new View[]{a.option1Image, a.option2Image, a.option3Image, a.option4Image, a.option5Image, a.option6Image},
                        a -> new String[]{a.answer1, a.answer2, a.answer3, a.answer4, a.answer5, a.answer6},
                        (a, v) -> Arrays.asList(Quiz22Activity.questionAssetNames)
                                .contains(Quiz22Activity.questionKeys[a.currentIndex] + "__" + v.replaceAll("_r", "")),
                        a -> a.currentIndex),
                null, "zzzzzzzzzzzzzzzzzzzzzz-shapes", 25);
    }

    @Test
    public void quiz23PicksTheDisneyCharacter() {
        play(new Quiz<>(Quiz23Activity.class,
                        a -> new View[]{a.choiceImage1, a.choiceImage2, a.choiceImage3, a.choiceImage4, a.choiceImage5, a.choiceImage6},
                        a -> new String[]{a.selectedChoice1, a.selectedChoice2, a.selectedChoice3, a.selectedChoice4, a.selectedChoice5, a.selectedChoice6},
                        (a, v) -> v.replaceAll("_r", "").equals(Quiz23Activity.ALL_CHARACTERS[a.questionIndex]), a -> a.questionIndex),
                null, "zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n1", 12);
    }

    /**
     * Launches with a plain Intent and half a second of looper time, the same start play uses for
     * quizzes without a quizCode.
     */
    private <A extends Activity> A started(Class<A> type) {
        A activity = Robolectric.buildActivity(type, new Intent(context, type)).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Taps the option whose value, less "_r", is the answer; returns whether the toolbar then names it in words. */
    private static boolean namedInWords(String answer, androidx.appcompat.widget.Toolbar toolbar, View[] views, String... values) {
        // Every option whose value without "_r" equals the answer is tapped; the title is read
        // right after, without idling the looper, and must match the QuizHubTest.WORDS pattern.
        for (int i = 0; i < 6; i++) if (values[i].replaceAll("_r", "").equals(answer)) views[i].performClick();
        return toolbar.getTitle().toString().matches(QuizHubTest.WORDS);
    }

    @Test
    public void quizzes23To26NameTheRightAnswerAndQuiz28AsksForTheSignInWords() {
        // Each quiz is checked on its first question, so entry 0 of its answer array is the right
        // answer.
        Quiz23Activity a = started(Quiz23Activity.class);
        assertTrue(namedInWords(Quiz23Activity.ALL_CHARACTERS[0], a.toolbar, new View[]{a.choiceImage1, a.choiceImage2, a.choiceImage3, a.choiceImage4, a.choiceImage5, a.choiceImage6},
                a.selectedChoice1, a.selectedChoice2, a.selectedChoice3, a.selectedChoice4, a.selectedChoice5, a.selectedChoice6));
        Quiz24Activity b = started(Quiz24Activity.class);
        assertTrue(namedInWords(Quiz24Activity.cartoons[0], b.toolbar, new View[]{b.optionA, b.optionB, b.optionC, b.optionD, b.optionE, b.optionF},
                b.selectedOption1, b.selectedOption2, b.selectedOption3, b.selectedOption4, b.selectedOption5, b.selectedOption6));
        Quiz25Activity c = started(Quiz25Activity.class);
        assertTrue(namedInWords(Quiz25Activity.ALL_CHARACTERS[0], c.toolbar, new View[]{c.optionImage1, c.optionImage2, c.optionImage3, c.optionImage4, c.optionImage5, c.optionImage6},
                c.option1Name, c.option2Name, c.option3Name, c.option4Name, c.option5Name, c.option6Name));
        Quiz26Activity d = started(Quiz26Activity.class);
        assertTrue(namedInWords(Quiz26Activity.carBrands[0], d.toolbar, new View[]{d.option1Image, d.option2Image, d.option3Image, d.option4Image, d.option5Image, d.option6Image},
                d.slot1Brand, d.slot2Brand, d.slot3Brand, d.slot4Brand, d.slot5Brand, d.slot6Brand));
        Quiz28Activity e = started(Quiz28Activity.class);
        // Quiz28 is checked on its question text instead of a tap, and its title must stay the
        // literal "Road signs".
        assertTrue(e.questionText.getText().toString().matches(QuizHubTest.WORDS));
        assertEquals("Road signs", e.toolbar.getTitle().toString());
    }

    @Test
    public void quiz24PicksTheCartoon() {
        // Quiz24 to Quiz28 share one rule: strip every "_r" from the value and compare it with the
        // answer array entry at the current index.
        play(new Quiz<>(Quiz24Activity.class,
                        a -> new View[]{a.optionA, a.optionB, a.optionC, a.optionD, a.optionE, a.optionF},
                        a -> new String[]{a.selectedOption1, a.selectedOption2, a.selectedOption3, a.selectedOption4, a.selectedOption5, a.selectedOption6},
                        (a, v) -> v.replaceAll("_r", "").equals(Quiz24Activity.cartoons[a.currentIndex]), a -> a.currentIndex),
                null, "zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n2", 8);
    }

    @Test
    public void quiz25PicksTheToy() {
        play(new Quiz<>(Quiz25Activity.class,
                        a -> new View[]{a.optionImage1, a.optionImage2, a.optionImage3, a.optionImage4, a.optionImage5, a.optionImage6},
                        a -> new String[]{a.option1Name, a.option2Name, a.option3Name, a.option4Name, a.option5Name, a.option6Name},
                        (a, v) -> v.replaceAll("_r", "").equals(Quiz25Activity.ALL_CHARACTERS[a.questionIndex]), a -> a.questionIndex),
                null, "zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n3", 13);
    }

    @Test
    public void quiz26PicksTheCarBrand() {
        // Quiz26 has the longest run here, 38 questions, each waiting 8 seconds except the last.
        play(new Quiz<>(Quiz26Activity.class,
                        a -> new View[]{a.option1Image, a.option2Image, a.option3Image, a.option4Image, a.option5Image, a.option6Image},
                        a -> new String[]{a.slot1Brand, a.slot2Brand, a.slot3Brand, a.slot4Brand, a.slot5Brand, a.slot6Brand},
                        (a, v) -> v.replaceAll("_r", "").equals(Quiz26Activity.carBrands[a.currentIndex]), a -> a.currentIndex),
                null, "zzzzzzzzzzzzzzzzzzzzzzzzz-carbrands", 38);
    }

    @Test
    public void quiz28PicksTheRoadSign() {
        play(new Quiz<>(Quiz28Activity.class,
                        a -> new View[]{a.optionImage1, a.optionImage2, a.optionImage3, a.optionImage4, a.optionImage5, a.optionImage6},
                        a -> new String[]{a.selectedSign1, a.selectedSign2, a.selectedSign3, a.selectedSign4, a.selectedSign5, a.selectedSign6},
                        (a, v) -> v.replaceAll("_r", "").equals(Quiz28Activity.allSignNames[a.currentIndex]), a -> a.currentIndex),
                null, "zzzzzzzzzzzzzzzzzzzzzzzzzzzz-roadsigns", 30);
    }

    @Test
    public void quiz28EnablesTheOptionsOfTheNextSign() {
        // Built with no Intent and read with no looper idling, so the option values come straight
        // from setup.
        Quiz28Activity quiz = Robolectric.buildActivity(Quiz28Activity.class).setup().get();
        View[] views = {quiz.optionImage1, quiz.optionImage2, quiz.optionImage3, quiz.optionImage4, quiz.optionImage5, quiz.optionImage6};
        String[] signs = {quiz.selectedSign1, quiz.selectedSign2, quiz.selectedSign3, quiz.selectedSign4, quiz.selectedSign5, quiz.selectedSign6};
        // Taps the option matching sign 0; 8 seconds of looper time then moves the quiz to sign 1.
        for (int i = 0; i < 6; i++) if (signs[i].replaceAll("_r", "").equals(Quiz28Activity.allSignNames[0])) views[i].performClick();
        ShadowLooper.idleMainLooper(8000, TimeUnit.MILLISECONDS);
        assertEquals(1, quiz.currentIndex);
        // After the move, all six options must be enabled again for sign 1.
        for (View option : views) assertTrue(option.isEnabled());
    }
}
