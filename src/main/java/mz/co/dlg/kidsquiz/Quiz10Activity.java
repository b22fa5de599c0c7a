/*
 * Runs a sixteen-question picture quiz in which the player picks, among six image slots, the one
 * that matches the question picture. onCreate binds the views, sets up the lives display and calls
 * showNextQuestion. That method takes the question from the shuffled allCharacters array, fills
 * the slots through assignChoices and setSlotImage, and starts a per-question timeout and a
 * progress timer. The static onAnswerClicked judges a pick against currentIndex, then advances the
 * quiz or uses up a life, posting follow-up steps on the four handlers. Scores go to a ScoreStore
 * when the last question is answered, when lives run out, or when the player backs out;
 * onBackPressed and onDestroy clear every handler and the timer.
 */
package mz.co.dlg.kidsquiz;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.Quiz10DelayedAction;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.Quiz10ClickHandler;
import app.quiz.handlers.QuizResultActivity;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.ry;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import text.TextBuilder;

import strings.StringUtils;

import util.GameUtils;

import androidx.core.content.ContextCompat;

import app.quiz.handlers.QuizResult;

public class Quiz10Activity extends QuizResultActivity {
    public ImageView slot1Image, slot2Image, slot3Image;
    public ImageView slot4Image, slot5Image, slot6Image;

    public MaterialCardView cardOne, cardTwo, cardThree;
    public MaterialCardView cardFour, cardFive, cardSix;

    public ImageView questionImage, successImage;
    public ImageView overlayImage;
    public LinearProgressIndicator progressBar, spareProgressBar;

    public LottieAnimationView celebrationAnimation, secondaryAnimation;
    /**
     * Up to eight life markers: onCreate hides the ones above the life count, and onAnswerClicked
     * swaps one marker's image to cancel_sign for each mistake.
     */
    public ImageView wrongMark1, wrongMark2, wrongMark3;
    public ImageView wrongMark4, wrongMark5, wrongMark6;
    public ImageView wrongMark7, wrongMark8;

    /**
     * currentIndex is both the position in allCharacters of the question on screen and the number
     * of right answers so far; totalQuestions is set to 16 in onCreate.
     */
    public int currentIndex, totalQuestions;
    /**
     * Wrong picks so far; when it reaches getNumberOfLives() the game ends.
     */
    public int mistakes;

    /**
     * Separate handlers let each kind of delayed step be cleared on its own: mainHandler holds the
     * per-question timeout, so clearing it on a right answer cancels that timeout.
     */
    public final Handler mainHandler = new Handler();
    public final Handler wrongHandler = new Handler();
    public final Handler timeoutHandler = ViewUtils.createHandler();
    public final Handler successHandler = new Handler();

    public MaterialCardView headerCard;

    /**
     * Highlight colors for a right or wrong pick; applyCardColors resets both for each question
     * from the card theme.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    /**
     * Card theme name from the launching intent; onCreate turns null into "white", and
     * applyCardColors calls equals on it, so it must be set before the first question.
     */
    public String cardColor;

    /**
     * Badge on the toolbar's lives item showing the life count.
     */
    public BadgeDrawable themeManager;

    /**
     * Set once the last life is lost; onAnswerClicked then ignores further wrong picks.
     */
    public boolean finished;

    public ConstraintLayout rootLayout;
    public MaterialToolbar toolbar;
    /**
     * Drives ProgressTimerTask; a java.util.Timer runs its tasks on its own background thread and
     * cannot take new tasks once cancelled, so showNextQuestion makes a new one for each question.
     */
    public Timer timer;

    /**
     * Resource name, with its _r suffix, last shown in each slot; written by setSlotImage
     * according to the slot number it is given.
     */
    public String slotName1, slotName2, slotName3;
    public String slotName4, slotName5, slotName6;

    /**
     * Persists the QuizResult below; the same stats object is refilled and saved on each way the
     * game can end.
     */
    public final ScoreStore recorder = new ScoreStore(3);
    public final QuizResult stats = new QuizResult();


    public Quiz10Activity() {
        currentIndex = 0;
        mistakes = 0;
        finished = false;
    }

