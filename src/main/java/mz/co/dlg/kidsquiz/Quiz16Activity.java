/*
 * Runs a shape-naming quiz in which each round shows the name of one shape and six pictures to
 * choose from. onCreate shuffles two fixed shape lists, joins them into shapeSequence and calls
 * startRound. startRound puts the correct picture in a random slot through assignOptions and
 * setOptionImage, which also record each slot's name in choice1..choice6, and it schedules a
 * time-out step and a 100 ms Timer task. onOptionClicked compares the tapped name with
 * shapeSequence[currentIndex]. On a hit it advances currentIndex; on the last question, or on the
 * last lost life, it fills gameProgress and saves it through resultsSaver. Pending work sits on
 * four Handlers and the Timer, and onBackPressed and onDestroy clear all of them.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz16StepRunnable;
import app.quiz.handlers.Quiz16ClickHandler;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.BaseActivity;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.im;
import com.google.android.gms.internal.ads.ry;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import util.ViewUtils;

import app.quiz.anim.TaskRunner;

import app.quiz.handlers.QuizResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import util.GameUtils;

import androidx.core.content.ContextCompat;

public class Quiz16Activity extends QuizResultActivity {

    /**
     * Shows how far through the sequence the player is: startRound sets it to (currentIndex + 1)
     * out of shapeSequence.length, and a finished game sets it to the final share; onResume picks
     * its color from the theme.
     */
    public LinearProgressIndicator progressBar;
    public TextView questionText;
    public LinearProgressIndicator secondaryProgressBar;
    /**
     * Pending steps are spread over four handlers so that a correct answer can clear mainHandler
     * (prompt and time-out) while the feedback steps posted on the other handlers still run;
     * onBackPressed and onDestroy clear all four.
     */
    public final Handler mainHandler = new Handler();
    public final Handler answerHandler = new Handler();
    public final Handler delayHandler = ViewUtils.createHandler();
    public final Handler feedbackHandler = new Handler();
    /**
     * Counts wrong taps across the whole game, not per round. It is compared with
     * getNumberOfLives() to end the game, and the difference picks which life marker to fill.
     */
    public int wrongCount = 0;
    public final ScoreStore resultsSaver = new ScoreStore(3);
    /**
     * Result record that gets start and end times, score, question count, error count and quiz key
     * before each saveScore call.
     */
    public final QuizResult gameProgress = new QuizResult();
    /**
     * Card tints for a right or wrong tap; applyCardTheme recomputes both at the start of every
     * round from the card theme.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    /**
     * Maps the drawable base name chosen in setOptionImage (for example "cube_r" or "heart_v2_r")
     * to 1 or -1, the horizontal scale last applied to it.
     */
    public final HashMap imageScales = new HashMap();

    /**
     * Static question order, shared with the static onOptionClicked. onCreate replaces this
     * initial array with a freshly shuffled 12-entry array, so each new activity instance
     * overwrites the order for all code that reads it.
     */
    public static String[] shapeSequence = {
            "cone",
            "cube",
            "cylinder",
            "sphere",
            "torus",
            "trapezoid",
            "hemisphere",
            "heart",
            "hexagon",
            "pentagon",
            "triangle",
            "pyramid",
    };

    /**
     * Name shown in each slot, with its "_r" suffix, for example "cube_r"; setOptionImage writes
     * these by slot number 1..6.
     */
    public String choice1,choice2,choice3,choice4,choice5,choice6;

    /**
     * Distractor pool: when the correct shape belongs to this group, the other five members fill
     * the five remaining slots. Six entries minus the correct one leaves exactly five, so each
     * member appears once per round.
     */
    public static final String[] shapesGroupA = {
            "cube", "cylinder",
            "sphere", "torus",
            "trapezoid", "pyramid",
    };
    /**
     * Second distractor pool, used the same way as shapesGroupA. Every shape that onCreate puts in
     * the sequence is in one of the two groups, with "cone" here rather than in group A.
     */
    public static final String[] shapesGroupB = {
            "hemisphere",
            "heart", "hexagon",
            "pentagon", "cone",
            "triangle",
    };
    /**
     * Drives the per-round progress task; startRound cancels the previous Timer before creating a
     * new one, so only one such task runs at a time.
     */
    public Timer timer;
    /**
     * Set once the last life is lost; after that, the else-if in onOptionClicked ignores further
     * wrong taps.
     */
    public boolean gameOver = false;

    public MaterialToolbar toolbar;
    public MaterialCardView cardOption0;
    public MaterialCardView cardOption1;
    public MaterialCardView cardOption2;
    public MaterialCardView cardOption3;
    public MaterialCardView cardOption4;
    public MaterialCardView cardOption5;
    public MaterialCardView cardOption6;
    /**
     * Card theme passed in the "cardColor" extra. When the extra is missing it becomes "white",
     * which also makes applyCardTheme ignore the saved preference.
     */
    public String cardColor;
    /**
     * Red badge with white text attached to the action_lives toolbar item, showing the number of
     * lives.
     */
    public BadgeDrawable themeHelper;

    // UI Components
    public ImageView optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6,resultIcon,questionIcon,wrongMark1,wrongMark2,wrongMark3,wrongMark4,wrongMark5,wrongMark6,wrongMark7,wrongMark8;
    public LottieAnimationView successAnimation,failAnimation;

    /**
     * Index into shapeSequence of the question being asked; it equals shapeSequence.length only
     * after the last question is answered correctly.
     */
    public int currentIndex = 0;

    public ConstraintLayout rootLayout;

    /**
     * Binds the views, sets up the toolbar and lives badge, builds the question order and starts
     * the first round. The option click listeners are attached last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_16);

        Resources res = getResources();

        Intent i = getIntent();
        // The extras may be absent; cardColor then stays null until the default is applied below.
        Bundle extras = i.getExtras();
        if (extras != null) {
            cardColor = (String) extras.get("cardColor");
        }

        // Initialize views
        optionImage1 = findViewById(R.id.q16_option1);
        optionImage2 = findViewById(R.id.q16_option2);
        optionImage3 = findViewById(R.id.q16_option3);
        optionImage4 = findViewById(R.id.q16_option4);
        optionImage5 = findViewById(R.id.q16_option5);
        optionImage6 = findViewById(R.id.q16_option6);
        questionText = findViewById(R.id.q16_questionText);
        resultIcon = findViewById(R.id.q16_result);
        progressBar = findViewById(R.id.q16_progressBar);
        successAnimation = findViewById(R.id.q16_success);
        secondaryProgressBar = findViewById(R.id.progress);
        failAnimation = findViewById(R.id.q16_fail);
        questionIcon = findViewById(R.id.q16_questionIcon);
        toolbar = findViewById(R.id.toolbar);

        SharedPreferences sharedPreferences = getSharedPreferences("application", MODE_PRIVATE);
        String q16Typeface = sharedPreferences.getString("quiz16Typeface", "notSet");

        cardOption0 = findViewById(R.id.q16_optionCard0);
        cardOption1 = findViewById(R.id.q16_optionCardView1);
        cardOption2 = findViewById(R.id.q16_optionCardView2);
        cardOption3 = findViewById(R.id.q16_optionCardView3);
        cardOption4 = findViewById(R.id.q16_optionCardView4);
        cardOption5 = findViewById(R.id.q16_optionCardView5);
        cardOption6 = findViewById(R.id.q16_optionCardView6);
        wrongMark1 = findViewById(R.id.x1);
        wrongMark2 = findViewById(R.id.x2);
        wrongMark3 = findViewById(R.id.x3);
        wrongMark4 = findViewById(R.id.x4);
        wrongMark5 = findViewById(R.id.x5);
        wrongMark6 = findViewById(R.id.x6);
        wrongMark7 = findViewById(R.id.x7);
        wrongMark8 = findViewById(R.id.x8);
        // Keeps life markers wrongMark1..wrongMarkN visible for N lives and hides the rest; for
        // example, 3 lives hides wrongMark4 to wrongMark8. A lives count outside 1..8 matches no
        // case and leaves all eight visible.
        switch (getNumberOfLives()){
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
            case 8:
                break;
        }
        rootLayout = findViewById(R.id.constraintLayout);

        toolbar.setTitle(getString(R.string.q16_title));

        // This default has to be set before startRound, because applyCardTheme calls
        // cardColor.equals and would fail on null.
        if(cardColor == null){
            cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }

        // Menu items 2 and 3 are hidden through the helper and item 1 directly, so with no
        // cardColor extra only the remaining items show.
        ViewUtils.setMenuItemVisible(toolbar, 2, false);
        ViewUtils.setMenuItemVisible(toolbar, 3, false);

        Menu menu = toolbar.getMenu();
        MenuItem item = menu.getItem(1);
        item.setVisible(false);



        themeHelper = BadgeDrawable.create(this);


        themeHelper.setBackgroundColor(Color.RED);
        themeHelper.setBadgeTextColor(Color.WHITE);
        // The badge is created once here and shows the starting number of lives; nothing in this
        // class updates it when a life is lost.
        themeHelper.setNumber(getNumberOfLives());

        BadgeUtils.attachBadgeDrawable(themeHelper, toolbar, R.id.action_lives);

        // The two lists are shuffled separately and then joined, so the eight m1 shapes always
        // come first and the four m2 shapes last, each part in random order. Collections.shuffle
        // on Arrays.asList reorders the array itself because that list writes through.
        String[] m1 = {
                "cone",
                "cube",
                "cylinder",
                "sphere",
                "torus",
                "trapezoid",
                "heart",
                "pyramid",
        };

        String[] m2 = {
                "hemisphere",
                "hexagon",
                "pentagon",
                "triangle",
        };

        Collections.shuffle(Arrays.asList(m1));
        Collections.shuffle(Arrays.asList(m2));

        String[] arr3 = new String[m1.length + m2.length];
        System.arraycopy(m1, 0, arr3, 0, m1.length);
        System.arraycopy(m2, 0, arr3, m1.length, m2.length);

        // Replaces the static sequence, which also changes what the static onOptionClicked
        // compares against.
        shapeSequence = arr3;

        toolbar.setTitle(R.string.q16_title);

        toolbar.setNavigationOnClickListener(new Quiz16ClickHandler(this,0));
        toolbar.setOnMenuItemClickListener(new FileCache(this,7));

        // On a fresh start: record the start time, begin the first round and lock the current
        // orientation so rotation cannot recreate the activity mid-game. A recreation records the
        // time and begins the first round.
        if (savedInstanceState == null){
            gameProgress.startTime = new Date();
            startRound();
            // Locks the screen to its current orientation; any value other than portrait,
            // including undefined, locks to landscape.
            int currentOrientation = res.getConfiguration().orientation;

            switch (currentOrientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                default:
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            gameProgress.startTime = new Date();
            startRound();
        }
        // Set click listeners
        optionImage1.setOnClickListener(new Quiz16ClickHandler(this,1));
        optionImage2.setOnClickListener(new Quiz16ClickHandler(this,2));
        optionImage3.setOnClickListener(new Quiz16ClickHandler(this,3));
        optionImage4.setOnClickListener(new Quiz16ClickHandler(this,4));
        optionImage5.setOnClickListener(new Quiz16ClickHandler(this,5));
        optionImage6.setOnClickListener(new Quiz16ClickHandler(this,6));
        cardOption0.setOnClickListener(new Quiz16ClickHandler(this,7));
    }

    /**
     * Prepares the round for shapeSequence[currentIndex]. It resets the prompt views and card
     * colors, sets progress and prompt text, lays out the six options, and schedules the time-out
     * step and progress timer. It expects currentIndex to be below shapeSequence.length.
     */
    public final void startRound() {
        questionText.setVisibility(View.VISIBLE);
        resultIcon.setVisibility(View.INVISIBLE);
        questionIcon.setVisibility(View.VISIBLE);
        successAnimation.setVisibility(View.INVISIBLE);
        Resources res = getResources();
        int selector = GameUtils.randomInt(1,2);
        // Runs every round, so card backgrounds and correctColor and wrongColor are set again from
        // the theme before any tap.
        applyCardTheme();
        optionImage1.setTag(null);
        optionImage2.setTag(null);
        optionImage3.setTag(null);
        optionImage4.setTag(null);
        optionImage5.setTag(null);
        optionImage6.setTag(null);

        // With 12 questions, currentIndex 0 gives (1 / 12) * 100 = 8.33, cast to 8; currentIndex
        // 11 gives 100.
        progressBar.setProgressCompat((int) ((currentIndex + 1) * 1.0 / shapeSequence.length * 100), true);
        // getIdentifier returns 0 when no string is named after the shape, and getString(0) then
        // throws Resources.NotFoundException, which is caught to leave the prompt empty.
        int id = res.getIdentifier(shapeSequence[currentIndex].replaceAll("triangle2","triangle"), "string", getPackageName());
        try{
            questionText.setText(getString(id));
        } catch (Resources.NotFoundException e) {
            questionText.setText("");;
        }
        final String curQuestion = shapeSequence[currentIndex];

        // Posted on mainHandler 500 ms later, so a correct answer given before then removes it
        // together with the time-out step.
        mainHandler.postDelayed(new TaskRunner(this, curQuestion,13, false),500);

        // Picks the slot for the correct answer. Each case passes that view first, then the other
        // five views with their slot numbers in the same order; for example, 3 gives optionImage3
        // position 3 and optionImage2, 1, 4, 5, 6 positions 2, 1, 4, 5, 6. A value with no case
        // assigns no images.
        selector = GameUtils.randomInt(1,6);

        // The correct answer goes to a random slot, the distractors to the rest
        switch (selector){
            case 1:
                assignOptions(curQuestion, 1, optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6, 2, 3, 4, 5, 6);
                break;
            case 2:
                assignOptions(curQuestion, 2, optionImage2, optionImage1, optionImage3, optionImage4, optionImage5, optionImage6, 1, 3, 4, 5, 6);
                break;
            case 3:
                assignOptions(curQuestion, 3, optionImage3, optionImage2, optionImage1, optionImage4, optionImage5, optionImage6, 2, 1, 4, 5, 6);
                break;
            case 4:
                assignOptions(curQuestion, 4, optionImage4, optionImage2, optionImage3, optionImage1, optionImage5, optionImage6, 2, 3, 1, 5, 6);
                break;
            case 5:
                assignOptions(curQuestion, 5, optionImage5, optionImage2, optionImage3, optionImage4, optionImage1, optionImage6, 2, 3, 4, 1, 6);
                break;
            case 6:
                assignOptions(curQuestion, 6, optionImage6, optionImage2, optionImage3, optionImage4, optionImage5, optionImage1, 2, 3, 4, 5, 1);
                break;
        }
        // The time-out step fires after the quiz time, for example 30 s gives 30000 ms. It is
        // removed when mainHandler is cleared by a correct answer or a lost game, so it only runs
        // if neither happens first.
        int totalProgressTime = getQuizTimeSeconds() * 1000;
        mainHandler.postDelayed(new Quiz16StepRunnable(this, 5), totalProgressTime);

        if(timer != null) timer.cancel();

        // A one-element array so the timer task can keep a running count that it updates across
        // its 100 ms ticks, starting at once.
        int[] index = {0};

        timer = new Timer();

        timer.schedule(new ProgressTimerTask(this, index, 6),0,100);
    }

    /**
     * Puts the correct shape in v1 and distinct distractors from the correct shape's group in
     * v2..v6. Each stage shuffles what is left, takes the first entry and removes it.
     * remaining1..remaining5 are the slot numbers of v2..v6, passed as positions so each choiceN
     * field matches the view that shows it.
     */
    public final void assignOptions(String correct, int correctView, ImageView v1, ImageView v2, ImageView v3, ImageView v4, ImageView v5, ImageView v6, int remaining1, int remaining2, int remaining3, int remaining4, int remaining5) {

        setOptionImage(v1, correct + "_r", correctView);

        // Create option1 coming from the same set as correct
        List<String> remainingOptions;

        // The static group array itself is shuffled in place through Arrays.asList, then copied
        // into an ArrayList so the removals below leave the group untouched.
        if(Arrays.asList(shapesGroupA).contains(correct)){
            Collections.shuffle(Arrays.asList(shapesGroupA));
            remainingOptions = new ArrayList<>(Arrays.asList(shapesGroupA));
        } else if(Arrays.asList(shapesGroupB).contains(correct)){
            Collections.shuffle(Arrays.asList(shapesGroupB));
            remainingOptions = new ArrayList<>(Arrays.asList(shapesGroupB));
        } else {
            remainingOptions = null;
        }
        // Taking out the correct shape leaves five candidates, one for each of the other slots.
        remainingOptions.remove(correct);

        // Example with correct "cube": the five remaining shapes are shuffled and the first
        // becomes the next distractor. The arrays then shrink from 5 to 4, 3, 2 and finally 1
        // entry, which fills v6.
        String[] arr = remainingOptions.toArray(new String[0]);
        java.util.Collections.shuffle(Arrays.asList(arr));
        // These local choice variables shadow the fields of the same name; the fields are set
        // inside setOptionImage from the position argument.
        String choice1 = arr[0]; // set at first item after shuffling

        setOptionImage(v2, choice1 + "_r", remaining1);

        remainingOptions = new ArrayList<>(Arrays.asList(arr));
        remainingOptions.remove(choice1);

        arr = remainingOptions.toArray(new String[0]);
        java.util.Collections.shuffle(Arrays.asList(arr));
        String choice2 = arr[0]; // set at first item after shuffling

        setOptionImage(v3, choice2 + "_r", remaining2);

        remainingOptions = new ArrayList<>(Arrays.asList(arr));
        remainingOptions.remove(choice2);

        arr = remainingOptions.toArray(new String[0]);
        java.util.Collections.shuffle(Arrays.asList(arr));
        String choice3 = arr[0]; // set at first item after shuffling

        setOptionImage(v4, choice3 + "_r", remaining3);

        remainingOptions = new ArrayList<>(Arrays.asList(arr));
        remainingOptions.remove(choice3);

        arr = remainingOptions.toArray(new String[0]);
        java.util.Collections.shuffle(Arrays.asList(arr));
        String choice4 = arr[0]; // set at first item after shuffling

        setOptionImage(v5, choice4 + "_r", remaining4);

        remainingOptions = new ArrayList<>(Arrays.asList(arr));
        remainingOptions.remove(choice4);

        arr = remainingOptions.toArray(new String[0]);
        java.util.Collections.shuffle(Arrays.asList(arr));

        setOptionImage(v6, arr[0] + "_r", remaining5);

    }


    /**
     * Loads the drawable for a shape name, records the name in the choice field for the slot
     * position, and randomly mirrors the view. The name keeps its "_r" suffix, for example
     * "cube_r".
     */
    public final void setOptionImage(ImageView v, String name, int position) {
        Resources res = getResources();
        // Appending the empty i leaves n equal to name.
        String i = "";
        String n = name;
        if(name.contains("_r")){
            n = name + i;
        }

        // The shapes listed here use the second drawable variant. For example, "heart_r" becomes
        // "heart_v2_r", while "cube_r" is unchanged.
        String nt = n.replaceAll("_r", "");
        // These shapes use the second drawable variant
        switch (nt){

            case "pyramid":
            case "star":
            case "heart":
            case "pentagon":
            case "hexagon":
            case "triangle":
                n = n.replaceAll("_r", "") + "_v2_r";
                break;
        }
        String imgName = im.k(n, "1");

        // getIdentifier returns 0 when no drawable has this name.
        int resId = res.getIdentifier(imgName, "drawable", getPackageName());
        v.setImageResource(resId);

        // Positions 1 to 6 map to choice1..choice6; any other position records nothing.
        if (position == 1) {
            choice1 = name;
        } else
            if (position == 2) {
            choice2 = name;
        } else if (position == 3) {
            choice3 = name;
        } else if (position == 4) {
            choice4 = name;
        } else if (position == 5) {
            choice5 = name;
        } else if (position == 6) {
            choice6 = name;
        }

        // Randomly mirror the image horizontally
        if (GameUtils.randomInt(1, 2) == 1) {
            v.setScaleX(1f);
            imageScales.put(n, 1);
        } else {
            v.setScaleX(-1f);
            imageScales.put(n, -1);
        }

    }

    /**
     * Turns all six option images and cardOption0 on or off together; onOptionClicked calls it
     * with false right after a correct tap so no further taps land during the feedback steps.
     */
    public final void setOptionsEnabled(boolean enabled) {
        cardOption0.setEnabled(enabled);
        optionImage1.setEnabled(enabled);
        optionImage2.setEnabled(enabled);
        optionImage3.setEnabled(enabled);
        optionImage4.setEnabled(enabled);
        optionImage5.setEnabled(enabled);
        optionImage6.setEnabled(enabled);
    }

    /**
     * Returning false means the activity's own options menu is not shown; toolbar items are
     * handled by the listener set on the toolbar.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Any selected item goes through onBackPressed, which can save a partial result, and then
     * finishes.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Runs on every resume, so a theme changed while the activity was away takes effect. The root
     * background comes from getThemeColor, and the progress color from the switch, where theme1
     * and theme3 share a color. An unlisted theme leaves color 0, which is fully transparent.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String selectedTheme = getPreferredTheme();
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(selectedTheme));
        int color = 0;
        switch (selectedTheme) {
            case "theme1":
                color = ContextCompat.getColor(this, R.color.medium_turquoise);
                break;
            case "theme2":
                color = ContextCompat.getColor(this, R.color.aero);
                break;
            case "theme3":
                color = ContextCompat.getColor(this, R.color.medium_turquoise);
                break;
            case "theme4":
                color = ContextCompat.getColor(this, R.color.mint);
                break;
            case "theme5":
                color = ContextCompat.getColor(this, R.color.rose_red);
                break;
            case "theme6":
                color = ContextCompat.getColor(this, R.color.king);
                break;
        }
        progressBar.setIndicatorColor(color);
    }

    /**
     * Stops sound, clears all handlers and the timer so no queued step runs after leaving, and
     * saves a partial result unless the game was finished. A finished game has currentIndex equal
     * to the length and was already saved in onOptionClicked.
     */
    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        mainHandler.removeCallbacksAndMessages(null);
        answerHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }

        if (currentIndex != shapeSequence.length) {
            gameProgress.endTime = new Date();
            // Score is currentIndex + 1 unless that equals the length. With 12 questions, leaving
            // at index 4 scores 5, but leaving at index 11 scores 11 rather than 12.
            int i = currentIndex + 1;
            if (i != shapeSequence.length) {
                gameProgress.score = i;
            } else {
                gameProgress.score = currentIndex;
            }

            gameProgress.numberOfQuestions = shapeSequence.length;
            gameProgress.errors = wrongCount;
            gameProgress.quiz = "zzzzzzzzzzgame17";
            resultsSaver.saveScore(this, gameProgress);
        }
        finish();

    }

    /**
     * Clears the same four handlers and the timer for exits that do not go through onBackPressed,
     * so no posted step or timer tick touches a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        answerHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * Stops sound when the user leaves by the home button or task switcher.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }

    /**
     * Sets option cards 1 to 6 to one background color chosen by theme name, then derives
     * correctColor, wrongColor and the toolbar background from the same name. An unlisted name
     * leaves the card colors unchanged.
     */
    public final void applyCardTheme() {
        SharedPreferences sharedPreferences = getSharedPreferences("application", MODE_PRIVATE);
        // The saved preference takes priority, falling back to cardColor when it is not set.
        String q16Color = sharedPreferences.getString("themeColorNewQuiz16N", cardColor);

        // A "white" cardColor overrides any saved preference, so all six cards are white and both
        // tints stay at their defaults.
        if(cardColor.equals("white")){
            q16Color = cardColor;
        }

        switch (q16Color) {
            case "levander":
                cardOption1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
            case "soft":
                cardOption1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
            case "green":
                cardOption1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;
            case "aqua":
                cardOption1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;
            case "purple":
                cardOption1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;
            case "vanila":
                cardOption1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;
            case "pink":
                cardOption1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;
            case "lime":
                cardOption1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case "white":
                cardOption1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                break;
        }

        // Only "soft" and "green" switch correctColor; every other name, including unlisted ones,
        // resets it to the default.
        if(q16Color.equals("soft") || q16Color.equals("green")) {
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }
        // Only "purple" and "pink" switch wrongColor; every other name resets it to the default.
        if(q16Color.equals("purple") || q16Color.equals("pink")) {
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }
        // Non-white themes get a white toolbar; for "white" the toolbar keeps its layout color.
        if (!q16Color.equals("white")){
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }


    }

    /**
     * Looks up a font resource by name in the app package and applies it to the question text.
     */
    public static void loadFontFromResource(Quiz16Activity activity, String typename) {
        Typeface fnew = null;
        Resources res = activity.getResources();
        int resId = res.getIdentifier(typename, "font", activity.getPackageName());

        fnew = ResourcesCompat.getFont(activity, resId);

        activity.questionText.setTypeface(fnew);

    }

    /**
     * Handles a tap on a slot whose recorded name is str, for example "cube_r". The "_r" is
     * stripped before comparing with shapeSequence[currentIndex], and a null name becomes an empty
     * answer, which matches no shape.
     */
    public static void onOptionClicked(Quiz16Activity activity, MaterialCardView materialCardView, String str, View imageView) {
        String answer;
        String correct = shapeSequence[activity.currentIndex];
        if(str != null){
            answer = str.replaceAll("_r", "");
        } else {
            answer = "";
        }

        boolean correctness = answer.equals(correct);
        Resources res = activity.getResources();

        // A correct tap stops the progress timer, tints the tapped card, advances currentIndex,
        // disables the options, and clears mainHandler so the pending prompt and time-out step for
        // this round are dropped.
        if (correctness) {

            if (activity.timer != null) {
                activity.timer.cancel();
            }

            int resId = res.getIdentifier(answer.replaceAll("triangle2", "triangle"), "string", activity.getPackageName());

            materialCardView.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            // Incremented before the last-question check, so an index equal to the length means
            // every question has been answered.
            activity.currentIndex++;
            materialCardView.setStrokeWidth(0);
            activity.setOptionsEnabled(false);

            activity.mainHandler.removeCallbacksAndMessages(null);
            // Last question: step 0 runs after 400 ms, the result is saved with score equal to the
            // length, progress is set to 12 / 12 * 100 = 100, and a win is added.
            if (activity.currentIndex == shapeSequence.length) {
                activity.delayHandler.postDelayed(new Quiz16StepRunnable(activity, 0), 400);
                activity.gameProgress.endTime = new Date();
                activity.gameProgress.score = activity.currentIndex;
                activity.gameProgress.numberOfQuestions = shapeSequence.length;
                activity.gameProgress.errors = activity.wrongCount;
                activity.gameProgress.quiz = "zzzzzzzzzzgame17";
                double percentage = (activity.currentIndex * 1.0) / shapeSequence.length * 100;
                activity.progressBar.setProgressCompat((int) percentage, true);

                activity.resultsSaver.saveScore(activity, activity.gameProgress);
                activity.addWin();

                // Uses the length of the raw "claps" sound in milliseconds as the delay for step
                // 2; if there is no such resource the delay stays at 100 ms.
                int resIdC = res.getIdentifier("claps", "raw", activity.getPackageName());
                int animDuration = 100;
                if (resIdC != 0) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(activity, resIdC);
                    animDuration = mediaPlayer.getDuration(); // Duration in ms
                    mediaPlayer.release();
                }

                activity.feedbackHandler.postDelayed(new Quiz16StepRunnable(activity, 1), 200);
                // Posted after mainHandler was cleared above, so this step survives that clearing.
                activity.mainHandler.postDelayed(new Quiz16StepRunnable(activity, 2), animDuration);
                return;
            } else {
                // Otherwise step 3 runs after 300 ms, and the answerHandler post at 2100 ms is
                // removed only by onBackPressed or onDestroy.
                activity.feedbackHandler.postDelayed(new Quiz16StepRunnable(activity, 3), 300);

                activity.answerHandler.postDelayed(new ry(activity, imageView, 12, false), 2100);
            }

        } else if (!activity.gameOver){
            GameUtils.playSound(activity.getApplicationContext(), "error");
            materialCardView.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            materialCardView.setStrokeWidth(0);
            switch (activity.getNumberOfLives() - activity.wrongCount){
                case 1:
                    activity.wrongMark1.setImageResource(R.drawable.ic_baseline_circle_24);
                    break;
                case 2:
                    activity.wrongMark2.setImageResource(R.drawable.ic_baseline_circle_24);
                    break;
                case 3:
                    activity.wrongMark3.setImageResource(R.drawable.ic_baseline_circle_24);
                    break;
                case 4:
                    activity.wrongMark4.setImageResource(R.drawable.ic_baseline_circle_24);
                    break;
                case 5:
                    activity.wrongMark5.setImageResource(R.drawable.ic_baseline_circle_24);
                    break;
                case 6:
                    activity.wrongMark6.setImageResource(R.drawable.ic_baseline_circle_24);
                    break;
                case 7:
                    activity.wrongMark7.setImageResource(R.drawable.ic_baseline_circle_24);
                    break;
                case 8:
                    activity.wrongMark8.setImageResource(R.drawable.ic_baseline_circle_24);
                    break;
            }

            activity.wrongCount++;
            // Reaching the lives count ends the game. The timer is cancelled, gameOver is set, a
            // partial score is saved with the same +1 rule as onBackPressed, mainHandler is
            // cleared and step 4 is run on the UI thread.
            if (activity.wrongCount == activity.getNumberOfLives()) {
                if (activity.timer != null) {
                    activity.timer.cancel();
                }
                activity.gameOver = true;
                activity.gameProgress.endTime = new Date();
                int i = activity.currentIndex + 1;
                if (i != shapeSequence.length) {
                    activity.gameProgress.score = i;
                } else {
                    activity.gameProgress.score = activity.currentIndex;
                }

                activity.gameProgress.numberOfQuestions = shapeSequence.length;
                activity.gameProgress.errors = activity.wrongCount;
                activity.gameProgress.quiz = "zzzzzzzzzzgame17";
                activity.resultsSaver.saveScore(activity, activity.gameProgress);

                activity.mainHandler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new Quiz16StepRunnable(activity, 4));

            }
            return;
        }
    }
}
