/*
 * Runs a twelve-question picture quiz in which each question shows one character image and six
 * choice panels: one panel holds the matching character and the other five hold the rest of that
 * character's group of six. onCreate binds the views, hides the life marks beyond
 * getNumberOfLives(), shuffles the question order and calls showNextQuestion. showNextQuestion
 * paints the panels, posts a time-limit callback and starts a 100 ms progress timer. checkAnswer
 * either schedules the next steps as Quiz23Runnable and ry objects on four handlers, or spends a
 * life and stops the round once wrongCount reaches the number of lives. questionIndex, wrongCount,
 * the timer and sessionStats are shared by all of these paths. Results are saved through
 * resultReporter on a win, on losing every life, and on leaving early by back.
 */
package mz.co.dlg.kidsquiz;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz23ClickListener;
import app.quiz.handlers.Quiz23Runnable;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.BaseActivity;

import app.quiz.handlers.QuizResult;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

import androidx.core.content.ContextCompat;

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
import java.util.List;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import text.TextBuilder;

import strings.StringUtils;

import util.GameUtils;

public class Quiz23Activity extends QuizResultActivity {

    /**
     * Holds the question order. onCreate shuffles this array in place through the Arrays.asList
     * view, so questionIndex walks a random permutation. Its twelve names are exactly the union of
     * FIRST_GROUP and SECOND_GROUP, which assignChoices relies on to find a group for every
     * answer. Because the array is static, the shuffled order is shared by every instance in the
     * process.
     */
    public static final String[] ALL_CHARACTERS = {"moana", "littlemermaid", "jasmine", "cinderella", "snowwhite", "beautybeast", "lionking", "frozen", "mulan", "pocahontas", "princessfrog", "bravemerida"};
    /**
     * Red badge attached to the toolbar's lives item; it shows getNumberOfLives() as set in
     * onCreate.
     */
    public BadgeDrawable themeHelper;
    /**
     * Index into ALL_CHARACTERS of the question on screen. Only a correct answer in checkAnswer
     * increments it, and it reaches totalQuestions (12) when the quiz is won.
     */
    public int questionIndex = 0;
    /**
     * Each kind of delayed step has its own handler so it can be cleared on its own. This one
     * carries the time-limit callback posted by showNextQuestion and, on a win, the step posted
     * after the clap sound.
     */
    public final Handler advanceHandler = new Handler();
    /**
     * Carries the ry step posted after a correct answer that is not the last one.
     */
    public final Handler retryHandler = new Handler();
    /**
     * Carries the step posted when the last question is answered correctly.
     */
    public final Handler finishHandler = ViewUtils.createHandler();
    /**
     * Carries the effect step posted checkIntro ms after each correct answer.
     */
    public final Handler effectHandler = new Handler();
    /**
     * Counts wrong taps. It is saved as errors, and lives minus this count picks which mark
     * checkAnswer changes.
     */
    public int wrongCount = 0;
    /**
     * Hex strings passed to Color.parseColor when a tapped card is tinted; applyTheme recomputes
     * both on every question.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    public MaterialToolbar toolbar;
    public ConstraintLayout rootLayout;
    public ImageView wrongMarkOne;
    public ImageView wrongMarkTwo;
    public ImageView wrongMarkThree;
    public ImageView wrongMarkFour;
    public ImageView wrongMarkFive;
    public ImageView wrongMarkSix;
    public ImageView wrongMarkSeven;
    public ImageView wrongMarkEight;
    public ImageView choiceImage1;
    public ImageView choiceImage2;
    public ImageView choiceImage3;
    public ImageView choiceImage4;
    public ImageView choiceImage5;
    public ImageView choiceImage6;
    /**
     * Each field holds the name shown on panel N, including its "_r" suffix; setChoiceImage sets
     * them.
     */
    public String selectedChoice1, selectedChoice2, selectedChoice3, selectedChoice4, selectedChoice5, selectedChoice6;
    public ImageView questionImage;
    public ImageView overlayImage;
    public ImageView placeholderImage;
    public LinearProgressIndicator progressBar;
    public com.google.android.material.progressindicator.LinearProgressIndicator secondaryProgressBar;
    public LottieAnimationView successAnimation;
    public LottieAnimationView failureAnimation;
    public MaterialCardView optionCard1, optionCard2, optionCard3, optionCard4, optionCard5, optionCard6;
    public MaterialCardView promptCard;
    /**
     * Taken from the "cardColor" intent extra. It becomes "white" when the extra is absent, and
     * "white" also forces the white card theme in applyTheme.
     */
    public String cardColorName;
    /**
     * Saves sessionStats in three cases: a won quiz, running out of lives, and a back press before
     * the quiz is won.
     */
    public final ScoreStore resultReporter = new ScoreStore(3);
    /**
     * Collects start time, end time, score, question count, errors and quiz key for the current
     * run.
     */
    public final QuizResult sessionStats = new QuizResult();
    /**
     * Set to 12 in onCreate. This matches the literal 12 used in the score caps and the back-press
     * check.
     */
    public int totalQuestions;
    /**
     * Set once wrongCount reaches the number of lives. After that, checkAnswer ignores wrong taps
     * entirely.
     */
    public boolean attemptsExhausted = false;
    /**
     * Replaced on every question. A cancelled java.util.Timer cannot be scheduled again, so
     * showNextQuestion creates a new one each time.
     */
    public Timer timer;