    /**
     * Binds every view, configures the lives display and toolbar, shows the first question and
     * then attaches the slot click handlers. The extras value is cast to String, so a cardColor
     * extra of another type would throw ClassCastException.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_5x3);
        Intent mIntent = getIntent();
        Bundle extras = mIntent.getExtras();
        if(extras != null)
        {
            cardColor = (String)extras.get("cardColor");
        }

        slot1Image = findViewById(R.id.slot1);
        slot2Image = findViewById(R.id.slot2);
        slot3Image = findViewById(R.id.slot3);
        slot4Image = findViewById(R.id.slot4);
        slot5Image = findViewById(R.id.slot5);
        slot6Image = findViewById(R.id.slot6);

        questionImage = findViewById(R.id.question_image);
        successImage = findViewById(R.id.success_image);
        overlayImage = findViewById(R.id.image_overlay);
        progressBar = findViewById(R.id.progress_bar);
        spareProgressBar = findViewById(R.id.progress_bar2);
        overlayImage.setVisibility(View.INVISIBLE);
        celebrationAnimation = findViewById(R.id.lottie_animation);
        secondaryAnimation = findViewById(R.id.second_lottie_animation);
        headerCard = findViewById(R.id.header_card);
        cardOne = findViewById(R.id.cardOne);
        cardTwo = findViewById(R.id.cardTwo);
        cardThree = findViewById(R.id.cardThree);
        cardFour = findViewById(R.id.cardFour);
        cardFive = findViewById(R.id.cardFive);
        cardSix = findViewById(R.id.cardSix);
        wrongMark1 = findViewById(R.id.wrongMark1);
        wrongMark2 = findViewById(R.id.wrongMark2);
        wrongMark3 = findViewById(R.id.wrongMark3);
        wrongMark4 = findViewById(R.id.wrongMark4);
        wrongMark5 = findViewById(R.id.wrongMark5);
        wrongMark6 = findViewById(R.id.wrongMark6);
        wrongMark7 = findViewById(R.id.wrongMark7);
        wrongMark8 = findViewById(R.id.wrongMark8);

        // Hides the markers above the life count, so 3 lives leaves wrongMark1 to wrongMark3
        // visible. A count of 8, or any value outside 1 to 7, hides none.
        switch (getNumberOfLives()) {
            case 1:
                wrongMark2.setVisibility(View.GONE);
                wrongMark3.setVisibility(View.GONE);
                wrongMark4.setVisibility(View.GONE);
                wrongMark5.setVisibility(View.GONE);
                wrongMark6.setVisibility(View.GONE);
                wrongMark7.setVisibility(View.GONE);
                wrongMark8.setVisibility(View.GONE);
                break;
            case 2:
                wrongMark3.setVisibility(View.GONE);
                wrongMark4.setVisibility(View.GONE);
                wrongMark5.setVisibility(View.GONE);
                wrongMark6.setVisibility(View.GONE);
                wrongMark7.setVisibility(View.GONE);
                wrongMark8.setVisibility(View.GONE);
                break;
            case 3:
                wrongMark4.setVisibility(View.GONE);
                wrongMark5.setVisibility(View.GONE);
                wrongMark6.setVisibility(View.GONE);
                wrongMark7.setVisibility(View.GONE);
                wrongMark8.setVisibility(View.GONE);
                break;
            case 4:
                wrongMark5.setVisibility(View.GONE);
                wrongMark6.setVisibility(View.GONE);
                wrongMark7.setVisibility(View.GONE);
                wrongMark8.setVisibility(View.GONE);
                break;
            case 5:
                wrongMark6.setVisibility(View.GONE);
                wrongMark7.setVisibility(View.GONE);
                wrongMark8.setVisibility(View.GONE);
                break;
            case 6:
                wrongMark7.setVisibility(View.GONE);
                wrongMark8.setVisibility(View.GONE);
                break;
            case 7:
                wrongMark8.setVisibility(View.GONE);
                break;
        }


        toolbar = findViewById(R.id.toolbar);
        rootLayout =  findViewById(R.id.root_layout);
        toolbar.setTitle(getString(R.string.quiz10));

        // With no theme from the intent the cards stay plain white and the toolbar's first menu
        // item, index 0, is hidden.
        if(cardColor ==null)
        {
            cardColor ="white";

            ViewUtils.setMenuItemVisible( toolbar,0, false);
        }
        // Must equal allCharacters.length, which is 16, because showNextQuestion indexes that
        // array with currentIndex. Arrays.asList is backed by the array, so the shuffle that
        // follows reorders the static allCharacters in place, and later instances see that order.
        totalQuestions = 16;

        // Shuffle the characters only once at the start
        Collections.shuffle(Arrays.asList(allCharacters));

        // Set initial toolbar visibility
        ViewUtils.setMenuItemVisible(toolbar,1, false);
        // Together with the line above, this hides menu items 1 and 2; item 3 is hidden below
        // directly through the toolbar's menu.
        ViewUtils.setMenuItemVisible(toolbar,2, false);

        toolbar.getMenu().getItem(3).setVisible(false);

        // Badge pinned to the action_lives toolbar item, red with white text, showing
        // getNumberOfLives().
        themeManager = BadgeDrawable.create(this);

        themeManager.setBackgroundColor(Color.RED);

        themeManager.setBadgeTextColor(Color.WHITE);
        themeManager.setNumber(getNumberOfLives());

        BadgeUtils.attachBadgeDrawable(themeManager, toolbar, R.id.action_lives);

        // Navigation click listener
        toolbar.setNavigationOnClickListener(new Quiz10ClickHandler(this,0));

        // Menu item click listener
        toolbar.setOnMenuItemClickListener(new FileCache(this,4));

        // A fresh start records the start date, shows the first question and locks the orientation
        // to the current one. Locking it keeps a rotation from recreating the activity mid-game. On
        // recreation the quiz starts again from its first question.
        if (savedInstanceState == null) {
            stats.startTime = new Date();
            showNextQuestion();
            if (getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else {
                this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            stats.startTime = new Date();
            showNextQuestion();
        }
        // Each handler gets the slot number, 1 to 6, that assignChoices uses as that slot's tag;
        // the navigation handler above uses 0.
        slot1Image.setOnClickListener(new Quiz10ClickHandler(this,1));
        slot2Image.setOnClickListener(new Quiz10ClickHandler(this,2));
        slot3Image.setOnClickListener(new Quiz10ClickHandler(this,3));
        slot4Image.setOnClickListener(new Quiz10ClickHandler(this,4));
        slot5Image.setOnClickListener(new Quiz10ClickHandler(this,5));
        slot6Image.setOnClickListener(new Quiz10ClickHandler(this,6));

    }

    /**
     * Resets the screen for the question at currentIndex, puts the right answer in a random slot
     * and wrong choices in the rest, then arms the timeout and restarts the progress timer.
     * currentIndex must be below allCharacters.length, or the array lookup throws.
     */
    public final void showNextQuestion() {
        // Reset UI components
        questionImage.setVisibility(View.VISIBLE);
        successImage.setVisibility(View.INVISIBLE);
        celebrationAnimation.setVisibility(View.INVISIBLE);
        // Slot tags are cleared for each question; the names shown are kept in the slotName
        // fields.
        slot1Image.setTag(null);
        slot2Image.setTag(null);
        slot3Image.setTag(null);
        slot4Image.setTag(null);
        slot5Image.setTag(null);
        slot6Image.setTag(null);


        // Apply the card and toolbar color
        applyCardColors();

        // Update the progress bar
        double progress = (currentIndex + 1) * 1.0 / totalQuestions;
        // Progress counts the question on screen: index 0 gives 1/16 = 0.0625, shown as 6; index
        // 15 gives 100.
        progressBar.setProgressCompat( (int) (progress * 100), true);

        Resources res = getResources();
        String animalName = allCharacters[currentIndex];
        // The question drawable is "q10_" plus the character name; answer slots use the same
        // prefix with an added _r suffix. getIdentifier returns 0 when no such drawable exists.
        int resId = res.getIdentifier(StringUtils.concat("q10_", animalName), "drawable", getPackageName());
        questionImage.setImageResource(resId);

        // Initialize toolbar title as empty
        toolbar.setTitle("");

        // Randomly assign correct name to one of the slots, shuffle the rest
        int correctCardIndex = GameUtils.randomInt(1,6);
        // Each case puts the right image in slot N and hands over the other five views with their
        // own slot numbers, so each number stays with its view. For 3, slot1 takes slot3's place
        // in the list and its number 1 moves with it, giving tags 2, 1, 4, 5, 6. A value outside 1
        // to 6 would fill no slot.
        switch (correctCardIndex) {
            case 1:
                assignChoices(animalName, 1, slot1Image, slot2Image, slot3Image, slot4Image, slot5Image, slot6Image,
                        2, 3, 4, 5, 6);
                break;
            case 2:
                assignChoices(animalName, 2, slot2Image, slot1Image, slot3Image, slot4Image, slot5Image, slot6Image,
                        1, 3, 4, 5, 6);
                break;
            case 3:
                assignChoices(animalName, 3, slot3Image, slot2Image, slot1Image, slot4Image, slot5Image, slot6Image,
                        2, 1, 4, 5, 6);
                break;
            case 4:
                assignChoices(animalName, 4, slot4Image, slot2Image, slot3Image, slot1Image, slot5Image, slot6Image,
                        2, 3, 1, 5, 6);
                break;
            case 5:
                assignChoices(animalName, 5, slot5Image, slot2Image, slot3Image, slot4Image, slot1Image, slot6Image,
                        2, 3, 4, 1, 6);
                break;
            case 6:
                assignChoices(animalName, 6, slot6Image, slot2Image, slot3Image, slot4Image, slot5Image, slot1Image,
                        2, 3, 4, 5, 1);
                break;
        }

        // Fires when the time for this question runs out
        Runnable timeoutRunnable = new Quiz10DelayedAction(this, 4);
        // The delay is in milliseconds, so 20 seconds gives 20000. A right answer clears
        // mainHandler, which cancels this timeout before it fires.
        mainHandler.postDelayed(timeoutRunnable, getQuizTimeSeconds() * 1000);

        // Cancel any existing timer
        if (timer != null) {
            // The old timer is stopped before a new one is made, so two progress tasks never run
            // at once.
            timer.cancel();
        }

        // A one-element array gives the task a counter it can change between runs, which a plain
        // int argument could not; it starts again from 0 for each question.
        final int[] update = {0};
        timer = new Timer();
        // The first run is immediate, then one every 100 ms.
        timer.schedule(new ProgressTimerTask(this, update, 0), 0, 100);
    }

