/*
 * Runs a picture-reading quiz. The launching intent's quiz code picks and shuffles a word list.
 * Each question shows a picture of the current word and six coloured text choices: the right word
 * and five others from the same group. Choice taps reach the static onAnswerChosen through
 * Quiz8ClickHandler, and it either moves questionIndex on or counts a mistake against
 * getNumberOfLives, saving a QuizResult through ScoreStore when the run ends. Timed steps go
 * through four Handlers and a per-question Timer, which onBackPressed and onDestroy clear so
 * nothing fires after the screen closes.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.Quiz8DelayedAction;
import app.quiz.handlers.Quiz8ClickHandler;

import rate.prompt.WordLists;

import com.google.android.material.badge.BadgeUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.Random;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import app.quiz.handlers.QuizResult;

import util.GameUtils;

import app.quiz.anim.TaskRunner;

import app.cache.FileCache;

import androidx.core.content.ContextCompat;

/**
 * Most fields are public because the helper classes built with this activity, such as
 * Quiz8ClickHandler, Quiz8DelayedAction and ProgressTimerTask, are handed the instance and may
 * read or change its state.
 */
public class Quiz8Activity extends QuizResultActivity {

    public MaterialToolbar toolbar;
    public LinearProgressIndicator progressBar;
    public LinearProgressIndicator secondaryProgressBar;
    public TextView choiceText1;
    public TextView choiceText2;
    public TextView choiceText3;
    public TextView choiceText4;
    public TextView choiceText5;
    public TextView choiceText6;
    public ImageView questionImage;
    public ImageView mistakeIcon1;
    public ImageView mistakeIcon2;
    public ImageView mistakeIcon3;
    public ImageView mistakeIcon4;
    public ImageView mistakeIcon5;
    public ImageView mistakeIcon6;
    public ImageView mistakeIcon7;
    public ImageView mistakeIcon8;
    public LottieAnimationView celebrationAnimation;
    public LottieAnimationView failureAnimation;
    public MaterialCardView questionCard;
    public MaterialCardView choiceCard1;
    public MaterialCardView choiceCard2;
    public MaterialCardView choiceCard3;
    public MaterialCardView choiceCard4;
    public MaterialCardView choiceCard5;
    public MaterialCardView choiceCard6;
    /**
     * Badge on the toolbar's lives item. It shows getNumberOfLives() once, when onCreate creates
     * it.
     */
    public BadgeDrawable appBarBuilder;
    /**
     * Set from currentWords.length after the list is chosen and shuffled. When questionIndex
     * reaches this value the run is complete.
     */
    public int questionCount;
    /**
     * Static, so every instance shares it and the static onAnswerChosen can read the current word.
     * onCreate reassigns it, and only for quiz codes its switch knows.
     */
    public static String[] currentWords = {};
    /**
     * Position in currentWords of the question on screen. A correct answer moves it on by one
     * before the end-of-quiz check.
     */
    public int questionIndex = 0;
    /**
     * Carries the per-question timeout and TaskRunner posts. A correct answer or running out of
     * lives clears it.
     */
    public final Handler mainHandler = new Handler();
    public final Handler nextHandler = new Handler();
    /**
     * Separate from mainHandler so that clearing mainHandler on a correct last answer does not
     * drop the action posted here.
     */
    public final Handler finishHandler = ViewUtils.createHandler();
    public final Handler soundHandler = new Handler();
    /**
     * Wrong taps so far in this run. Compared with getNumberOfLives() to end the run and to pick
     * which mistake icon to mark.
     */
    public int mistakeCount = 0;
    public final ScoreStore resultSaver = new ScoreStore(3);
    public final QuizResult result = new QuizResult();
    public ConstraintLayout rootLayout;
    /**
     * The number 1 or 2 added to the picture's drawable name as "_r" plus this value, so each word
     * can have two picture variants.
     */
    public int correctSlot;
    /**
     * Created fresh for every question. The previous one is cancelled first so only one progress
     * task ticks at a time.
     */
    public Timer questionTimer;
    public String quizCode;
    public String cardColorTheme;
    /**
     * Feedback card colours. applyTheme overwrites them on every question to suit the theme in
     * use.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    /**
     * Each holds the raw word shown on the matching choiceText view, so answerN always belongs to
     * choiceTextN. setChoiceText fills them.
     */
    public String answer1;
    public String answer2;
    public String answer3;
    public String answer4;
    public String answer5;
    public String answer6;
    /**
     * Thirteen colour codes, 3 to 15, that colorizeText knows. loadQuestion shuffles this array in
     * place for every question.
     */
    public final int[] slotPositions = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    /**
     * The first six codes of the shuffled slotPositions. Entry n-1 gives the text colour of choice
     * n, and since the codes are distinct the six choices never share a colour.
     */
    public int[] shuffledSlots = {};
    /**
     * Set once lives run out. After that, onAnswerChosen ignores further wrong taps.
     */
    public boolean finished = false;

