/*
 * Runs a timed picture quiz. Each round shows a word as translated text and posts a TaskRunner
 * with that word, alongside six image options: one matches the word and five come from the same
 * subgroup. onCreate picks and shuffles the word list named by the quizCode extra, binds views and
 * listeners, then calls showNextQuestion. Each question applies the card theme, fills the options
 * through populateOptions and setOptionImage (which record each picture's variant and mirroring),
 * and starts a timeout post and a countdown Timer. Clicks reach the static onOptionClicked, which
 * reads those records to show the answer, then advances currentIndex or takes a life. A QuizResult
 * is saved through ScoreStore on completion, when lives run out, or when the user leaves early.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.Quiz2ClickListener;
import app.quiz.handlers.Quiz2DelayedTask;
import app.quiz.handlers.QuizAnimatorListener;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.SlideInListener;

import rate.prompt.WordLists;

import app.quiz.handlers.QuizResult;

import com.google.android.material.badge.BadgeUtils;

import android.animation.ObjectAnimator;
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

import app.quiz.anim.TaskRunner;

import util.GameUtils;

/**
 * Quiz progress lives in currentIndex (position in questionWords), wrongCount (measured against
 * getNumberOfLives()) and finished. getNumberOfLives, getQuizTimeSeconds, addWin and
 * getPreferredTheme are not defined here, so they come from the superclass chain.
 */
public class Quiz2Activity extends QuizResultActivity {



    /**
     * Slot numbers 1 to 6 of these views match the codes given to their Quiz2ClickListener
     * instances and the option argument of setOptionImage, so selectedOptionN always describes
     * optionImageN.
     */
    public ImageView optionImage1,optionImage2,optionImage3,optionImage4,optionImage5,optionImage6;
    public TextView questionText;
    public MaterialToolbar toolbar;

    /**
     * applyCardTheme recolours the six theme cards each question. mainCard is disabled with the
     * options after a correct answer, and its click listener uses code 7.
     */
    public MaterialCardView mainCard, themeCard1, themeCard2, themeCard3, themeCard4, themeCard5, themeCard6;

    /**
     * Static so the static onOptionClicked can compare against it. onCreate replaces it with a
     * clone or a fresh merged array, so the in-place shuffle never reorders the WordLists arrays.
     */
    public static String[] questionWords = new String[]{};


    /**
     * Carries the TaskRunner post and the per-question timeout task. A correct answer and running
     * out of lives both clear it, so a pending timeout cannot fire after the question is settled.
     */
    public final Handler uiHandler3 = new Handler();
    /**
     * Only used for the 2100 ms post made after a correct, non-final answer.
     */
    public final Handler delayHandler = new Handler();
    /**
     * Only used for the 400 ms completion task posted after the last correct answer.
     */
    public final Handler backgroundHandler = ViewUtils.createHandler();
    /**
     * Holds the short feedback tasks posted 200 or 300 ms after a correct answer.
     */
    public final Handler feedbackHandler = new Handler();
    /**
     * Incremented once per wrong click. When it reaches getNumberOfLives() the quiz ends, and it
     * is also written into quizStats.errors.
     */
    public int wrongCount=0;
    public final ScoreStore resultSaver = new ScoreStore(3);
    /**
     * Filled with endTime, score, numberOfQuestions, errors and quiz in three places (back press,
     * last correct answer, lives exhausted) before each save. startTime is set once in onCreate.
     */
    public final QuizResult quizStats = new QuizResult();
    public ImageView answerImage,hintImage;
    public LottieAnimationView lottieView1, lottieView2;
    /**
     * Replaced with a new Timer for every question, because a cancelled java.util.Timer cannot
     * accept new schedules.
     */
    public Timer countdownTimer;
    /**
     * Up to eight hearts. onCreate hides those above getNumberOfLives(), and a wrong answer marks
     * the highest heart still whole as broken.
     */
    public ImageView lifeIcon1, lifeIcon2, lifeIcon3,lifeIcon4, lifeIcon5, lifeIcon6,lifeIcon7, lifeIcon8;
    public ConstraintLayout rootLayout;
    /**
     * Each holds the name passed to setOptionImage, which carries the "_r" suffix (for example
     * "zebra_r"), for the slot with the same number.
     */
    public String selectedOption1,selectedOption2,selectedOption3,selectedOption4,selectedOption5,selectedOption6;
    /**
     * Set from questionWords.length in onCreate before the first question. The progress figures
     * and the end-of-quiz test divide or compare by it.
     */
    public int totalQuestions;
    /**
     * These defaults are reassigned by applyCardTheme at the start of every question, so the value
     * set here only counts until then.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    /**
     * Comes from the cardColor extra. If it is missing it becomes "white", which makes
     * applyCardTheme ignore the saved preference.
     */
    public String cardColor;
    public LinearProgressIndicator progressBar,secondProgressBar;
    /**
     * Taken from the intent extras in onCreate. It chooses the word list, keys the saved card
     * colour preference, and is stored with each result.
     */
    public String quizCode;


    /**
     * Badge attached to the toolbar's action_lives item. onCreate sets its number to the starting
     * life count.
     */
    public BadgeDrawable colorConfig;


    /**
     * Looks up a font resource by name in the app package and applies it only to questionText. The
     * name must match a font resource for the id to resolve.
     */
    public static void setTypefaceFromResource(Quiz2Activity activity, String typefaceName) {
        Resources resources = activity.getResources();
        int typefaceResId = resources.getIdentifier(typefaceName, "font", activity.getPackageName());
        Typeface typeface = ResourcesCompat.getFont(activity, typefaceResId);
        activity.questionText.setTypeface(typeface);
    }


    /**
     * Index into questionWords of the question on screen. Only a correct answer increments it, so
     * after the last correct answer it equals totalQuestions.
     */
    public int currentIndex = 0;

    /**
     * Raw map from an image name with the "_r" suffix to the variant (1 or 2) last shown for it.
     * onOptionClicked reads the entry for the answer to show the same picture.
     */
    public final HashMap imageVariants = new HashMap<>();
    /**
     * Raw map from the same "_r" keys to the horizontal scale (1 or -1) last applied.
     * onOptionClicked reads it, so the answer image is mirrored exactly like the option that was
     * tapped.
     */
    public final HashMap imageScales = new HashMap<>();

    /**
     * Set when the last life is lost. After that, wrong clicks are ignored so no more hearts break
     * and no second result is saved.
     */
    public boolean finished = false;


