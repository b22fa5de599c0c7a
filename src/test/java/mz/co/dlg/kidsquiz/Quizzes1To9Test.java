/*
 * Tests each quiz activity directly. start builds an activity from an Intent that carries the
 * optional quizCode and cardColor extras. The tests click option views and advance the main looper
 * with idle, so the delayed move to the next question, time-ups and finishing run. Results are
 * checked through SCORES rows, read by scores in insertion order, through card colours, progress
 * bars and the notification text of the latest dialog. Preferences written by setting, such as
 * key_time and key_number_of_lives_d8, are written before the quiz they should affect is started.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.QuizDbHelper;
import app.quiz.handlers.QuizResult;
import app.quiz.stats.ScoreStore;
import util.GameUtils;

/**
 * The common quiz machinery (result dialogs, SCORES rows, lives, time, menus) tested once
 * through Quiz1, then each of Quiz2, 3, 4, 6, 8 and 9 on its own main path, then the shared rules.
 */
@RunWith(RobolectricTestRunner.class)
public class Quizzes1To9Test {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A right answer turns its card to this colour, parsed to an ARGB int so it can be compared
     * with card colours.
     */
    private static final int GREEN = Color.parseColor("#98FB98");

    @Before
    public void setUp() {
        AppStart.allowMedia();
        // Clears the static player so a test like Quiz2's checks a player its own quiz started.
        GameUtils.currentPlayer = null;
    }

    /**
     * Null extras are left out, so the quiz receives no quizCode or cardColor at all rather than a
     * null value.
     */
    private <T extends Activity> T start(Class<T> cls, String quizCode, String cardColor) {
        Intent intent = new Intent(context, cls);
        if (quizCode != null) intent.putExtra("quizCode", quizCode);
        if (cardColor != null) intent.putExtra("cardColor", cardColor);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void setting(String key, String value) {
        // commit writes synchronously, so the value is stored before the next quiz reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    /** The SCORES rows as "QUIZ questions errors score". */
    private List<String> scores() {
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = new QuizDbHelper(context, 0).getReadableDatabase();
        // Rows come back oldest first by SCORE_ID, e.g. a lost 20-question run with 2 errors and
        // score 1 reads "vision-l1c1 20 2 1".
        try (Cursor c = db.rawQuery("SELECT QUIZ, NUMBER_OF_QUESTIONS, ERRORS, SCORE FROM SCORES ORDER BY SCORE_ID", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2) + " " + c.getInt(3));
        }
        // Closed after the cursor, which the try block has already closed.
        db.close();
        return rows;
    }

    /** The 0-based slot whose word, without its "_r" suffix, is the answer; -1 when none. */
    private static int slotOf(String answer, String... words) {
        for (int i = 0; i < words.length; i++) {
            // Null words are skipped; e.g. answer "cat" against words "dog", "cat_r" returns 1.
            if (words[i] != null && words[i].replaceAll("_r", "").equals(answer)) return i;
        }
        return -1;
    }

    private static int color(MaterialCardView card) {
        // The card background is a ColorStateList; its default colour is compared.
        return card.getCardBackgroundColor().getDefaultColor();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static String dialogText() {
        // Fails unless the latest dialog is showing; the text comes from its R.id.notification
        // view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.notification)).getText().toString();
    }

    /**
     * The dialog's ok_button is clicked, which the tests expect to finish the quiz.
     */
    private static void pressDialogButton() {
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.ok_button)).performClick();
    }

    // ---- Quiz1: its main path and the shared paths (lose, time-up, back, last answer) ----

    private static String[] words(Quiz1Activity a) {
        // Option words in slot order, so index i matches options(a)[i] and cards(a)[i].
        return new String[]{a.optionWord1, a.optionWord2, a.optionWord3, a.optionWord4, a.optionWord5, a.optionWord6};
    }

    private static View[] options(Quiz1Activity a) {
        return new View[]{a.optionImage1, a.optionImage2, a.optionImage3, a.optionImage4, a.optionImage5, a.optionImage6};
    }

    private static MaterialCardView[] cards(Quiz1Activity a) {
        return new MaterialCardView[]{a.optionCard1, a.optionCard2, a.optionCard3, a.optionCard4, a.optionCard5, a.optionCard6};
    }

    private static int rightSlot(Quiz1Activity a) {
        // The answer is the static word list at the quiz's current index.
        return slotOf(Quiz1Activity.quizWords[a.currentIndex], words(a));
    }

