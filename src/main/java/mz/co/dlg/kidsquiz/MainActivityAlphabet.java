/*
 * Shows a grid of coloured alphabet cards and, when one is tapped, a quiz card that keeps flashing
 * a word beginning with that letter, with a picture and a spoken recording. onCreate builds the
 * grid from letters, gives each letter a colour in letterColors, applies the saved text case and
 * picks the words array for the current language. openQuiz then schedules showRandomWord, which
 * runs a blinking loop on mainHandler until the play button, onStop or onUserLeaveHint clears that
 * handler. Typeface picks from the toolbar menu are saved in the "application" preferences and
 * applied again on every onResume, which also requests at most one banner ad per instance for
 * non-premium users.
 */
package mz.co.dlg.kidsquiz;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.BaseAdView;

import common.AdListenerHandler;
import app.quiz.handlers.BaseActivity;

import androidx.core.content.res.ResourcesCompat;

import androidx.preference.PreferenceManager;

import util.GameUtils;

import requests.AdRequestBuilder;

import util.ViewUtils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class MainActivityAlphabet extends BaseActivity {
    /**
     * Static and rewritten in place by onCreate when shuffling is on, so a shuffled order stays in
     * this array for later instances in the same process.
     */
    public static final String[] letters = {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"
    };
    /**
     * Each language array is a clone, so showRandomWord's in-place shuffle of words reorders these
     * copies and not the Quiz20Activity arrays. showRandomWord expects entries shaped like
     * "a_name": it matches on the leading letter and uses the part after the first underscore as
     * the resource base name.
     */
    public static final String[] wordsEnglish = Quiz20Activity.wordsEnglish.clone();
    public static final String[] wordsGerman = Quiz20Activity.wordsGerman.clone();
    public static final String[] wordsSpanish = Quiz20Activity.wordsSpanish.clone();
    public static final String[] wordsFrench = Quiz20Activity.wordsFrench.clone();
    public static final String[] wordsItalian = Quiz20Activity.wordsItalian.clone();
    public static final String[] wordsDutch = Quiz20Activity.wordsEnglish.clone();
    public static final String[] wordsPortuguese = Quiz20Activity.wordsPortuguese.clone();
    /**
     * Stays empty when the language matches none of the cases in onCreate, and showRandomWord then
     * finds no match and returns early.
     */
    public static String[] words = {};
    public int variant;
    public LinearLayout cardContainer;
    /**
     * Each no-argument Handler binds to the looper of the thread that builds the activity.
     * mainHandler carries the delayed start and the blinking loop; this file only clears the other
     * three.
     */
    public final Handler mainHandler = new Handler();
    public final Handler letterHandler = new Handler();
    public final Handler soundHandler = new Handler();
    public final Handler shuffleHandler = new Handler();
    public Toast toast;
    public Button upperCaseButton;
    public Button lowerCaseButton;
    public TextView titleText;
    public TextView wordText;
    public MaterialCardView quizCard;
    public ImageView wordImage;
    public ImageButton playButton;
    public ImageView leftImage;
    public ImageView rightImage;
    public static MaterialToolbar toolbar;
    public FrameLayout adContainer;

    /**
     * Filled in onCreate with one hex colour per letter; openQuiz reads it to colour the quiz card
     * the same as the tapped card.
     */
    public final HashMap<String, String> letterColors = new HashMap<>();
    private final HashMap<String, String> letterTextcase = new HashMap<>();
    private final HashMap<String, String> letterTextcaseUpperOrLower = new HashMap<>();
    /**
     * Last image variant (1 or 2) shown for each word, so the next showing of the same word uses
     * the other picture.
     */
    public final HashMap<String, Integer> variantByWord = new HashMap<>();
    /**
     * Set by showRandomWord and used by playText to build the audio resource name.
     */
    public String currentWord = "";
    /**
     * Set by openQuiz; the play button restarts only when it is not empty, and playLetter builds
     * its audio name from it.
     */
    public String currentLetter = "";

    /**
     * True while the blinking loop is scheduled; playLetter and playText do nothing while it is
     * set.
     */
    public boolean isPlaying = false;

    /**
     * Together with adRequested, this keeps onResume from building a second ad view once one
     * request has been made.
     */
    public boolean adLoaded = false;
    public boolean adRequested = false;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish(); // fecha a Activity real
    }

    /**
     * Handles a tap on a letter card; the letter comes from the tag that onCreate put on each
     * inner card.
     */
    public void openQuiz(View view) {
        refreshLayout();
        // Drops any pending start or blinking loop from an earlier letter before the new one is
        // scheduled.
        mainHandler.removeCallbacksAndMessages(null);
        String clickedLetter = view.getTag().toString();
        isPlaying = false;
        currentLetter = clickedLetter;

        refreshLayout();

        String color = letterColors.get(clickedLetter);

        quizCard.setCardBackgroundColor(Color.parseColor(color));
        upperCaseButton.setText(clickedLetter.toUpperCase());
        lowerCaseButton.setText(clickedLetter.toLowerCase());

        // A missing key or "notSet" gives an upper-case title; any other stored value gives lower
        // case.
        SharedPreferences sharedPreferences = getSharedPreferences("application", MODE_PRIVATE);
        String test = sharedPreferences.getString("Alphabetquiz7TextcaseUpperOrLower", "notSet");
        if (test.equals("notSet")) {
            titleText.setText(clickedLetter.toUpperCase());
        } else {
            titleText.setText(clickedLetter.toLowerCase());
        }

        // Hides the word parts so they appear only when showRandomWord fills them in.
        rightImage.setVisibility(View.INVISIBLE);
        wordText.setVisibility(View.INVISIBLE);
        wordImage.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);

        quizCard.setVisibility(View.VISIBLE);

        // The first word is shown 300 ms after the card opens.
        mainHandler.postDelayed(() -> {
            showRandomWord(clickedLetter);
        }, 300);

    }

    /**
     * Looks up a font resource by the given name; getIdentifier returns 0 when no font has that
     * name.
     */
    public final void applyTypeface(String theTypeface) {

        int fontId = getResources().getIdentifier(theTypeface, "font", getPackageName());
        Typeface customFont = ResourcesCompat.getFont(this, fontId);

        // Walks each MaterialCardView in the grid, finds its R.id.quizcard layout and sets the
        // font on that layout's direct TextView children only.
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            View child = cardContainer.getChildAt(i);

            if (child instanceof MaterialCardView) {
                MaterialCardView cardView = (MaterialCardView) child;
                LinearLayout linearLayout = cardView.findViewById(R.id.quizcard);

                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View inner = linearLayout.getChildAt(j);
                    if (inner instanceof TextView) {
                        TextView textView = (TextView) inner;
                        textView.setTypeface(customFont);
                    }
                }
            }
        }

        titleText.setTypeface(customFont);
        wordText.setTypeface(customFont);

        upperCaseButton.setTypeface(customFont);
        lowerCaseButton.setTypeface(customFont);

        // Only these six names change the toolbar title style; any other name leaves the toolbar
        // as it was.
        switch (theTypeface) {
            case "mulish":
                toolbar.setTitleTextAppearance(this, R.style.material3_TitleTextViewStyle_Mulish);
                break;
            case "comicsans":
                toolbar.setTitleTextAppearance(this, R.style.material3_TitleTextViewStyle_Comicsans);
                break;
            case "muli":
                toolbar.setTitleTextAppearance(this, R.style.material3_TitleTextViewStyle_Muli);
                break;
            case "gillsansinfant":
                toolbar.setTitleTextAppearance(this, R.style.material3_TitleTextViewStyle_Gillsansinfant);
                break;
            case "sassoonprimary":
                toolbar.setTitleTextAppearance(this, R.style.material3_TitleTextViewStyle_Sassoonprimary);
                break;
            case "andika":
                toolbar.setTitleTextAppearance(this, R.style.material3_TitleTextViewStyle_Andika);
                break;
        }
    }

    /**
     * Lower-cases whatever text each card label shows now, so switching case back and forth keeps
     * the same letter.
     */
    public final void setAllLowerCase() {
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            View child = cardContainer.getChildAt(i);

            if (child instanceof MaterialCardView) {
                MaterialCardView cardView = (MaterialCardView) child;
                LinearLayout linearLayout = cardView.findViewById(R.id.quizcard);

                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View inner = linearLayout.getChildAt(j);
                    if (inner instanceof TextView) {
                        TextView textView = (TextView) inner;
                        textView.setText(textView.getText().toString().toLowerCase());
                    }
                }
            }
        }
    }

    /**
     * Mirror of setAllLowerCase, upper-casing the text each card label shows now.
     */
    @SuppressLint("SetTextI18n")
    public final void setAllUpperCase() {
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            View child = cardContainer.getChildAt(i);

            if (child instanceof MaterialCardView) {
                MaterialCardView cardView = (MaterialCardView) child;
                LinearLayout linearLayout = cardView.findViewById(R.id.quizcard);

                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View inner = linearLayout.getChildAt(j);
                    if (inner instanceof TextView) {
                        TextView textView = (TextView) inner;
                        textView.setText(textView.getText().toString().toUpperCase());
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz7);
        cardContainer = findViewById(R.id.cardContainer);
        toolbar = findViewById(R.id.topAppBar);
        titleText = findViewById(R.id.cardTitle);

        upperCaseButton = findViewById(R.id.upperCaseButton);
        lowerCaseButton = findViewById(R.id.lowerCaseButton);

        quizCard = findViewById(R.id.quizCard);
        wordImage = findViewById(R.id.wordImage);
        wordText = findViewById(R.id.wordText);
        playButton = findViewById(R.id.buttonLeft);
        leftImage = findViewById(R.id.leftImage);
        rightImage = findViewById(R.id.rightImage);

        // The quiz card and its parts stay hidden until a letter is tapped.
        leftImage.setVisibility(View.INVISIBLE);
        quizCard.setVisibility(View.INVISIBLE);
        rightImage.setVisibility(View.INVISIBLE);
        wordText.setVisibility(View.INVISIBLE);
        wordImage.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);

        // Locks the requested orientation to the one the activity starts in, so turning the device
        // does not switch it while this screen is open.
        if(getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Clears anything already queued on the four handlers before the screen is built.
        mainHandler.removeCallbacksAndMessages(null);
        letterHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        shuffleHandler.removeCallbacksAndMessages(null);

        toolbar.setTitle(getString(R.string.title_activity_alphabet_quiz));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ViewUtils.setMenuItemVisible(toolbar, 0, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 3, 2, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 3, 4, false);
        // isPremium is inherited from BaseActivity.
        if (isPremium) {
            ViewUtils.setSubMenuItemVisible(toolbar, 3, 1, false);
        }

        final View contentView = findViewById(android.R.id.content);
        adContainer = findViewById(R.id.my_template);
        // The menu item title is used as the typeface name, so titles must equal font resource
        // names. onResume applies the saved name again.
        toolbar.setOnMenuItemClickListener(item -> {
            SharedPreferences sharedPreferences = getSharedPreferences("application", MODE_PRIVATE);
            String theTypeface = item.getTitle().toString();
            applyTypeface(theTypeface);
            // A failed save is ignored; the font is already applied, so only the saved choice is
            // lost.
            try {
                sharedPreferences.edit().putString("preferred_typeface6", theTypeface).apply();
            } catch (Exception ignored) {

            }
            return true;
        });

        // These two keys are read only by onCreate when the grid is built; the title and word text
        // follow the separate Alphabetquiz7TextcaseUpperOrLower key.
        upperCaseButton.setOnClickListener(v -> {
            setAllUpperCase();
            SharedPreferences sharedPreferences1 = getSharedPreferences("application", MODE_PRIVATE);
            sharedPreferences1.edit().putString("Alphabetquiz7Textcase", "notSet").apply();
        });
        lowerCaseButton.setOnClickListener(v -> {
            setAllLowerCase();
            SharedPreferences sharedPreferences1 = getSharedPreferences("application", MODE_PRIVATE);
            sharedPreferences1.edit().putString("Alphabetquiz7Textcase", "set").apply();
        });

        // Acts as pause or restart: while playing it stops the loop and shows the play icon and
        // side images, otherwise it shows a new word for the current letter.
        playButton.setOnClickListener(view -> {
            if (isPlaying) {
                isPlaying = false;
                mainHandler.removeCallbacksAndMessages(null);
                playButton.setImageResource(R.drawable.ic_round_play_arrow_24);
                leftImage.setVisibility(View.VISIBLE);
                rightImage.setVisibility(View.VISIBLE);
            } else if (!currentLetter.isEmpty()) {
                showRandomWord(currentLetter);
            }
        });

        // Read from the default preferences file, not from the "application" file used elsewhere
        // in this class.
        boolean shuffle = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_shuffle_alphabet", false);
        List<String> itemsList = new ArrayList<>(Arrays.asList(letters));
        if(shuffle){
            Collections.shuffle(itemsList);
        }
        // The list holds the same 26 entries, so toArray copies the shuffled order back into the
        // static letters array.
        itemsList.toArray(letters);

        String hexColor = "#E0E0E0";
        // Colours cycle through cases 1 to 8 from a random start. For example, a start of 7 gives
        // the first card cyan, the second red (8), and then the reset makes the third green (1).
        int nextColor = GameUtils.randomInt(1, 8);
        for (int i = 0; i < letters.length; i++) {

            MaterialCardView materialCardView = new MaterialCardView(MainActivityAlphabet.this);
            View cardView = getLayoutInflater().inflate(R.layout.list_item_alphabet, materialCardView);
            String letterItem = letters[i];
            TextView linearTextView = cardView.findViewById(R.id.linearTextView);
            MaterialCardView innerCardView = cardView.findViewById(R.id.quizcard1);
            ImageView innerImageView = cardView.findViewById(R.id.linearImageView);
            materialCardView.setStrokeWidth(0);

            switch (nextColor) {
                case 8:
                    hexColor = "#FF9C9C"; //red
                    break;
                case 1:
                    hexColor = "#A0D8A0"; //green
                    break;
                case 2:
                    hexColor = "#F0F9A0"; //lime
                    break;
                case 3:
                    hexColor = "#FF9CFF"; //pink
                    break;
                case 4:
                    hexColor = "#8CE2FF"; //blue
                    break;
                case 5:
                    hexColor = "#F9A0F0"; //purple
                    break;
                case 6:
                    hexColor = "#A0E2E2"; //teal
                    break;
                case 7:
                    hexColor = "#A0F9FF"; //cyan
                    break;
                // Grey is reached only for a value outside 1 to 8.
                default:
                    hexColor = "#E0E0E0";
                    break;
            }

            // Keyed by letter, so openQuiz can colour the quiz card the same as this grid card.
            letterColors.put(letterItem, hexColor);

            innerCardView.setCardBackgroundColor(Color.parseColor(hexColor));

            // openQuiz reads the clicked letter back from this tag.
            innerCardView.setTag(letters[i]);
            // Labels start upper case; the saved case preference below may turn them all to lower
            // case.
            linearTextView.setText(letters[i].toUpperCase());

            if (nextColor == 8) {
                nextColor = 0;
            }
            nextColor++;

            innerCardView.setTag(letterItem);
            cardContainer.addView(materialCardView);

        }

        // A missing key or "notSet" keeps upper case; "set", written by the lower-case button,
        // switches the grid to lower case.
        SharedPreferences sharedPreferences = getSharedPreferences("application", MODE_PRIVATE);
        String test = sharedPreferences.getString("Alphabetquiz7Textcase", "notSet");
        if (test.equals("notSet")) {
            setAllUpperCase();
        } else {
            setAllLowerCase();
        }

        // An unmatched language code leaves words unchanged, which for a static field can mean a
        // value left by an earlier instance.
        switch (getCurrentLanguage()) {
            case "en":
                MainActivityAlphabet.words = MainActivityAlphabet.wordsEnglish;
                break;
            case "de":
                MainActivityAlphabet.words = MainActivityAlphabet.wordsGerman;
                break;
            case "es":
                MainActivityAlphabet.words = MainActivityAlphabet.wordsSpanish;
                break;
            case "fr":
                MainActivityAlphabet.words = MainActivityAlphabet.wordsFrench;
                break;
            case "it":
                MainActivityAlphabet.words = MainActivityAlphabet.wordsItalian;
                break;
            case "nl":
                MainActivityAlphabet.words = MainActivityAlphabet.wordsDutch;
                break;
            case "pt":
                MainActivityAlphabet.words = MainActivityAlphabet.wordsPortuguese;
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing every handler keeps delayed runnables from touching this activity's views after
        // it is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        letterHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        shuffleHandler.removeCallbacksAndMessages(null);
        GameUtils.stopSound();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // refreshLayout is inherited from BaseActivity.
        refreshLayout();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the screen stops the blinking loop and puts the controls back in their paused
        // state, as a tap on the play button does.
        if (isPlaying) {
            isPlaying = false;
            mainHandler.removeCallbacksAndMessages(null);
            playButton.setImageResource(R.drawable.ic_round_play_arrow_24);
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Same pause steps as onStop, run when the user moves the app to the background.
        if (isPlaying) {
            isPlaying = false;
            mainHandler.removeCallbacksAndMessages(null);
            playButton.setImageResource(R.drawable.ic_round_play_arrow_24);
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks a word for the letter, sets its text, audio and picture, then starts a loop that shows
     * and hides the word until mainHandler is cleared.
     */
    public final void showRandomWord(String letter) {
        refreshLayout();

        leftImage.setVisibility(View.INVISIBLE);
        rightImage.setVisibility(View.INVISIBLE);

        Resources resources = getResources();

        isPlaying = true;
        playButton.setImageResource(R.drawable.ic_round_settings_voice_24);
        playButton.setVisibility(View.VISIBLE);
        mainHandler.removeCallbacksAndMessages(null);
        // Arrays.asList is backed by words, so this shuffles the shared static array itself, and
        // the first match after it is the random pick.
        Collections.shuffle(Arrays.asList(words));

        final List<String>[] itemsList = new List[]{new ArrayList<>()};

        // Keeps the entries whose first character equals the letter's first character.
        itemsList[0] = Arrays.stream(words)
                .filter(s -> s.startsWith(String.valueOf(letter.charAt(0))))
                .collect(Collectors.toList());

        // With no matching word, playback ends with the play icon and the word stays hidden.
        if (itemsList[0].isEmpty()) {
            isPlaying = false;
            playButton.setImageResource(R.drawable.ic_round_play_arrow_24);
            return;
        }

        // One-element arrays let the lambda below change these values.
        final int[] index = {0};
        final int[] state = {1};

        String item = itemsList[0].get(index[0]);

        // Takes the text between the first and second underscore; an entry without an underscore
        // throws ArrayIndexOutOfBoundsException here.
        item = item.split("_")[1];

        currentWord = item;

        // A name with no string resource gives id 0, and getString then throws
        // Resources.NotFoundException.
        int stringId = resources.getIdentifier(item, "string", getPackageName());

        SharedPreferences sharedPreferences = getSharedPreferences("application", MODE_PRIVATE);
        String test = sharedPreferences.getString("Alphabetquiz7TextcaseUpperOrLower", "notSet");
        wordText.setText(getString(stringId));
        // With "notSet" only the first character is capitalised, e.g. "apple" becomes "Apple"; any
        // other value lower-cases the whole word.
        if (test.equals("notSet")) {
            CharSequence statuss = wordText.getText();
            if (statuss.length() > 0) {
                statuss = "" + Character.toUpperCase(statuss.charAt(0)) + statuss.subSequence(1, statuss.length());
                wordText.setText(statuss);
            }
        } else {
            wordText.setText(wordText.getText().toString().toLowerCase());
        }

        String text = wordText.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
        // Colours the first letter blue; the span from 0 to 1 needs the text to be non-empty, or
        // setSpan throws.
        spannableString.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        wordText.setText(spannableString);

        // Audio name is item, "_girl_" and the language code, e.g. "cat_girl_en"; it is played
        // only when a raw resource of that name exists.
        String word = item + "_girl_" + getCurrentLanguage();
        int resId = getResources().getIdentifier(word, "raw", getPackageName());
        final String finalResName = word;
        if (resId != 0) {
            GameUtils.playSound(getApplicationContext(), finalResName);
        }

        // A word seen for the first time gets a random variant, which is stored; after that each
        // showing flips the stored value, e.g. 1, then 2, then 1.
        int drawable = GameUtils.randomInt(1, 2);
        variant = drawable;
        if (!variantByWord.containsKey(item)) {
            variantByWord.put(item, drawable);
        } else {
            if (variantByWord.get(item) == 1) {
                variant = 2;
            } else {
                variant = 1;
            }
            variantByWord.replace(item, variant);
        }

        // Any item that occurs as a substring of this literal is forced to variant 1, though the
        // map keeps the flipped value.
        if ("chemistryislandkaraokepaintingplatformquiltuniformwagonwindsurfingwokyogurtyoyopolice".contains(item)) {
            variant = 1;
        }

        // Image name is item plus "_r1" or "_r2".
        int imageRes = resources.getIdentifier(item + "_r" + variant, "drawable", getPackageName());

        wordImage.setImageResource(imageRes);
        wordImage.setVisibility(View.VISIBLE);

        // Words containing any of these substrings are never mirrored; others are flipped
        // horizontally when randomInt(1, 2) returns something other than 1.
        boolean isImageNotMirrored = (item.contains("earth") || item.contains("mars") || item.contains("moon") || item.contains("saturn")
                || item.contains("cellphone") || item.contains("police") || item.contains("thermometer") || item.contains("hospital")
                || item.contains("watch") || item.contains("hot") || item.contains("pressure") || item.contains("magnetism")
                || item.contains("keyboard") || item.contains("neptune") || item.contains("ruler") || item.contains("microwave")
                || item.contains("toaster") || item.contains("blender") || item.contains("solarsystem") || item.contains("fridge")
                || item.contains("calculator") || item.contains("energy"));

        if (!isImageNotMirrored && GameUtils.randomInt(1, 2) != 1) {
            wordImage.setScaleX(-1);
        } else {
            wordImage.setScaleX(1);
        }

        state[0] = 1;

        // The holder arrays let the runnable post itself again from inside the lambda.
        final Runnable[] myRunnable = new Runnable[1];

        final Runnable[] myRunnable1 = {
                () -> {
                    // Alternately shows and hides the word
                    if (state[0] == 1) {
                        wordText.setVisibility(View.VISIBLE);
                        state[0] = 2;
                    } else {
                        wordText.setVisibility(View.INVISIBLE);
                        state[0] = 1;
                    }
                    // Trace: the first run after 2500 ms shows the word and sets state 2, so the
                    // next run comes 2500 ms later and hides it, then 1500 ms later it shows
                    // again; the word is visible 2500 ms and hidden 1500 ms.
                    mainHandler.postDelayed(myRunnable[0], (state[0] == 1) ? 1500 : 2500);
                }
        };

        myRunnable[0] = myRunnable1[0];

        mainHandler.postDelayed(myRunnable[0], 2500);
    }

    /**
     * Ignored while the word loop runs; otherwise plays "l" plus the letter, e.g. "la_girl_en" for
     * "a" in English, if that raw resource exists.
     */
    public void playLetter(View view) {

        if (isPlaying) {
            return;
        }

        String word = "l" + currentLetter + "_girl_" + getCurrentLanguage();
        int resId = getResources().getIdentifier(word, "raw", getPackageName());
        final String finalResName = word;
        if (resId != 0) {
            GameUtils.playSound(getApplicationContext(), finalResName);
        }
    }

    /**
     * Ignored while the word loop runs; before any word has been shown currentWord is empty and
     * the name becomes "_girl_" plus the language code, which plays only if such a resource
     * exists.
     */
    public void playText(View view) {

        if (isPlaying) {
            return;
        }

        String word = currentWord + "_girl_" + getCurrentLanguage();
        int resId = getResources().getIdentifier(word, "raw", getPackageName());
        final String finalResName = word;
        if (resId != 0) {
            GameUtils.playSound(getApplicationContext(), finalResName);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = getSharedPreferences("application", MODE_PRIVATE);
        // Falls back to "mulish" when no typeface has been saved yet.
        String theTypeface = sharedPreferences.getString("preferred_typeface6", "mulish");

        // Runs on every resume, with the typeface last picked from the toolbar menu.
        applyTypeface(theTypeface);

        // Runs only for non-premium users and only until this instance has made its one ad
        // request.
        if (!isPremium && !adRequested && !adLoaded) {

            DisplayMetrics outMetrics = ViewUtils.getDisplayMetrics(this.getWindowManager().getDefaultDisplay());

            float scaleFactor = outMetrics.density;
            float adWidthPixels = adContainer.getWidth();

            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Converts pixels to density-independent units, e.g. 1080 px at density 3.0 gives 360.
            int adWidth = (int) (adWidthPixels / scaleFactor);

            BaseAdView adView = new AdView(this);
            String adUnitId = "ca-app-pub-0000000000000000/0000000000";

            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.a(this, adWidth));

            AdRequestBuilder builder = new AdRequestBuilder(11);

            AdRequest adRequest = new AdRequest(builder);

            // Setting adRequested before loading means later resumes of this instance skip the
            // whole block, whatever the load result.
            adLoaded = false;
            adRequested = true;

            adView.setAdListener(new AdListenerHandler(this, 1, adView));

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
    }

}