    /**
     * Fills the right slot and the five others. Wrong choices come only from the group that holds
     * the answer: firstGroup has 9 names, leaving 8 candidates, and secondGroup has 7, leaving 6,
     * so five distinct picks always fit.
     */
    public final void assignChoices(String animalName, int correctCard, ImageView correctSlot, ImageView card1Slot, ImageView card2Slot,
                               ImageView card3Slot, ImageView card4Slot, ImageView card5Slot, int card1Tag, int card2Tag, int card3Tag, int card4Tag, int card5Tag) {
        // Set the correct character in the correct slot
        setSlotImage(correctSlot, animalName + "_r", correctCard);

        // Pick the other characters for the incorrect choices
        String otherAnimal1, otherAnimal2, otherAnimal3, otherAnimal4, otherAnimal5;
        List<String> otherAnimals = null ;

        // The shuffle reorders the static group array in place through the backed list, which
        // changes its order but not its members. Each name in allCharacters is in exactly one
        // group; a name in neither would leave otherAnimals null, and the remove below would throw
        // NullPointerException.
        if (Arrays.asList(firstGroup).contains(animalName)) {
            Collections.shuffle(Arrays.asList(firstGroup)); // Shuffle only if animalName is in the list
            List<String> list = new ArrayList<>(Arrays.asList(firstGroup));
            otherAnimals = new ArrayList<>(list);
        } else if (Arrays.asList(secondGroup).contains(animalName)) {
            Collections.shuffle(Arrays.asList(secondGroup)); // Shuffle only if animalName is in the list
            List<String> list = new ArrayList<>(Arrays.asList(secondGroup));
            otherAnimals = new ArrayList<>(list);
        }
        // Taking out the answer keeps it from showing up again as a wrong choice.
        otherAnimals.remove(animalName);
        String[] pool0 = otherAnimals.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(pool0));
        // Each round takes the first name of a freshly shuffled pool, then builds the next pool
        // without it, so all five picks differ: 8 candidates shrink to 7, 6, 5 and 4, or 6 shrink
        // to 5, 4, 3 and 2.
        otherAnimal1 = pool0[0];

