/*
 * Robolectric tests for six learning screens, each opened through openFromHub with its tile index
 * (Math 3, Alphabet 5, Colours 6, Numbers 7, Shapes 9, Text-to-speech 10). The helpers tap only
 * enabled views, report the text-to-speech engine ready, and check which raw sound the current
 * GameUtils player holds. The language helpers store an earlier choice in the TTS preferences and
 * pick a code in a spinner. The tests cover speaking and jumping through numbers, rejected number
 * entries, stored language choices, the alphabet's word and play modes, colour selection, shape
 * hints and the math scoring.
 */
package mz.co.dlg.kidsquiz;

import static mz.co.dlg.kidsquiz.AppsHubTest.openFromHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.material.card.MaterialCardView;

import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import audio.BackgroundMusic;
import util.GameUtils;

/** The learning screens Alphabet, Numbers, Colors, Shapes, Math and Text-to-speech, each from its hub tile. */
@RunWith(RobolectricTestRunner.class)
public class LearningScreensTest {

    @Before
    public void setUp() {
        AppStart.allowMedia();
        BackgroundMusic.player = null;
        GameUtils.currentPlayer = null;
        // Robolectric's engine reports only languages added here as available, so English is added
        // for every screen.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
    }

    /** A user can only tap an enabled button. */
    static void tap(View view) {
        // performClick fires a listener even on a disabled view, so the assertion keeps the test
        // to what a user could really do.
        assertTrue("enabled", view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The engine reports ready (Robolectric's engine leaves that to the test). */
    static void engineReady(TextToSpeech tts) {
        // Calls the screen's init listener with SUCCESS, which is what enables its speak controls.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper();
    }

    /** The sound playing now is the raw resource. */
    static void assertPlaying(int rawRes) {
        // The player GameUtils.playSound makes holds an android.resource URI built from the
        // package and the resource id, so comparing data sources names the sound that is playing.
        assertEquals(DataSource.toDataSource("android.resource://" + "mz.co.dlg.kidsquiz" + "/" + rawRes),
                shadowOf(GameUtils.currentPlayer).getDataSource());
    }

    /** The word shown for the letter, with its picture and the play button. */
    static void assertWordWithPicture(MainActivityAlphabet alphabet, String letter) {
        assertTrue(alphabet.isPlaying);
        assertTrue(alphabet.currentWord, alphabet.wordText.getText().toString().startsWith(letter.toUpperCase()));
        assertNotNull(alphabet.wordImage.getDrawable());
        assertEquals(View.VISIBLE, alphabet.wordImage.getVisibility());
        assertEquals(View.VISIBLE, alphabet.playButton.getVisibility());
    }

    @Test
    public void alphabetLettersShowAWordOfTheLetterWithItsPictureAndThePlayButton() throws Exception {
        MainActivityAlphabet alphabet = openFromHub(5, MainActivityAlphabet.class);
        for (String letter : new String[] {"b", "m"}) {
            // Letter cards are found by their lower-case letter as tag; the title shows it
            // upper-case.
            alphabet.cardContainer.findViewWithTag(letter).performClick();
            assertEquals(letter.toUpperCase(), alphabet.titleText.getText().toString());
            // The word and picture appear after a 300 ms delay and are still shown 2500 ms later.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertWordWithPicture(alphabet, letter);
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, alphabet.wordText.getVisibility());

            // The first tap on the play button leaves word mode: isPlaying turns false and the
            // left and right images show.
            tap(alphabet.playButton);
            assertFalse(alphabet.isPlaying);
            assertEquals(View.VISIBLE, alphabet.leftImage.getVisibility());
            assertEquals(View.VISIBLE, alphabet.rightImage.getVisibility());
            // The letter sound's name is built as "l" + letter + "_girl_en", so "b" plays
            // lb_girl_en.
            alphabet.playLetter(alphabet.playButton);
            assertPlaying(alphabet.getResources().getIdentifier("l" + letter + "_girl_en", "raw", alphabet.getPackageName()));

            // A second tap returns to the word, its picture and the play button.
            tap(alphabet.playButton);
            assertWordWithPicture(alphabet, letter);
        }
    }

    @Test
    public void alphabetCaseButtonsAndTheFontMenuChangeTheScreenAndAreRemembered() throws Exception {
        MainActivityAlphabet alphabet = openFromHub(5, MainActivityAlphabet.class);
        // performIdentifierAction returns true only when the menu handles the item; the typeface
        // is then stored as "comicsans" under preferred_typeface6.
        assertTrue(MainActivityAlphabet.toolbar.getMenu().performIdentifierAction(R.id.font_menu_comicsans, 0));
        assertEquals("comicsans", alphabet.getSharedPreferences("application", 0).getString("preferred_typeface6", ""));

        // The lower-case choice shows "b" on the cards and is remembered as "set" under
        // Alphabetquiz7Textcase.
        alphabet.lowerCaseButton.performClick();
        assertTrue(AppStart.texts(alphabet.cardContainer).contains("b"));
        assertEquals("set", alphabet.getSharedPreferences("application", 0).getString("Alphabetquiz7Textcase", ""));
        alphabet.upperCaseButton.performClick();
        assertTrue(AppStart.texts(alphabet.cardContainer).contains("B"));
    }

    @Test
    public void numbersSpeaksZeroThenOneAfterNextAndJumpsToATypedNumber() throws Exception {
        MainActivityNumbers numbers = openFromHub(7, MainActivityNumbers.class);
        // Speak stays disabled until the engine reports ready.
        assertFalse(numbers.speakButton.isEnabled());
        engineReady(numbers.tts);
        tap(numbers.speakButton);
        // Speak begins at 0; next and previous step one up or down and speak the new number.
        assertEquals("0", shadowOf(numbers.tts).getLastSpokenText());
        tap(numbers.nextButton);
        assertEquals("1", shadowOf(numbers.tts).getLastSpokenText());
        tap(numbers.previousButton);
        assertEquals("0", shadowOf(numbers.tts).getLastSpokenText());
        numbers.numberInput.setText("12");
        // Submitting a typed number jumps to it and speaks it.
        tap(numbers.submitButton);
        assertEquals("12", shadowOf(numbers.tts).getLastSpokenText());
        tap(numbers.speakButton); // speak restarts from zero once an utterance is done
        assertEquals("0", shadowOf(numbers.tts).getLastSpokenText());
    }

    @Test
    public void numbersBadEntriesToastAndKeepTheNumber() throws Exception {
        MainActivityNumbers numbers = openFromHub(7, MainActivityNumbers.class);
        engineReady(numbers.tts);
        tap(numbers.speakButton);
        // Decimals, negatives and empty input each toast their own message.
        String[][] cases = {{"1.5", "Invalid number entered"}, {"-3", "Negative numbers are not supported"},
                {"", "Please enter a number"}};
        for (String[] c : cases) {
            numbers.numberInput.setText(c[0]);
            tap(numbers.submitButton);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // After every rejected entry the current number is still the 0 spoken before.
            assertEquals("0", numbers.currentNumber.toString());
        }
    }

    /** Saves a language under the key, as an earlier choice would, and lets German and French be spoken. */
    static SharedPreferences savedLanguage(String key, String code) {
        // Marks German and French as available, so choosing either can be set on the engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("TTS", 0);
        prefs.edit().putString(key, code).commit();
        return prefs;
    }

    /** The spinner lists the screen's languages and shows the saved one. */
    static void assertLanguages(Spinner spinner, Map<String, String> codes, String saved) {
        // The spinner has one entry per distinct code, so two languages mapped to "deu" would add
        // a single entry.
        assertEquals(new TreeSet<>(codes.values()).size(), spinner.getCount());
        assertEquals(saved, spinner.getSelectedItem());
    }

    /** Chooses the language, as the spinner's list does. */
    static void choose(Spinner spinner, String code) {
        // The position comes from the adapter's list of codes; the looper run delivers the
        // selection callback.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(code));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void numbersLanguageSpinnerShowsTheSavedLanguageAndAChoiceIsStoredAndSetAndSpeakComesBack() throws Exception {
        SharedPreferences prefs = savedLanguage("selectedLanguage", "deu");
        MainActivityNumbers numbers = openFromHub(7, MainActivityNumbers.class);
        engineReady(numbers.tts);
        assertLanguages(numbers.languageSpinner, MainActivityNumbers.iso3LanguageCodes, "deu");
        // Touching the spinner disables speak while its list is open.
        numbers.languageSpinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(numbers.speakButton.isEnabled());
        numbers.onWindowFocusChanged(false); // the list opens and is closed with no new choice
        // Focus coming back with no new choice enables speak again, which the tap below checks.
        numbers.onWindowFocusChanged(true);
        tap(numbers.speakButton);
        numbers.languageSpinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A real choice is stored under selectedLanguage and set on the engine, whose ISO3 code
        // then reads "fra".
        choose(numbers.languageSpinner, "fra");
        assertEquals("fra", prefs.getString("selectedLanguage", ""));
        assertEquals("fra", shadowOf(numbers.tts).getCurrentLanguage().getISO3Language());
        tap(numbers.speakButton);
    }

    @Test
    public void colorsItem2FlipsItsSelectionAndPlaysItsColour() throws Exception {
        MainActivityColors colors = openFromHub(6, MainActivityColors.class);
        // The third colour card, found by its tag; its click flips selectedStates[2] and checks
        // the card.
        MaterialCardView item = colors.recyclerView.findViewWithTag("color_2");
        item.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(colors.adapter.selectedStates[2]);
        // The card is found again by tag after the click instead of reusing the one found before.
        assertTrue(((MaterialCardView) colors.recyclerView.findViewWithTag("color_2")).isChecked());
        // Item 2 plays the colour sound color_0000ff_girl_en.
        assertPlaying(R.raw.color_0000ff_girl_en);
        colors.recyclerView.findViewWithTag("color_2").performClick();
        // A second click clears the selection again.
        assertFalse(colors.adapter.selectedStates[2]);
    }

    @Test
    public void shapesShowsTheTappedShapeAndItsNameAndHintsAfter500ms() throws Exception {
        MainActivityShape shapes = openFromHub(9, MainActivityShape.class);
        // No hint at first; the hint appears once 500 ms have passed.
        assertFalse(shapes.hintShown);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(shapes.hintShown);

        // Tapping a shape clears the hint and shows its name, tags the preview with it, copies its
        // drawable resource and plays its sound.
        shapes.findViewById(R.id.star_view).performClick();
        assertFalse(shapes.hintShown);
        assertEquals("star", shapes.shapeNameText.getText().toString());
        assertEquals("star", shapes.previewImage.getTag());
        assertEquals(shadowOf(shapes.starView.getDrawable()).getCreatedFromResId(),
                shadowOf(shapes.previewImage.getDrawable()).getCreatedFromResId());
        assertPlaying(R.raw.star_girl_en);

        shapes.findViewById(R.id.rhombus_view).performClick();
        assertEquals("rhombus", shapes.shapeNameText.getText().toString());

        // A tap before the first hint cancels it.
        shapes = openFromHub(9, MainActivityShape.class);
        // Tapping before the 500 ms are up means the hint never shows.
        shapes.findViewById(R.id.star_view).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(shapes.hintShown);
    }

    @Test
    public void mathRightAnswerRaisesTheScoreAndBringsANewQuestion() throws Exception {
        MainActivityMath math = openFromHub(3, MainActivityMath.class);
        assertEquals("Score: 0", math.scoreView.getText().toString());
        // The numbers and the three options together form a snapshot of the question, compared
        // after the answer.
        String question = math.firstNumberView.getText() + " " + math.secondNumberView.getText() + " "
                + math.option1Button.getText() + math.option2Button.getText() + math.option3Button.getText();
        int right = math.correctAnswer;
        // Addition is the operator shown first: the right answer is the sum of the two numbers.
        assertEquals(right, Integer.parseInt(math.firstNumberView.getText().toString())
                + Integer.parseInt(math.secondNumberView.getText().toString()));
        // A right answer adds one to the score and brings a new question.
        tap(buttonWithText(math, String.valueOf(right)));
        assertEquals("Score: 1", math.scoreView.getText().toString());
        String next = math.firstNumberView.getText() + " " + math.secondNumberView.getText() + " "
                + math.option1Button.getText() + math.option2Button.getText() + math.option3Button.getText();
        assertNotEquals(question, next);
    }

    @Test
    public void mathWrongAnswerPlaysTheErrorSoundAndTheOperatorChangesTheQuestion() throws Exception {
        MainActivityMath math = openFromHub(3, MainActivityMath.class);
        // Choosing multiplication builds a new question whose answer is the product.
        math.findViewById(R.id.op_mul).performClick();
        assertEquals("✖️", math.operatorView.getText().toString());
        assertEquals(math.correctAnswer, Integer.parseInt(math.firstNumberView.getText().toString())
                * Integer.parseInt(math.secondNumberView.getText().toString()));
        // Picks the last option whose text is not the right answer.
        Button wrong = math.option1Button;
        for (Button b : new Button[]{math.option1Button, math.option2Button, math.option3Button}) {
            if (!b.getText().toString().equals(String.valueOf(math.correctAnswer))) wrong = b;
        }
        // A wrong answer disables that button, plays the error sound and takes one from the score,
        // here from 0 to -1.
        tap(wrong);
        assertFalse(wrong.isEnabled());
        assertPlaying(R.raw.error);
        assertEquals("Score: -1", math.scoreView.getText().toString());

        // Division builds a question that divides evenly, answer times second equals first (12 ÷ 3
        // with answer 4), and the buttons are enabled again.
        math.findViewById(R.id.op_div).performClick();
        assertEquals("➗", math.operatorView.getText().toString());
        assertTrue(wrong.isEnabled());
        assertEquals(math.correctAnswer * Integer.parseInt(math.secondNumberView.getText().toString()),
                Integer.parseInt(math.firstNumberView.getText().toString()));
    }

    /**
     * Finds the option showing the text; failing the test if none does.
     */
    static Button buttonWithText(MainActivityMath math, String text) {
        for (Button b : new Button[]{math.option1Button, math.option2Button, math.option3Button}) {
            if (b.getText().toString().equals(text)) return b;
        }
        throw new AssertionError("no option " + text);
    }

    @Test
    public void ttsSpeaksTheTypedTextAndItsButtonsAreOffForEmptyText() throws Exception {
        MainActivityTts screen = openFromHub(10, MainActivityTts.class);
        engineReady(screen.tts);
        // With empty input, speak, clear and save are all disabled.
        assertFalse(screen.speakButton.isEnabled());
        assertFalse(screen.clearButton.isEnabled());
        assertFalse(screen.saveButton.isEnabled());
        screen.inputText.setText("  ");
        // Only spaces still count as empty for speak.
        assertFalse(screen.speakButton.isEnabled());

        screen.inputText.setText("hi");
        assertTrue(screen.clearButton.isEnabled());
        assertTrue(screen.saveButton.isEnabled());
        // Speak says the typed text and also shows it in the short text view.
        tap(screen.speakButton);
        assertEquals("hi", shadowOf(screen.tts).getLastSpokenText());
        assertEquals("hi", screen.shortTextView.getText().toString());
        assertTrue("the short text shows", screen.shortTextView.isShown());

        tap(screen.saveButton);
        // Save sends the same text to synthesizeToFile.
        assertEquals("hi", shadowOf(screen.tts).getLastSynthesizeToFileText());

        // Clear empties the input, which disables speak and save again.
        tap(screen.clearButton);
        assertEquals("", screen.inputText.getText().toString());
        assertFalse(screen.speakButton.isEnabled());
        assertFalse(screen.saveButton.isEnabled());
    }

    @Test
    public void ttsLanguageSpinnerShowsTheSavedLanguageAndAChoiceIsStoredAndSet() throws Exception {
        // The TTS screen stores its language under selectedLanguage2, apart from the Numbers
        // screen's key.
        SharedPreferences prefs = savedLanguage("selectedLanguage2", "deu");
        MainActivityTts screen = openFromHub(10, MainActivityTts.class);
        engineReady(screen.tts);
        screen.inputText.setText("hi");
        assertLanguages(screen.languageSpinner, MainActivityTts.languageCodes, "deu");
        choose(screen.languageSpinner, "fra");
        assertEquals("fra", prefs.getString("selectedLanguage2", ""));
        assertEquals("fra", shadowOf(screen.tts).getCurrentLanguage().getISO3Language());
        tap(screen.speakButton);
    }
}