    /**
     * These subgroup arrays are the distractor pools for populateOptions, which shuffles them in
     * place. Each pool needs at least six names, the answer plus five others.
     */
    public static final String[] savannaAnimals = {"ostrich", "zebra", "giraffe", "kangaroo", "elephant", "buffalo", "rhino"};
    public static final String[] forestAnimals = {"bear", "wolf", "crocodile", "lion", "tiger", "cheetah"};
    public static final String[] smallMammals = {"mouse", "monkey", "squirrel", "fox", "deer", "koala"};


    /**
     * onCreate declares local arrays with these same names for quiz listen-l5c1. Those locals
     * shadow these fields inside onCreate only.
     */
    public static final String[] planets = {"moon", "sun", "mars", "jupiter", "saturn", "earth", "neptune"};
    public static final String[] spaceObjects = {"solarsystem", "blackhole", "galaxy", "asteroid", "meteor", "redgiant", "nebula"};



    public static final String[] clothes = {"watch", "necktie", "shoes", "eyeglass"
            , "slipper", "hat", "shirt", "shorts"};

    public static final String[] householdItems = {"mask", "comb", "toothbrush", "umbrella", "thermometer", "crown"};


    public static final String[] sportsBalls = {"golf", "baseball", "basketball", "cricket", "football", "rugby", "tennis"};
    public static final String[] sports = {"weightlifting", "billiards", "formula1", "hockey"
            , "skateboard", "snowboard", "surf", "swimming"};

    public static final String[] pets = {"rabbit", "cat", "dog", "chicken", "duck", "turkey", "parrot"};
    public static final String[] farmAnimals = {"cow", "horse", "camel", "sheep", "goat", "alpaca", "pig"};

    public static final String[] seaCreatures = {"shrimp", "penguin", "frog", "crab", "jellyfish", "starfish"};
    public static final String[] seaAnimals = {"seahorse", "shark", "squid", "fish", "dolphin", "whale", "seaturtle"};

    public static final String[] travelVehicles = {"hotairballoon", "train", "motorcycle", "airplane", "submarine", "truck", "ship"};
    public static final String[] cityTransport = {"metro", "bus", "helicopter", "car", "bicycle", "scooter", "tractor", "boat"};

    public static final String[] vegetables = {"broccoli", "pepper", "pea", "carrot"
            , "bean", "mushroom", "cob", "cauliflower", "cucumber", "spinach"};
    public static final String[] rootVegetables = {"pumpkin", "potato", "onion", "lemon", "garlic", "tomato", "eggplant"};

    public static final String[] kitchenUtensils = {"bowl", "cup", "fork", "pot", "plate", "spoon"};
    public static final String[] kitchenAppliances = {"microwave", "fridge", "stove", "toaster", "blender", "kettle"};

    public static final String[] schoolSupplies = {"folder", "waterbottle", "calculator", "backpack", "scissors", "pen"};
    public static final String[] stationery = {"eraser", "pencil", "book", "sharpener", "ruler", "brushes", "glue"};

    public static final String[] tropicalFruits = {"peach", "cherry", "pear", "kiwi", "guava", "avocado", "watermelon"};
    public static final String[] fruits = {"grape", "apple", "mango", "orange", "strawberry", "banana", "pineapple", "plum"};

    public static final String[] naturalElements = {"stone", "ice", "fire", "tree", "flower", "mountain", "sea"};
    public static final String[] naturalFeatures = {"diamond", "leaf", "desert", "volcano", "waterfall", "cloud"};



    /**
     * Stops the sound, clears all four handlers and the timer, and then saves a partial result if
     * the quiz was not finished.
     */
    @Override
    public void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();