    /**
     * Narrower groups inside some WordLists categories. fillChoices draws wrong answers only from
     * the sub-group that holds the question word, so the choices stay close in kind.
     */
    public static final String[] savannaAnimals = {"ostrich", "zebra", "giraffe", "kangaroo", "elephant", "buffalo", "rhino"};
    public static final String[] predators = {"bear", "wolf", "crocodile", "lion", "tiger", "cheetah"};
    public static final String[] forestAnimals = {"mouse", "monkey", "squirrel", "fox", "deer", "koala"};
    public static final String[] planets = {"moon", "sun", "mars", "jupiter", "saturn", "earth", "neptune"};
    public static final String[] spaceObjects = {"solarsystem", "blackhole", "galaxy", "asteroid", "meteor", "redgiant", "nebula"};
    public static final String[] clothing = {"watch", "necktie", "shoes", "eyeglass", "slipper", "hat", "shirt", "shorts"};
    public static final String[] personalItems = {"mask", "comb", "toothbrush", "umbrella", "thermometer", "crown"};
    public static final String[] ballSports = {"golf", "baseball", "basketball", "cricket", "football", "rugby", "tennis"};
    public static final String[] sports = {"weightlifting", "billiards", "formula1", "hockey", "skateboard", "snowboard", "surf", "swimming"};
    public static final String[] pets = {"rabbit", "cat", "dog", "chicken", "duck", "turkey", "parrot"};
    public static final String[] farmAnimals = {"cow", "horse", "camel", "sheep", "goat", "alpaca", "pig"};
    public static final String[] marineAnimals = {"shrimp", "penguin", "frog", "crab", "jellyfish", "starfish"};
    public static final String[] fishes = {"seahorse", "shark", "squid", "fish", "dolphin", "whale", "seaturtle"};
    public static final String[] airVehicles = {"hotairballoon", "train", "motorcycle", "airplane", "submarine", "truck", "ship"};
    public static final String[] landVehicles = {"metro", "bus", "helicopter", "car", "bicycle", "scooter", "tractor", "boat"};
    public static final String[] vegetables = {"broccoli", "pepper", "pea", "carrot", "bean", "mushroom", "cob", "cauliflower", "cucumber", "spinach"};
    public static final String[] rootVegetables = {"pumpkin", "potato", "onion", "lemon", "garlic", "tomato", "eggplant"};
    public static final String[] kitchenware = {"bowl", "cup", "fork", "pot", "plate", "spoon"};
    public static final String[] appliances = {"microwave", "fridge", "stove", "toaster", "blender", "kettle"};
    public static final String[] schoolBags = {"folder", "waterbottle", "calculator", "backpack", "scissors", "pen"};
    public static final String[] stationery = {"eraser", "pencil", "book", "sharpener", "ruler", "brushes", "glue"};
    public static final String[] fruits = {"peach", "cherry", "pear", "kiwi", "guava", "avocado", "watermelon"};
    public static final String[] citrusFruits = {"grape", "apple", "mango", "orange", "strawberry", "banana", "pineapple", "plum"};
    public static final String[] nature = {"stone", "ice", "fire", "tree", "flower", "mountain", "sea"};
    public static final String[] landscapes = {"diamond", "leaf", "desert", "volcano", "waterfall", "cloud"};