    private static int wrongSlot(Quiz1Activity a) {
        // (right + 1) % 6 differs from right for every right from 0 to 5, e.g. 5 gives 0; a -1
        // from rightSlot would give 0.
        return (rightSlot(a) + 1) % 6;
    }

    @Test
    public void quiz1ShowsSixPicturesAndTheRightOneTurnsGreenThenTheNextWordFollows() {
        Quiz1Activity quiz = start(Quiz1Activity.class, "vision-l1c1", null);
        int total = Quiz1Activity.quizWords.length;
        // The six option words on the first question are all different.
        assertEquals(6, Arrays.stream(words(quiz)).distinct().count());
        // Progress is the question number from 1 over the total as a truncated percent, e.g. with
        // 20 words the first question shows 5 and the second 10.
        assertEquals((int) (1.0 / total * 100), quiz.progressBar.getProgress());
        int right = rightSlot(quiz);
        assertTrue(right >= 0);

        options(quiz)[right].performClick();
        // A right tap turns the card green and disables the options; after 8 s the index is 1 and
        // the options are enabled again.
        assertEquals(GREEN, color(cards(quiz)[right]));
        assertFalse(quiz.optionImage1.isEnabled());
        idle(8000);
        assertEquals(1, quiz.currentIndex);
        assertTrue(rightSlot(quiz) >= 0);
        assertTrue(quiz.optionImage1.isEnabled());
        assertEquals((int) (2.0 / total * 100), quiz.progressBar.getProgress());
    }

