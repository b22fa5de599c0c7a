/*
 * Runs a picture-naming quiz. A category code from the launching intent picks a word list and
 * shuffles it, and each round shows the current word's animation as a prompt and six picture
 * cards: one correct, five drawn from the word's group. Card taps go through checkAnswer. A match
 * shows the answer picture and spoken word and schedules follow-up tasks on the handlers; a miss
 * breaks one heart and ends the game once errors reach the number of lives. currentIndex,
 * wrongCount, roundFinished and the static quizWords array carry state between startRound,
 * checkAnswer and the lifecycle methods. A result is saved when the last word is answered, when
 * lives run out, or when the player leaves early.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;
import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz1Runnable;
import app.quiz.handlers.Quiz1ClickListener;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import rate.prompt.WordLists;

import com.google.android.material.badge.BadgeUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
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
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import mz.co.dlg.kidsquiz.quiz.QuizCategoryActivity;

import app.quiz.anim.TaskRunner;
import app.quiz.handlers.QuizResult;
import app.cache.FileCache;
import util.GameUtils;

public class Quiz1Activity extends QuizResultActivity {

    /**
     * Shuffled word sequence for the running quiz, filled in onCreate. It is static so the static
     * checkAnswer can read the current word as quizWords[holder.currentIndex]. A quiz code that
     * matches no case in onCreate leaves whatever array this already held.
     */
    public static String[] quizWords = {};

    /**
     * Copy of WordLists.mixedWords. startRound checks the prompt word against it and only then
     * posts the extra delayed task for that word.
     */
    public static String[] soundWords = {};
    /**
     * This and the following arrays are distractor pools for dealOptions. A quiz word found in one
     * of them gets its wrong options only from that same array. Each pool must hold at least six
     * words: the answer plus five distinct distractors. dealOptions shuffles these arrays in
     * place, so their order is not stable between rounds.
     */
    public static final String[] savannaAnimals = new String[]{"ostrich","zebra","giraffe","kangaroo","elephant","buffalo","rhino"};
    public static final String[] forestAnimals = new String[]{"bear","wolf","crocodile","lion","tiger","cheetah"};
    public static final String[] woodlandAnimals = new String[]{"mouse","monkey","squirrel","fox","deer","koala"};

    /**
     * Also the source of the planet half of the vision-l5c1 quiz. onCreate builds its own local
     * copies, so shuffling there does not reorder this field.
     */
    public static final String[] planets = new String[]{"moon","sun","mars","jupiter","saturn","earth","neptune"};
    public static final String[] spaceObjects = new String[]{"solarsystem","blackhole","galaxy","asteroid","meteor","redgiant","nebula"};

    public static final String[] clothes = new String[]{"watch","necktie","shoes","eyeglass","slipper","hat","shirt","shorts",};
    public static final String[] personalItems = new String[]{"mask","comb","toothbrush","umbrella","thermometer","crown"};

    public static final String[] ballSports = new String[]{"golf","baseball","basketball","cricket","football","rugby","tennis"};
    public static final String[] activitySports = new String[]{"weightlifting","billiards","formula1","hockey","skateboard","snowboard","surf","swimming"};

    public static final String[] pets = new String[]{"rabbit","cat","dog","chicken","duck","turkey","parrot"};
    public static final String[] farmAnimals = new String[]{"cow","horse","camel","sheep","goat","alpaca","pig"};

    public static final String[] waterAnimals = new String[]{"shrimp","penguin","frog","crab","jellyfish","starfish"};
    public static final String[] fishes = new String[]{"seahorse","shark","squid","fish","dolphin","whale","seaturtle"};

    public static final String[] movingVehicles = new String[]{"hotairballoon","train","motorcycle","airplane","submarine","truck","ship"};
    public static final String[] roadVehicles = new String[]{"metro","bus","helicopter","car","bicycle","scooter","tractor","boat"};


    public static final String[] vegetables = new String[]{"broccoli","pepper","pea","carrot","bean","mushroom","cob","cauliflower","cucumber","spinach"};
    public static final String[] produceVegetables = new String[]{"pumpkin","potato","onion","lemon","garlic","tomato","eggplant",};
    public static final String[] kitchenUtensils = new String[]{"bowl","cup","fork","pot","plate","spoon",};
    public static final String[] kitchenAppliances = new String[]{"microwave","fridge","stove","toaster","blender","kettle",};

    public static final String[] officeSupplies = new String[]{"folder","waterbottle","calculator","backpack","scissors","pen",};
    public static final String[] schoolSupplies = new String[]{"eraser","pencil","book","sharpener","ruler","brushes", "glue",};
    public static final String[] orchardFruits = new String[]{"peach","cherry","pear","kiwi","guava","avocado","watermelon"};
    public static final String[] fruits = new String[]{"grape","apple","mango","orange","strawberry","banana", "pineapple", "plum",};

    public static final String[] nature = new String[]{"stone","ice","fire","tree","flower","mountain","sea",};
    public static final String[] landscapes = new String[]{"diamond","leaf","desert","volcano","waterfall","cloud",};


    /**
     * Index into quizWords of the word being asked. checkAnswer advances it only on a correct
     * answer. Once it equals totalCount the quiz is complete, and onBackPressed then skips saving
     * a partial result.
     */
    public int currentIndex = 0;

    /**
     * Main-thread handlers, kept separate so each group of delayed tasks can be cleared on its
     * own. checkAnswer clears mainHandler to drop the timeout and sound task posted by startRound.
     * onBackPressed and onDestroy clear all four so nothing runs against a finished activity.
     */
    public final Handler mainHandler = new Handler();
    public final Handler delayHandler = new Handler();
    public final Handler finishHandler = ViewUtils.createHandler();
    public final Handler feedbackHandler = new Handler();

    /**
     * Number of wrong taps so far. Compared with getNumberOfLives() to pick which heart to break
     * and to detect game over.
     */
    public int wrongCount = 0;
    /**
     * Number of questions, set to quizWords.length in onCreate. Used as the progress denominator
     * and the completion target.
     */
    public int totalCount;
    public MaterialToolbar toolbar;
    public BadgeDrawable toolbarStyler;
    public ConstraintLayout rootLayout;

    public ImageView stepIcon1, stepIcon2, stepIcon3, stepIcon4, stepIcon5, stepIcon6,stepIcon7,stepIcon8;
    public ImageView optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6;
    public ImageView answerImage;
    public ImageView hintImage;

    /**
     * Persists each QuizResult. saveScore is called from at most one of these paths per game: last
     * answer, lives exhausted, or early exit with the quiz unfinished.
     */
    public final ScoreStore resultSaver = new ScoreStore(3);
    /**
     * One result object per activity. Its start time is set in onCreate and its end time and
     * counts just before saving.
     */
    public final QuizResult resultRecord = new QuizResult();
    public LottieAnimationView animationView2;
    public LottieAnimationView hintAnimation;
    public LottieAnimationView celebrationAnimation;
    public LinearProgressIndicator progressBar;
    public LinearProgressIndicator secondaryProgressBar;

    public String optionWord1;
    public String optionWord2;
    public String optionWord3;
    public String optionWord4;
    public String optionWord5;
    public String optionWord6;
    public String quizCode;
    public String cardColor;

    /**
     * Card highlight colours for a correct and a wrong tap. These are defaults that applyCardTheme
     * overwrites at the start of every round according to the chosen card theme.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    /**
     * Maps an option string such as "cat_r" to the picture variant (1 or 2) last shown for it.
     * checkAnswer reads it back to show the same variant as the answer image.
     */
    public final HashMap imageVariants = new HashMap();
    /**
     * Maps the same option string to the horizontal scale (1 or -1) applied to its card image, so
     * the answer image can be mirrored identically.
     */
    public final HashMap imageFlips = new HashMap();
    /**
     * Timer running a ProgressTimerTask every 100 ms during a round. It is cancelled on a correct
     * answer, on game over, before a new round starts, and on back or destroy.
     */
    public Timer frameTimer;

    public MaterialCardView promptCard;
    public MaterialCardView optionCard1;
    public MaterialCardView optionCard2;
    public MaterialCardView optionCard3;
    public MaterialCardView optionCard4;
    public MaterialCardView optionCard5;
    public MaterialCardView optionCard6;
    /**
     * Set once lives run out. After that checkAnswer ignores further wrong taps, so hearts and the
     * saved result are not touched again.
     */
    public boolean roundFinished = false;


    /**
     * Reads quizCode and cardColor from the intent, fills and shuffles quizWords, and wires all
     * views. It then hides surplus heart icons, configures the toolbar and lives badge, and starts
     * the first round. quizCode must be non-null: switching on a null String throws
     * NullPointerException, and it is also dereferenced by equals below. The option click
     * listeners are attached only after startRound has loaded the first set of options.
     */
    @SuppressLint({"SourceLockedOrientationActivity", "ResourceType"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read with get() and cast. A missing cardColor stays null and is replaced by
        // "white" further down before applyCardTheme needs it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            quizCode = (String)  extras.get("quizCode");
            cardColor = (String)  extras.get("cardColor");
        }

        // Cloned so later shuffles or edits never reorder the shared WordLists array. The same
        // applies to every quizWords assignment below.
        soundWords = WordLists.mixedWords.clone();

        // Maps each category code to its word list. A code with no matching case leaves quizWords
        // unchanged, and that array is then what gets shuffled and asked.
        switch (quizCode){
            case "vision-l1c1":
                quizWords = WordLists.animalWords.clone();
                break;
            case "vision-l1c2":
                quizWords = WordLists.vehicleWords.clone();
                break;
            case "vision-l1c3":
                quizWords = WordLists.fruitWords.clone();
                break;
            case "vision-l2c1":
                quizWords = WordLists.kitchenWords.clone();
                break;
            case "vision-l2c2":
                quizWords = WordLists.bathroomWords.clone();
                break;
            case "vision-l2c3":
                quizWords = WordLists.furnitureWords.clone();
                break;
            case "vision-l3c1":
                quizWords = WordLists.bodyPartWords.clone();
                break;
            case "vision-l3c2":
                quizWords = WordLists.clothingWords.clone();
                break;
            case "vision-l3c3":
                quizWords = WordLists.schoolWords.clone();
                break;
            case "vision-l4c1":
                quizWords = WordLists.foodWords.clone();
                break;
            case "vision-l4c2":
                quizWords = WordLists.vegetableWords.clone();
                break;
            case "vision-l4c3":
                quizWords = WordLists.toyWords.clone();
                break;
            case "vision-l5c1":
                quizWords = WordLists.spaceWords.clone();
                break;
            case "vision-l5c2":
                quizWords = WordLists.natureWords.clone();
                break;
            case "vision-l5c3":
                quizWords = WordLists.spaceTravelWords.clone();
                break;
            case "vision-l6c1":
                quizWords = WordLists.instrumentWords.clone();
                break;
            case "vision-l6c2":
                quizWords = WordLists.gardenToolWords.clone();
                break;
            case "vision-l6c3":
                quizWords = WordLists.buildingWords.clone();
                break;
            case "vision-l7c1":
                quizWords = WordLists.seaCreatureWords.clone();
                break;
            case "vision-l7c2":
                quizWords = WordLists.farmAnimalWords.clone();
                break;
            case "vision-l7c3":
                quizWords = WordLists.birdWords.clone();
                break;
            case "vision-l8c1":
                quizWords = WordLists.reptileWords.clone();
                break;
            case "vision-l8c2":
                quizWords = WordLists.insectWords.clone();
                break;
            case "zzvision-l8c3":
                quizWords = WordLists.sportWords.clone();
                break;
            case "zzzzvision-l8c4":
                quizWords = WordLists.weatherWords.clone();
                break;
            case "zzzzzzzzzzzz-vision-l8c5":
                quizWords = WordLists.physicsWords.clone();
                break;
            case "zzzzzzzzzzzz-vision-l8c6":
                quizWords = WordLists.deviceWords.clone();
                break;
        }



        // The space quiz is built as all shuffled planets first, then all shuffled space objects.
        // With 7 and 7 words that gives 14 questions: indices 0–6 are planets and 7–13 space
        // objects. Every other quiz is one fully shuffled list.
        if (quizCode.equals("vision-l5c1")){
            String[] planets = new String[]{"neptune","moon","sun","mars","jupiter","saturn","earth"};
            String[] spaceObjects = new String[]{"solarsystem","blackhole","galaxy","asteroid","meteor","redgiant","nebula"};
            // Arrays.asList is backed by the array, so shuffling the list reorders the array
            // itself.
            Collections.shuffle(Arrays.asList(planets));
            Collections.shuffle(Arrays.asList(spaceObjects));

            String[] combinedPlantsAndObjects = new String[planets.length + spaceObjects.length];

            System.arraycopy(planets, 0, combinedPlantsAndObjects, 0, planets.length);
            System.arraycopy(spaceObjects, 0, combinedPlantsAndObjects, planets.length, spaceObjects.length);

            quizWords = combinedPlantsAndObjects;
        }else {
            // Shuffles the cloned array in place, so each launch asks the words in a new order
            // without touching WordLists.
            Collections.shuffle(Arrays.asList(quizWords));
        }

        setContentView(R.layout.activity_quiz1);



        optionImage1 = findViewById(R.id.option1);
        optionImage2 = findViewById(R.id.option2);
        optionImage3 = findViewById(R.id.option3);
        optionImage4 = findViewById(R.id.option4);
        optionImage5 = findViewById(R.id.option5);
        optionImage6 = findViewById(R.id.option6);
        animationView2 = findViewById(R.id.food_image);

        answerImage = findViewById(R.id.answer_image);
        hintImage = findViewById(R.id.hint_image);
        progressBar = findViewById(R.id.progress_bar);
        secondaryProgressBar = findViewById(R.id.tertiary_progress_bar);
        hintImage.setVisibility(View.INVISIBLE);
        hintAnimation = findViewById(R.id.hint_animation);
        celebrationAnimation = findViewById(R.id.celebration_animation);

        promptCard = (MaterialCardView) findViewById(R.id.prompt_card);
        optionCard1 = (MaterialCardView) findViewById(R.id.option_card_1);
        optionCard2 = (MaterialCardView) findViewById(R.id.option_card_2);
        optionCard3 = (MaterialCardView) findViewById(R.id.option_card_3);
        optionCard4 = (MaterialCardView) findViewById(R.id.option_card_4);
        optionCard5 = (MaterialCardView) findViewById(R.id.option_card_5);
        optionCard6 = (MaterialCardView) findViewById(R.id.option_card_6);

        stepIcon1 = findViewById(R.id.step_icon_1);
        stepIcon2 = findViewById(R.id.step_icon_2);
        stepIcon3 = findViewById(R.id.step_icon_3);
        stepIcon4 = findViewById(R.id.step_icon_4);
        stepIcon5 = findViewById(R.id.step_icon_5);
        stepIcon6 = findViewById(R.id.step_icon_6);
        stepIcon7 = findViewById(R.id.step_icon_7);
        stepIcon8 = findViewById(R.id.step_icon_8);

        // Icons above the number of lives are removed. For example, 3 lives hides step icons 4
        // through 8. Any value outside 1–7, including 8, leaves every icon visible.
        switch (getNumberOfLives()){
            // Vanish the empty live icons based on number of lives chosen
            case 1:
                stepIcon2.setVisibility(View.GONE);
                stepIcon3.setVisibility(View.GONE);
                stepIcon4.setVisibility(View.GONE);
                stepIcon5.setVisibility(View.GONE);
                stepIcon6.setVisibility(View.GONE);
                stepIcon7.setVisibility(View.GONE);
                stepIcon8.setVisibility(View.GONE);
                break;
            case 2:
                stepIcon3.setVisibility(View.GONE);
                stepIcon4.setVisibility(View.GONE);
                stepIcon5.setVisibility(View.GONE);
                stepIcon6.setVisibility(View.GONE);
                stepIcon7.setVisibility(View.GONE);
                stepIcon8.setVisibility(View.GONE);
                break;
            case 3:
                stepIcon4.setVisibility(View.GONE);
                stepIcon5.setVisibility(View.GONE);
                stepIcon6.setVisibility(View.GONE);
                stepIcon7.setVisibility(View.GONE);
                stepIcon8.setVisibility(View.GONE);
                break;
            case 4:
                stepIcon5.setVisibility(View.GONE);
                stepIcon6.setVisibility(View.GONE);
                stepIcon7.setVisibility(View.GONE);
                stepIcon8.setVisibility(View.GONE);
                break;
            case 5:
                stepIcon6.setVisibility(View.GONE);
                stepIcon7.setVisibility(View.GONE);
                stepIcon8.setVisibility(View.GONE);
                break;
            case 6:
                stepIcon7.setVisibility(View.GONE);
                stepIcon8.setVisibility(View.GONE);
                break;
            case 7:
                stepIcon8.setVisibility(View.GONE);
                break;
        }

        toolbar = findViewById(R.id.toolbar);
        rootLayout = findViewById(R.id.root_layout);

        // initialize total attempts to total quiz words.
        totalCount = quizWords.length;

        // Index 0 routes the navigation (back arrow) tap through Quiz1ClickListener. Indices 1–6
        // below are used for the six option images.
        toolbar.setNavigationOnClickListener(new Quiz1ClickListener(this, 0));
        // Without a cardColor extra the quiz falls back to white cards, and the first toolbar menu
        // item is also hidden through ViewUtils.
        if (cardColor == null){cardColor = "white";ViewUtils.setMenuItemVisible(toolbar, 0, false);}
        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 2, false);

        // Hides the fourth toolbar menu item directly via the Menu API.
        toolbar.getMenu().getItem(3).setVisible(false);

        // A red badge with white text on the action_lives menu item showing the configured number
        // of lives. It is set once here and is not changed by wrong answers in this class.
        toolbarStyler = BadgeDrawable.create(this);
        toolbarStyler.setBackgroundColor(Color.RED);
        toolbarStyler.setBadgeTextColor(Color.WHITE);
        toolbarStyler.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(toolbarStyler, toolbar, R.id.action_lives);

        // Toolbar menu taps are handled by FileCache with index 9, not by onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new FileCache(this, 9));

        // Starts a round; a recreated activity, for example after a configuration change, starts
        // one anew.
        if (savedInstanceState == null) {
            // The orientation lock is requested only on a fresh start. Requesting the orientation
            // the screen already has keeps the quiz from rotating mid-game.
            resultRecord.startTime = new Date();

            startRound();
            // Lock quiz screen to either landscape or portrait, depending on where its started.
            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // A recreated activity still builds a fresh round and start time; no round state is
            // restored from savedInstanceState.
            resultRecord.startTime = new Date();
            startRound();
        }



        // Each listener carries the slot number 1–6, matching the optionWord field that
        // loadOptionImage fills for that slot.
        optionImage1.setOnClickListener(new Quiz1ClickListener(this, 1));
        optionImage2.setOnClickListener(new Quiz1ClickListener(this, 2));
        optionImage3.setOnClickListener(new Quiz1ClickListener(this, 3));
        optionImage4.setOnClickListener(new Quiz1ClickListener(this, 4));
        optionImage5.setOnClickListener(new Quiz1ClickListener(this, 5));
        optionImage6.setOnClickListener(new Quiz1ClickListener(this, 6));

    }

    /**
     * Method to load the img in the Options
     *
     * */
    public final void loadOptionImage(ImageView optionImage, String option, int optionCard) {
        // Builds a drawable name from the option string plus a variant number and shows it. It
        // records which word the slot holds and randomly mirrors the picture unless the word is in
        // the no-flip list. Both the variant and the mirroring are stored per option string for
        // checkAnswer.
        Resources res = getResources();
        String prarray;
        // Both branches leave prarray equal to option, so option strings such as "cat_r" are the
        // map keys.
        if (option.contains("_r")) {
            prarray = option + "";
        } else {
            prarray = option;
        }
        // Alternate between the two picture variants of the same word
        int nimage = GameUtils.randomInt(1, 2);
        // The first load of a word picks 1 or 2 at random, and each later load toggles. For
        // example, "cat_r" first gets 2, showing "cat_r2", and the next round that deals it shows
        // "cat_r1".
        if (this.imageVariants.containsKey(prarray)) {
            nimage = ((Integer) this.imageVariants.get(prarray));
            if (nimage == 1) {
                nimage = 2;
                this.imageVariants.replace(prarray, nimage);
            } else {
                nimage = 1;
                this.imageVariants.replace(prarray, nimage);
            }
        } else {
            this.imageVariants.put(prarray, nimage);
        }
        String successSoundName;
        // Despite the variable name, this is the drawable name, for example "dog_r1".
        successSoundName = prarray + nimage;
        // getIdentifier returns 0 when no drawable of that name exists.
        int successSoundResId = res.getIdentifier(successSoundName, "drawable", this.getPackageName());

        optionImage.setImageResource(successSoundResId);
        // Remembers which word each card slot holds. Slot numbers outside 1–6 set nothing.
        switch (optionCard) {
            case 1:
                this.optionWord1 = option;
                break;
            case 2:
                this.optionWord2 = option;
                break;
            case 3:
                this.optionWord3 = option;
                break;
            case 4:
                this.optionWord4 = option;
                break;
            case 5:
                this.optionWord5 = option;
                break;
            case 6:
                this.optionWord6 = option;
                break;
        }
        // These are substring tests on the option string, so a listed fragment matches inside
        // longer words. For example, "train_r" contains "ai" and "hotairballoon_r" contains "hot",
        // so both are never mirrored. Matching words are kept at scale 1; all others get 1 or -1
        // with even chance.
        if (!option.contains("earth") && !option.contains("mars")&& !option.contains("moon")&& !option.contains("saturn")&& !option.contains("cellphone")
                && !option.contains("police")&& !option.contains("thermometer") && !option.contains("watch")&& !option.contains("hot")&& !option.contains("pressure")
                &&!option.contains("magnetism") && !option.contains("keyboard") && !option.contains("neptune")&& !option.contains("ruler")&& !option.contains("microwave")
                && !option.contains("toaster") && !option.contains("blender")&& !option.contains("solarsystem") && !option.contains("fridge")&& !option.contains("calculator")
                && !option.contains("energy") && !option.contains("billiards") && !option.contains("ai")&& !option.contains("ambulance") && !option.contains("bus")
                && !option.contains("jupiter")&& !option.contains("harmonica") && !option.contains("bluetooth")
        ) {
            // The chosen scale is stored under prarray so checkAnswer can apply the same mirroring
            // to the answer image.
            int orient = GameUtils.randomInt(1, 2);
            if (orient==1){
                optionImage.setScaleX(1);
                this.imageFlips.put(prarray, 1);
            }else{optionImage.setScaleX(-1); this.imageFlips.put(prarray, -1);}
        }else{
            optionImage.setScaleX(1);
            this.imageFlips.put(prarray, 1);
        }
    }

    /**
     * Turns taps on the prompt animation and all six option images on or off together. checkAnswer
     * disables them after a correct answer so no second tap is scored during the delay before the
     * next step.
     */
    public final void setOptionsEnabled(boolean enabled) {
        animationView2.setEnabled(enabled);
        optionImage1.setEnabled(enabled);
        optionImage2.setEnabled(enabled);
        optionImage3.setEnabled(enabled);
        optionImage4.setEnabled(enabled);
        optionImage5.setEnabled(enabled);
        optionImage6.setEnabled(enabled);
    }

    /**
     * Handles one tap on an option card. buttonText is the option string stored for that slot, for
     * example "cat_r", and card is the tapped card, which is recoloured. The answer is correct
     * when the word without "_r" equals the current quiz word. Two alternates are also accepted:
     * "chameleon" for "lizard" and "energy" for "physicslight". Since && binds tighter than ||,
     * these form three separate alternatives. It is static and works on holder, the running
     * activity.
     */
    public static void checkAnswer(Quiz1Activity holder, MaterialCardView card, String buttonText, View v) {
        String actualButtonText = "";
        // A null buttonText becomes "", which matches no quiz word and so counts as a wrong tap.
        // replaceAll treats "_r" as a pattern, which here is the literal text "_r".
        if (buttonText != null) {actualButtonText =  buttonText.replaceAll("_r","");}
        if(actualButtonText.equals(quizWords[holder.currentIndex])||actualButtonText.equals("chameleon") && quizWords[holder.currentIndex].equals("lizard") || actualButtonText.equals("energy") && quizWords[holder.currentIndex].equals("physicslight") ){

            // Stops the per-round progress timer as soon as the answer is right.
            if (holder.frameTimer!=null) {
                holder.frameTimer. cancel();
            }
            Resources res = holder.getResources();
            String prarray = actualButtonText;
            // Rebuilds the exact drawable the card showed. The variant stored under "cat_r", say
            // 2, gives "cat_r2", and the same key gives the 1 or -1 scale. The cast unboxes the
            // stored Integer, so the key must have been set by loadOptionImage in this round.
            String rimageSoundName = prarray + "_r" + holder.imageVariants.get(prarray + "_r");
            int rimageSoundResId = res.getIdentifier(rimageSoundName, "drawable", holder.getPackageName());
            holder.answerImage.setImageResource(rimageSoundResId);
            holder.answerImage.setScaleX((int) holder.imageFlips.get(prarray + "_r"));

            // The toolbar title is the string resource named after the word. getString on a
            // missing id (0) throws Resources.NotFoundException, which is caught here to clear the
            // title instead.
            int soundResId = res.getIdentifier(actualButtonText, "string", holder.getPackageName());
            String word;
            word = "";
            try {
                final String text = res.getString(soundResId);
                word = text;
                    holder.toolbar.setTitle(word);
            } catch (Resources.NotFoundException e) {
                holder.toolbar.setTitle("");
            }

            // Sound
            String feedbackSound;

                // Voice clip name is word + "_girl_" + language code. It is played at once, then
                // opened separately only to measure its length.
                feedbackSound = actualButtonText + "_girl_"+ holder.getCurrentLanguage();
                GameUtils.playSound(holder.getApplicationContext(), feedbackSound);
            int feedbackSoundCorrect;
            // A MediaPlayer is created just to read the clip duration and is released immediately.
            // A missing clip counts as 100 ms. The total wait before the next step is this
            // duration plus 500 ms: a 1200 ms clip gives 1700 ms.
            int rCorrectSoundResId = res.getIdentifier(feedbackSound, "raw", holder.getPackageName());
            if (rCorrectSoundResId != 0) {
                MediaPlayer correctPlayer = MediaPlayer.create(holder, rCorrectSoundResId);
                feedbackSoundCorrect = correctPlayer.getDuration();
                correctPlayer.release();
            }else{feedbackSoundCorrect= 100;}

            //Calculate the word delay to handle interaction and navigation
            int correctSoundDelay = 500+feedbackSoundCorrect;

            // Shows the theme's correct colour on the tapped card and removes its stroke.
            card.setCardBackgroundColor(Color.parseColor(holder.correctColor));
            // Advancing here means later reads of quizWords[currentIndex] refer to the next word.
            // The completion test right below relies on this increment.
            holder.currentIndex++;

            card.setStrokeWidth(0);
            holder.setOptionsEnabled(false);
            // Drops the round timeout and the prompt sound task posted by startRound, so they
            // cannot fire after the answer.
            holder.mainHandler.removeCallbacksAndMessages(null);
            // Last word answered. With 14 words, the 14th correct answer makes currentIndex 14 ==
            // totalCount.
            if(holder.currentIndex == holder.totalCount){
                holder.finishHandler.postDelayed(new Quiz1Runnable(holder, 6), correctSoundDelay);
                //Calculate result
                holder.resultRecord.endTime = new Date();
                // On completion the score equals totalCount, so the percentage below is always
                // 100: 14 / 14 * 100.
                holder.resultRecord.score = holder.currentIndex;
                holder.resultRecord.numberOfQuestions = holder.totalCount;
                holder.resultRecord.errors = holder.wrongCount;
                holder.resultRecord.quiz = (String) holder.quizCode;
                double percentCompleted = 1.0 * holder.resultRecord.score / holder.resultRecord.numberOfQuestions * 100;
                holder.progressBar.setProgressCompat((int)percentCompleted, true);
                // Saved here on completion. onBackPressed then sees currentIndex == totalCount and
                // does not save a second result.
                holder.resultSaver.saveScore(holder, holder.resultRecord);
                holder.addWin();

                //Claps
                String soundName = "claps";
                // The claps clip length is measured the same way, with a 100 ms fallback when the
                // resource is missing. It is then added to the word delay.
                int soundResId2 = res.getIdentifier(soundName, "raw", holder.getPackageName());
                int soundDuration;
                if (soundResId2 != 0) {
                    MediaPlayer clapsPlayer = MediaPlayer.create(holder, soundResId2);
                    soundDuration = clapsPlayer.getDuration();
                    clapsPlayer.release();

                }else{soundDuration= 100;}
                // Two tasks are staged: one after the spoken word, the other once claps would also
                // have finished. For example, a 1700 ms word delay and 3000 ms of claps give 1700
                // and 4700 ms.
                holder.feedbackHandler.postDelayed(new Quiz1Runnable(holder, 0), correctSoundDelay);
                holder.mainHandler.postDelayed(new Quiz1Runnable(holder, 1), (correctSoundDelay+soundDuration));

            }else{
                // Not the last word: one task follows the spoken word, and a TaskRunner for the
                // tapped view runs 1750 ms after the clip. For a 1200 ms clip that is 1700 ms and
                // 2950 ms.
                holder.feedbackHandler.postDelayed(new Quiz1Runnable(holder, 2), correctSoundDelay);
                // Uses the raw clip duration rather than correctSoundDelay, so this delay is 500
                // ms shorter than word delay + 1750.
                holder.delayHandler.postDelayed(new TaskRunner(holder, v, 15, false), feedbackSoundCorrect + 1750);

            }
        }else{
            // Wrong taps after game over are ignored, so hearts, errors and the saved result stay
            // as they were.
            if(!holder.roundFinished) {
                GameUtils.playSound(holder.getApplicationContext(), "error");
                card.setCardBackgroundColor(Color.parseColor(holder.wrongColor));
                card.setStrokeWidth(0);
                // Computed before wrongCount is incremented, so it is the highest still-intact
                // heart. With 3 lives, the first miss breaks icon 3, then icon 2, then icon 1. A
                // value outside 1–8 breaks no icon.
                int mylives = holder.getNumberOfLives() - holder.wrongCount;
                switch (mylives){
                    case 1:
                        holder.stepIcon1.setImageResource(R.drawable.emoji_heart_broken);
                        break;
                    case 2:
                        holder.stepIcon2.setImageResource(R.drawable.emoji_heart_broken);
                        break;
                    case 3:
                        holder.stepIcon3.setImageResource(R.drawable.emoji_heart_broken);
                        break;
                    case 4:
                        holder.stepIcon4.setImageResource(R.drawable.emoji_heart_broken);
                        break;
                    case 5:
                        holder.stepIcon5.setImageResource(R.drawable.emoji_heart_broken);
                        break;
                    case 6:
                        holder.stepIcon6.setImageResource(R.drawable.emoji_heart_broken);
                        break;
                    case 7:
                        holder.stepIcon7.setImageResource(R.drawable.emoji_heart_broken);
                        break;
                    case 8:
                        holder.stepIcon8.setImageResource(R.drawable.emoji_heart_broken);
                        break;
                }
                // The third miss with 3 lives makes wrongCount 3, which meets the game-over test
                // below.
                holder.wrongCount++;
                if(holder.wrongCount == holder.getNumberOfLives()){

                    if (holder.frameTimer!=null) {holder.frameTimer.cancel();}

                    // Marks the game as over before saving so further wrong taps are ignored.
                    holder.roundFinished=true;

                    // Calculate result
                    holder.resultRecord.endTime = new Date();
                    // The score counts the word that was being asked, unless that would equal the
                    // list length. For example, with 14 words, failing at index 5 scores 6, while
                    // failing at index 13 gives 14 and is cut back to 13.
                    holder.resultRecord.score = holder.currentIndex + 1;
                    if (holder.resultRecord.score == holder.quizWords.length) {
                        holder.resultRecord.score = holder.currentIndex;
                    }
                    holder.resultRecord.numberOfQuestions = holder.totalCount;
                    holder.resultRecord.errors = holder.wrongCount;
                    holder.resultRecord.quiz = holder.quizCode;

                    // Saved once here. onBackPressed may still save again later, because
                    // currentIndex has not reached totalCount.
                    holder.resultSaver.saveScore(holder, holder.resultRecord);
                    holder.mainHandler.removeCallbacksAndMessages(null);

                    // Run game over routine
                    holder.animationView2.cancelAnimation();
                    // Stops the prompt animation and clears pending round tasks first, so the
                    // timeout cannot fire on top of the game-over handling.
                    holder.runOnUiThread(new Quiz1Runnable(holder, 3));

                }
            }

        }
    }

    /**
     * Fills all six cards for quizWord. The answer goes into answerImage and slot answerCard; five
     * distinct distractors go into the other images, each paired with the card number that follows
     * it. Distractors come from the first WordLists group containing the word, narrowed to a
     * subgroup array of this class where one exists. The word must belong to one of these groups,
     * and its subgroup if the group has them. Otherwise arrayList stays null and the remove call
     * below throws NullPointerException.
     */
    public final void dealOptions(String quizWord, int answerCard, ImageView answerImage, ImageView ansImage1, ImageView optionImage2, ImageView optionImage3, ImageView optionImage4, ImageView optionImage5,  int optionCard1, int optionCard2, int optionCard3, int optionCard4, int optionCard5) {

        // "_r" is appended so the key and drawable name match those checkAnswer rebuilds for the
        // answer image.
        loadOptionImage(answerImage, quizWord + "_r", answerCard);
        List<String> arrayList = null;

            // Groups are tested in this order and the first containing the word wins, so a word
            // listed in two groups draws from the earlier one. These shuffles reorder the shared
            // WordLists and pool arrays in place; arrayList is then an independent copy.
            if (Arrays.asList(WordLists.foodWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.foodWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.foodWords));
            }else if (Arrays.asList(WordLists.toyWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.toyWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.toyWords));


            }else if (Arrays.asList(WordLists.vehicleWords).contains(quizWord)) {
                if (Arrays.asList(movingVehicles).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(movingVehicles));
                    arrayList = new ArrayList<String>(Arrays.asList(movingVehicles));

                }else if (Arrays.asList(roadVehicles).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(roadVehicles));
                    arrayList = new ArrayList<String>(Arrays.asList(roadVehicles));
                }
            }else if (Arrays.asList(WordLists.animalWords).contains(quizWord)) {
                if (Arrays.asList(savannaAnimals).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(savannaAnimals));
                    arrayList = new ArrayList<String>(Arrays.asList(savannaAnimals));

                }else if (Arrays.asList(forestAnimals).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(forestAnimals));
                    arrayList = new ArrayList<String>(Arrays.asList(forestAnimals));

                }else if(Arrays.asList(woodlandAnimals).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(woodlandAnimals));
                    arrayList = new ArrayList<String>(Arrays.asList(woodlandAnimals));

                }
            }else if (Arrays.asList(WordLists.spaceWords).contains(quizWord)) {
                if (Arrays.asList(planets).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(planets));
                    arrayList = new ArrayList<String>(Arrays.asList(planets));

                }else if (Arrays.asList(spaceObjects).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(spaceObjects));
                    arrayList = new ArrayList<String>(Arrays.asList(spaceObjects));
                }
            }else if (Arrays.asList(WordLists.clothingWords).contains(quizWord)) {
                if (Arrays.asList(clothes).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(clothes));
                    arrayList = new ArrayList<String>(Arrays.asList(clothes));

                }else if (Arrays.asList(personalItems).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(personalItems));
                    arrayList = new ArrayList<String>(Arrays.asList(personalItems));
                }
            }else if (Arrays.asList(WordLists.kitchenWords).contains(quizWord)) {
                if (Arrays.asList(kitchenUtensils).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(kitchenUtensils));
                    arrayList = new ArrayList<String>(Arrays.asList(kitchenUtensils));

                }else if (Arrays.asList(kitchenAppliances).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(kitchenAppliances));
                    arrayList = new ArrayList<String>(Arrays.asList(kitchenAppliances));

                }
            }else if (Arrays.asList(WordLists.instrumentWords).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(WordLists.instrumentWords));
                    arrayList = new ArrayList<String>(Arrays.asList(WordLists.instrumentWords));

            }else if (Arrays.asList(WordLists.schoolWords).contains(quizWord)) {
                if (Arrays.asList(officeSupplies).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(officeSupplies));
                    arrayList = new ArrayList<String>(Arrays.asList(officeSupplies));

                }else if (Arrays.asList(schoolSupplies).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(schoolSupplies));
                    arrayList = new ArrayList<String>(Arrays.asList(schoolSupplies));

                }
            }else if (Arrays.asList(WordLists.seaCreatureWords).contains(quizWord)) {
                if (Arrays.asList(waterAnimals).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(waterAnimals));
                    arrayList = new ArrayList<String>(Arrays.asList(waterAnimals));

                }else if (Arrays.asList(fishes).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(fishes));
                    arrayList = new ArrayList<String>(Arrays.asList(fishes));
                }
            }else if (Arrays.asList(WordLists.farmAnimalWords).contains(quizWord)) {
                if (Arrays.asList(pets).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(pets));
                    arrayList = new ArrayList<String>(Arrays.asList(pets));

                }else if (Arrays.asList(farmAnimals).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(farmAnimals));
                    arrayList = new ArrayList<String>(Arrays.asList(farmAnimals));
                }
            }else if (Arrays.asList(WordLists.birdWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.birdWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.birdWords));
            }else if (Arrays.asList(WordLists.fruitWords).contains(quizWord)) {
                if (Arrays.asList(orchardFruits).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(orchardFruits));
                    arrayList = new ArrayList<String>(Arrays.asList(orchardFruits));

                }else if (Arrays.asList(fruits).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(fruits));
                    arrayList = new ArrayList<String>(Arrays.asList(fruits));
                }
            }else if (Arrays.asList(WordLists.vegetableWords).contains(quizWord)) {
                if (Arrays.asList(vegetables).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(vegetables));
                    arrayList = new ArrayList<String>(Arrays.asList(vegetables));

                }else if (Arrays.asList(produceVegetables).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(produceVegetables));
                    arrayList = new ArrayList<String>(Arrays.asList(produceVegetables));
                }
            }else if (Arrays.asList(WordLists.bathroomWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.bathroomWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.bathroomWords));

            }else if (Arrays.asList(WordLists.buildingWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.buildingWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.buildingWords));

            }else if (Arrays.asList(WordLists.furnitureWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.furnitureWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.furnitureWords));

            }else if (Arrays.asList(WordLists.reptileWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.reptileWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.reptileWords));

            }else if (Arrays.asList(WordLists.gardenToolWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.gardenToolWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.gardenToolWords));

            }else if (Arrays.asList(WordLists.insectWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.insectWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.insectWords));

            }else if (Arrays.asList(WordLists.spaceTravelWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.spaceTravelWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.spaceTravelWords));
            }else if (Arrays.asList(WordLists.bodyPartWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.bodyPartWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.bodyPartWords));

            }else if (Arrays.asList(WordLists.sportWords).contains(quizWord)) {
                if (Arrays.asList(ballSports).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(ballSports));
                    arrayList = new ArrayList<String>(Arrays.asList(ballSports));

                }else if (Arrays.asList(activitySports).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(activitySports));
                    arrayList = new ArrayList<String>(Arrays.asList(activitySports));
                }
            }else if (Arrays.asList(WordLists.weatherWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.weatherWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.weatherWords));

            }else if (Arrays.asList(WordLists.physicsWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.physicsWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.physicsWords));
            }else if (Arrays.asList(WordLists.deviceWords).contains(quizWord)) {
                Collections.shuffle(Arrays.asList(WordLists.deviceWords));
                arrayList = new ArrayList<String>(Arrays.asList(WordLists.deviceWords));
            }else if (Arrays.asList(WordLists.natureWords).contains(quizWord)) {
                if (Arrays.asList(nature).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(nature));
                    arrayList = new ArrayList<String>(Arrays.asList(nature));

                }else if (Arrays.asList(landscapes).contains(quizWord)) {
                    Collections.shuffle(Arrays.asList(landscapes));
                    arrayList = new ArrayList<String>(Arrays.asList(landscapes));
                }
            }


        // Removes the correct word from the copied pool so it cannot also appear as a distractor.
        arrayList.remove(quizWord);

        // Each step shuffles what is left, takes the first word, and removes it before the next
        // pick, so the five distractors are distinct. A pool of exactly six, such as
        // forestAnimals, leaves five candidates and all are used. A smaller pool runs out, and
        // array[0] on an empty array throws ArrayIndexOutOfBoundsException.
        String[] array = arrayList.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(array));
        String word = array[0];
        loadOptionImage(ansImage1, word + "_r", optionCard1);

        // Rebuilt from the current array, so the word just used is removed from the remaining
        // candidates before the next draw.
        arrayList = new ArrayList<String>(Arrays.asList(array));
        arrayList.remove(word);
        array = arrayList.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(array));
        word = array[0];
        loadOptionImage(optionImage2, word + "_r", optionCard2);

        arrayList = new ArrayList<String>(Arrays.asList(array));
        arrayList.remove(word);
        array = arrayList.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(array));
        word = array[0];
        loadOptionImage(optionImage3, word + "_r", optionCard3);

        arrayList = new ArrayList<String>(Arrays.asList(array));
        arrayList.remove(word);
        array = arrayList.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(array));
        word = array[0];
        loadOptionImage(optionImage4, word + "_r", optionCard4);

        arrayList = new ArrayList<String>(Arrays.asList(array));
        arrayList.remove(word);
        array = arrayList.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(array));
        word = array[0];
        // The fifth distractor. After it all six slots hold a word, and optionWord1–6 match what
        // is shown.
        loadOptionImage(optionImage5, word + "_r", optionCard5);

    }

    /**
     * Prepares the prompt and six options for quizWords[currentIndex], then starts the round
     * timeout and frame timer. It must run after onCreate has found all views and filled
     * quizWords, and currentIndex must be below totalCount. A timeout task is posted on
     * mainHandler for getQuizTimeSeconds() seconds, for example 20000 ms for 20. checkAnswer
     * removes it on a correct answer or game over.
     */
    public final void startRound() {
        animationView2.setVisibility(View.VISIBLE);
        answerImage.setVisibility(View.INVISIBLE);
        hintAnimation.setVisibility(View.INVISIBLE);
        // Tags from the previous round are cleared on all six option images.
        optionImage1.setTag(null);
        optionImage2.setTag(null);
        optionImage3.setTag(null);
        optionImage4.setTag(null);
        optionImage5.setTag(null);
        optionImage6.setTag(null);
        // Resets every card to the theme colour, undoing the correct or wrong highlight left from
        // the previous round, and refreshes correctColor and wrongColor.
        applyCardTheme();


        // Progress counts the word about to be asked: index 0 of 14 shows 1 / 14 * 100 ≈ 7%, and
        // index 13 shows 100%.
        double percentCompleted = 1.0 * (currentIndex + 1) / totalCount * 100;
        progressBar.setProgressCompat((int)percentCompleted, true);


        Resources res = getResources();
        String quizWord = quizWords[currentIndex];

        // Picks animation variant 1 or 2. The listed words below are always forced to variant 1.
        int random2 = GameUtils.randomInt(1, 2);

        // Words that always use the first animation variant
        switch (quizWord){
            case "zebra":
            case "formula1":
            case "energy":
            case "weightlifting":
            case "redgiant":
            case "alpaca":
            case "cheetah":
            case "surf":
            case "falcon":
            case "flute":
            case "iguana":
            case "earth":
            case "cyclone":
            case "caterpillar":
            case "magnetism":
            case "centipede":
            case "scorpion":
            case "electricitygrid":
            case "fireman":
            case "galaxy":
            case "jupiter":
            case "nebula":
            case "neptune":
            case "dinosaur":
            case "hoe":
            case "oculus":
            case "pea":
            case "pot":
            case "police":
            case "physicslight":
            case "stone":
            case "ice":
            case "sea":
            case "snow":
            case "desktop":
                random2 = 1;
                break;
        }

        // The variant is kept per word in a static map owned by QuizCategoryActivity, so it
        // persists across quiz screens. A word seen before toggles: last shown 1 now gives 2, and
        // 2 gives 1. Words forced to 1 stay at 1.
        if (QuizCategoryActivity.gifVariants.containsKey(quizWord)){
            random2  = (int) QuizCategoryActivity.gifVariants.get(quizWord);
            if (random2==1){random2=2;}else{random2=1;}

            switch (quizWord){
                case "zebra":
                case "formula1":
                case "energy":
                case "weightlifting":
                case "redgiant":
                case "alpaca":
                case "cheetah":
                case "surf":
                case "falcon":
                case "flute":
                case "iguana":
                case "earth":
                case "cyclone":
                case "caterpillar":
                case "magnetism":
                case "centipede":
                case "scorpion":
                case "electricitygrid":
                case "fireman":
                case "galaxy":
                case "jupiter":
                case "nebula":
                case "neptune":
                case "dinosaur":
                case "hoe":
                case "oculus":
                case "pea":
                case "pot":
                case "police":
                case "physicslight":
                case "stone":
                case "ice":
                case "sea":
                case "snow":
                case "desktop":
                    random2 = 1;
                    break;


            }

            QuizCategoryActivity.gifVariants.replace(quizWord, random2);
        }else{
            QuizCategoryActivity.gifVariants.put(quizWord, random2);
        }
        // Raw animation resource named word + "_gif_" + variant, for example "cat_gif_2".
        String hintAnimationName = quizWord + "_gif_" + random2;
        int hintAnimationId = res.getIdentifier(hintAnimationName, "raw", this.getPackageName());
        toolbar.setTitle("");

        // Only words present in soundWords get the delayed task posted 200 ms later on
        // mainHandler. It is dropped if checkAnswer clears that handler first.
        boolean contains = Arrays.asList(soundWords).contains(quizWord);
        if (contains){
            mainHandler.postDelayed(new ry(this,quizWord,15,false ), 200);
        }




        // When no animation with that name exists, the id is 0 and the view keeps whatever
        // animation it already had.
        if (hintAnimationId != 0) {
            animationView2.setAnimation(hintAnimationId);
        }



        //place random orientation except cases where it cannot be flipped
        if (quizWord != "earth" && quizWord != "watch" && quizWord != "ruler" && quizWord != "microwave" && quizWord != "toaster"
                && quizWord != "blender" && quizWord != "solarsystem" && quizWord != "calculator" && quizWord != "fridge" && quizWord != "thermometer" && quizWord != "folder"
                && quizWord != "mars" && quizWord != "moon" && quizWord != "saturn"  && quizWord != "jupiter"&& quizWord != "galaxy"&& quizWord != "blackhole" && quizWord != "nebula"
                && quizWord != "neptune"&& quizWord != "billiards"&& quizWord != "ai" && quizWord != "joystick" && quizWord != "desktop"&& quizWord != "door"
                && quizWord != "magnetism"&& quizWord != "physicslight" && quizWord != "harmonica" && quizWord != "bluetooth") {
            // Non-listed prompt words are mirrored with even chance; listed ones keep scale 1.
            int myint = GameUtils.randomInt(1, 2);
            if (myint==1){
                animationView2.setScaleX(1);
            }else{animationView2.setScaleX(-1);}
        }else{
            animationView2.setScaleX(1);
        }

        // The answer slot is chosen uniformly from 1–6. The other images are passed with matching
        // card numbers, so slot N's image always pairs with optionWordN. For example, 3 puts the
        // answer in option 3, and distractors go to options 2, 1, 4, 5, 6 with cards 2, 1, 4, 5,
        // 6.
        int myint = GameUtils.randomInt(1, 6);
        switch (myint){
            case 1:
                dealOptions(quizWord, 1,optionImage1,optionImage2, optionImage3, optionImage4, optionImage5, optionImage6,2,3,4,5,6);
                break;
            case 2:
                dealOptions(quizWord, 2,optionImage2,optionImage1, optionImage3, optionImage4, optionImage5, optionImage6,1,3,4,5,6);
                break;
            case 3:
                dealOptions(quizWord, 3,optionImage3,optionImage2, optionImage1, optionImage4, optionImage5, optionImage6,2,1,4,5,6);
                break;
            case 4:
                dealOptions(quizWord, 4,optionImage4,optionImage2, optionImage3, optionImage1, optionImage5, optionImage6,2,3,1,5,6);
                break;
            case 5:
                dealOptions(quizWord, 5,optionImage5,optionImage2, optionImage3, optionImage4, optionImage1, optionImage6,2,3,4,1,6);
                break;
            case 6:
                dealOptions(quizWord, 6,optionImage6,optionImage2, optionImage3, optionImage4, optionImage5, optionImage1,2,3,4,5,1);
                break;
        }

            // Run timer routine after Quiz time expires
        mainHandler.postDelayed(new Quiz1Runnable(this, 4), getQuizTimeSeconds() * 1000);
        // A timer left from an earlier round is cancelled before a new one replaces it, so only
        // one ProgressTimerTask runs at a time.
        if (frameTimer!=null){frameTimer.cancel();}
        // A one-element array is used as a mutable holder, so the value passed to the task can be
        // changed after capture.
        final int[] time = {0};
        frameTimer = new Timer();
        // First run immediately, then every 100 ms.
        frameTimer.schedule(new ProgressTimerTask(this, time,10), 0, 100);
    }


    /**
     * Applies the card background colour for this quiz and picks correct and wrong highlight
     * colours for it. Called at the start of every round, so highlights from the previous round
     * are reset. this.cardColor must be non-null; onCreate guarantees that by defaulting it to
     * "white".
     */
    public final void applyCardTheme() {

        SharedPreferences sharedPref;
        // The local cardColor shadows the field. The stored preference for this quizCode wins over
        // the intent value, unless the intent gave no colour, in which case the field is "white"
        // and forces white.
        sharedPref = this.getSharedPreferences("application", Context.MODE_PRIVATE);
        String defaultValue = this.cardColor;
        String cardColor;
        cardColor = sharedPref.getString(quizCode, defaultValue);
        if(this.cardColor.equals("white")){cardColor = "white"; }
        // An unknown colour name matches no case and leaves the card backgrounds unchanged. The
        // highlight colours below are still set.
        switch (cardColor) {
            case "purple":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;
            case "soft":
                optionCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
            case "aqua":
                optionCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;
            case "green":
                optionCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;
            case "pink":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;
            case "vanila":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;
            case "levander":
                optionCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
            case "lime":
                optionCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case "white":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
        }

        // "soft" and "green" themes use a different correct-answer highlight; all other themes use
        // the default.
        if (cardColor.equals("soft")||cardColor.equals("green")) {
            correctColor = "#B6EAFA";
        }else {
            correctColor = "#98FB98";
        }

        // "purple" and "pink" themes use a different wrong-answer highlight; all other themes use
        // the default.
        if (cardColor.equals("purple")||cardColor.equals("pink")) {
            wrongColor = "#D2E9E9";
        }else {
            wrongColor = "#FFC0CB";
        }

        // Any coloured card theme also gives the toolbar a white background.
        if (!cardColor.equals("white")){toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));}
    }
        /**
         * Returning false means the activity shows no options menu of its own; the
         * MaterialToolbar's menu is handled by its own listener set in onCreate.
         */
        @SuppressLint("WrongConstant")
        @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Any activity menu item acts as leaving the quiz. onBackPressed already saves, cleans up and
     * calls finish, and the extra finish() after it has no further visible effect.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }


    /**
     * Leaving by back stops sound, cancels every pending handler task and the frame timer, and
     * saves a partial result when the quiz is unfinished. A completed quiz was already saved in
     * checkAnswer, so it is not saved twice.
     */
    @Override
    public final void onBackPressed() {

        // Stops audio first so no clip keeps playing after the screen closes.
        GameUtils.stopSound();
        super.onBackPressed();
        // Without these removals, tasks posted by startRound or checkAnswer could run after the
        // activity is finishing.
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (frameTimer!=null){frameTimer.cancel();}
        // Also true after game over, so backing out then saves another result with the same
        // scoring rule.
        if (currentIndex != totalCount) {
            // Calculate result
            resultRecord.endTime = new Date();
            // Same rule as game over: with 14 words, leaving at index 5 scores 6, while leaving at
            // index 13 gives 14 and is cut back to 13.
            resultRecord.score = currentIndex + 1;
            if (resultRecord.score == quizWords.length) {
                resultRecord.score = currentIndex;
            }
            resultRecord.numberOfQuestions = totalCount;
            resultRecord.errors = wrongCount;
            resultRecord.quiz = quizCode;

            resultSaver.saveScore(this, resultRecord);
        }
        finish();
    }

    /**
     * Removes all handler callbacks and stops the frame timer's background thread, so no task
     * touches this activity's views after it is destroyed, whatever the exit path.
     */
    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (frameTimer != null) frameTimer.cancel();
        super.onDestroy();
    }

    /**
     * Stops any playing sound when the user leaves the screen, for example by pressing Home,
     * without finishing the quiz.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }

    /**
     * Reapplies the preferred theme on every resume, so a theme change made elsewhere shows when
     * the quiz returns to the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String theme = getPreferredTheme();

        // Sets the root background from the theme colour returned by BaseActivity.getThemeColor.
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(theme));

        // Set progress color according to theme
        int indicatorColor = 0;
        // "theme1" and "theme3" share a colour. An unknown theme leaves indicatorColor at 0, which
        // as an Android colour int is fully transparent.
        switch (theme) {
            case "theme1":
            case "theme3":
                indicatorColor = ContextCompat.getColor(this, R.color.colorHighlightDarkGold);
                break;
            case "theme2":
                indicatorColor = ContextCompat.getColor(this, R.color.colorHighlightMellowRed);
                break;
            case "theme4":
                indicatorColor = ContextCompat.getColor(this, R.color.colorHighlightIndigo);
                break;
            case "theme5":
                indicatorColor = ContextCompat.getColor(this, R.color.colorHighlightMellowPink);
                break;
            case "theme6":
                indicatorColor = ContextCompat.getColor(this, R.color.colorHighlightDarkIndigo);
                break;
        }
        // Sets the progress bar's indicator colour to the value chosen above.
        progressBar.setIndicatorColor(indicatorColor);
    }

}