        // Clears pending posts so no delayed task or next question runs against an activity that
        // is going away.
        uiHandler3.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        backgroundHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);


        if (countdownTimer != null) countdownTimer.cancel();

        // After the last correct answer currentIndex equals totalQuestions, and onOptionClicked
        // has already saved that result, so nothing is saved twice here.
        if (currentIndex!=totalQuestions) {

            // The partial score counts the question on screen unless it is the last word. With 10
            // words, currentIndex 3 gives a score of 4, while currentIndex 9 gives 9.
            quizStats.endTime = new Date();
            // Record the unfinished quiz
            quizStats.score = currentIndex + 1 == questionWords.length ? currentIndex : currentIndex + 1;
            quizStats.numberOfQuestions = this.totalQuestions;
            quizStats.errors = this.wrongCount;
            quizStats.quiz = this.quizCode;
            resultSaver.saveScore(this, quizStats);
        }

        // The activity is closed here even after super.onBackPressed() has been called.
        finish();
    }

    /**
     * Same cleanup as onBackPressed, so delayed tasks and the Timer thread stop however the
     * activity ends. No result is saved here.
     */
    @Override
    public final void onDestroy() {
        uiHandler3.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        backgroundHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroy();
    }



    /**
     * Chooses which of two pictures to show for imageName and whether to mirror it, writes both
     * choices to the maps, and records the name for the slot given by option.
     */
    public void setOptionImage(ImageView imageView, String imageName, int option) {
        Resources resources = getResources();
        int imageId;

        // Both branches give imageName unchanged, so the map key is the full name including "_r".
        String itemNoExt = imageName.contains("_r") ? imageName+"" : imageName;

        // The first showing of a name picks variant 1 or 2 at random.
        int nextImageIndex = GameUtils.randomInt(1, 2);
        // A name seen before switches to the other variant, so consecutive showings alternate. For
        // example, if the last variant was 2, this one is 1, and the map is updated to 1.
        if (imageVariants.containsKey(itemNoExt)){
            int lastImageIndex = (int) imageVariants.get(itemNoExt);
            nextImageIndex = lastImageIndex == 1 ? 2 : 1;

            imageVariants.replace(itemNoExt, nextImageIndex);

        } else {
            imageVariants.put(itemNoExt, nextImageIndex);
        }

        // The drawable is the key plus the variant number, so "zebra_r" with variant 2 loads
        // "zebra_r2". A missing drawable gives id 0.
        imageId =  resources.getIdentifier(itemNoExt+nextImageIndex, "drawable", getPackageName());

        imageView.setImageResource(imageId);

        // Values outside 1 to 6 set no field, and the image is still set above.
        if (option==1){
            selectedOption1 = imageName;
        } else if (option==2){
            selectedOption2 = imageName;
        } else if (option==3){
            selectedOption3 = imageName;
        } else if (option==4){
            selectedOption4 = imageName;
        } else if (option==5){
            selectedOption5 = imageName;
        } else if (option==6){
            selectedOption6 = imageName;
        }

        // Avoid flipping images whose orientation matters
        if (!(imageName.contains("earth")||imageName.contains("mars")||imageName.contains("moon")||
                imageName.contains("saturn")||imageName.contains("cellphone")||imageName.contains("police")||
                imageName.contains("thermometer")||imageName.contains("watch")||imageName.contains("hot")||
                imageName.contains("pressure")||imageName.contains("magnetism")||imageName.contains("keyboard")||
                imageName.contains("neptune")||imageName.contains("ruler")||imageName.contains("microwave")||
                imageName.contains("toaster")||imageName.contains("blender")||imageName.contains("solarsystem")||
                imageName.contains("fridge")||imageName.contains("calculator")||imageName.contains("energy")||
                imageName.contains("billiards")||imageName.contains("ai")||imageName.contains("ambulance")||
                imageName.contains("bus")||imageName.contains("jupiter")||imageName.contains("harmonica")||
                imageName.contains("bluetooth")
        ))
        {
            // Mirrors about half of the other images at random. The matching substring test also
            // catches longer names, so "hotairballoon_r" contains "hot" and is never mirrored.
            int scaleX = GameUtils.randomInt(1, 2);

            if (scaleX==1) {
                imageView.setScaleX(1f);
                imageScales.put(itemNoExt, 1);
            } else {
                imageView.setScaleX(-1f);
                imageScales.put(itemNoExt, -1);
            }
        } else {
// Keep normal scale
            imageView.setScaleX(1f);
            // Stores 1 explicitly so the answer-side lookup finds an entry even for names that are
            // never mirrored.
            imageScales.put(itemNoExt, 1);
        }


    }



    /**
     * Enables or disables the six option images and mainCard together. A correct answer disables
     * them so further taps cannot be scored for a question that is already settled.
     */
    public void setOptionsEnabled(boolean enabled) {
        mainCard.setEnabled(enabled);
        optionImage1.setEnabled(enabled);
        optionImage2.setEnabled(enabled);
        optionImage3.setEnabled(enabled);
        optionImage4.setEnabled(enabled);
        optionImage5.setEnabled(enabled);
        optionImage6.setEnabled(enabled);
    }


    // Colour the option cards and feedback colours from the saved card colour
    public void applyCardTheme() {
        // The saved colour is keyed by quizCode and defaults to the cardColor extra. A name that
        // matches no case leaves the cards as they were.
        SharedPreferences prefs = getSharedPreferences("application", MODE_PRIVATE);
        String selectedItem = prefs.getString(quizCode, cardColor);

        // A "white" extra overrides the saved preference.
        if (cardColor.equals("white")){
            selectedItem = "white";
        }

        // The case labels are matched exactly as written, including "levander" and "vanila", so
        // saved values must use these spellings.
        switch (selectedItem) {
            case "levander":
                themeCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                themeCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
            case "purple":
                themeCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                themeCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;
            case "vanila":
                themeCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                themeCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;
            case "aqua":
                themeCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                themeCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;
            case "lime":
                themeCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                themeCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case "pink":
                themeCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                themeCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;
            case "soft":
                themeCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                themeCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
            case "green":
                themeCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                themeCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;
            case "white":
                themeCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                themeCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
        }

        // The "soft" and "green" themes get a different correct colour, presumably so it stands
        // out from the card colour. Every other theme resets to the default, so no earlier theme's
        // colour carries over.
        if (selectedItem.equals("soft")||selectedItem.equals("green")){
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }


        // The same rule applies to the wrong colour for "purple" and "pink". It is reset each
        // call.
        if (selectedItem.equals("purple")||selectedItem.equals("pink")){
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }


        // Only non-white themes set the toolbar background here. With white the toolbar keeps
        // whatever background it had.
        if (!selectedItem.equals("white")){
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

    }




    /**
     * Puts mainOption in its slot, then fills the other five views with distinct names from
     * mainOption's subgroup. indexN is the slot number of the view passed in that position.
     */
    public void  populateOptions(String mainOption, int mainOptionIndex,
                                  ImageView mainOptionImageView, ImageView otherOptionImg2,
                                  ImageView otherOptionImg3, ImageView otherOptionImg4,
                                  ImageView otherOptionImg5, ImageView otherOptionImg6,
                                  int index2, int index3, int index4, int index5, int index6) {

        // The answer image comes first, so imageVariants and imageScales hold its entry before any
        // click can look it up.
        setOptionImage(mainOptionImageView, mainOption+"_r", mainOptionIndex);

        // Exactly one branch below picks the pool. Pools with subgroups check the WordLists list
        // first, then the subgroup arrays of this class.
        List<String> others = null;

        // Foods
        if (Arrays.asList(WordLists.foodWords).contains(mainOption)) {
            // Arrays.asList returns a view backed by the array, so this shuffle reorders the
            // shared WordLists array itself. The ArrayList built next is a separate copy.
            Collections.shuffle(Arrays.asList(WordLists.foodWords));
            others = new ArrayList<>(Arrays.asList(WordLists.foodWords));

        }
        // Toys
        else if (Arrays.asList(WordLists.toyWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.toyWords));
            others = new ArrayList<>(Arrays.asList(WordLists.toyWords));
        }
        // Vehicles - Check categories first
        else if (Arrays.asList(WordLists.vehicleWords).contains(mainOption)) {
            // In the subgrouped categories the distractors come only from the answer's subgroup.
            // For example, "zebra" draws from savannaAnimals, not from all animals.
            if (Arrays.asList(travelVehicles).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(travelVehicles));
                others = new ArrayList<>(Arrays.asList(travelVehicles));

            } else if (Arrays.asList(cityTransport).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(cityTransport));
                others = new ArrayList<>(Arrays.asList(cityTransport));

            }
        }

        // Animals - Check specific categories
        else if (Arrays.asList(WordLists.animalWords).contains(mainOption)) {
            // The three animal subgroups are tested in order, and the first array containing
            // mainOption is used.
            if (Arrays.asList(savannaAnimals).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(savannaAnimals));
                others = new ArrayList<>(Arrays.asList(savannaAnimals));

            } else if (Arrays.asList(forestAnimals).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(forestAnimals));
                others = new ArrayList<>(Arrays.asList(forestAnimals));

            } else if (Arrays.asList(smallMammals).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(smallMammals));
                others = new ArrayList<>(Arrays.asList(smallMammals));

            }
        }

        else if (Arrays.asList(WordLists.spaceWords).contains(mainOption)) {
            if (Arrays.asList(planets).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(planets));
                others = new ArrayList<>(Arrays.asList(planets));

            }  else if (Arrays.asList(spaceObjects).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(spaceObjects));
                others = new ArrayList<>(Arrays.asList(spaceObjects));

            }
        }



        // Clothing
        else if (Arrays.asList(WordLists.clothingWords).contains(mainOption)) {
            if (Arrays.asList(clothes).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(clothes));
                others = new ArrayList<>(Arrays.asList(clothes));

            }else if (Arrays.asList(householdItems).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(householdItems));
                others = new ArrayList<>(Arrays.asList(householdItems));

            }
        }

        // Kitchen
        else if (Arrays.asList(WordLists.kitchenWords).contains(mainOption)) {
            if (Arrays.asList(kitchenUtensils).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(kitchenUtensils));
                others = new ArrayList<>(Arrays.asList(kitchenUtensils));

            } else if (Arrays.asList(kitchenAppliances).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(kitchenAppliances));
                others = new ArrayList<>(Arrays.asList(kitchenAppliances));

            }
        }

        // Instruments
        else if (Arrays.asList(WordLists.instrumentWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.instrumentWords));
            others = new ArrayList<>(Arrays.asList(WordLists.instrumentWords));

        }

        // School
        else if (Arrays.asList(WordLists.schoolWords).contains(mainOption)) {
            if (Arrays.asList(schoolSupplies).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(schoolSupplies));
                others = new ArrayList<>(Arrays.asList(schoolSupplies));

            } else if (Arrays.asList(stationery).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(stationery));
                others = new ArrayList<>(Arrays.asList(stationery));

            }
        }

        // Sea Creatures
        else if (Arrays.asList(WordLists.seaCreatureWords).contains(mainOption)) {
            if (Arrays.asList(seaCreatures).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(seaCreatures));
                others = new ArrayList<>(Arrays.asList(seaCreatures));
            }  else if (Arrays.asList(seaAnimals).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(seaAnimals));
                others = new ArrayList<>(Arrays.asList(seaAnimals));

            }
        }

        // Farm Animals
        else if (Arrays.asList(WordLists.farmAnimalWords).contains(mainOption)) {
            if (Arrays.asList(pets).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(pets));
                others = new ArrayList<>(Arrays.asList(pets));

            } else if (Arrays.asList(farmAnimals).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(farmAnimals));
                others = new ArrayList<>(Arrays.asList(farmAnimals));

            }
        }

        // Birds
        else if (Arrays.asList(WordLists.birdWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.birdWords));
            others = new ArrayList<>(Arrays.asList(WordLists.birdWords));

        }

        // Fruits
        else if (Arrays.asList(WordLists.fruitWords).contains(mainOption)) {
            if (Arrays.asList(tropicalFruits).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(tropicalFruits));
                others = new ArrayList<>(Arrays.asList(tropicalFruits));

            } else if (Arrays.asList(fruits).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(fruits));
                others = new ArrayList<>(Arrays.asList(fruits));

            }
        }
        // Vegetables
        else if (Arrays.asList(WordLists.vegetableWords).contains(mainOption)) {
            if (Arrays.asList(vegetables).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(vegetables));
                others = new ArrayList<>(Arrays.asList(vegetables));

            } else if (Arrays.asList(rootVegetables).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(rootVegetables));
                others = new ArrayList<>(Arrays.asList(rootVegetables));

            }
        }


        // Bathroom
        else if (Arrays.asList(WordLists.bathroomWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.bathroomWords));
            others = new ArrayList<>(Arrays.asList(WordLists.bathroomWords));
        }
        // Buildings
        else if (Arrays.asList(WordLists.buildingWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.buildingWords));
            others = new ArrayList<>(Arrays.asList(WordLists.buildingWords));
        }

        // Furniture
        else if (Arrays.asList(WordLists.furnitureWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.furnitureWords));
            others = new ArrayList<>(Arrays.asList(WordLists.furnitureWords));
        }

        // Reptiles
        else if (Arrays.asList(WordLists.reptileWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.reptileWords));
            others = new ArrayList<>(Arrays.asList(WordLists.reptileWords));
        }

        // Garden Tools
        else if (Arrays.asList(WordLists.gardenToolWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.gardenToolWords));
            others = new ArrayList<>(Arrays.asList(WordLists.gardenToolWords));
        }

        // Insects
        else if (Arrays.asList(WordLists.insectWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.insectWords));
            others = new ArrayList<>(Arrays.asList(WordLists.insectWords));
        }

        // Space Travel
        else if (Arrays.asList(WordLists.spaceTravelWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.spaceTravelWords));
            others = new ArrayList<>(Arrays.asList(WordLists.spaceTravelWords));
        }

        // Body Parts
        else if (Arrays.asList(WordLists.bodyPartWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.bodyPartWords));
            others = new ArrayList<>(Arrays.asList(WordLists.bodyPartWords));
        }

        // Sports
        else if (Arrays.asList(WordLists.sportWords).contains(mainOption)) {
            if (Arrays.asList(sportsBalls).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(sportsBalls));
                others = new ArrayList<>(Arrays.asList(sportsBalls));
            } else if (Arrays.asList(sports).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(sports));
                others = new ArrayList<>(Arrays.asList(sports));
            }
        }

        // Weather
        else if (Arrays.asList(WordLists.weatherWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.weatherWords));
            others = new ArrayList<>(Arrays.asList(WordLists.weatherWords));
        }

        // Physics
        else if (Arrays.asList(WordLists.physicsWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.physicsWords));
            others = new ArrayList<>(Arrays.asList(WordLists.physicsWords));
        }

        // Devices
        else if (Arrays.asList(WordLists.deviceWords).contains(mainOption)) {
            Collections.shuffle(Arrays.asList(WordLists.deviceWords));
            others = new ArrayList<>(Arrays.asList(WordLists.deviceWords));
        }

        // Nature
        else if (Arrays.asList(WordLists.natureWords).contains(mainOption)) {
            if (Arrays.asList(naturalElements).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(naturalElements));
                others = new ArrayList<>(Arrays.asList(naturalElements));

            } else if (Arrays.asList(naturalFeatures).contains(mainOption)) {
                Collections.shuffle(Arrays.asList(naturalFeatures));
                others = new ArrayList<>(Arrays.asList(naturalFeatures));

            }
        }

        // Remove the main option
        others.remove(mainOption);

        // Get updated array and shuffle again
        String[] newOptionThree = others.toArray(new String[0]);
        // Each round removes the name just used, reshuffles, and takes element 0. This keeps the
        // five picks distinct from each other and from the answer.
        Collections.shuffle(Arrays.asList(newOptionThree));

        // With a six-name pool, the five remaining names are used up one by one, so newOptionLast
        // holds exactly one name at the end.
        String selected1 = newOptionThree[0];
        setOptionImage(otherOptionImg2, selected1+"_r", index2);

        // A new list is needed because Arrays.asList views cannot shrink. remove(Object) drops the
        // first equal entry.
        others = new ArrayList<>(Arrays.asList(newOptionThree));

        others.remove(selected1);

        // Get updated array and shuffle again
        String[] newOptionFour = others.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(newOptionFour));

        String selected2 = newOptionFour[0];
        setOptionImage(otherOptionImg3, selected2+"_r", index3);

        others = new ArrayList<>(Arrays.asList(newOptionFour));
        others.remove(selected2);

        // Get updated array and shuffle again
        String[] newOptionFive = others.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(newOptionFive));



        String selected3 = newOptionFive[0];
        setOptionImage(otherOptionImg4, selected3+"_r", index4);

        others = new ArrayList<>(Arrays.asList(newOptionFive));

        others.remove(selected3);

        // Get updated array and shuffle again
        String[] newOptionSix = others.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(newOptionSix));

        String selected4 = newOptionSix[0];
        setOptionImage(otherOptionImg5, selected4+"_r", index5);

        others = new ArrayList<>(Arrays.asList(newOptionSix));

        others.remove(selected4);

        // Get updated array and shuffle again
        String[] newOptionLast = others.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(newOptionLast));

        // The last slot takes whatever single shuffled name is left.
        setOptionImage(otherOptionImg6, newOptionLast[0]+"_r", index6);


    }


    /**
     * Resets the screen for questionWords[currentIndex], fills the six options, and starts both
     * the timeout and the countdown. It assumes onCreate has bound all views and set quizCode,
     * cardColor and totalQuestions.
     */
    public void showNextQuestion() {


        // These undo the state a correct answer leaves behind: answer image and animation shown,
        // hint hidden.
        questionText.setVisibility(View.VISIBLE);
        answerImage.setVisibility(View.INVISIBLE);
        lottieView1.setVisibility(View.INVISIBLE);
        hintImage.setVisibility(View.VISIBLE);
        applyCardTheme();


        // Clears the tags on all six option images before the options are refilled.
        optionImage1.setTag(null);
        optionImage2.setTag(null);
        optionImage3.setTag(null);
        optionImage4.setTag(null);
        optionImage5.setTag(null);
        optionImage6.setTag(null);

        // Progress counts the question on screen. With 14 questions, currentIndex 2 gives
        // 3.0/14*100 = 21.4, shown as 21.
        double progress = (currentIndex + 1.0) / totalQuestions * 100;
        progressBar.setProgressCompat((int) progress, true);

        Resources res = getResources();
        String currentWord = questionWords[currentIndex];

        // The word itself is used as a string resource name. If it has no translation, getString
        // throws and the question text is left blank.
        int stringResId = res.getIdentifier(currentWord, "string", this.getPackageName());

        try {
            String translatedWord = getString(stringResId);
            questionText.setText(translatedWord);
        } catch (Resources.NotFoundException e) {
            questionText.setText("");
        }

        // Thirteen colours are indexed as randomIndex minus 3, so randomIndex 3 picks the first
        // entry and 15 picks the last.
        String[] originalItems = {"#FF0000", "#0000FF", "#008000", "#FFA500", "#800080", "#A37063", "#000000", "#808080", "#40E0D0", "#4B0082", "#EE82EE", "#FF00FF", "#008080"};

        // Colours are numbered 3..15; anything else falls back to green
        int randomIndex = GameUtils.randomInt(3, 15);
        // The range check guards the array index if randomInt returns a value outside 3 to 15.
        String textColor = randomIndex >= 3 && randomIndex <= 15 ? originalItems[randomIndex - 3] : "#00CC00";

        questionText.setTextColor(Color.parseColor(textColor));

        res.getIdentifier(quizCode.replaceAll("listen-", "").replaceAll("zz", "").replaceAll("-",""), "string", this.getPackageName());
        toolbar.setTitle("");


        // Posted half a second after setup on uiHandler3, so a correct answer or a lost game that
        // clears uiHandler3 first cancels it.
        uiHandler3.postDelayed(new TaskRunner(this, currentWord, 22, false), 500);


        // Picks the slot (1 to 6) that will hold the correct picture for this question.
        int setIndex = GameUtils.randomInt(1,6);

        switch (setIndex){
            case 1:
                // Each case swaps the answer's view with optionImage1 and gives that view the
                // moved slot number. In case 3, for example, optionImage1 goes third with index 1,
                // so selectedOption1 still describes optionImage1.
                populateOptions(currentWord, 1, optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6, 2,3,4,5,6);
                break;
            case 2:
                populateOptions(currentWord, 2, optionImage2, optionImage1, optionImage3, optionImage4, optionImage5, optionImage6, 1,3,4,5,6);
                break;
            case 3:
                populateOptions(currentWord, 3, optionImage3, optionImage2, optionImage1, optionImage4, optionImage5, optionImage6,2,1,4,5,6);
                break;
            case 4:
                populateOptions(currentWord, 4, optionImage4, optionImage2, optionImage3, optionImage1, optionImage5, optionImage6,2,3,1,5,6);
                break;
            case 5:
                populateOptions(currentWord, 5, optionImage5, optionImage2, optionImage3, optionImage4, optionImage1, optionImage6,2,3,4,1,6);
                break;
            case 6:
                populateOptions(currentWord, 6, optionImage6, optionImage2, optionImage3, optionImage4, optionImage5, optionImage1,2,3,4,5,1);
                break;
        }


        // The timeout fires after getQuizTimeSeconds() seconds unless a correct answer or running
        // out of lives clears uiHandler3 first. At 10 seconds the delay is 10000 ms.
        uiHandler3.postDelayed(new Quiz2DelayedTask(this, 5), getQuizTimeSeconds() *1000);


        {
            // Any Timer left from the previous question is cancelled before a new one starts.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }

            // The one-element array is the counter shared with ProgressTimerTask, which runs at
            // once and then every 100 ms.
            int[] dynamicVar = new int[]{0};
            countdownTimer = new Timer();
            countdownTimer.schedule(new ProgressTimerTask(this, dynamicVar, 19), 0, 100);

        }
    }






    /**
     * The background and progress colour are reapplied on every resume, so a theme changed
     * elsewhere shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();


        String theme = getPreferredTheme();
        int progColor, backColor;

        // The root layout must already be bound, which onCreate does before the first resume.
        backColor = BaseActivity.getThemeColor(theme);
        rootLayout.setBackgroundColor(backColor);


        // Themes 1 and 3 share a colour. Theme names not listed here pass 0 as the indicator
        // colour.
        switch (theme){
            case "theme1":
            case "theme3":
                progColor = ContextCompat.getColor(this, R.color.mata_cow_yellow);
                break;
            case "theme2":
                progColor = ContextCompat.getColor(this, R.color.quiz1progColor);
                break;
            case "theme4":
                progColor = ContextCompat.getColor(this, R.color.mata_deep_blue);
                break;
            case "theme5":
                progColor = ContextCompat.getColor(this, R.color.quiz1correctColor);
                break;
            case "theme6":
                progColor = ContextCompat.getColor(this, R.color.mata_male_blue);
                break;
            default:
                progColor = 0;

        }

        progressBar.setIndicatorColor(progColor);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown. The toolbar menu items are
        // handled through MenuActionHandler instead.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any toolbar item routed here acts like the back button, which also saves a partial
        // result.
        onBackPressed();

        finish();

        return true;
    }





    @Override
    public void onUserLeaveHint() {
        // Stops the sound when the user leaves the activity, such as by pressing Home. Handlers
        // and the Timer keep running.
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the word list and totalQuestions must be ready, and every view bound,
        // before showNextQuestion reads them.
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // With no extras, quizCode stays null and the switch on it below would fail, so callers
        // must pass "quizCode".
        if(extras != null) {
            this.quizCode =(String) extras.get("quizCode");
            cardColor = (String) extras.get("cardColor");


        }



        Resources res = getResources();
        res.getIdentifier(quizCode.replaceAll("listen-", "").replaceAll("zz", "").replaceAll("-",""), "string", this.getPackageName());


        // Each code maps to a WordLists category, and the clone keeps the in-place shuffle from
        // reordering the shared array. A code that matches no case keeps whatever questionWords
        // already holds.
        switch (quizCode){
            case "listen-l1c1":
                questionWords = WordLists.animalWords.clone();

                break;
            case "listen-l1c2":
                questionWords = WordLists.vehicleWords.clone();

                break;
            case "listen-l1c3":
                questionWords = WordLists.fruitWords.clone();

                break;
            case "listen-l2c1":
                questionWords = WordLists.kitchenWords.clone();

                break;
            case "listen-l2c2":
                questionWords = WordLists.bathroomWords.clone();

                break;
            case "listen-l2c3":
                questionWords = WordLists.furnitureWords.clone();

                break;
            case "listen-l3c1":
                questionWords = WordLists.bodyPartWords.clone();

                break;
            case "listen-l3c2":
                questionWords = WordLists.clothingWords.clone();

                break;
            case "listen-l3c3":
                questionWords = WordLists.schoolWords.clone();

                break;
            case "listen-l4c1":
                questionWords = WordLists.foodWords.clone();

                break;
            case "listen-l4c2":
                questionWords = WordLists.vegetableWords.clone();

                break;
            case "listen-l4c3":
                questionWords = WordLists.toyWords.clone();

                break;
            case "listen-l5c1":
                questionWords = WordLists.spaceWords.clone();

                break;
            case "listen-l5c2":
                questionWords = WordLists.natureWords.clone();

                break;
            case "listen-l5c3":
                questionWords = WordLists.spaceTravelWords.clone();

                break;
            case "listen-l6c1":
                questionWords = WordLists.instrumentWords.clone();

                break;
            case "listen-l6c2":
                questionWords = WordLists.gardenToolWords.clone();

                break;
            case "listen-l6c3":
                questionWords = WordLists.buildingWords.clone();

                break;
            case "listen-l7c1":
                questionWords = WordLists.seaCreatureWords.clone();

                break;
            case "listen-l7c2":
                questionWords = WordLists.farmAnimalWords.clone();

                break;
            case "listen-l7c3":
                questionWords = WordLists.birdWords.clone();

                break;
            case "listen-l8c1":
                questionWords = WordLists.reptileWords.clone();

                break;
            case "listen-l8c2":
                questionWords = WordLists.insectWords.clone();
                break;
            case "zzzzlisten-l8c4":
                questionWords = WordLists.weatherWords.clone();
                break;
            case "zzlisten-l8c3":
                questionWords = WordLists.sportWords.clone();
                break;
            case "zzzzzzzzzzzzzzzz-listen-l8c5":
                questionWords = WordLists.physicsWords.clone();
                break;
            case "zzzzzzzzzzzzzzzz-listen-l8c6":
                questionWords = WordLists.deviceWords.clone();
                break;
        }
        // Quiz listen-l5c1 uses a fixed 14-word list: seven planet names shuffled among
        // themselves, then seven space objects. All planets are asked before any space object.
        if ( quizCode.equals("listen-l5c1")){

            // Define the two arrays
            String[] planets = {"neptune", "moon", "sun", "mars", "jupiter", "saturn", "earth" };

            String[] spaceObjects = {"solarsystem", "blackhole", "galaxy", "asteroid", "meteor", "redgiant", "nebula"};


            // Shuffle each array
            Collections.shuffle(Arrays.asList(planets));
            // Each half is shuffled separately, so the planet/object split stays in place.
            Collections.shuffle(Arrays.asList(spaceObjects));

            // Merge the shuffled arrays back into the main array
            String[] mergedArray = new String[14]; // 7 + 7 = 14 elements
            // Planets fill positions 0 to 6 and space objects fill 7 to 13.
            System.arraycopy(planets, 0, mergedArray, 0, 7);
            System.arraycopy(spaceObjects, 0, mergedArray, 7, 7);

            // Replace questionWords with shuffled content
            questionWords = mergedArray;
        } else {
            // Every other quiz asks its whole list in random order.
            Collections.shuffle(Arrays.asList(questionWords));

        }

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_quiz2);


        optionImage1 = findViewById(R.id.option1);
        optionImage2 = findViewById(R.id.option2);
        optionImage3 = findViewById(R.id.option3);
        optionImage4 = findViewById(R.id.option4);
        optionImage5 = findViewById(R.id.option5);
        optionImage6 = findViewById(R.id.option6);
        questionText = findViewById(R.id.question_text);
        progressBar = findViewById(R.id.progressBar);


        hintImage = findViewById(R.id.imageHint);

        answerImage = findViewById(R.id.answerImg);
        secondProgressBar = findViewById(R.id.progressBar1);

        toolbar = findViewById(R.id.toolbar);

        SharedPreferences prefs = getSharedPreferences("application", MODE_PRIVATE);
        prefs.getString("quiz2Typeface", "notSet");

        lottieView1 = findViewById(R.id.lottieAnimationView);
        lottieView2 = findViewById(R.id.lottieAnimationView2);


        mainCard = findViewById(R.id.mainCardView);
        themeCard1= findViewById(R.id.optionView1);
        themeCard2= findViewById(R.id.optionView2);
        themeCard3= findViewById(R.id.optionView3);
        themeCard4= findViewById(R.id.optionView4);
        themeCard5= findViewById(R.id.optionView5);
        themeCard6= findViewById(R.id.optionView6);



// Image views for lives
        lifeIcon1 = findViewById(R.id.lifeIcon1);
        lifeIcon2 = findViewById(R.id.lifeIcon2);
        lifeIcon3 = findViewById(R.id.lifeIcon3);
       lifeIcon4 = findViewById(R.id.lifeIcon4);
        lifeIcon5 = findViewById(R.id.lifeIcon5);
       lifeIcon6 = findViewById(R.id.lifeIcon6);
        lifeIcon7 = findViewById(R.id.lifeIcon7);
        lifeIcon8 = findViewById(R.id.lifeIcon8);


        // Hides the icons above the life count. With 5 lives, icons 6 to 8 are hidden. Eight
        // lives, or any other value, hides none.
        switch (getNumberOfLives()){
            case 7:
                lifeIcon8.setVisibility(View.GONE);
                break;
            case 6:
                lifeIcon8.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                break;
            case 5:
                lifeIcon8.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon6.setVisibility(View.GONE);
                break;
            case 4:
                lifeIcon8.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon6.setVisibility(View.GONE);
                lifeIcon5.setVisibility(View.GONE);
                break;
            case 3:
                lifeIcon8.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon6.setVisibility(View.GONE);
                lifeIcon5.setVisibility(View.GONE);
                lifeIcon4.setVisibility(View.GONE);
                break;
            case 2:
                lifeIcon8.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon6.setVisibility(View.GONE);
                lifeIcon5.setVisibility(View.GONE);
                lifeIcon4.setVisibility(View.GONE);
                lifeIcon3.setVisibility(View.GONE);
                break;
            case 1:
                lifeIcon8.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon6.setVisibility(View.GONE);
                lifeIcon5.setVisibility(View.GONE);
                lifeIcon4.setVisibility(View.GONE);
                lifeIcon3.setVisibility(View.GONE);
                lifeIcon2.setVisibility(View.GONE);
                break;
        }


        // Bound here so onResume, which runs after onCreate, can set its background.
        rootLayout = findViewById(R.id.quiz2constraint);

        // Hides toolbar menu items 2 and 3 in every quiz.
        ViewUtils.setMenuItemVisible(toolbar, 2, false);
        ViewUtils.setMenuItemVisible(toolbar, 3, false);

        // A missing card colour becomes "white" and also hides menu item 0.
        if (cardColor==null) {
            cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }



        // Menu item 1 is hidden here.
        MenuItem quizCodeItem = toolbar.getMenu().getItem(1);
        quizCodeItem.setVisible(false); // Initially hidden



        // The badge shows the starting life count on the lives item. Nothing in this class changes
        // its number afterwards.
        colorConfig = BadgeDrawable.create(Quiz2Activity.this);
        colorConfig.setBackgroundColor(Color.RED);
        colorConfig.setBadgeTextColor(Color.WHITE);
        colorConfig.setNumber(getNumberOfLives());

        BadgeUtils.attachBadgeDrawable(colorConfig, toolbar, R.id.action_lives);




        // Taken after the word list is final, because the l5c1 branch replaces the array.
        totalQuestions = questionWords.length;



        // The navigation button gets a Quiz2ClickListener with code 0, separate from the option
        // codes 1 to 7.
        toolbar.setNavigationOnClickListener(new Quiz2ClickListener(this, 0));


        // The remaining toolbar item clicks go to MenuActionHandler with code 13.
        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 13));



        // A fresh start and a re-created activity both record start_date and show the first
        // question. The orientation request on a fresh start locks the activity to the orientation
        // it started in.
        if (savedInstanceState == null) {
            quizStats.startTime = new Date();
            // The first question is shown before the click listeners below are attached, so no
            // option can be tapped before it is filled.
            showNextQuestion();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else {
            quizStats.startTime = new Date();
            showNextQuestion();
        }


        // Each code is the slot number, so a click can be matched to selectedOptionN and to the
        // right card.
        optionImage1.setOnClickListener(new Quiz2ClickListener(this, 1));
        optionImage2.setOnClickListener(new Quiz2ClickListener(this, 2));
        optionImage3.setOnClickListener(new Quiz2ClickListener(this, 3));
        optionImage4.setOnClickListener(new Quiz2ClickListener(this, 4));
        optionImage5.setOnClickListener(new Quiz2ClickListener(this, 5));
        optionImage6.setOnClickListener(new Quiz2ClickListener(this, 6));



        // The main card gets code 7.
        mainCard.setOnClickListener(new Quiz2ClickListener(this, 7));

    }

    /**
     * Scores one tap on an option. A match to the current word shows the answer and either
     * finishes the quiz or moves on. Otherwise, unless finished is set, the tap costs a life, and
     * the last life ends the quiz.
     */
    public static void onOptionClicked(Quiz2Activity activity, MaterialCardView currentOption, String optionTag, View timerView) {

        // Tags carry the "_r" suffix, which is stripped to compare with the bare word. A null tag
        // becomes "", which never matches a word.
        String currentClickedTag = optionTag != null ? (optionTag.replaceAll("_r", "")) : "";


        // Compares against questionWords[currentIndex], so this must run before currentIndex is
        // incremented below.
        if (currentClickedTag.equals(questionWords[activity.currentIndex])) {
            // Stops the countdown as soon as the answer is right.
            if (activity.countdownTimer != null) activity.countdownTimer.cancel();


            Resources res = activity.getResources();

            // Rebuilds the drawable name from the variant stored when the option was drawn. For
            // example, "zebra" with a stored 2 gives "zebra_r2", the same picture the user tapped.
            int resId = res.getIdentifier(currentClickedTag + "_r" + activity.imageVariants.get(currentClickedTag+"_r"), "drawable", activity.getPackageName());


            activity.answerImage.setImageResource(resId);
            // Mirrors the answer image the same way as the tapped option. The stored Integer is
            // unboxed to 1 or -1.
            activity.answerImage.setScaleX((int)activity.imageScales.get(currentClickedTag+"_r"));

            // The toolbar title shows the translated word. If the word has no string resource, the
            // title is blank.
            int stringResId = res.getIdentifier(currentClickedTag, "string", activity.getPackageName());
            try {
                activity.toolbar.setTitle(activity.getString(stringResId));
            } catch (Resources.NotFoundException e) {
                activity.toolbar.setTitle("");
            }


            activity.hintImage.setVisibility(View.INVISIBLE);



            // Slides the question text off to the left over 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.questionText, "translationX", 0, -activity.questionText.getWidth());
            animator.setDuration(300);
            animator.addListener(new QuizAnimatorListener(activity, 2));
            animator.start();

            activity.answerImage.setVisibility(View.VISIBLE);

            // The animator below starts from +width, so this -width offset lasts only until the
            // animation's first frame.
            activity.answerImage.setTranslationX(-activity.answerImage.getWidth());

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(activity.answerImage, "translationX", activity.answerImage.getWidth(), 0);
            animator2.setDuration(300);
            animator2.addListener(new SlideInListener(2));
            animator2.start();


            // The card turns correctColor and loses its stroke. currentIndex moves on right away,
            // so the next question reads the new word.
            currentOption.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            activity.currentIndex++;
            currentOption.setStrokeWidth(0);
            activity.setOptionsEnabled(false);

            // Removes the pending timeout and TaskRunner posts for the question just answered.
            activity.uiHandler3.removeCallbacksAndMessages(null);

            // currentIndex equals totalQuestions only after the last word is answered correctly,
            // which is also the value onBackPressed checks to skip saving twice.
            if (activity.currentIndex==activity.totalQuestions) {
                // Posts the completion task with code 0 on backgroundHandler after 400 ms.
                activity.backgroundHandler.postDelayed(new Quiz2DelayedTask(activity, 0), 400);


                // A full run scores every question, so score equals totalQuestions.
                activity.quizStats.endTime = new Date();
                // Handle completion
                activity.quizStats.score = activity.currentIndex;
                activity.quizStats.numberOfQuestions = activity.totalQuestions;
                activity.quizStats.errors = activity.wrongCount;
                activity.quizStats.quiz = activity.quizCode;

                // The progress bar is set to score divided by question count, which here is always
                // 100.
                double progress = activity.quizStats.score * 1.0 / activity.quizStats.numberOfQuestions * 100;
                activity.progressBar.setProgressCompat((int) progress, true);

                activity.resultSaver.saveScore(activity, activity.quizStats);
                // Counts the win only on a full completion, after the score is saved.
                activity.addWin();

                // The claps sound's length sets when task 2 runs. Without a "claps" raw resource
                // it runs after 100 ms.
                int clapsResId = res.getIdentifier("claps", "raw", activity.getPackageName());
                int duration = 100;

                if (clapsResId != 0) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(activity, clapsResId);
                    duration = mediaPlayer.getDuration();
                    // The player is only needed for the sound's length
                    mediaPlayer.release();
                }




                // Task 1 runs after 200 ms, and task 2 waits for the claps duration measured
                // above.
                activity.feedbackHandler.postDelayed(new Quiz2DelayedTask(activity, 1), 200);


                activity.uiHandler3.postDelayed(new Quiz2DelayedTask(activity, 2), duration);


            } else {

                // Handler to delay showing results and moving to next question
                activity.feedbackHandler.postDelayed(new Quiz2DelayedTask(activity, 3), 300);

                // This 2100 ms post on delayHandler is cleared by onBackPressed and onDestroy like
                // the other posts.
                activity.delayHandler.postDelayed(new ry(activity, timerView, 21, false), 2100);
            }


        } else {
            // Once the lives are gone, further wrong taps change nothing.
            if (!activity.finished) {
                // Plays the "error" sound through the application context.
                GameUtils.playSound(activity.getApplicationContext(), "error");

                currentOption.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
                currentOption.setStrokeWidth(0);

                // Mark the life that is lost
                int currentLive = activity.getNumberOfLives()-activity.wrongCount;
                // The broken heart is the highest one still whole. With 5 lives, the first mistake
                // (wrongCount 0) breaks icon 5 and the second breaks icon 4.
                switch (currentLive){
                    case 7:
                        activity.lifeIcon7.setImageResource(R.drawable.baseline_heart_broken_24);
                        break;
                    case 6:
                        activity.lifeIcon6.setImageResource(R.drawable.baseline_heart_broken_24);
                        break;
                    case 5:
                        activity.lifeIcon5.setImageResource(R.drawable.baseline_heart_broken_24);
                        break;
                    case 4:
                        activity.lifeIcon4.setImageResource(R.drawable.baseline_heart_broken_24);
                        break;
                    case 3:
                        activity.lifeIcon3.setImageResource(R.drawable.baseline_heart_broken_24);
                        break;
                    case 2:
                        activity.lifeIcon2.setImageResource(R.drawable.baseline_heart_broken_24);
                        break;
                    case 1:
                        activity.lifeIcon1.setImageResource(R.drawable.baseline_heart_broken_24);
                        break;
                    case 8:
                        activity.lifeIcon8.setImageResource(R.drawable.baseline_heart_broken_24);
                        break;
                }


                // Incremented after the heart is chosen, so the heart choice uses the count before
                // this mistake.
                activity.wrongCount++;
                // The quiz ends on the mistake that uses the last life. With 3 lives, that is the
                // third wrong tap.
                if (activity.wrongCount== activity.getNumberOfLives()) {

                    if (activity.countdownTimer != null) activity.countdownTimer.cancel();
                    activity.finished = true;

                    // Uses the same partial-score rule as onBackPressed. With 8 words and
                    // currentIndex 2 the score is 3, and at currentIndex 7 it stays 7.
                    activity.quizStats.endTime = new Date();
                    // Out of lives: record the result
                    activity.quizStats.score = activity.currentIndex + 1 == questionWords.length ? activity.currentIndex : activity.currentIndex + 1;
                    activity.quizStats.numberOfQuestions = activity.totalQuestions;
                    activity.quizStats.errors = activity.wrongCount;
                    activity.quizStats.quiz = activity.quizCode;

                    activity.resultSaver.saveScore(activity, activity.quizStats);

                    // Drops the pending timeout so it cannot run after the game is lost.
                    activity.uiHandler3.removeCallbacksAndMessages(null);

                    // Task 4 is queued on the UI thread after the result has been saved.
                    activity.runOnUiThread(new Quiz2DelayedTask(activity, 4));


                }
            }
        }

    }
    }