    /**
     * Reads the quiz code and card colour from the intent, builds the shuffled word list, binds
     * the views and sets up lives and the toolbar. It then starts the first question and attaches
     * the choice click handlers. The quiz code must be present, because it is used without a null
     * check right after.
     */
    @SuppressLint("DiscouragedApi")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent callingIntent = getIntent();
        Bundle intentData = callingIntent.getExtras();
        // Extras may be missing. cardColorTheme can stay null, and the check further down replaces
        // that with "white".
        if (intentData != null) {
            quizCode = (String) intentData.get("quizCode");
            cardColorTheme = (String) intentData.get("cardColor");
        }
        // Title string name comes from the quiz code: strip "read-", then every "zz", then every
        // "-". For example "read-l1c1" becomes "l1c1". "zzzzread-l8c4" becomes "zzzzl8c4" and then
        // "l8c4", and "zzzzzzzzzzzzzzzzzz-read-l8c5" loses its eighteen z's and the dash to give
        // "l8c5".
        int titleResourceId = getResources().getIdentifier(quizCode.replaceAll("read-", "").replaceAll("zz", "").replaceAll("-", ""), "string", getPackageName());
        // Arrays.copyOf gives currentWords its own array, so shuffling it does not reorder the
        // shared WordLists array. A code with no case keeps whatever currentWords already held.
        switch (quizCode) {
            case "read-l1c1" ->
                    currentWords = Arrays.copyOf(WordLists.animalWords, WordLists.animalWords.length);
            case "read-l1c2" ->
                    currentWords = Arrays.copyOf(WordLists.vehicleWords, WordLists.vehicleWords.length);
            case "read-l1c3" ->
                    currentWords = Arrays.copyOf(WordLists.fruitWords, WordLists.fruitWords.length);
            case "read-l2c1" ->
                    currentWords = Arrays.copyOf(WordLists.kitchenWords, WordLists.kitchenWords.length);
            case "read-l2c2" ->
                    currentWords = Arrays.copyOf(WordLists.bathroomWords, WordLists.bathroomWords.length);
            case "read-l2c3" ->
                    currentWords = Arrays.copyOf(WordLists.furnitureWords, WordLists.furnitureWords.length);
            case "read-l3c1" ->
                    currentWords = Arrays.copyOf(WordLists.bodyPartWords, WordLists.bodyPartWords.length);
            case "read-l3c2" ->
                    currentWords = Arrays.copyOf(WordLists.clothingWords, WordLists.clothingWords.length);
            case "read-l3c3" ->
                    currentWords = Arrays.copyOf(WordLists.schoolWords, WordLists.schoolWords.length);
            case "read-l4c1" ->
                    currentWords = Arrays.copyOf(WordLists.foodWords, WordLists.foodWords.length);
            case "read-l4c2" ->
                    currentWords = Arrays.copyOf(WordLists.vegetableWords, WordLists.vegetableWords.length);
            case "read-l4c3" ->
                    currentWords = Arrays.copyOf(WordLists.toyWords, WordLists.toyWords.length);
            case "read-l5c1" ->
                    currentWords = Arrays.copyOf(WordLists.spaceWords, WordLists.spaceWords.length);
            case "read-l5c2" ->
                    currentWords = Arrays.copyOf(WordLists.natureWords, WordLists.natureWords.length);
            case "read-l5c3" ->
                    currentWords = Arrays.copyOf(WordLists.spaceTravelWords, WordLists.spaceTravelWords.length);
            case "read-l6c1" ->
                    currentWords = Arrays.copyOf(WordLists.instrumentWords, WordLists.instrumentWords.length);
            case "read-l6c2" ->
                    currentWords = Arrays.copyOf(WordLists.gardenToolWords, WordLists.gardenToolWords.length);
            case "read-l6c3" ->
                    currentWords = Arrays.copyOf(WordLists.buildingWords, WordLists.buildingWords.length);
            case "read-l7c1" ->
                    currentWords = Arrays.copyOf(WordLists.seaCreatureWords, WordLists.seaCreatureWords.length);
            case "read-l7c2" ->
                    currentWords = Arrays.copyOf(WordLists.farmAnimalWords, WordLists.farmAnimalWords.length);
            case "read-l7c3" ->
                    currentWords = Arrays.copyOf(WordLists.birdWords, WordLists.birdWords.length);
            case "read-l8c1" ->
                    currentWords = Arrays.copyOf(WordLists.reptileWords, WordLists.reptileWords.length);
            case "read-l8c2" ->
                    currentWords = Arrays.copyOf(WordLists.insectWords, WordLists.insectWords.length);
            case "zzzzread-l8c4" ->
                    currentWords = Arrays.copyOf(WordLists.weatherWords, WordLists.weatherWords.length);
            case "zzzzzzzzzzzzzzzzzz-read-l8c5" ->
                    currentWords = Arrays.copyOf(WordLists.physicsWords, WordLists.physicsWords.length);
            case "zzzzzzzzzzzzzzzzzz-read-l8c6" ->
                    currentWords = Arrays.copyOf(WordLists.deviceWords, WordLists.deviceWords.length);
            case "zzread-l8c3" ->
                    currentWords = Arrays.copyOf(WordLists.sportWords, WordLists.sportWords.length);
        }
        // This code swaps in a fixed fourteen-word list: seven planet words shuffled, then seven
        // space-object words shuffled. All planet questions therefore come before the other space
        // words.
        if (quizCode.equals("read-l5c1")) {
            String[] newPlanets = {"neptune","moon", "sun", "mars", "jupiter", "saturn", "earth"};
            String[] newSpaceObjects = {"solarsystem", "blackhole", "galaxy", "asteroid", "meteor", "redgiant", "nebula"};
            // Arrays.asList is backed by the array, so shuffling the list reorders the array
            // itself.
            Collections.shuffle(Arrays.asList(newPlanets));
            Collections.shuffle(Arrays.asList(newSpaceObjects));
            // Size 14 equals 7 + 7, the lengths of the two arrays copied in below.
            String[] concatedList = new String[14];
            System.arraycopy(newPlanets, 0, concatedList, 0, newPlanets.length);
            System.arraycopy(newSpaceObjects, 0, concatedList, newPlanets.length, newSpaceObjects.length);
            currentWords = concatedList;
        } else {
            // Every other quiz gets its words in random order. The question order is fixed here
            // for the whole run.
            Collections.shuffle(Arrays.asList(currentWords));
        }
        setContentView(R.layout.activity_quiz8);
        toolbar = findViewById(R.id.toolbar2);
        rootLayout = findViewById(R.id.root_layout);
        celebrationAnimation = findViewById(R.id.celebration_animation);
        failureAnimation = findViewById(R.id.failure_animation);
        choiceText1 = findViewById(R.id.choiceText1);
        choiceText2 = findViewById(R.id.choiceText2);
        choiceText3 = findViewById(R.id.choiceText3);
        choiceText4 = findViewById(R.id.choiceText4);
        choiceText5 = findViewById(R.id.choiceText5);
        choiceText6 = findViewById(R.id.choiceText6);
        getSharedPreferences("application", MODE_PRIVATE).getString("quiz8Typeface", "notSet");
        choiceText1.setAllCaps(false);
        choiceText2.setAllCaps(false);
        choiceText3.setAllCaps(false);
        choiceText4.setAllCaps(false);
        choiceText5.setAllCaps(false);
        choiceText6.setAllCaps(false);
        questionImage = findViewById(R.id.question_image);
        questionCard = findViewById(R.id.question_card);
        choiceCard1 = findViewById(R.id.choice_card1);
        choiceCard2 = findViewById(R.id.choice_card2);
        choiceCard3 = findViewById(R.id.choice_card3);
        choiceCard4 = findViewById(R.id.choice_card4);
        choiceCard5 = findViewById(R.id.choice_card5);
        choiceCard6 = findViewById(R.id.choice_card6);
        mistakeIcon1 = findViewById(R.id.mistake_icon1);
        mistakeIcon2 = findViewById(R.id.mistake_icon2);
        mistakeIcon3 = findViewById(R.id.mistake_icon3);
        mistakeIcon4 = findViewById(R.id.mistake_icon4);
        mistakeIcon5 = findViewById(R.id.mistake_icon5);
        mistakeIcon6 = findViewById(R.id.mistake_icon6);
        mistakeIcon7 = findViewById(R.id.mistake_icon7);
        mistakeIcon8 = findViewById(R.id.mistake_icon8);
        ImageView nextIcon = findViewById(R.id.nextIcon);
        // The next arrow starts hidden. Later steps of the flow decide when it shows.
        nextIcon.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.progressBar);
        secondaryProgressBar = findViewById(R.id.secondary_progress_bar);
        // Hides mistake icons beyond the life count, so one icon shows per life. For example, 3
        // lives hides icons 4 to 8 and leaves 1 to 3. A count of 8, or any value outside 1 to 7,
        // hides none.
        switch (getNumberOfLives()) {
            case 1 -> {
                mistakeIcon2.setVisibility(View.GONE);
                mistakeIcon3.setVisibility(View.GONE);
                mistakeIcon4.setVisibility(View.GONE);
                mistakeIcon5.setVisibility(View.GONE);
                mistakeIcon6.setVisibility(View.GONE);
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
            }
            case 2 -> {
                mistakeIcon3.setVisibility(View.GONE);
                mistakeIcon4.setVisibility(View.GONE);
                mistakeIcon5.setVisibility(View.GONE);
                mistakeIcon6.setVisibility(View.GONE);
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
            }
            case 3 -> {
                mistakeIcon4.setVisibility(View.GONE);
                mistakeIcon5.setVisibility(View.GONE);
                mistakeIcon6.setVisibility(View.GONE);
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
            }
            case 4 -> {
                mistakeIcon5.setVisibility(View.GONE);
                mistakeIcon6.setVisibility(View.GONE);
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
            }
            case 5 -> {
                mistakeIcon6.setVisibility(View.GONE);
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
            }
            case 6 -> {
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
            }
            case 7 -> mistakeIcon8.setVisibility(View.GONE);
        }

        // getIdentifier returns 0 when no string matches, and getString then throws
        // NotFoundException. The title falls back to empty.
        try {
            toolbar.setTitle(getString(titleResourceId));
        } catch (Resources.NotFoundException e) {
            toolbar.setTitle("");
        }
        // No card colour was passed, so the theme is forced to white and toolbar menu item 0 is
        // hidden.
        if (cardColorTheme == null) {
            cardColorTheme = "white";
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }
        // Menu items 1 to 3 are always hidden on this screen. Item 3 is reached through the menu
        // directly rather than through ViewUtils.
        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 2, false);
        toolbar.getMenu().getItem(3).setVisible(false);
        // Red badge with white text showing the life count, attached to the toolbar item whose id
        // is action_lives.
        appBarBuilder = BadgeDrawable.create(this);
        appBarBuilder.setBackgroundColor(Color.RED);
        appBarBuilder.setBadgeTextColor(Color.WHITE);
        appBarBuilder.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(appBarBuilder, toolbar, R.id.action_lives);

        // Must run after the list is final, because loadQuestion computes progress from it.
        questionCount = currentWords.length;
        // Navigation clicks use the same handler class as the choices, with index 0. The six
        // choices get 1 to 6 below.
        toolbar.setNavigationOnClickListener(new Quiz8ClickHandler(this, 0));
        toolbar.setOnMenuItemClickListener(new FileCache(this, 16));
        // Only a fresh start locks the current orientation. Later rotations then do not switch
        // orientation. On recreation from saved state the quiz restarts from its first question.
        if (savedInstanceState == null) {
            Date startTime = new Date();
            result.startTime = startTime;
            loadQuestion();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            result.startTime = new Date();
            loadQuestion();
        }
        // Listeners are attached after the first question is loaded. Each index equals the view's
        // number, matching the answerN field that setChoiceText fills for that view.
        choiceText1.setOnClickListener(new Quiz8ClickHandler(this, 1));
        choiceText2.setOnClickListener(new Quiz8ClickHandler(this, 2));
        choiceText3.setOnClickListener(new Quiz8ClickHandler(this, 3));
        choiceText4.setOnClickListener(new Quiz8ClickHandler(this, 4));
        choiceText5.setOnClickListener(new Quiz8ClickHandler(this, 5));
        choiceText6.setOnClickListener(new Quiz8ClickHandler(this, 6));
    }

    /**
     * Shows a word on one choice view and records it for that slot. The label is the string
     * resource named after the word with every "_r" removed, so "dog_r" would look up "dog". A
     * missing string gives an empty label.
     */
    @SuppressLint("DiscouragedApi")
    public final void setChoiceText(TextView choiceText, String answer, int slot) {
        int resId;
        String resKey;
        resKey = answer.replaceAll("_r", "");
        resId = getResources().getIdentifier(resKey, "string", getPackageName());
        try {
            choiceText.setText(getString(resId));
        } catch (Resources.NotFoundException e) {
            choiceText.setText("");
        }
        // Slot n stores the raw word in answerN and colours the text with shuffledSlots[n-1].
        // shuffledSlots must therefore hold six codes before this runs, which loadQuestion
        // ensures. Slots outside 1 to 6 are neither stored nor coloured.
        if (slot == 1) {
            answer1 = answer;
            colorizeText(choiceText, shuffledSlots[0]);
        } else if (slot == 2) {
            answer2 = answer;
            colorizeText(choiceText, shuffledSlots[1]);
        } else if (slot == 3) {
            answer3 = answer;
            colorizeText(choiceText, shuffledSlots[2]);
        } else if (slot == 4) {
            answer4 = answer;
            colorizeText(choiceText, shuffledSlots[3]);
        } else if (slot == 5) {
            answer5 = answer;
            colorizeText(choiceText, shuffledSlots[4]);
        } else if (slot == 6) {
            answer6 = answer;
            colorizeText(choiceText, shuffledSlots[5]);
        }
    }

    /**
     * Sets up the question at questionIndex. It resets card colours and tags, gives the six
     * choices new colour codes, updates progress, and shows the word's picture. It then places the
     * right word in a random slot with five others, posts the timeout and starts the progress
     * timer.
     */
    @SuppressLint("DiscouragedApi")
    public final void loadQuestion() {

        celebrationAnimation.setVisibility(View.INVISIBLE);
        GameUtils.randomInt(1, 5);
        Random random = new Random();
        int one = 1;
        int six = 6;
        int two = 2;
        // Resets every card's background to the theme colour, clearing the correct or wrong colour
        // left from the previous question.
        applyTheme();
        choiceText1.setTag(null);
        choiceText2.setTag(null);
        choiceText3.setTag(null);
        choiceText4.setTag(null);
        choiceText5.setTag(null);
        choiceText6.setTag(null);
        // Fisher-Yates shuffle of slotPositions in place: each position from the end swaps with a
        // random position at or before it. Because the array is reused, each question starts from
        // the previous question's order.
        for (int i = slotPositions.length - 1; i > 0; i--) {
            int indx = random.nextInt(i + 1);
            int a = slotPositions[indx];
            slotPositions[indx] = slotPositions[i];
            slotPositions[i] = a;
        }
        shuffledSlots = Arrays.copyOfRange(slotPositions, 0, 6);
        // Progress counts the question now shown. With 14 questions, index 0 gives 1/14*100 =
        // 7.14, which the cast cuts to 7, and index 13 gives 100.
        double questionProgress = (double) (questionIndex + 1) * 1.0 / questionCount * 100;
        progressBar.setProgressCompat((int) questionProgress, true);
        String question = currentWords[questionIndex];
        Resources res = getResources();
        correctSlot = GameUtils.randomInt(one, two);
        // Picture resource is the word plus "_r" plus correctSlot, for example "lion_r1" when
        // correctSlot is 1.
        int resourceID = res.getIdentifier(question + "_r" + correctSlot, "drawable", getPackageName());
        questionImage.setImageResource(resourceID);
        // Pictures whose word contains one of these substrings are always shown unflipped.
        // contains matches anywhere in the word, so a short entry such as "ai" also matches longer
        // words holding those letters.
        if (question.contains("earth") || question.contains("mars") || question.contains("moon") || question.contains("saturn") || question.contains("cellphone")
                || question.contains("police") || question.contains("thermometer") || question.contains("hospital") || question.contains("watch") || question.contains("hot")
                || question.contains("pressure") || question.contains("magnetism") || question.contains("keyboard") || question.contains("neptune") ||
                question.contains("ruler") || question.contains("microwave") || question.contains("toaster") || question.contains("blender") || question.contains("solarsystem") ||
                question.contains("fridge") || question.contains("calculator") || question.contains("energy") || question.contains("billiards") || question.contains("ai") ||
                question.contains("ambulance") || question.contains("harmonica") || question.contains("bluetooth")
        ) {

            questionImage.setScaleX(1);
        } else {
            // All other pictures are mirrored horizontally by a random choice, so the same word
            // does not always face the same way.
            if (GameUtils.randomInt(one, two) == 1) {
                questionImage.setScaleX(1);
            } else {
                questionImage.setScaleX(-1);
            }
        }
        final int[] shortcatN = {1};
        int defaultDelay = 1750 ;
        // A TaskRunner with code 28 is posted 1750 ms after the question appears. It sits on
        // mainHandler, so a correct answer before then cancels it.
        mainHandler.postDelayed(
                new TaskRunner(this, shortcatN, 28, false),
                defaultDelay
        );
        // Picks the slot, 1 to 6, that gets the right word. In each case the view passed with a
        // slot number is always that numbered view. For example, case 3 gives choiceText3 slot 3
        // for the right word and choiceText1 slot 1 for a wrong one, so answerN always describes
        // choiceTextN. If the call returns a value outside 1 to 6, no choices are filled.
        switch (GameUtils.randomInt(one, six)) {
            case 1 ->
                    fillChoices(question, one, choiceText1, choiceText2, choiceText3, choiceText4, choiceText5, choiceText6, 2, 3, 4, 5, 6);
            case 2 ->
                    fillChoices(question, two, choiceText2, choiceText1, choiceText3, choiceText4, choiceText5, choiceText6, 1, 3, 4, 5, 6);
            case 3 ->
                    fillChoices(question, 3, choiceText3, choiceText2, choiceText1, choiceText4, choiceText5, choiceText6, 2, 1, 4, 5, 6);
            case 4 ->
                    fillChoices(question, 4, choiceText4, choiceText2, choiceText3, choiceText1, choiceText5, choiceText6, 2, 3, 1, 5, 6);
            case 5 ->
                    fillChoices(question, 5, choiceText5, choiceText2, choiceText3, choiceText4, choiceText1, choiceText6, 2, 3, 4, 1, 6);
            case 6 ->
                    fillChoices(question, 6, choiceText6, choiceText2, choiceText3, choiceText4, choiceText5, choiceText1, 2, 3, 4, 5, 1);
            default -> {

            }
        }

        // Timeout action with code 4 after getQuizTimeSeconds() seconds. It only runs if
        // mainHandler is not cleared first by a correct answer or by running out of lives.
        mainHandler.postDelayed(
                new Quiz8DelayedAction(
                        this,
                        4),
                getQuizTimeSeconds() * 1000
        );

        // Cancelling the previous question's Timer stops its task from running next to the new
        // one.
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        // One-element array shared with the task, starting at 0. The task runs at once and then
        // every 100 ms on the Timer's own thread.
        final int[] quizTimer = {0};
        questionTimer = new Timer();
        questionTimer.schedule(
                new ProgressTimerTask(
                        this,
                        quizTimer,
                        24),
                0L,
                100L);
    }

    /**
     * Turns taps on or off for the picture and all six choices at once. onAnswerChosen passes
     * false as soon as the right word is chosen, so no second tap counts during the feedback
     * delay.
     */
    public final void setChoicesEnabled(boolean enabled) {
        questionImage.setEnabled(enabled);
        choiceText1.setEnabled(enabled);
        choiceText2.setEnabled(enabled);
        choiceText3.setEnabled(enabled);
        choiceText4.setEnabled(enabled);
        choiceText5.setEnabled(enabled);
        choiceText6.setEnabled(enabled);
    }

    /**
     * Handles a tap on a choice. ext is the tapped card and answer the raw word recorded for it. A
     * match with currentWords[questionIndex] plays the word and advances, ending the run after the
     * last question. A miss marks a mistake icon and ends the run once mistakes reach the life
     * count.
     */
    @SuppressLint("DiscouragedApi")
    public static void onAnswerChosen(Quiz8Activity activity, MaterialCardView ext, String answer, View nextButton) {

        // A null answer becomes an empty string, so the "_r" strip and the comparison never see
        // null.
        String res = "";
        if (answer != null) {
            res = answer.replaceAll("_r", "");
        }

        String correctAnswer = currentWords[activity.questionIndex];
        if (res.equals(correctAnswer)) {
            if (activity.questionTimer != null) {
                activity.questionTimer.cancel();
            }

            // Spoken word is the raw resource named word + "_girl_" + the current language value.
            // The same name finds its length below.
            String rightPronounciation = correctAnswer + "_girl_" + activity.getCurrentLanguage();
            GameUtils.playSound(activity.getApplicationContext(), rightPronounciation);
            Resources res2 = activity.getResources();
            int resourceID = res2.getIdentifier(rightPronounciation, "raw", activity.getPackageName());
            int defaultDelay = 100;
            int dur;
            MediaPlayer mediaPlayer;
            // Clip length is measured by creating a MediaPlayer and releasing it straight away. If
            // no such resource exists, 100 ms is used instead.
            if (resourceID != 0) {
                mediaPlayer = MediaPlayer.create(activity, resourceID);
                dur = mediaPlayer.getDuration();
                mediaPlayer.release();
            } else {
                dur = defaultDelay;
            }
            int ex = 500;
            // Feedback steps wait for the clip plus 500 ms. For a 1200 ms clip, soundDelay is
            // 1700.
            int soundDelay = dur + ex;
            ext.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            // Advanced before the end check, so equality with questionCount means the question
            // just answered was the last one.
            activity.questionIndex = activity.questionIndex + 1;
            ext.setStrokeWidth(0);
            activity.setChoicesEnabled(false);
            // Drops this question's timeout and the pending TaskRunner, because the question is
            // now answered.
            activity.mainHandler.removeCallbacksAndMessages(null);
            if (activity.questionIndex == activity.questionCount) {
                int completedPercentage;
                // Posted on finishHandler, which the clear above does not touch, so this action
                // still runs after soundDelay.
                activity.finishHandler.postDelayed(
                        new Quiz8DelayedAction(
                                activity,
                                6),
                        soundDelay
                );

                activity.result.endTime = new Date();
                activity.result.score = activity.questionIndex;
                activity.result.numberOfQuestions = activity.questionCount;
                activity.result.errors = activity.mistakeCount;
                activity.result.quiz = activity.quizCode;
                // Score equals questionCount on this path, so this works out to 100. For 14
                // questions, 14/14*100 = 100.
                completedPercentage = (int) (((double) activity.result.score * 1.0 / activity.result.numberOfQuestions) * 100);
                activity.progressBar.setProgressCompat(completedPercentage, true);
                activity.resultSaver.saveScore(activity, activity.result);
                activity.addWin();
                int durClaps;
                // Applause length is measured the same way, with the same 100 ms fallback.
                int resourceIDClaps = res2.getIdentifier("claps", "raw", activity.getPackageName());
                MediaPlayer mediaPlayerClaps;
                if (resourceIDClaps != 0) {
                    mediaPlayerClaps = MediaPlayer.create(activity, resourceIDClaps);
                    durClaps = mediaPlayerClaps.getDuration();
                    mediaPlayerClaps.release();
                } else {
                    durClaps = defaultDelay;
                }

                // Code 0 runs when the word clip ends. Code 1 waits for the applause as well, so
                // with a 1200 ms clip and 3000 ms applause they run at 1700 ms and 4700 ms.
                activity.soundHandler.postDelayed(
                        new Quiz8DelayedAction(
                                activity,
                                0),
                        soundDelay
                );
                activity.mainHandler.postDelayed(
                        new Quiz8DelayedAction(
                                activity,
                                1),
                        soundDelay + durClaps
                );
            } else {

                // Not the last question: code 2 runs when the word clip and the 500 ms gap are
                // over.
                activity.soundHandler.postDelayed(
                        new Quiz8DelayedAction(
                                activity,
                                2),
                        soundDelay
                );

                // Posted on nextHandler with the next button after the clip plus 1750 ms. A 1200
                // ms clip gives 2950 ms.
                activity.nextHandler.postDelayed(
                        new ry(
                                activity,
                                nextButton,
                                27,
                                false),
                        dur + 1750);
            }
        } else if(!activity.finished) {
            GameUtils.playSound(activity.getApplicationContext(), "error");
            ext.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            ext.setStrokeWidth(0);
            // Lives left before this mistake decide which icon is marked, so icons are used up
            // from the highest down. With 3 lives the first mistake marks icon 3, the second icon
            // 2 and the third icon 1.
            int livesLeft = activity.getNumberOfLives() - activity.mistakeCount;
            switch (livesLeft) {
                case 1 -> activity.mistakeIcon1.setImageResource(R.drawable.ic_trash);
                case 2 -> activity.mistakeIcon2.setImageResource(R.drawable.ic_trash);
                case 3 -> activity.mistakeIcon3.setImageResource(R.drawable.ic_trash);
                case 4 -> activity.mistakeIcon4.setImageResource(R.drawable.ic_trash);
                case 5 -> activity.mistakeIcon5.setImageResource(R.drawable.ic_trash);
                case 6 -> activity.mistakeIcon6.setImageResource(R.drawable.ic_trash);
                case 7 -> activity.mistakeIcon7.setImageResource(R.drawable.ic_trash);
                case 8 -> activity.mistakeIcon8.setImageResource(R.drawable.ic_trash);
            }
            activity.mistakeCount = activity.mistakeCount + 1;
            // The last life is gone: stop the timer and record the run.
            if (activity.mistakeCount == activity.getNumberOfLives()) {
                if (activity.questionTimer != null) {
                    activity.questionTimer.cancel();
                }
                activity.finished = true;
                activity.result.endTime = new Date();
                // The question being answered counts in the score unless it was the final one, in
                // which case only the ones already solved count. With 14 words, failing at index 5
                // scores 6, and failing at index 13 gives 14, which becomes 13.
                activity.result.score = activity.questionIndex + 1;
                if(activity.result.score == currentWords.length){
                    activity.result.score = activity.questionIndex;
                }
                activity.result.numberOfQuestions = activity.questionCount;
                activity.result.errors = activity.mistakeCount;
                activity.result.quiz = activity.quizCode;
                activity.resultSaver.saveScore(activity, activity.result);
                // Clears the timeout so it cannot run after the end-of-run action. Code 3 is then
                // queued on the UI thread.
                activity.mainHandler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(
                        new Quiz8DelayedAction(
                                activity,
                                3));
            }
        }
    }

    /**
     * Puts the right word into choice1 under choiceSlot, then fills choice2 to choice6 with five
     * different wrong words from the question's group. The group is the first WordLists category
     * holding the word, narrowed to a sub-group where this class defines one, so the order of the
     * checks decides ties. The group must hold at least six words including the question.
     */
    @SuppressLint("DiscouragedApi")
    public final void fillChoices(final String question, int choiceSlot, TextView choice1, TextView choice2, TextView choice3, TextView choice4, TextView choice5, TextView choice6, int slot2, int slot3, int slot4, int slot5, int slot6) {
        List<String> wrongAnwers = null;
        setChoiceText(choice1, question, choiceSlot);
        // Each branch also shuffles the source array in place through Arrays.asList, then copies
        // it into an ArrayList so that removing words below leaves the array's length unchanged.
        if (Arrays.asList(WordLists.foodWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.foodWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.foodWords));
        } else if (Arrays.asList(WordLists.toyWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.toyWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.toyWords));
        } else if (Arrays.asList(WordLists.vehicleWords).contains(question)) {
            // Vehicle and animal words are narrowed further. For example "zebra" takes its wrong
            // answers only from savannaAnimals.
            if (Arrays.asList(airVehicles).contains(question)) {
                Collections.shuffle(Arrays.asList(airVehicles));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(airVehicles));
            } else if (Arrays.asList(landVehicles).contains(question)) {
                Collections.shuffle(Arrays.asList(landVehicles));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(landVehicles));
            }
        } else if (Arrays.asList(WordLists.animalWords).contains(question)) {
            if (Arrays.asList(savannaAnimals).contains(question)) {
                Collections.shuffle(Arrays.asList(savannaAnimals));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(savannaAnimals));
            } else if (Arrays.asList(predators).contains(question)) {
                Collections.shuffle(Arrays.asList(predators));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(predators));
            } else if (Arrays.asList(forestAnimals).contains(question)) {
                Collections.shuffle(Arrays.asList(forestAnimals));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(forestAnimals));
            }
        } else if (Arrays.asList(WordLists.spaceWords).contains(question)) {
            if (Arrays.asList(planets).contains(question)) {
                Collections.shuffle(Arrays.asList(planets));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(planets));
            } else if (Arrays.asList(spaceObjects).contains(question)) {
                Collections.shuffle(Arrays.asList(spaceObjects));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(spaceObjects));
            }
        } else if (Arrays.asList(WordLists.clothingWords).contains(question)) {
            if (Arrays.asList(clothing).contains(question)) {
                Collections.shuffle(Arrays.asList(clothing));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(clothing));
            } else if (Arrays.asList(personalItems).contains(question)) {
                Collections.shuffle(Arrays.asList(personalItems));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(personalItems));
            }
        } else if (Arrays.asList(WordLists.kitchenWords).contains(question)) {
            if (Arrays.asList(kitchenware).contains(question)) {
                Collections.shuffle(Arrays.asList(kitchenware));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(kitchenware));
            } else if (Arrays.asList(appliances).contains(question)) {
                Collections.shuffle(Arrays.asList(appliances));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(appliances));
            }
        } else if (Arrays.asList(WordLists.instrumentWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.instrumentWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.instrumentWords));
        } else if (Arrays.asList(WordLists.schoolWords).contains(question)) {
            if (Arrays.asList(schoolBags).contains(question)) {
                Collections.shuffle(Arrays.asList(schoolBags));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(schoolBags));
            } else if (Arrays.asList(stationery).contains(question)) {
                Collections.shuffle(Arrays.asList(stationery));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(stationery));
            }
        } else if (Arrays.asList(WordLists.seaCreatureWords).contains(question)) {
            if (Arrays.asList(marineAnimals).contains(question)) {
                Collections.shuffle(Arrays.asList(marineAnimals));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(marineAnimals));
            } else if (Arrays.asList(fishes).contains(question)) {
                Collections.shuffle(Arrays.asList(fishes));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(fishes));
            }
        } else if (Arrays.asList(WordLists.farmAnimalWords).contains(question)) {
            if (Arrays.asList(pets).contains(question)) {
                Collections.shuffle(Arrays.asList(pets));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(pets));
            } else if (Arrays.asList(farmAnimals).contains(question)) {
                Collections.shuffle(Arrays.asList(farmAnimals));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(farmAnimals));
            }
        } else if (Arrays.asList(WordLists.birdWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.birdWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.birdWords));
        } else if (Arrays.asList(WordLists.fruitWords).contains(question)) {
            if (Arrays.asList(fruits).contains(question)) {
                Collections.shuffle(Arrays.asList(fruits));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(fruits));
            } else if (Arrays.asList(citrusFruits).contains(question)) {
                Collections.shuffle(Arrays.asList(citrusFruits));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(citrusFruits));
            }
        } else if (Arrays.asList(WordLists.vegetableWords).contains(question)) {
            if (Arrays.asList(vegetables).contains(question)) {
                Collections.shuffle(Arrays.asList(vegetables));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(vegetables));
            } else if (Arrays.asList(rootVegetables).contains(question)) {
                Collections.shuffle(Arrays.asList(rootVegetables));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(rootVegetables));
            }
        } else if (Arrays.asList(WordLists.bathroomWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.bathroomWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.bathroomWords));
        } else if (Arrays.asList(WordLists.buildingWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.buildingWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.buildingWords));
        } else if (Arrays.asList(WordLists.furnitureWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.furnitureWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.furnitureWords));
        } else if (Arrays.asList(WordLists.reptileWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.reptileWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.reptileWords));
        } else if (Arrays.asList(WordLists.gardenToolWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.gardenToolWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.gardenToolWords));
        } else if (Arrays.asList(WordLists.insectWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.insectWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.insectWords));
        } else if (Arrays.asList(WordLists.spaceTravelWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.spaceTravelWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.spaceTravelWords));
        } else if (Arrays.asList(WordLists.bodyPartWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.bodyPartWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.bodyPartWords));
        } else if (Arrays.asList(WordLists.sportWords).contains(question)) {
            if (Arrays.asList(ballSports).contains(question)) {
                Collections.shuffle(Arrays.asList(ballSports));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(ballSports));
            } else if (Arrays.asList(sports).contains(question)) {
                Collections.shuffle(Arrays.asList(sports));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(sports));
            }
        } else if (Arrays.asList(WordLists.weatherWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.weatherWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.weatherWords));
        } else if (Arrays.asList(WordLists.physicsWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.physicsWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.physicsWords));
        } else if (Arrays.asList(WordLists.deviceWords).contains(question)) {
            Collections.shuffle(Arrays.asList(WordLists.deviceWords));
            wrongAnwers = new java.util.ArrayList<>(Arrays.asList(WordLists.deviceWords));
        } else if (Arrays.asList(WordLists.natureWords).contains(question)) {
            if (Arrays.asList(nature).contains(question)) {
                Collections.shuffle(Arrays.asList(nature));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(nature));
            } else if (Arrays.asList(landscapes).contains(question)) {
                Collections.shuffle(Arrays.asList(landscapes));
                wrongAnwers = new java.util.ArrayList<>(Arrays.asList(landscapes));
            }
        }

        // Removes the right word so it cannot also appear as a wrong answer. remove(Object)
        // removes only the first occurrence.
        wrongAnwers.remove(question);
        // Each round shuffles what is left, takes the first word and removes it before the next
        // round, so the five wrong words are distinct. For a seven-word group: 6 left after
        // removing the question, then 5, 4, 3 and 2, and the last pick comes from 2. A six-word
        // group uses every remaining word.
        String[] wrongAns = wrongAnwers.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongAns));
        String wrongAnswer1 = wrongAns[0];
        setChoiceText(choice2, wrongAnswer1, slot2);
        List<String> wrongAnwers1 = new ArrayList<>(Arrays.asList(wrongAns));
        wrongAnwers1.remove(wrongAnswer1);
        String[] wrongAns2 = wrongAnwers1.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongAns2));
        String wrongAnswer2 = wrongAns2[0];
        setChoiceText(choice3, wrongAnswer2, slot3);
        List<String> wrongAnwers2 = new ArrayList<>(Arrays.asList(wrongAns2));
        wrongAnwers2.remove(wrongAnswer2);
        String[] wrongAns3 = wrongAnwers2.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongAns3));
        String wrongAnswer3 = wrongAns3[0];
        setChoiceText(choice4, wrongAnswer3, slot4);
        List<String> wrongAnwers3 = new ArrayList<>(Arrays.asList(wrongAns3));
        wrongAnwers3.remove(wrongAnswer3);
        String[] wrongAns4 = wrongAnwers3.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongAns4));
        String wrongAnswer4 = wrongAns4[0];
        setChoiceText(choice5, wrongAnswer4, slot5);
        List<String> wrongAnwers4 = new ArrayList<>(Arrays.asList(wrongAns4));
        wrongAnwers4.remove(wrongAnswer4);
        String[] wrongAns5 = wrongAnwers4.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongAns5));
        setChoiceText(choice6, wrongAns5[0], slot6);
    }

    /**
     * Turns a code from shuffledSlots into one of thirteen fixed text colours, one for each code
     * from 3 to 15 in slotPositions. Any other code leaves the text colour unchanged.
     */
    public static void colorizeText(TextView choiceText, int slot) {
        switch (slot) {
            case 3 -> choiceText.setTextColor(Color.parseColor("#FF0000"));
            case 4 -> choiceText.setTextColor(Color.parseColor("#0000FF"));
            case 5 -> choiceText.setTextColor(Color.parseColor("#008000"));
            case 6 -> choiceText.setTextColor(Color.parseColor("#FFA500"));
            case 7 -> choiceText.setTextColor(Color.parseColor("#800080"));
            case 8 -> choiceText.setTextColor(Color.parseColor("#A37063"));
            case 9 -> choiceText.setTextColor(Color.parseColor("#000000"));
            case 10 -> choiceText.setTextColor(Color.parseColor("#808080"));
            case 11 -> choiceText.setTextColor(Color.parseColor("#40E0D0"));
            case 12 -> choiceText.setTextColor(Color.parseColor("#4B0082"));
            case 13 -> choiceText.setTextColor(Color.parseColor("#EE82EE"));
            case 14 -> choiceText.setTextColor(Color.parseColor("#FF00FF"));
            case 15 -> choiceText.setTextColor(Color.parseColor("#008080"));
        }
    }

    /**
     * Finds a font resource by name and applies it to all six choice labels together, so they
     * always share one typeface.
     */
    @SuppressLint("DiscouragedApi")
    public static void applyTypeface(Quiz8Activity activity, String typface) {
        int font = activity.getResources().getIdentifier(typface, "font", activity.getPackageName());
        Typeface tf = ResourcesCompat.getFont(activity, font);
        activity.choiceText1.setTypeface(tf);
        activity.choiceText2.setTypeface(tf);
        activity.choiceText3.setTypeface(tf);
        activity.choiceText4.setTypeface(tf);
        activity.choiceText5.setTypeface(tf);
        activity.choiceText6.setTypeface(tf);
    }

    /**
     * Sets the six card backgrounds and the feedback colours for the current theme. A colour saved
     * in preferences under the quiz code overrides cardColorTheme, except that cardColorTheme
     * "white" always forces white. cardColorTheme must be set first, which onCreate does before
     * the first loadQuestion.
     */
    public final void applyTheme() {
        SharedPreferences applicationSettings;
        applicationSettings = getSharedPreferences("application", MODE_PRIVATE);
        String colorTheme = applicationSettings.getString(quizCode, cardColorTheme);
        if (cardColorTheme.equals("white")) {
            colorTheme = "white";
        }
        // An unknown theme name matches no case, so the card colours stay as they were. The
        // feedback colours below are still set.
        switch (colorTheme) {
            case "white" -> {
                choiceCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            case "levander" -> {
                choiceCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
            }
            case "purple" -> {
                choiceCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
            }
            case "vanila" -> {
                choiceCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
            }
            case "lime" -> {
                choiceCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
            }
            case "pink" -> {
                choiceCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
            }
            case "soft" -> {
                choiceCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
            }
            case "aqua" -> {
                choiceCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
            }
            case "green" -> {
                choiceCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
            }
        }
        // The soft and green themes use the aqua card colour for correct answers instead of the
        // default.
        if (colorTheme.equals("soft") || colorTheme.equals("green")) {
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }
        // The purple and pink themes use the soft card colour for wrong answers instead of the
        // default.
        if (colorTheme.equals("purple") || colorTheme.equals("pink")) {
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }
        // Any theme other than white also sets a white toolbar background.
        if (!colorTheme.equals("white")) {
            int toolbarColor = Color.parseColor("#FFFFFF");
            toolbar.setBackgroundColor(toolbarColor);
        }
    }

    /**
     * Returning false shows no options menu. The toolbar's own menu and click listener, set in
     * onCreate, stay in use.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Any options item leaves the screen the same way as the back button.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        onBackPressed();
        this.finish();
        return true;
    }

    /**
     * Stops sound, then clears all four handlers and the timer so no delayed action or tick runs
     * after leaving. A run not yet complete is saved with the same score rule used when lives run
     * out.
     */
    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        mainHandler.removeCallbacksAndMessages(null);
        nextHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        // After a completed run, questionIndex equals the word count and the result was already
        // saved in onAnswerChosen, so it is not saved again here.
        if(questionIndex != currentWords.length) {
            result.endTime = new Date();
            result.score = questionIndex + 1;
            if(result.score == currentWords.length){
                result.score = questionIndex;
            }
            result.numberOfQuestions = questionCount;
            result.errors = mistakeCount;
            result.quiz = quizCode;
            resultSaver.saveScore(this, result);
        }
        finish();
    }

    /**
     * Same cleanup as back navigation, so handlers and the Timer stop even when the activity is
     * destroyed another way.
     */
    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        nextHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        if (questionTimer != null) questionTimer.cancel();
        super.onDestroy();
    }

    /**
     * Called when the user leaves, for example with the home button. Stopping sound here keeps the
     * spoken word from playing on after the screen is gone.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }

    /**
     * Applies the preferred theme each time the screen returns, so a change made elsewhere shows
     * up here. The background comes from BaseActivity.getThemeColor and the progress colour from
     * the switch below.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String preferredTheme = getPreferredTheme();
        int theme = BaseActivity.getThemeColor(preferredTheme);
        rootLayout.setBackgroundColor(theme);
        // An unknown theme name keeps 0, which as an Android colour int is fully transparent.
        int color = 0;
        switch (preferredTheme) {
            case "theme1" ->
                    color = ContextCompat.getColor(this, R.color.pride_red_dark);
            case "theme2" -> color = ContextCompat.getColor(this, R.color.black_alpha_30);
            case "theme3" ->
                    color = ContextCompat.getColor(this, R.color.pride_red_dark);
            case "theme4" -> color = ContextCompat.getColor(this, R.color.magenta_alpha_10);
            case "theme5" -> color = ContextCompat.getColor(this, R.color.black_alpha_22);
            case "theme6" ->
                    color = ContextCompat.getColor(this, R.color.selected_item_dark);
        }
        progressBar.setIndicatorColor(color);
    }
}