    /**
     * Stops sound, clears every handler and the timer so no delayed step runs after leaving, and
     * saves a partial result. The save is skipped when questionIndex is 12, because the winning
     * path in checkAnswer has already saved that run.
     */
    @Override
    public final void onBackPressed() {

        GameUtils.stopSound();

        super.onBackPressed();
        advanceHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        effectHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();

        if (questionIndex != 12) {

            sessionStats.endTime = new Date();
            // Counts the question on screen as reached, capped below 12. For example,
            // questionIndex 4 gives score 5, while questionIndex 11 gives 12 and is lowered back
            // to 11.
            int answeredSoFar = questionIndex + 1;
            if (answeredSoFar == 12) answeredSoFar = questionIndex;
            sessionStats.score = answeredSoFar;
            sessionStats.numberOfQuestions = totalQuestions;
            sessionStats.errors = wrongCount;

            sessionStats.quiz = "zzzzzzzzzzzzzzzzzzzzzzz" + "-cartoon-n1";
            resultReporter.saveScore(this, sessionStats);
        }

        finish();
    }

    /**
     * Clears all four handlers and cancels the timer so no queued runnable or timer tick reaches a
     * destroyed activity; the timer's background thread would otherwise keep firing.
     */
    @Override
    public final void onDestroy() {
        advanceHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        effectHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * The views must be bound before the first showNextQuestion call, and the click listeners are
     * attached after the first question is drawn.
     */
    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.quiz23);