    @Test
    public void quiz1WrongTapsAsManyAsTheLivesSaveARowAndShowTheLoseDialog() {
        // With two lives, the first wrong tap turns the card pink without a dialog, and the second
        // ends the quiz.
        setting("key_number_of_lives_d8", "2");
        Quiz1Activity quiz = start(Quiz1Activity.class, "vision-l1c1", null);
        options(quiz)[wrongSlot(quiz)].performClick();
        assertEquals(Color.parseColor("#FFC0CB"), color(cards(quiz)[wrongSlot(quiz)]));
        assertNull(ShadowDialog.getLatestDialog());
        options(quiz)[wrongSlot(quiz)].performClick();

        // The row holds the full question count, 2 errors and score 1.
        assertEquals(Arrays.asList("vision-l1c1 " + Quiz1Activity.quizWords.length + " 2 1"), scores());
        assertEquals(context.getString(R.string.no_bonus), dialogText());
        pressDialogButton();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void quiz1TimeoutSavesARowAndShowsTheTimeUpDialog() {
        // A limit of 5 s: no dialog at 4.9 s, then at 5 s the time-up dialog and a row with 0
        // errors.
        setting("key_time", "1");
        Quiz1Activity quiz = start(Quiz1Activity.class, "vision-l1c1", null);
        idle(4900);
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        assertEquals(context.getString(R.string.time_up), dialogText());
        assertEquals(Arrays.asList("vision-l1c1 " + Quiz1Activity.quizWords.length + " 0 1"), scores());
        pressDialogButton();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void quiz1BackSavesTheUnfinishedQuizAndFinishes() {
        Quiz1Activity quiz = start(Quiz1Activity.class, "vision-l1c1", null);
        options(quiz)[rightSlot(quiz)].performClick();
        // Back after one right answer saves the unfinished run with score 2 and finishes.
        idle(8000);
        quiz.onBackPressed();
        assertEquals(Arrays.asList("vision-l1c1 " + Quiz1Activity.quizWords.length + " 0 2"), scores());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void quiz1LastRightAnswerSavesTheFullScoreAndFinishesAfterTheClaps() {
        Quiz1Activity quiz = start(Quiz1Activity.class, "vision-l3c2", null);
        int total = Quiz1Activity.quizWords.length;
        // All but the last question are answered, each followed by 8 s so the next question loads.
        for (int i = 0; i < total - 1; i++) {
            options(quiz)[rightSlot(quiz)].performClick();
            idle(8000);
        }
        options(quiz)[rightSlot(quiz)].performClick();
        // The final right tap saves the full score at once and fills the bar, but the quiz
        // finishes only after 3 s more of looper time.
        assertEquals(Arrays.asList("vision-l3c2 " + total + " 0 " + total), scores());
        assertEquals(100, quiz.progressBar.getProgress());
        assertFalse(quiz.isFinishing());
        idle(3000);
        assertTrue(quiz.isFinishing());
        // A back press after the finish saves no second row.
        quiz.onBackPressed();
        assertEquals(1, scores().size());
    }

    // ---- The other quizzes: one main path each ----

    @Test
    public void quiz2PlaysTheWordAndTheRightPictureTurnsGreenThenTheNextWordFollows() {
        Quiz2Activity quiz = start(Quiz2Activity.class, "listen-l1c1", null);
        View[] options = {quiz.optionImage1, quiz.optionImage2, quiz.optionImage3, quiz.optionImage4, quiz.optionImage5, quiz.optionImage6};
        MaterialCardView[] cards = {quiz.themeCard1, quiz.themeCard2, quiz.themeCard3, quiz.themeCard4, quiz.themeCard5, quiz.themeCard6};
        String word = Quiz2Activity.questionWords[0];
        int right = slotOf(word, quiz.selectedOption1, quiz.selectedOption2, quiz.selectedOption3, quiz.selectedOption4, quiz.selectedOption5, quiz.selectedOption6);
        assertTrue(right >= 0);
        assertEquals((int) (1.0 / quiz.totalQuestions * 100), quiz.progressBar.getProgress());
        // 500 ms after the start the question word is playing through GameUtils.currentPlayer.
        idle(500);
        assertTrue(GameUtils.currentPlayer.isPlaying());

        options[right].performClick();
        assertEquals(GREEN, color(cards[right]));
        idle(8000);
        assertEquals(1, quiz.currentIndex);
        assertTrue(slotOf(Quiz2Activity.questionWords[1], quiz.selectedOption1, quiz.selectedOption2, quiz.selectedOption3,
                quiz.selectedOption4, quiz.selectedOption5, quiz.selectedOption6) >= 0);
    }

    @Test
    public void quiz3CountingTheRightNumberTurnsGreenThenTheNextPictureFollows() {
        Quiz3Activity quiz = start(Quiz3Activity.class, null, null);
        TextView[] options = {quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4, quiz.answer5, quiz.answer6};
        MaterialCardView[] cards = {quiz.optionCard1, quiz.optionCard2, quiz.optionCard3, quiz.optionCard4, quiz.optionCard5, quiz.optionCard6};
        String[] ids = {quiz.selectedAnswer1, quiz.selectedAnswer2, quiz.selectedAnswer3, quiz.selectedAnswer4, quiz.selectedAnswer5, quiz.selectedAnswer6};
        // The six answer ids are distinct; Quiz3's bar reads 10 on the first picture and 20 on the
        // second.
        assertEquals(6, Arrays.stream(ids).distinct().count());
        assertEquals(10, quiz.levelProgress.getProgress());
        int right = slotOf(Quiz3Activity.QUESTION_IDS[0], ids);

        options[right].performClick();
        assertEquals(GREEN, color(cards[right]));
        idle(8000);
        assertEquals(1, quiz.questionIndex);
        assertEquals(20, quiz.levelProgress.getProgress());
        assertTrue(slotOf(Quiz3Activity.QUESTION_IDS[1], quiz.selectedAnswer1, quiz.selectedAnswer2, quiz.selectedAnswer3,
                quiz.selectedAnswer4, quiz.selectedAnswer5, quiz.selectedAnswer6) >= 0);
    }

    @Test
    public void quiz3And9ShowTheirPicturesAndQuiz9NamesItsSums() {
        assertTrue(start(Quiz3Activity.class, null, null).question.getDrawable() != null);
        Quiz9Activity quiz = start(Quiz9Activity.class, "math-l2c1", null);
        assertEquals("Multiplication", quiz.toolbar.getTitle().toString());
        assertTrue(quiz.questionImage.getDrawable() != null);
        TextView[] options = {quiz.answerText1, quiz.answerText2, quiz.answerText3, quiz.answerText4, quiz.answerText5, quiz.answerText6};
        // Quiz9's question key holds the result before its first underscore, and the option
        // carrying that value is the one tapped; a picture is still shown after the answer.
        options[slotOf(((String) quiz.questionList.get(0)).split("_")[0], quiz.answerValue1, quiz.answerValue2,
                quiz.answerValue3, quiz.answerValue4, quiz.answerValue5, quiz.answerValue6)].performClick();
        assertTrue("the solved sum", quiz.questionImage.getDrawable() != null);
    }

    @Test
    public void quiz4TheRightColourCardShowsItsNameThenTheNextColourFollows() {
        Quiz4Activity quiz = start(Quiz4Activity.class, null, null);
        TextView[] options = {quiz.optionText1, quiz.optionText2, quiz.optionText3, quiz.optionText4, quiz.optionText5, quiz.optionText6};
        String colour = Quiz4Activity.quizWords[0];
        int right = slotOf(colour, quiz.choiceAnswer1, quiz.choiceAnswer2, quiz.choiceAnswer3, quiz.choiceAnswer4, quiz.choiceAnswer5, quiz.choiceAnswer6);
        // Quiz4's bar starts at 5.
        assertEquals(5, quiz.progressBar.getProgress());

        options[right].performClick();
        // The tapped card shows the colour's localized name, the string resource named color_ plus
        // the colour word.
        assertEquals(context.getString(context.getResources().getIdentifier("color_" + colour, "string", context.getPackageName())),
                options[right].getText().toString());
        idle(8000);
        assertEquals(1, quiz.questionIndex);
        assertTrue(slotOf(Quiz4Activity.quizWords[1], quiz.choiceAnswer1, quiz.choiceAnswer2, quiz.choiceAnswer3,
                quiz.choiceAnswer4, quiz.choiceAnswer5, quiz.choiceAnswer6) >= 0);
    }

    @Test
    public void quiz6TheRightShapeTurnsGreenThenTheNextShapeFollows() {
        Quiz6Activity quiz = start(Quiz6Activity.class, null, null);
        View[] options = {quiz.optionImage1, quiz.optionImage2, quiz.optionImage3, quiz.optionImage4, quiz.optionImage5, quiz.optionImage6};
        MaterialCardView[] cards = {quiz.optionCard1, quiz.optionCard2, quiz.optionCard3, quiz.optionCard4, quiz.optionCard5, quiz.optionCard6};
        int right = slotOf(Quiz6Activity.levelShapes[0], quiz.slot1Name, quiz.slot2Name, quiz.slot3Name, quiz.slot4Name, quiz.slot5Name, quiz.slot6Name);
        assertEquals((int) (1.0 / Quiz6Activity.levelShapes.length * 100), quiz.progressBar.getProgress());

        options[right].performClick();
        assertEquals(GREEN, color(cards[right]));
        idle(8000);
        assertEquals(1, quiz.questionIndex);
        assertTrue(slotOf(Quiz6Activity.levelShapes[1], quiz.slot1Name, quiz.slot2Name, quiz.slot3Name,
                quiz.slot4Name, quiz.slot5Name, quiz.slot6Name) >= 0);
    }

    @Test
    public void quiz8TheRightWrittenWordTurnsGreenThenTheNextPictureFollows() {
        Quiz8Activity quiz = start(Quiz8Activity.class, "read-l1c1", null);
        TextView[] options = {quiz.choiceText1, quiz.choiceText2, quiz.choiceText3, quiz.choiceText4, quiz.choiceText5, quiz.choiceText6};
        MaterialCardView[] cards = {quiz.choiceCard1, quiz.choiceCard2, quiz.choiceCard3, quiz.choiceCard4, quiz.choiceCard5, quiz.choiceCard6};
        String word = Quiz8Activity.currentWords[0];
        int right = slotOf(word, quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4, quiz.answer5, quiz.answer6);
        // Quiz8 shows the written word itself as the option's text.
        assertEquals(word, options[right].getText().toString());
        assertEquals((int) (1.0 / quiz.questionCount * 100), quiz.progressBar.getProgress());

        options[right].performClick();
        assertEquals(GREEN, color(cards[right]));
        idle(8000);
        assertEquals(1, quiz.questionIndex);
        assertTrue(slotOf(Quiz8Activity.currentWords[1], quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4, quiz.answer5, quiz.answer6) >= 0);
    }

    @Test
    public void quiz8RecreatedShowsItsFirstQuestionAgain() {
        Intent intent = new Intent(context, Quiz8Activity.class).putExtra("quizCode", "read-l1c1");
        // recreate destroys and rebuilds the activity; the rebuilt one starts again at question 0
        // with the first word among its options.
        Quiz8Activity quiz = Robolectric.buildActivity(Quiz8Activity.class, intent).setup().recreate().get();
        assertTrue(slotOf(Quiz8Activity.currentWords[0], quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4, quiz.answer5, quiz.answer6) >= 0);
        assertEquals(0, quiz.questionIndex);
    }

    @Test
    public void quiz9TheRightResultTurnsGreenAndIsSpokenThenTheNextSumFollows() {
        Quiz9Activity quiz = start(Quiz9Activity.class, "math-l1c1", null);
        TextView[] options = {quiz.answerText1, quiz.answerText2, quiz.answerText3, quiz.answerText4, quiz.answerText5, quiz.answerText6};
        MaterialCardView[] cards = {quiz.optionCard1, quiz.optionCard2, quiz.optionCard3, quiz.optionCard4, quiz.optionCard5, quiz.optionCard6};
        String result = ((String) quiz.questionList.get(0)).split("_")[0];
        int right = slotOf(result, quiz.answerValue1, quiz.answerValue2, quiz.answerValue3, quiz.answerValue4, quiz.answerValue5, quiz.answerValue6);
        assertEquals((int) (1.0 / quiz.questionCount * 100), quiz.progressBar.getProgress());

        options[right].performClick();
        assertEquals(GREEN, color(cards[right]));
        // The right result is spoken at once; this test lets 15 s pass before the next sum, where
        // the other quizzes use 8 s.
        assertTrue(GameUtils.currentPlayer.isPlaying());
        idle(15000);
        assertEquals(1, quiz.currentIndex);
        assertTrue(slotOf(((String) quiz.questionList.get(1)).split("_")[0], quiz.answerValue1, quiz.answerValue2,
                quiz.answerValue3, quiz.answerValue4, quiz.answerValue5, quiz.answerValue6) >= 0);
    }

    @Test
    public void quiz9BackDuringTheFinalClapsSavesOnceAndTimeUpSavesItsTenQuestions() {
        Quiz9Activity quiz = start(Quiz9Activity.class, "math-l1c1", null);
        TextView[] options = {quiz.answerText1, quiz.answerText2, quiz.answerText3, quiz.answerText4, quiz.answerText5, quiz.answerText6};
        // Each sum after the first waits 15 s to load; back follows the last answer at once,
        // during the closing claps.
        for (int q = 0; q < quiz.questionCount; q++) {
            if (q > 0) idle(15000);
            options[slotOf(((String) quiz.questionList.get(q)).split("_")[0], quiz.answerValue1, quiz.answerValue2,
                    quiz.answerValue3, quiz.answerValue4, quiz.answerValue5, quiz.answerValue6)].performClick();
        }
        quiz.onBackPressed();
        // One row only: the claps and the back press together save a single full score.
        assertEquals(Arrays.asList("math-l1c1 10 0 10"), scores());

        // Leaving on the last question is no full score.
        quiz = start(Quiz9Activity.class, "math-l1c1", null);
        options = new TextView[]{quiz.answerText1, quiz.answerText2, quiz.answerText3, quiz.answerText4, quiz.answerText5, quiz.answerText6};
        // The second run answers 9 of the 10 sums and waits on the tenth before leaving, which
        // saves score 9.
        for (int q = 0; q < quiz.questionCount - 1; q++) {
            if (q > 0) idle(15000);
            options[slotOf(((String) quiz.questionList.get(q)).split("_")[0], quiz.answerValue1, quiz.answerValue2,
                    quiz.answerValue3, quiz.answerValue4, quiz.answerValue5, quiz.answerValue6)].performClick();
        }
        idle(15000);
        quiz.onBackPressed();
        assertEquals("math-l1c1 10 0 9", scores().get(1));

        // A third run with the 5 s limit times out on its first sum and saves score 1.
        setting("key_time", "1");
        start(Quiz9Activity.class, "math-l1c1", null);
        idle(5000);
        assertEquals("math-l1c1 10 0 1", scores().get(2));
    }

    // ---- Rules the quizzes share ----

    @Test
    public void livesPreferenceSetsTheHeartsAndTheBadge() {
        // With no setting the quiz gets 8 lives: the badge reads 8 and the eighth heart is
        // visible.
        Quiz1Activity eight = start(Quiz1Activity.class, "vision-l1c1", null);
        assertEquals(8, eight.toolbarStyler.getNumber());
        assertEquals(View.VISIBLE, eight.stepIcon8.getVisibility());

        // With 3 lives only the first three hearts show; with 10 the badge reads 10 and the eighth
        // heart is visible.
        setting("key_number_of_lives_d8", "3");
        Quiz1Activity three = start(Quiz1Activity.class, "vision-l1c1", null);
        assertEquals(3, three.toolbarStyler.getNumber());
        assertEquals(View.VISIBLE, three.stepIcon3.getVisibility());
        assertEquals(View.GONE, three.stepIcon4.getVisibility());
        assertEquals(View.GONE, three.stepIcon8.getVisibility());

        setting("key_number_of_lives_d8", "10");
        Quiz1Activity ten = start(Quiz1Activity.class, "vision-l1c1", null);
        assertEquals(10, ten.toolbarStyler.getNumber());
        assertEquals(View.VISIBLE, ten.stepIcon8.getVisibility());
    }

    @Test
    public void timePreferenceSetsTheQuestionLimitAndTheTimeBarEmptiesOverIt() {
        Quiz1Activity quiz = start(Quiz1Activity.class, "vision-l1c1", null);
        String[] values = {"", "1", "2", "3", "4", "5"};
        int[] seconds = {20, 5, 10, 30, 60, 120};
        // getQuizTimeSeconds rereads key_time on each call, so one quiz reports each setting's
        // limit in turn.
        for (int i = 0; i < values.length; i++) {
            setting("key_time", values[i]);
            assertEquals(seconds[i], quiz.getQuizTimeSeconds());
        }
        // The quiz's own frame timer is stopped, so only the tasks run here by hand move the
        // secondary bar.
        quiz.frameTimer.cancel();
        idle(10);
        setting("key_time", "2");
        // 10 s are 100 ticks of 100 ms: after 25 ticks three quarters are left, after 100 none.
        new ProgressTimerTask(quiz, new int[]{24}, 10).run();
        assertEquals(75, quiz.secondaryProgressBar.getProgress());
        // A counter past the 100 ticks leaves the bar at 0.
        new ProgressTimerTask(quiz, new int[]{140}, 10).run();
        assertEquals(0, quiz.secondaryProgressBar.getProgress());
    }

    @Test
    public void scoreStoreSavesAResultWithBothTimesAndKeepsTheLatest10000Rows() {
        // A result without a start time is not saved; no row appears.
        ScoreStore store = new ScoreStore(3);
        QuizResult noStart = new QuizResult();
        noStart.quiz = "game3";
        noStart.endTime = new Date();
        store.saveScore(context, noStart);
        assertEquals(0, scores().size());

        SQLiteDatabase db = new QuizDbHelper(context, 0).getWritableDatabase();
        db.beginTransaction();
        // 10000 rows are inserted in one transaction, so the next save goes over the limit;
        // endTransaction commits because setTransactionSuccessful was called first.
        for (int i = 0; i < 10000; i++) {
            db.execSQL("INSERT INTO SCORES (QUIZ, NUMBER_OF_QUESTIONS, ERRORS, SCORE) VALUES (?, 10, 0, 1)", new Object[]{"old" + i});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

        QuizResult result = new QuizResult();
        result.quiz = "game3";
        result.numberOfQuestions = 10;
        result.startTime = new Date(0);
        // The end time is one day plus 3,723,000 ms, i.e. 1 h 2 min 3 s, after the epoch.
        result.endTime = new Date(86_400_000L + 3_723_000L);
        result.errors = 2;
        result.score = 7;
        store.saveScore(context, result);

        List<String> rows = scores();
        // The new row pushes out the oldest, old0: 10000 rows remain, with old1 first and game3
        // last.
        assertEquals(10000, rows.size());
        assertEquals("old1 10 0 1", rows.get(0));
        assertEquals("game3 10 2 7", rows.get(9999));
        SQLiteDatabase read = new QuizDbHelper(context, 0).getReadableDatabase();
        try (Cursor c = read.rawQuery("SELECT END_TIME, UID FROM SCORES WHERE QUIZ = 'game3'", null)) {
            c.moveToFirst();
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            // END_TIME is the end date written as text in the default time zone, and the row's UID
            // is 36 characters long.
            assertEquals(format.format(result.endTime), c.getString(0));
            assertEquals(36, c.getString(1).length());
        }
        read.close();
    }

    @Test
    public void cardColourMenuCyclesThroughNineColoursPerQuizAndIsHiddenWithoutAColourExtra() {
        Quiz1Activity plain = start(Quiz1Activity.class, "vision-l1c1", null);
        // Without a cardColor extra the Card menu item is hidden.
        assertFalse(plain.toolbar.getMenu().findItem(R.id.Card).isVisible());

        Quiz1Activity quiz = start(Quiz1Activity.class, "vision-l1c1", "purple");
        assertTrue(quiz.toolbar.getMenu().findItem(R.id.Card).isVisible());
        // The cards start in purple's colour. Each Card action moves to the next colour, stores
        // its name under the quiz code and repaints the cards, returning to purple after nine
        // steps.
        assertEquals(Color.parseColor("#FEDEFF"), color(quiz.optionCard1));
        String[] cycle = {"soft", "lime", "pink", "green", "levander", "vanila", "aqua", "white", "purple"};
        String[] shown = {"#D2E9E9", "#DAF5FF", "#FFD5E5", "#C6EBC9", "#F5FFC9", "#FFCEFE", "#B6EAFA", "#FFFFFF", "#FEDEFF"};
        for (int i = 0; i < cycle.length; i++) {
            quiz.toolbar.getMenu().performIdentifierAction(R.id.Card, 0);
            assertEquals(cycle[i], context.getSharedPreferences("application", 0).getString("vision-l1c1", null));
            assertEquals(Color.parseColor(shown[i]), color(quiz.optionCard6));
            // Choosing soft also sets the right and wrong colours, kept as hex strings.
            if (cycle[i].equals("soft")) {
                assertEquals("#B6EAFA", quiz.correctColor);
                assertEquals("#FFC0CB", quiz.wrongColor);
            }
        }
        // Colours are stored per quiz code, so another code has none.
        assertEquals(null, context.getSharedPreferences("application", 0).getString("vision-l2c1", null));
    }

    @Test
    public void quizFontMenuStepsThroughTheTypefaceCycleAndTheNextQuizReadsIt() {
        Quiz3Activity quiz = start(Quiz3Activity.class, null, null);
        assertTrue(quiz.toolbar.getMenu().findItem(R.id.Font).isVisible());
        android.graphics.Typeface before = quiz.answer1.getTypeface();
        // The Font action changes the options' typeface; the stored name steps to gillsansinfant,
        // then to muli.
        quiz.toolbar.getMenu().performIdentifierAction(R.id.Font, 0);
        assertNotEquals(before, quiz.answer1.getTypeface());
        assertEquals("gillsansinfant", quiz.getPreferredTypeface());
        quiz.toolbar.getMenu().performIdentifierAction(R.id.Font, 0);
        assertEquals("muli", quiz.getPreferredTypeface());

        // A new quiz carries on the same cycle from the stored name: its shape_selector action
        // moves muli on to comicsans.
        Quiz2Activity next = start(Quiz2Activity.class, "listen-l1c1", null);
        assertTrue(next.toolbar.getMenu().findItem(R.id.shape_selector).isVisible());
        next.toolbar.getMenu().performIdentifierAction(R.id.shape_selector, 0);
        assertEquals("comicsans", next.getPreferredTypeface());
    }

    @Test
    public void quiz4RandomMenuPutsTheQuestionsNotYetAskedBackInTheirListedOrder() {
        Quiz4Activity quiz = start(Quiz4Activity.class, null, null);
        // The theme action switches quiz4Random between enabled and notSet.
        quiz.toolbar.getMenu().performIdentifierAction(R.id.theme, 0);
        assertEquals("enabled", context.getSharedPreferences("application", 0).getString("quiz4Random", null));
        String first = Quiz4Activity.quizWords[0];
        quiz.toolbar.getMenu().performIdentifierAction(R.id.theme, 0);
        assertEquals("notSet", context.getSharedPreferences("application", 0).getString("quiz4Random", null));

        // Turning random off keeps the word being asked in first place and puts the rest back in
        // originalOrder without it, 20 words in all.
        assertEquals(first, Quiz4Activity.quizWords[0]);
        List<String> rest = new ArrayList<>(Arrays.asList(Quiz4Activity.originalOrder));
        rest.remove(first);
        assertArrayEquals(rest.toArray(), Arrays.copyOfRange(Quiz4Activity.quizWords, 1, 20));
    }
}