        setSlotImage(card1Slot, otherAnimal1 + "_r", card1Tag);

        // Remove used words from the pool to ensure no repeats
        List<String> listOfOtherAnimals0 = new ArrayList<>(Arrays.asList(pool0));
        listOfOtherAnimals0.remove(otherAnimal1);
        String[] pool1 = listOfOtherAnimals0.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(pool1));
        otherAnimal2 = pool1[0];
        setSlotImage(card2Slot, otherAnimal2 + "_r", card2Tag);

        List<String> listOfOtherAnimals1 = new ArrayList<>(Arrays.asList(pool1));
        listOfOtherAnimals1.remove(otherAnimal2);
        String[] pool2 = listOfOtherAnimals1.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(pool2));

        otherAnimal3 = pool2[0];
        setSlotImage(card3Slot, otherAnimal3 + "_r", card3Tag);

        List<String> listOfOtherAnimals2 = new ArrayList<>(Arrays.asList(pool2));
        listOfOtherAnimals2.remove(otherAnimal3);
        String[] pool3 = listOfOtherAnimals2.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(pool3));

        otherAnimal4 = pool3[0];
        setSlotImage(card4Slot, otherAnimal4 + "_r", card4Tag);

        List<String> listOfOtherAnimals3 = new ArrayList<>(Arrays.asList(pool3));
        listOfOtherAnimals3.remove(otherAnimal4);
        String[] pool4 = listOfOtherAnimals3.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(pool4));

        otherAnimal5 = pool4[0];
        setSlotImage(card5Slot, otherAnimal5 + "_r", card5Tag);
    }


    /**
     * Loads "q10_" plus the given name and records that name in the slotName field for the tag; a
     * tag outside 1 to 6 loads the image but records nothing. assignChoices passes names with _r
     * already added, so the stored names keep the suffix that onAnswerClicked strips.
     */
    public final void setSlotImage(ImageView imageView, String animalName, int tag) {
        Resources res = getResources();
        if(!animalName.contains("_r")) {
            animalName+="";
        }
        int resId = res.getIdentifier(StringUtils.concat("q10_", animalName), "drawable", getPackageName());
        imageView.setImageResource(resId);

        // Remember which name is shown in which slot
        if (tag == 1) {
            slotName1 = animalName;
        } else if (tag == 2) {
            slotName2 = animalName;
        } else if (tag == 3) {
            slotName3 = animalName;
        } else if (tag == 4) {
            slotName4 = animalName;
        } else if (tag == 5) {
            slotName5 = animalName;
        } else if (tag == 6) {
            slotName6 = animalName;
        }
    }

    /**
     * Disables the question image and all six slots at once; a right answer calls it with false,
     * so further taps are ignored while the follow-up steps wait.
     */
    public final void setOptionsEnabled(boolean enabled) {
        questionImage.setEnabled(enabled);
        slot1Image.setEnabled(enabled);
        slot2Image.setEnabled(enabled);
        slot3Image.setEnabled(enabled);
        slot4Image.setEnabled(enabled);
        slot5Image.setEnabled(enabled);
        slot6Image.setEnabled(enabled);
    }

    /**
     * Reads the saved card theme, falling back to the intent's cardColor; a white cardColor
     * overrides any saved choice. A value that matches no case leaves the card backgrounds as they
     * were but still sets the highlight colors.
     */
    public final void applyCardColors() {
        SharedPreferences mSP = getSharedPreferences("application", Context.MODE_PRIVATE);
        String colorPreference = mSP.getString("themeColorNewQuiz10N", cardColor);
        if(cardColor.equals("white")){
            colorPreference = "white";
        }
        switch (colorPreference) {
            case "levander":
                cardOne.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardTwo.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardThree.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardFour.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardFive.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardSix.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;

            case "purple":
                cardOne.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardTwo.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardThree.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardFour.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardFive.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardSix.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;

            case "vanila":
                cardOne.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardTwo.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardThree.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardFour.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardFive.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardSix.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;

            case "aqua":
                cardOne.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardTwo.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardThree.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardFour.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardFive.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardSix.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;

            case "lime":
                cardOne.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardTwo.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardThree.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardFour.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardFive.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardSix.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;

            case "pink":
                cardOne.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardTwo.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardThree.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardFour.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardFive.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardSix.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;

            case "soft":
                cardOne.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardTwo.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardThree.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardFour.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardFive.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardSix.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;

            case "green":
                cardOne.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardTwo.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardThree.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardFour.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardFive.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardSix.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;

            case "white":
                cardOne.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardTwo.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardThree.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardFour.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardFive.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardSix.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
        }

        // Correct and wrong colors setup
        if (colorPreference.equals("soft") || colorPreference.equals("green")) {
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }

        if (colorPreference.equals("purple") || colorPreference.equals("pink")) {
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }

        // Any theme other than white gives the toolbar a white background; the white theme leaves
        // the toolbar's color alone.
        if (!colorPreference.equals("white")) {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Every item, whatever its id, takes the back path, so leaving this way also stops sound,
     * clears pending steps and saves a partial score.
     */
    @Override
    public final boolean onOptionsItemSelected (MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        GameUtils.stopSound() ;
        super.onBackPressed();

        mainHandler.removeCallbacksAndMessages(null);
        wrongHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        successHandler.removeCallbacksAndMessages(null);

        if (timer != null) {
            timer.cancel();
        }

        if (currentIndex != 16) {
            stats.endTime = new Date();
            // The score counts the question on screen as reached: currentIndex 4 gives 5, but 15
            // gives 15, so a partial score never reaches 16.
            stats.score = (currentIndex + 1) == 16 ? currentIndex : currentIndex + 1;
            stats.numberOfQuestions = totalQuestions;
            stats.errors = mistakes;
            stats.quiz = "game10";

            recorder.saveScore(this, stats);
        }

        finish();
    }

    /**
     * Same cleanup as onBackPressed, for any other way the activity ends; posted
     * Quiz10DelayedAction objects hold the activity, and the timer thread runs until it is
     * cancelled.
     */
    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        wrongHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        successHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }


    /**
     * Judges a slot pick against allCharacters[currentIndex]. A right pick shows the character's
     * name, plays its clip, advances currentIndex and schedules either the win steps or the
     * next-question steps. A wrong pick marks a lost life, and losing the last one ends the game.
     * Delays are derived from clip lengths.
     */
    public static void onAnswerClicked(Quiz10Activity activity, MaterialCardView clickedCard, String selectedName, View view) {
        // replaceAll treats "_r" as a pattern with no special characters, so it strips each "_r",
        // turning "name_r" into "name". A null name becomes "" and counts as wrong.
        String correctName = selectedName != null ? selectedName.replaceAll("_r", "") : "";
        boolean isCorrect = correctName.equals(allCharacters[activity.currentIndex]);

        Handler mainHandler = activity.mainHandler;
        ScoreStore recorder = activity.recorder;
        QuizResult stats = activity.stats;

        if (isCorrect) {
            if (activity.timer != null) {
                activity.timer.cancel();
            }

            Resources res = activity.getResources();
            // The title comes from a string resource named after the character. getIdentifier
            // returns 0 when there is none, and getString(0) then throws
            // Resources.NotFoundException, caught here to leave the title blank.
            int toolbarTitleId = res.getIdentifier(correctName, "string", activity.getPackageName());
            try {
                activity.toolbar.setTitle(activity.getString(toolbarTitleId));
            } catch (Resources.NotFoundException e) {
                activity.toolbar.setTitle("");
            }

            // The clip is looked up in raw resources as "<name>_girl_<language>".
            String audioResourceName = TextBuilder.of(correctName, "_girl_").append(activity.getCurrentLanguage()).toString();
            int audioResId = res.getIdentifier(audioResourceName, "raw", activity.getPackageName());


            GameUtils.playSound(activity.getApplicationContext(), audioResourceName);

            // The wait is the clip length plus 500 ms, or 600 ms when the clip is missing; a 1200
            // ms clip gives a delay of 1700.
            int duration = audioResId != 0 ? GameUtils.clipDuration(activity, audioResId) : 100;
            int delay = 500 + duration;

            clickedCard.setCardBackgroundColor(Color.parseColor(activity.correctColor));

            // Incremented before the end check, so after the sixteenth right answer currentIndex
            // equals totalQuestions, 16.
            activity.currentIndex++;

            clickedCard.setStrokeWidth(0);

            activity.setOptionsEnabled(false);

            // Clears the pending question timeout; steps posted to mainHandler after this line
            // still run.
            mainHandler.removeCallbacksAndMessages(null);

            // On the last question the score is saved as 16 and the bar set to 100 percent, from
            // 100 * 16 / 16.
            if (activity.currentIndex == activity.totalQuestions) {
                Handler timeoutHandler = activity.timeoutHandler;
                Runnable runnable0 = new Quiz10DelayedAction(activity, 6);
                timeoutHandler.postDelayed(runnable0, delay);

                stats.endTime = new Date();
                stats.score = activity.currentIndex;
                stats.numberOfQuestions = activity.totalQuestions;
                stats.errors = activity.mistakes;
                stats.quiz = "game10";

                int progress = (int) (100 * (double) stats.score / stats.numberOfQuestions);
                activity.progressBar.setProgressCompat(progress, true);

                recorder.saveScore(activity, stats);
                activity.addWin();

                int successAudioResId = res.getIdentifier("claps", "raw", activity.getPackageName());

                int delay0 = successAudioResId != 0 ? GameUtils.clipDuration(activity, successAudioResId) : 100;

                // Both steps start from the same delay, but the mainHandler step also waits out
                // the claps clip: a delay of 1700 and a 3000 ms clip give 4700 ms, or 1800 ms if
                // the clip is missing.
                activity.successHandler.postDelayed(new Quiz10DelayedAction(activity, 0), delay);
                mainHandler.postDelayed(new Quiz10DelayedAction(activity, 1), delay0 + delay);

            } else {
                // Any other question gets one step after the clip delay and another on
                // wrongHandler 1750 ms after the clip alone: 2950 ms for a 1200 ms clip, or 1850
                // ms when the clip is missing.
                activity.successHandler.postDelayed(new Quiz10DelayedAction(activity, 2), delay);

                Handler wrongHandler = activity.wrongHandler;
                Runnable runnable3 = new ry(activity, view, 7, false);
                wrongHandler.postDelayed(runnable3, duration + 1750);
            }

        } else {

            // After the last life is gone, further wrong picks change nothing.
            if (!activity.finished) {

                GameUtils.playSound(activity.getApplicationContext(), "error");

                clickedCard.setCardBackgroundColor(Color.parseColor(activity.wrongColor));

                clickedCard.setStrokeWidth(0);

                // Computed before mistakes is incremented, so marks fill from the highest down:
                // with 3 lives the first mistake marks wrongMark3, then wrongMark2, then
                // wrongMark1. Results outside 1 to 8 mark nothing.
                int wrongMarkNumber = activity.getNumberOfLives() - activity.mistakes;
                switch (wrongMarkNumber) {
                    case 1:
                        activity.wrongMark1.setImageResource(R.drawable.cancel_sign);
                        break;
                    case 2:
                        activity.wrongMark2.setImageResource(R.drawable.cancel_sign);
                        break;
                    case 3:
                        activity.wrongMark3.setImageResource(R.drawable.cancel_sign);
                        break;
                    case 4:
                        activity.wrongMark4.setImageResource(R.drawable.cancel_sign);
                        break;
                    case 5:
                        activity.wrongMark5.setImageResource(R.drawable.cancel_sign);
                        break;
                    case 6:
                        activity.wrongMark6.setImageResource(R.drawable.cancel_sign);
                        break;
                    case 7:
                        activity.wrongMark7.setImageResource(R.drawable.cancel_sign);
                        break;
                    case 8:
                        activity.wrongMark8.setImageResource(R.drawable.cancel_sign);
                        break;
                    default:
                        break;
                }

                // While lives remain, the slots stay enabled and the question's timeout keeps
                // running.
                activity.mistakes++;

                // On the last life the score uses the same rule as the back path (currentIndex 6
                // gives 7, 15 gives 15), and mainHandler is cleared so the timeout cannot fire
                // after the game ends. runOnUiThread runs the step at once when called on the UI
                // thread and posts it otherwise.
                if (activity.mistakes == activity.getNumberOfLives()) {
                    if (activity.timer != null) {
                        activity.timer.cancel();
                    }
                    activity.finished = true;
                    stats.endTime = new Date();
                    stats.score = (activity.currentIndex + 1)!=16?(activity.currentIndex + 1):activity.currentIndex ;
                    stats.numberOfQuestions = activity.totalQuestions;
                    stats.errors = activity.mistakes;
                    stats.quiz = "game10";

                    recorder.saveScore(activity, stats);

                    mainHandler.removeCallbacksAndMessages(null);

                    Runnable runnable4 = new Quiz10DelayedAction(activity, 3);
                    activity.runOnUiThread(runnable4);
                }
            }
        }
    }



    /**
     * Reads getPreferredTheme each time the activity resumes: the background comes from
     * BaseActivity.getThemeColor, and the progress color from the theme name. A theme that matches
     * no case leaves color at 0, which as an ARGB int is fully transparent.
     */
    @Override
    public final void onResume() {
        super.onResume();


        final String theme = getPreferredTheme();
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(theme));

        int color = 0;
        switch (theme) {
            case "theme1":
            case "theme3":
                color = ContextCompat.getColor(this, R.color.defaultImageMap0N);
                break;

            case "theme2":
                color = ContextCompat.getColor(this, R.color.defaultImageMap);
                break;

            case "theme4":
                color = ContextCompat.getColor(this, R.color.defaultImageMap3N);
                break;

            case "theme5":

                color = ContextCompat.getColor(this, R.color.defaultImageMap2N);
                break;

            case "theme6":

                color = ContextCompat.getColor(this, R.color.defaultImageMapN);
                break;
        }

        progressBar.setIndicatorColor(color);
    }

    @Override
    public final void onUserLeaveHint()  {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }

    /**
     * Question order: onCreate shuffles this shared static array in place, and question i shows
     * allCharacters[i]. Its 16 entries match totalQuestions, and each entry appears in exactly one
     * of the two groups below.
     */
    public static  final String[] allCharacters =
            {"yogibear", "pinkpanther",  "popeye",  "scoobydoo", "thesimpsons",
                    "bugsbunny", "mickey", "flintstones", "jetsons","casper", "donaldduck", "goofy", "daffyduck",
                    "woodywoodpecker", "tomandjerry", "speedygonzales"};

    /**
     * Pools for the wrong choices; assignChoices reorders them in place but never changes their
     * members. The first holds 9 names and the second 7, both enough for five distinct wrong
     * choices besides the answer.
     */
    public static final String[] firstGroup =
            {"yogibear", "pinkpanther",  "popeye",  "scoobydoo", "thesimpsons",
                    "bugsbunny", "mickey", "flintstones", "jetsons"};
    public static final String[] secondGroup =
            {"casper", "donaldduck", "goofy", "daffyduck",
                    "woodywoodpecker", "tomandjerry", "speedygonzales"};

}