        // The "cardColor" extra is read with a String cast; a missing extra leaves cardColorName
        // null until the check below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.cardColorName = (String) extras.get("cardColor");
        }

        this.choiceImage1 = (ImageView) findViewById(R.id.choice1);
        this.choiceImage2 = (ImageView) findViewById(R.id.choice2);
        this.choiceImage3 = (ImageView) findViewById(R.id.choice3);
        this.choiceImage4 = (ImageView) findViewById(R.id.choice4);
        this.choiceImage5 = (ImageView) findViewById(R.id.choice5);
        this.choiceImage6 = (ImageView) findViewById(R.id.choice6);
        this.questionImage = (ImageView) findViewById(R.id.imageMainContent);
        this.overlayImage = (ImageView) findViewById(R.id.imageContentOverlay);
        this.placeholderImage = (ImageView) findViewById(R.id.imagePlaceholder);
        this.progressBar = (LinearProgressIndicator) findViewById(R.id.progressBar);
        this.secondaryProgressBar = (LinearProgressIndicator) findViewById(R.id.progressBarSeconds);
        // The placeholder image starts invisible; nothing in this activity shows it again.
        this.placeholderImage.setVisibility(View.INVISIBLE);

        this.successAnimation = (LottieAnimationView) findViewById(R.id.contentSuccessImage);
        this.failureAnimation = (LottieAnimationView) findViewById(R.id.contentFailureImage);

        this.promptCard = findViewById(R.id.imagePromptCard);
        this.optionCard1 = findViewById(R.id.choiceCard1);
        this.optionCard2 = findViewById(R.id.choiceCard2);
        this.optionCard3 = findViewById(R.id.choiceCard3);
        this.optionCard4 = findViewById(R.id.choiceCard4);
        this.optionCard5 = findViewById(R.id.choiceCard5);
        this.optionCard6 = findViewById(R.id.choiceCard6);

        this.wrongMarkOne = (ImageView) findViewById(R.id.wrongMark1);
        this.wrongMarkTwo = (ImageView) findViewById(R.id.wrongMark2);
        this.wrongMarkThree = (ImageView) findViewById(R.id.wrongMark3);
        this.wrongMarkFour = (ImageView) findViewById(R.id.wrongMark4);
        this.wrongMarkFive = (ImageView) findViewById(R.id.wrongMark5);
        this.wrongMarkSix = (ImageView) findViewById(R.id.wrongMark6);
        this.wrongMarkSeven = (ImageView) findViewById(R.id.wrongMark7);
        this.wrongMarkEight = (ImageView) findViewById(R.id.wrongMark8);

        // With N lives, marks 1 through N stay visible and the rest are removed from layout. For
        // example, 3 lives keeps marks 1 to 3 and hides 4 to 8. A value outside 1 to 7 falls to
        // default, and all eight marks stay visible.
        switch (getNumberOfLives()) {
            case 1:
                this.wrongMarkTwo.setVisibility(View.GONE);
                this.wrongMarkThree.setVisibility(View.GONE);
                this.wrongMarkFour.setVisibility(View.GONE);
                this.wrongMarkFive.setVisibility(View.GONE);
                this.wrongMarkSix.setVisibility(View.GONE);
                this.wrongMarkSeven.setVisibility(View.GONE);
                this.wrongMarkEight.setVisibility(View.GONE);
                break;
            case 2:
                this.wrongMarkThree.setVisibility(View.GONE);
                this.wrongMarkFour.setVisibility(View.GONE);
                this.wrongMarkFive.setVisibility(View.GONE);
                this.wrongMarkSix.setVisibility(View.GONE);
                this.wrongMarkSeven.setVisibility(View.GONE);
                this.wrongMarkEight.setVisibility(View.GONE);
                break;
            case 3:
                this.wrongMarkFour.setVisibility(View.GONE);
                this.wrongMarkFive.setVisibility(View.GONE);
                this.wrongMarkSix.setVisibility(View.GONE);
                this.wrongMarkSeven.setVisibility(View.GONE);
                this.wrongMarkEight.setVisibility(View.GONE);
                break;
            case 4:
                this.wrongMarkFive.setVisibility(View.GONE);
                this.wrongMarkSix.setVisibility(View.GONE);
                this.wrongMarkSeven.setVisibility(View.GONE);
                this.wrongMarkEight.setVisibility(View.GONE);
                break;
            case 5:
                this.wrongMarkSix.setVisibility(View.GONE);
                this.wrongMarkSeven.setVisibility(View.GONE);
                this.wrongMarkEight.setVisibility(View.GONE);
                break;
            case 6:
                this.wrongMarkSeven.setVisibility(View.GONE);
                this.wrongMarkEight.setVisibility(View.GONE);
                break;
            case 7:
                this.wrongMarkEight.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        this.toolbar = findViewById(R.id.topAppBar);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.mainLayout);
        this.toolbar.setTitle(getString(R.string.quiz23Title));
        // With no color passed in, the white theme is used and toolbar menu item 0 is hidden as
        // well.
        if (this.cardColorName == null) {
            this.cardColorName = "white";
            ViewUtils.setMenuItemVisible(this.toolbar, 0, false);
        }
        ViewUtils.setMenuItemVisible(this.toolbar, 2, false);
        ViewUtils.setMenuItemVisible(this.toolbar, 3, false);

        // Must be set before showNextQuestion, which divides by it to compute progress.
        this.totalQuestions = 12;

        // Shuffles ALL_CHARACTERS itself, since the list view writes through to the array. Each
        // new activity therefore gets a fresh question order.
        Collections.shuffle(Arrays.asList(ALL_CHARACTERS));

        this.toolbar.getMenu().getItem(1).setVisible(false);

        // The badge number is fixed here and is not changed when a life is lost; only the marks
        // change.
        this.themeHelper = BadgeDrawable.create(this);
        themeHelper.setBackgroundColor(Color.RED);
        themeHelper.setBadgeTextColor(Color.WHITE);
        this.themeHelper.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(this.themeHelper, this.toolbar, R.id.action_lives);

        // Panel listeners use numbers 1 to 6, so 0 is kept distinct for the navigation button.
        this.toolbar.setNavigationOnClickListener(new Quiz23ClickListener(this, 0));
        this.toolbar.setOnMenuItemClickListener(new FileCache(this, 11));

        // A fresh start records the start time, shows the first question and locks the orientation
        // to the current one. A restored instance records the time and shows the first question.
        if (icicle == null) {
            final Date startTime = new Date();
            sessionStats.startTime = startTime;
            showNextQuestion();
            final Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            sessionStats.startTime = new Date();
            showNextQuestion();
        }
        // The listener numbers 1 to 6 match the panel numbers that setChoiceImage uses for
        // selectedChoice1 to selectedChoice6.
        this.choiceImage1.setOnClickListener(new Quiz23ClickListener(this, 1));
        this.choiceImage2.setOnClickListener(new Quiz23ClickListener(this, 2));
        this.choiceImage3.setOnClickListener(new Quiz23ClickListener(this, 3));
        this.choiceImage4.setOnClickListener(new Quiz23ClickListener(this, 4));
        this.choiceImage5.setOnClickListener(new Quiz23ClickListener(this, 5));
        this.choiceImage6.setOnClickListener(new Quiz23ClickListener(this, 6));
    }

    /**
     * Returning false means the activity options menu is never shown; the toolbar menu handled in
     * onCreate is separate.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Any selected item acts like back: cleanup and the partial save run, then the activity
     * finishes.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Builds the drawable name as "q10_" plus the name, so "mulan_r" resolves to "q10_mulan_r"
     * through getIdentifier. getIdentifier returns 0 when no such drawable exists. imageNo 1 to 6
     * records the name in the matching selectedChoice field; any other number only sets the image.
     */
    public final void setChoiceImage(ImageView choiceImage, String characterName, int imageNo) {
        String imageName = characterName.contains("_r") ? characterName + "" : characterName;
        String imageTag = StringUtils.concat("q10_", imageName);
        final Resources resources = this.getResources();
        int resourceId = resources.getIdentifier(imageTag, "drawable", this.getPackageName());

        choiceImage.setImageResource(resourceId);
        if (imageNo == 1) {
            this.selectedChoice1 = characterName;
        } else if (imageNo == 2) {
            this.selectedChoice2 = characterName;
        } else if (imageNo == 3) {
            this.selectedChoice3 = characterName;
        } else if (imageNo == 4) {
            this.selectedChoice4 = characterName;
        } else if (imageNo == 5) {
            this.selectedChoice5 = characterName;
        } else if (imageNo == 6) {
            this.selectedChoice6 = characterName;
        }
    }

    /**
     * The question image is disabled too, so nothing on screen reacts while a correct answer's
     * delayed steps are pending.
     */
    public final void setChoicesEnabled(boolean enabled) {
        this.questionImage.setEnabled(enabled);
        this.choiceImage1.setEnabled(enabled);
        this.choiceImage2.setEnabled(enabled);
        this.choiceImage3.setEnabled(enabled);
        this.choiceImage4.setEnabled(enabled);
        this.choiceImage5.setEnabled(enabled);
        this.choiceImage6.setEnabled(enabled);
    }

    /**
     * Reads the saved card theme and falls back to cardColorName when no preference exists. A
     * white cardColorName always wins over the preference.
     */
    public final void applyTheme() {

        SharedPreferences sharedPreferences = getSharedPreferences("application", Context.MODE_PRIVATE);
        String cardTheme = sharedPreferences.getString("themeColorNewQuiz23N", this.cardColorName);

        cardTheme = this.cardColorName.equals("white") ? "white" : cardTheme;

        // A theme name matching no case leaves the card backgrounds as they were, while the two
        // tint colors below fall back to their defaults.
        switch (cardTheme) {
            case "levander":
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
            case "aqua":
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;

            case "pink":
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;

            case "green":
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;

            case "lime":
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;

            case "vanila":
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;

            case "purple":
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;
            case "soft":
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;

            case "white":
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
        }
        // On green or soft cards the correct tint becomes #B6EAFA instead of #98FB98. On purple or
        // pink cards the wrong tint becomes #D2E9E9 instead of #FFC0CB.
        this.correctColor = cardTheme.equals("green") || cardTheme.equals("soft") ? "#B6EAFA" : "#98FB98";
        this.wrongColor = cardTheme.equals("purple") || cardTheme.equals("pink") ? "#D2E9E9" : "#FFC0CB";

        // Every theme except white also sets the toolbar background to white.
        if (!cardTheme.equals("white")) {
            this.toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Distractors are drawn only from the answer's own group. Together the two groups hold the
     * twelve names in ALL_CHARACTERS, each exactly once.
     */
    public static final String[] FIRST_GROUP = {"moana", "littlemermaid", "jasmine", "cinderella", "snowwhite", "beautybeast"};
    public static final String[] SECOND_GROUP = {"lionking", "frozen", "mulan", "pocahontas", "princessfrog", "bravemerida"};

    // Puts the right answer on rightImage and fills the other five panels with distinct characters of the same group
    public final void assignChoices(String rightChoiceToUse, int currecntchoice, ImageView rightImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage,
                               int secondpanel, int thirdpanel, int fourthpanel, int fifthpanel, int sixthpanel) {
        // Names carry the "_r" suffix, so the right panel stores, for example, "mulan_r";
        // checkAnswer strips the suffix before comparing.
        setChoiceImage(rightImage, rightChoiceToUse + "_r", currecntchoice);

        List<String> secondOptions = null;

        // Every answer comes from ALL_CHARACTERS and so matches exactly one branch. The shuffle
        // reorders the static group array in place before it is copied.
        if (Arrays.asList(FIRST_GROUP).contains(rightChoiceToUse)) {
            Collections.shuffle(Arrays.asList(FIRST_GROUP));
            secondOptions = new ArrayList(Arrays.asList(FIRST_GROUP));
        } else if (Arrays.asList(SECOND_GROUP).contains(rightChoiceToUse)) {
            Collections.shuffle(Arrays.asList(SECOND_GROUP));
            secondOptions = new ArrayList(Arrays.asList(SECOND_GROUP));
        }

        // Removing the answer leaves five names, exactly enough for the five other panels.
        secondOptions.remove(rightChoiceToUse);
        String[] thirdOptions = secondOptions.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(thirdOptions));

        // Each step takes the first name of a shuffled array, then copies the array without that
        // name. The five picks are therefore distinct and use up the whole group. For example,
        // answer "mulan" shows lionking, frozen, pocahontas, princessfrog and bravemerida in some
        // order.
        String itemToUse1 = thirdOptions[0];
        setChoiceImage(secondImage, itemToUse1 + "_r", secondpanel);

        List<String> fourthOptions = new ArrayList(Arrays.asList(thirdOptions));
        fourthOptions.remove(itemToUse1);
        String[] fifthOptions = fourthOptions.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(fifthOptions));

        String itemToUse2 = fifthOptions[0];
        setChoiceImage(thirdImage, itemToUse2 + "_r", thirdpanel);

        List<String> sixthOptions = new ArrayList(Arrays.asList(fifthOptions));
        sixthOptions.remove(itemToUse2);
        String[] seventhOptions = sixthOptions.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(seventhOptions));

        String itemToUse3 = seventhOptions[0];
        setChoiceImage(fourthImage, itemToUse3 + "_r", fourthpanel);

        List<String> eighthOptions = new ArrayList(Arrays.asList(seventhOptions));
        eighthOptions.remove(itemToUse3);
        String[] ninethOptions = eighthOptions.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(ninethOptions));

        String itemToUse4 = ninethOptions[0];
        setChoiceImage(fifthImage, itemToUse4 + "_r", fifthpanel);

        List<String> tenthOptions = new ArrayList(Arrays.asList(ninethOptions));
        tenthOptions.remove(itemToUse4);
        String[] eleventhOptions = tenthOptions.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(eleventhOptions));

        String itemToUse5 = eleventhOptions[0];
        setChoiceImage(sixthImage, itemToUse5 + "_r", sixthpanel);

    }

    /**
     * Prepares the question at questionIndex. The caller must make sure questionIndex is below 12,
     * since it indexes ALL_CHARACTERS directly.
     */
    public final void showNextQuestion() {
        this.questionImage.setVisibility(View.VISIBLE);
        this.overlayImage.setVisibility(View.INVISIBLE);
        this.successAnimation.setVisibility(View.INVISIBLE);

        // Clears the view tags on all six panels before they are reassigned for the new question.
        this.choiceImage1.setTag(null);
        this.choiceImage2.setTag(null);
        this.choiceImage3.setTag(null);
        this.choiceImage4.setTag(null);
        this.choiceImage5.setTag(null);
        this.choiceImage6.setTag(null);

        // Reapplying the theme here restores the card colors that checkAnswer tinted on the
        // previous question.
        applyTheme();
        // Shows the question number as a percentage. For example, questionIndex 0 gives 1/12*100 =
        // 8.33, cast to 8, and questionIndex 11 gives 100.
        final double progression = 1.0 * (questionIndex + 1) / totalQuestions * 100;
        progressBar.setProgressCompat((int) progression, true);

        final Resources resources = this.getResources();
        // The question image uses the bare name, for example "q10_mulan", while the panels use the
        // "_r" variants.
        String characterName = ALL_CHARACTERS[this.questionIndex];
        int resourceId = resources.getIdentifier(StringUtils.concat("q10_",
                        characterName),
                "drawable", this.getPackageName());
        this.questionImage.setImageResource(resourceId);
        // The title stays empty until a correct answer sets it to the character's name string.
        this.toolbar.setTitle("");

        // Picks the answer panel. Each case moves panel 1 into the chosen panel's place in the
        // distractor list and keeps every ImageView paired with its own panel number. For example,
        // case 3 puts the answer on choiceImage3 and passes choiceImage1 with number 1 in the
        // third distractor slot.
        int randomValue = GameUtils.randomInt(1, 6);
        switch (randomValue) {
            case 1:
                assignChoices(characterName, 1, this.choiceImage1, this.choiceImage2, this.choiceImage3, this.choiceImage4, this.choiceImage5, this.choiceImage6, 2, 3, 4, 5, 6);
                break;
            case 2:
                assignChoices(characterName, 2, this.choiceImage2, this.choiceImage1, this.choiceImage3, this.choiceImage4, this.choiceImage5, this.choiceImage6, 1, 3, 4, 5, 6);
                break;
            case 3:
                assignChoices(characterName, 3, this.choiceImage3, this.choiceImage2, this.choiceImage1, this.choiceImage4, this.choiceImage5, this.choiceImage6, 2, 1, 4, 5, 6);
                break;

            case 4:
                assignChoices(characterName, 4, this.choiceImage4, this.choiceImage2, this.choiceImage3, this.choiceImage1, this.choiceImage5, this.choiceImage6, 2, 3, 1, 5, 6);
                break;

            case 5:
                assignChoices(characterName, 5, this.choiceImage5, this.choiceImage2, this.choiceImage3, this.choiceImage4, this.choiceImage1, this.choiceImage6, 2, 3, 4, 1, 6);
                break;
            case 6:
                assignChoices(characterName, 6, this.choiceImage6, this.choiceImage2, this.choiceImage3, this.choiceImage4, this.choiceImage5, this.choiceImage1, 2, 3, 4, 5, 1);
                break;
        }

        // The time-limit callback fires after getQuizTimeSeconds() seconds unless a correct answer
        // clears advanceHandler first.
        advanceHandler.postDelayed(new Quiz23Runnable(this, 4), 1000 * this.getQuizTimeSeconds());

        // Cancelling the previous timer keeps only one progress task ticking at a time.
        if (this.timer != null) {
            this.timer.cancel();
        }

        // The one-element array gives the timer task a mutable counter. It starts at 0 for each
        // question, and the task runs immediately and then every 100 ms.
        int[] currentTenthOfSecondsProgress = new int[]{0};
        this.timer = new Timer();
        this.timer.schedule(new ProgressTimerTask(this, currentTenthOfSecondsProgress, 14), 0, 100);
    }

    // Handles a tap on a choice: a right answer moves on to the next question, a wrong one costs a life
    public static void checkAnswer(Quiz23Activity activity, MaterialCardView container, String userChoice, View view) {
        // A null choice leaves the empty string, which matches no character, so it is handled as a
        // wrong answer.
        String rightAnswerChosen = "";

        if (userChoice != null) {
            // replaceAll takes a regex, but "_r" has no special characters, so it simply removes
            // the suffix: "mulan_r" becomes "mulan".
            rightAnswerChosen = userChoice.replaceAll("_r", "");
        }

        if (rightAnswerChosen.equals(ALL_CHARACTERS[activity.questionIndex])) {


            // Stops the progress ticks as soon as the answer is right.
            if (activity.timer != null) {
                activity.timer.cancel();
            }

            final Resources resources = activity.getResources();
            // Looks up a string resource named after the character. getIdentifier returns 0 for a
            // missing one, and getString then throws NotFoundException, which leaves the title
            // empty.
            int resourceId = resources.getIdentifier(rightAnswerChosen, "string", activity.getPackageName());
            String title;
            try {
                title = activity.getString(resourceId);
                activity.toolbar.setTitle(title);
            } catch (Resources.NotFoundException ex) {
                activity.toolbar.setTitle("");
            }

            //play sound
            String soundToPlay = TextBuilder.of(rightAnswerChosen, "_girl_").append(activity.getCurrentLanguage()).toString();
            GameUtils.playSound(activity.getApplicationContext(), soundToPlay);

            // The clip is opened only to read its length and is released at once. A missing clip
            // keeps the 100 ms default.
            resourceId = resources.getIdentifier(soundToPlay, "raw", activity.getPackageName());
            int soundDuration = 100;
            if (resourceId != 0) {
                final MediaPlayer mediaPlayer = MediaPlayer.create(activity, resourceId);
                soundDuration = mediaPlayer.getDuration();
                mediaPlayer.release();
            }
            // Delays the next steps until the spoken name has ended. For example, a 1200 ms clip
            // gives effects at 1700 ms and the ry step at 1200 + 1750 = 2950 ms.
            int checkIntro = soundDuration + 500;

            container.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            // The increment happens before the end check below, so answering question index 11
            // makes the index 12, which equals totalQuestions.
            activity.questionIndex++;

            container.setStrokeWidth(0);
            activity.setChoicesEnabled(false);
            // Clears the pending time-limit callback so it cannot fire after a correct answer.
            activity.advanceHandler.removeCallbacksAndMessages(null);

            if (activity.questionIndex == activity.totalQuestions) {

                activity.finishHandler.postDelayed(new Quiz23Runnable(activity, 6), checkIntro);

                activity.sessionStats.endTime = new Date();
                // A won quiz scores the full question count, 12.
                int result = activity.questionIndex;

                activity.sessionStats.score = result;
                activity.sessionStats.numberOfQuestions = activity.totalQuestions;
                activity.sessionStats.errors = activity.wrongCount;

                activity.sessionStats.quiz = "zzzzzzzzzzzzzzzzzzzzzzz" + "-cartoon-n1";

                // This progress value uses the already incremented index.
                double ONE_HUNDRED_PERCENT = (double) 1 * 100;
                double thisQuestionPercentage = (double) 1 * (activity.questionIndex + 1) / activity.totalQuestions * ONE_HUNDRED_PERCENT;
                int progressPercentage = (int) thisQuestionPercentage;

                activity.progressBar.setProgressCompat(progressPercentage, true);

                //Save history
                activity.resultReporter.saveScore(activity, activity.sessionStats);
                activity.addWin();

                // The clap length sets the delay of the final step so it follows the claps.
                int clapResourceId = resources.getIdentifier("claps", "raw", activity.getPackageName());
                int clapDuration = 100;
                if (clapResourceId != 0) {
                    final MediaPlayer mediaPlayer = MediaPlayer.create(activity, clapResourceId);
                    clapDuration = mediaPlayer.getDuration();
                    mediaPlayer.release();
                }

                // Two steps are posted: one at checkIntro, and one at checkIntro plus the clap
                // duration.
                activity.effectHandler.postDelayed(new Quiz23Runnable(activity, 0), checkIntro);

                activity.advanceHandler.postDelayed(new Quiz23Runnable(activity, 1), checkIntro + clapDuration);

            } else {
                // For a non-final question, the effect step is posted here and the ry step is
                // posted on retryHandler.
                activity.effectHandler.postDelayed(new Quiz23Runnable(activity, 2), checkIntro);

                activity.retryHandler.postDelayed(new ry(activity, view, 18, false), soundDuration + 1750);
            }
        } else if (!activity.attemptsExhausted) {
            GameUtils.playSound(activity.getApplicationContext(), "error");

            container.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            container.setStrokeWidth(0);

            // Marks are changed from the highest visible one downward. With 3 lives, wrong taps
            // change marks 3, 2 and 1 in turn, because the count is read before it is incremented.
            switch ((activity.getNumberOfLives() - activity.wrongCount)) {
                case 1:
                    activity.wrongMarkOne.setImageResource(R.drawable.ic_hp);
                    break;
                case 2:
                    activity.wrongMarkTwo.setImageResource(R.drawable.ic_hp);
                    break;
                case 3:
                    activity.wrongMarkThree.setImageResource(R.drawable.ic_hp);
                    break;
                case 4:
                    activity.wrongMarkFour.setImageResource(R.drawable.ic_hp);
                    break;
                case 5:
                    activity.wrongMarkFive.setImageResource(R.drawable.ic_hp);
                    break;
                case 6:
                    activity.wrongMarkSix.setImageResource(R.drawable.ic_hp);
                    break;
                case 7:
                    activity.wrongMarkSeven.setImageResource(R.drawable.ic_hp);
                    break;
                case 8:
                    activity.wrongMarkEight.setImageResource(R.drawable.ic_hp);
                    break;
            }
            activity.wrongCount++;
            // The round ends on the wrong tap that makes wrongCount equal to the number of lives.
            if (activity.wrongCount == activity.getNumberOfLives()) {

                if (activity.timer != null) {
                    activity.timer.cancel();
                }

                activity.attemptsExhausted = true;

                activity.sessionStats.endTime = new Date();
                // Uses the same score rule as onBackPressed: the question on screen counts, capped
                // below 12.
                int answeredSoFar = activity.questionIndex + 1;
                if (answeredSoFar == 12) answeredSoFar = activity.questionIndex;
                activity.sessionStats.score = answeredSoFar;
                activity.sessionStats.numberOfQuestions = activity.totalQuestions;
                activity.sessionStats.errors = activity.wrongCount;

                activity.sessionStats.quiz = "zzzzzzzzzzzzzzzzzzzzzzz" + "-cartoon-n1";

                activity.resultReporter.saveScore(activity, activity.sessionStats);

                // The time-limit callback is cleared before the step that runs when the lives are
                // gone.
                activity.advanceHandler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new Quiz23Runnable(activity, 3));
            }
        }
    }

    /**
     * Reapplies the preferred theme on every resume: theme1 and theme3 share one progress color,
     * and an unmatched name leaves 0, a fully transparent indicator.
     */
    @Override
    public final void onResume() {
        super.onResume();
        final String themeName = this.getPreferredTheme();
        this.rootLayout.setBackgroundColor(BaseActivity.getThemeColor(themeName));
        int progressColor = 0;
        switch (themeName) {
            case "theme2":
                progressColor = ContextCompat.getColor(this, R.color.theme2);
                break;
            case "theme3":
            case "theme1":
                progressColor = ContextCompat.getColor(this, R.color.theme3);
                break;
            case "theme4":
                progressColor = ContextCompat.getColor(this, R.color.theme4);
                break;

            case "theme5":
                progressColor = ContextCompat.getColor(this, R.color.theme5);
                break;
            case "theme6":
                progressColor = ContextCompat.getColor(this, R.color.theme6);
                break;
        }
        this.progressBar.setIndicatorColor(progressColor);
    }

    /**
     * Stops any playing sound when the user leaves by their own action, for example through the
     * home button.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        GameUtils.stopSound();
    }
}
