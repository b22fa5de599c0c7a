/*
 * Runs a timed multiple-choice arithmetic quiz: a quiz code picks one of four ten-question sets,
 * which are shuffled and shown one at a time as a picture with six numeric choices. loadQuestion
 * builds each screen, resets the card colors, posts a per-question timeout and starts a 100 ms
 * progress timer. onAnswerClicked checks the tapped value against the first segment of the current
 * key. A right answer speaks the equation clip by clip through delayed handlers and then either
 * ends the quiz or moves on; a wrong one marks a life and, when none are left, locks the quiz.
 * currentIndex, mistakeCount, the five handlers and the timer are shared by all of these steps,
 * and results are saved on a win, on the last life or on leaving early.
 */
package mz.co.dlg.kidsquiz;

import app.quiz.handlers.Quiz9ActionRunnable;
import app.quiz.handlers.Quiz9ClickHandler;
import handlers.Quiz9NextRunnable;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.QuizSoundRunnable;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.ProgressTimerTask;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.QuizResult;

import com.google.android.material.badge.BadgeUtils;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.quiz.anim.TaskRunner;

import com.google.android.material.badge.BadgeDrawable;

import util.GameUtils;

import util.ViewUtils;

/**
 * getNumberOfLives, getQuizTimeSeconds, getPreferredTheme, getCurrentLanguage and addWin are not
 * defined here and are inherited through QuizResultActivity.
 */
public class Quiz9Activity extends QuizResultActivity {

    /**
     * Each key has the form n<value>_g<set>_q9. The part before the first underscore is the
     * correct answer that onAnswerClicked compares, and the whole key is the drawable name of the
     * question picture: for "n7_g1_q9" the answer is "n7", shown as 7.
     */
    public static final String[] group1Keys = {"n1_g1_q9", "n2_g1_q9", "n3_g1_q9", "n4_g1_q9", "n5_g1_q9", "n6_g1_q9",
            "n7_g1_q9", "n8_g1_q9", "n9_g1_q9", "n10_g1_q9"};
    public static final String[] group2Keys = {"n1_g2_q9", "n2_g2_q9", "n3_g2_q9", "n4_g2_q9", "n5_g2_q9", "n6_g2_q9",
            "n7_g2_q9", "n8_g2_q9", "n9_g2_q9", "n10_g2_q9"};
    public static final String[] group3Keys = {"n1_g3_q9", "n2_g3_q9", "n3_g3_q9", "n4_g3_q9", "n5_g3_q9", "n6_g3_q9",
            "n7_g3_q9", "n8_g3_q9", "n9_g3_q9", "n10_g3_q9"};
    public static final String[] group4Keys = {"n1_g4_q9", "n2_g4_q9", "n3_g4_q9", "n4_g4_q9", "n5_g4_q9", "n6_g4_q9",
            "n7_g4_q9", "n8_g4_q9", "n9_g4_q9", "n10_g4_q9"};

    /**
     * Comes from the "quizCode" intent extra. It chooses the question set, the toolbar title
     * string, the SharedPreferences key for the card color, and the quiz name saved with each
     * result.
     */
    public String quizCode;
    public ConstraintLayout rootLayout;
    /**
     * Intent extra used as the fallback card color. onCreate replaces null with "white", and
     * applyCardColors then forces white cards whatever color is stored.
     */
    public String cardColor;
    public MaterialToolbar toolbar;
    public TextView answerText1, answerText2, answerText3, answerText4, answerText5, answerText6;
    public MaterialCardView optionCard1, optionCard2, optionCard3, optionCard4, optionCard5, optionCard6;
    public ImageView questionImage, mistakeIcon1, mistakeIcon2, mistakeIcon3, mistakeIcon4, mistakeIcon5, mistakeIcon6, mistakeIcon7, mistakeIcon8;
    public LinearProgressIndicator progressBar, timerProgressBar;
    public LottieAnimationView lottieAnimation1, lottieAnimation2;
    /**
     * Replaced on every question; loadQuestion cancels the previous one first so only one progress
     * task ticks at a time.
     */
    public Timer countdownTimer;
    /**
     * Position in the shuffled questionList of the question on screen. A right answer increments
     * it before the next question loads, and it reaches questionCount only after the last one.
     */
    public int currentIndex = 0;
    /**
     * Each handler carries one kind of delayed step. This lets onAnswerClicked clear the pending
     * timeout on questionHandler without touching sound playback, while onBackPressed and
     * onDestroy clear all five.
     */
    public final Handler questionHandler = new Handler();
    public final Handler delayHandler = new Handler();
    public final Handler spareHandler = new Handler();
    public final Handler finishHandler = new Handler();
    public final Handler soundHandler = new Handler();
    /**
     * Red badge on the lives toolbar item showing the number of lives; it is set once in onCreate.
     */
    public BadgeDrawable themeHelper;
    /**
     * Wrong taps so far; when it reaches getNumberOfLives() the quiz locks.
     */
    public int mistakeCount = 0;
    /**
     * One store shared by the three save points: a win, running out of lives, and leaving early.
     */
    public final ScoreStore resultStore = new ScoreStore(3);
    /**
     * Single result object: startTime is set in onCreate, and the other fields are filled just
     * before each save.
     */
    public final QuizResult quizResult = new QuizResult();
    /**
     * Size of questionList, fixed in onCreate; ten for each of the four sets.
     */
    public int questionCount;
    public ArrayList questionList = null;
    /**
     * Pool of ten candidate values in the same "nX" form as the key prefixes. Because the forms
     * match, assignAnswers can drop the correct value by string equality and draw five distinct
     * wrong ones from the rest.
     */
    public final String[] answerOptions = new String[]{"n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "n9", "n10"};
    /**
     * Raw values behind the six answer views, filled by setAnswerText. The view text drops the
     * "n", so these fields keep the form that is compared with the key.
     */
    public String answerValue1, answerValue2, answerValue3, answerValue4, answerValue5, answerValue6;
    /**
     * Maps each question key to its equation string; onAnswerClicked splits it on "_" to choose
     * the clips spoken after a right answer.
     */
    public final HashMap questionAnswers = new HashMap();
    public MaterialCardView headerCard;
    /**
     * Highlight colors for a tapped card. applyCardColors resets them for each question so they
     * follow the current card color.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    /**
     * Set once lives run out. After that, wrong taps no longer play the error sound, mark icons or
     * save again.
     */
    public boolean quizLocked = false;

    /**
     * Order matters here: quizCode must be known before the title and question set are chosen,
     * views must be bound before loadQuestion, and loadQuestion runs before the answer listeners
     * are attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Precondition: the intent must carry quizCode, since it is used without a null check just
        // below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            quizCode = (String) extras.get("quizCode");
            cardColor = (String)extras.get("cardColor");
        }

        // The title resource name is the quiz code with dashes turned into underscores, so
        // "math-l1c2" becomes "math_l1c2". An unknown name gives 0, which is handled where the
        // title is set.
        int titleResourceId = getResources().getIdentifier(quizCode.replaceAll("-","_"),"string", this.getPackageName());

        // Only these four codes assign questionList. Each copies its key array into a new
        // ArrayList, so shuffling does not reorder the static array.
        switch (quizCode) {
            case "math-l1c1":
                questionList = new ArrayList<>(Arrays.asList(group1Keys));
                break;
            case "math-l1c2":
                questionList = new ArrayList<>(Arrays.asList(group2Keys));
                break;
            case "math-l2c1":
                questionList = new ArrayList<>(Arrays.asList(group3Keys));
                break;
            case "math-l2c2":
                questionList = new ArrayList<>(Arrays.asList(group4Keys));
                break;
        }

        setContentView(R.layout.quiz9);

        answerText1 = findViewById(R.id.answer1);
        answerText2 = findViewById(R.id.answer2);
        answerText3 = findViewById(R.id.answer3);
        answerText4 = findViewById(R.id.answer4);
        answerText5 = findViewById(R.id.answer5);
        answerText6 = findViewById(R.id.answer6);

        questionImage = findViewById(R.id.questionImage);
        progressBar = findViewById(R.id.progressBar);
        lottieAnimation1 = findViewById(R.id.lottieAnimation1);
        timerProgressBar = findViewById(R.id.progressLinear);
        lottieAnimation2 = findViewById(R.id.lottieAnimation2);
        ImageView btnCompleted = findViewById(R.id.btnCompleted);
        btnCompleted.setVisibility(View.INVISIBLE);
        toolbar = findViewById(R.id.toolbar);

        String retrievedQuiz9Typeface = this.getSharedPreferences("application", MODE_PRIVATE).getString("quiz9Typeface", "notSet");

        headerCard = findViewById(R.id.answerCard);
        optionCard1 = findViewById(R.id.optionCard1);
        optionCard2 = findViewById(R.id.optionCard2);
        optionCard3 = findViewById(R.id.optionCard3);
        optionCard4 = findViewById(R.id.optionCard4);
        optionCard5 = findViewById(R.id.optionCard5);
        optionCard6 = findViewById(R.id.optionCard6);

        mistakeIcon1 = findViewById(R.id.mistakeIcon1);
        mistakeIcon2 = findViewById(R.id.mistakeIcon2);
        mistakeIcon3 = findViewById(R.id.mistakeIcon3);
        mistakeIcon4 = findViewById(R.id.mistakeIcon4);
        mistakeIcon5 = findViewById(R.id.mistakeIcon5);
        mistakeIcon6 = findViewById(R.id.mistakeIcon6);
        mistakeIcon7 = findViewById(R.id.mistakeIcon7);
        mistakeIcon8 = findViewById(R.id.mistakeIcon8);

        // Hides the icons past the number of lives, so with 3 lives icons 1 to 3 stay. A value of
        // 8, or anything outside 1 to 7, leaves all eight visible.
        switch (getNumberOfLives()) {
            case 1:
                mistakeIcon2.setVisibility(View.GONE);
                mistakeIcon3.setVisibility(View.GONE);
                mistakeIcon4.setVisibility(View.GONE);
                mistakeIcon5.setVisibility(View.GONE);
                mistakeIcon6.setVisibility(View.GONE);
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
                break;
            case 2:
                mistakeIcon3.setVisibility(View.GONE);
                mistakeIcon4.setVisibility(View.GONE);
                mistakeIcon5.setVisibility(View.GONE);
                mistakeIcon6.setVisibility(View.GONE);
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
                break;
            case 3:
                mistakeIcon4.setVisibility(View.GONE);
                mistakeIcon5.setVisibility(View.GONE);
                mistakeIcon6.setVisibility(View.GONE);
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
                break;
            case 4:
                mistakeIcon5.setVisibility(View.GONE);
                mistakeIcon6.setVisibility(View.GONE);
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
                break;
            case 5:
                mistakeIcon6.setVisibility(View.GONE);
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
                break;
            case 6:
                mistakeIcon7.setVisibility(View.GONE);
                mistakeIcon8.setVisibility(View.GONE);
                break;
            case 7:
                mistakeIcon8.setVisibility(View.GONE);
                break;
        }

        rootLayout = findViewById(R.id.rootLayout);

        // Equation for each question: missing number, operator (p, m, t, d), other number, result
        questionAnswers.put("n1_g1_q9","1_p_4_5");
        questionAnswers.put("n2_g1_q9","1_p_1_2");
        questionAnswers.put("n3_g1_q9","3_p_3_6");
        questionAnswers.put("n4_g1_q9","2_p_2_4");
        questionAnswers.put("n5_g1_q9","2_p_5_7");
        questionAnswers.put("n6_g1_q9","6_p_3_9");
        questionAnswers.put("n7_g1_q9","3_p_4_7");
        questionAnswers.put("n8_g1_q9","4_p_4_8");
        questionAnswers.put("n9_g1_q9","9_p_1_10");
        questionAnswers.put("n10_g1_q9","0_p_10_10");

        questionAnswers.put("n1_g2_q9","4_m_1_3");
        questionAnswers.put("n2_g2_q9","5_m_2_3");
        questionAnswers.put("n3_g2_q9","6_m_3_3");
        questionAnswers.put("n4_g2_q9","4_m_2_2");
        questionAnswers.put("n5_g2_q9","5_m_4_1");
        questionAnswers.put("n6_g2_q9","6_m_4_2");
        questionAnswers.put("n7_g2_q9","9_m_2_7");
        questionAnswers.put("n8_g2_q9","9_m_1_8");
        questionAnswers.put("n9_g2_q9","10_m_1_9");
        questionAnswers.put("n10_g2_q9","10_m_0_10");

        questionAnswers.put("n1_g3_q9","1_t_1_1");
        questionAnswers.put("n2_g3_q9","1_t_2_2");
        questionAnswers.put("n3_g3_q9","3_t_1_3");
        questionAnswers.put("n4_g3_q9","2_t_2_4");
        questionAnswers.put("n5_g3_q9","1_t_5_5");
        questionAnswers.put("n6_g3_q9","3_t_2_6");
        questionAnswers.put("n7_g3_q9","7_t_1_7");
        questionAnswers.put("n8_g3_q9","2_t_4_8");
        questionAnswers.put("n9_g3_q9","9_t_1_9");
        questionAnswers.put("n10_g3_q9","1_t_10_10");


        questionAnswers.put("n1_g4_q9","2_d_1_2");
        questionAnswers.put("n2_g4_q9","4_d_2_2");
        questionAnswers.put("n3_g4_q9","6_d_3_2");
        questionAnswers.put("n4_g4_q9","8_d_4_2");
        questionAnswers.put("n5_g4_q9","10_d_2_5");
        questionAnswers.put("n6_g4_q9","18_d_3_6");
        questionAnswers.put("n7_g4_q9","14_d_2_7");
        questionAnswers.put("n8_g4_q9","8_d_2_4");
        questionAnswers.put("n9_g4_q9","9_d_3_3");
        questionAnswers.put("n10_g4_q9","10_d_5_2");

        questionCount = questionList.size();

        // Gives a new question order on each start; currentIndex walks this order from 0.
        Collections.shuffle(questionList);

        // getString throws Resources.NotFoundException when the identifier is 0 or unknown, and
        // the title then falls back to empty.
        try {
            toolbar.setTitle(getString(titleResourceId));
        } catch (Resources.NotFoundException nfe) {
            toolbar.setTitle("");
        }

        // Without a cardColor extra, cards are white and toolbar menu item 0 is hidden; items 1 to
        // 3 are hidden in every case.
        if (cardColor == null) {
            cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }

        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 2, false);
        toolbar.getMenu().getItem(3).setVisible(false);

        // The badge count is getNumberOfLives(), and the badge is attached to the action_lives
        // item of the toolbar.
        themeHelper = BadgeDrawable.create(this);
        themeHelper.setBackgroundColor(Color.RED);
        themeHelper.setBadgeTextColor(Color.WHITE);
        themeHelper.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(themeHelper, toolbar, R.id.action_lives);

        // Quiz9ClickHandler is shared: code 0 here for navigation, and codes 1 to 6 below for the
        // six answer views.
        toolbar.setNavigationOnClickListener(new Quiz9ClickHandler(this, 0));

        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 16));

        // A fresh start and a recreation record the start time and load the first question. Locking
        // the current orientation keeps rotation from recreating the screen mid-question.
        if (savedInstanceState == null) {
            Date startTime = new Date();
            quizResult.startTime = startTime;
            loadQuestion();
            int currentOrientation = getResources().getConfiguration().orientation;

            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else {
            quizResult.startTime = new Date();
            loadQuestion();
        }

        // Listeners are attached after the first question has loaded, so the views already hold
        // their values when first tapped.
        answerText1.setOnClickListener(new Quiz9ClickHandler(this, 1));

        answerText2.setOnClickListener(new Quiz9ClickHandler(this, 2));

        answerText3.setOnClickListener(new Quiz9ClickHandler(this, 3));

        answerText4.setOnClickListener(new Quiz9ClickHandler(this, 4));

        answerText5.setOnClickListener(new Quiz9ClickHandler(this, 5));

        answerText6.setOnClickListener(new Quiz9ClickHandler(this, 6));

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the activity options menu from being shown; the toolbar uses its
        // own menu and the click listener set in onCreate.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Selecting a menu item is treated as leaving: onBackPressed does the cleanup and saving,
        // then finish is called.
        onBackPressed();
        finish();

        return true;
    }

    @Override
    public final void onBackPressed() {
        // Sound is stopped first so no clip keeps playing after the screen is gone.
        GameUtils.stopSound();
        super.onBackPressed();

        // Removes every pending delayed step on all five handlers and stops the progress timer, so
        // no timeout, sound or next-question step fires after leaving.
        questionHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        spareHandler.removeCallbacksAndMessages(null);

        if (countdownTimer != null) countdownTimer.cancel();

        // Leaving early saves a partial result unless currentIndex is questionCount (a won quiz is
        // saved already). Answered is currentIndex + 1, so leaving on the fourth question records 4.
        if (currentIndex != questionCount) {
            quizResult.endTime = new Date();
            // On the last question (currentIndex 9 of 10) the score is 9, not 10, so a partial
            // result never equals questionCount.
            quizResult.score = (currentIndex + 1 == questionCount) ? currentIndex : currentIndex + 1;
            quizResult.numberOfQuestions = questionCount;
            quizResult.errors = mistakeCount;
            quizResult.quiz = quizCode;
            resultStore.saveScore(Quiz9Activity.this, quizResult);
        }

        finish();

    }

    @Override
    public final void onDestroy() {
        // Same cleanup as onBackPressed but without saving. It also covers destruction by other
        // routes, so delayed steps that touch the views do not run after the activity is gone.
        questionHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        spareHandler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Read on every resume so that a theme picked on another screen applies on return.
        String newThemeName = getPreferredTheme();

        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(newThemeName));

        // Stays 0, a transparent color, when the theme name matches none of the six cases.
        int progressLinearColor = 0;
        switch (newThemeName) {
            case "theme1":
                progressLinearColor = ContextCompat.getColor(this, R.color.theme1);
                break;
            case "theme2":
                progressLinearColor = ContextCompat.getColor(this, R.color.theme2);
                break;
            case "theme3":
                progressLinearColor = ContextCompat.getColor(this, R.color.theme1);
                break;
            case "theme4":
                progressLinearColor = ContextCompat.getColor(this, R.color.theme4);
                break;
            case "theme5":
                progressLinearColor = ContextCompat.getColor(this, R.color.theme5);
                break;
            case "theme6":
                progressLinearColor = ContextCompat.getColor(this, R.color.theme6);
                break;

        }

        progressBar.setIndicatorColor(progressLinearColor);

    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Stops sound when the user leaves with Home or a similar action, where onBackPressed is
        // not called.
        GameUtils.stopSound();
    }


    public final void loadQuestion() {

        // Hides the first animation left over from the previous question.
        lottieAnimation1.setVisibility(View.INVISIBLE);

        int randomCombinationIndex = GameUtils.randomInt(1, 5);
        // Re-applying the colors resets the card painted with correctColor or wrongColor on the
        // previous question.
        applyCardColors();

        // Clears the tags on the six answer views so nothing carries over from the previous
        // question.
        answerText1.setTag(null);
        answerText2.setTag(null);
        answerText3.setTag(null);
        answerText4.setTag(null);
        answerText5.setTag(null);
        answerText6.setTag(null);

        // Progress counts the current question as reached: question 4 of 10 (currentIndex 3) shows
        // 40, and question 1 shows 10.
        double quizProgress = (currentIndex + 1) * 1.0 / questionCount * 100;
        progressBar.setProgressCompat((int)quizProgress,true);

        Resources res = getResources();
        // The same key names the drawable and is kept as the image view's tag.
        String questionImageFile = (String) questionList.get(currentIndex);
        int questionImageId = res.getIdentifier(questionImageFile, "drawable", this.getPackageName());
        questionImage.setImageResource(questionImageId);
        questionImage.setTag(questionImageFile);

        // The correct value is the key prefix, for example "n3" from "n3_g1_q9".
        String correctAnswer = ((String) questionList.get(currentIndex)).split("_")[0];

        // Picks which of the six views gets the correct value. In every case the view list and the
        // position list are swapped the same way, so answerTextK always pairs with position K:
        // case 3 passes answerText3 with 3 and answerText1 with 1.
        int randomCombinationIndex2 = GameUtils.randomInt(1, 6);

        switch (randomCombinationIndex2) {
            case 1:
                assignAnswers(correctAnswer,1,answerText1, answerText2, answerText3, answerText4, answerText5, answerText6, 2, 3, 4, 5, 6);
                break;
            case 2:
                assignAnswers(correctAnswer,2,answerText2, answerText1, answerText3, answerText4, answerText5, answerText6, 1, 3, 4, 5, 6);
                break;
            case 3:
                assignAnswers(correctAnswer,3,answerText3, answerText2, answerText1, answerText4, answerText5, answerText6, 2, 1, 4, 5, 6);
                break;
            case 4:
                assignAnswers(correctAnswer,4,answerText4, answerText2, answerText3, answerText1, answerText5, answerText6, 2, 3, 1, 5, 6);
                break;
            case 5:
                assignAnswers(correctAnswer,5,answerText5, answerText2, answerText3, answerText4, answerText1, answerText6, 2, 3, 4, 1, 6);
                break;
            case 6:
                assignAnswers(correctAnswer,6,answerText6, answerText2, answerText3, answerText4, answerText5, answerText1, 2, 3, 4, 5, 1);
                break;
        }

        // Set system timeout
        questionHandler.postDelayed(new Quiz9ActionRunnable(this, 5), getQuizTimeSeconds() * 1000);

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // A one-element array lets the timer task change a count that is also held here.
        final int[] secondsCount = {0};
        countdownTimer = new Timer();
        TimerTask timerTask = new ProgressTimerTask(this, secondsCount,25);

        // Runs the task with no initial delay and then every 100 ms, on the Timer's own background
        // thread rather than the UI thread.
        countdownTimer.schedule(timerTask, 0, 100);

    }


    /**
     * The color stored under this quiz code wins over the intent's cardColor, except that a white
     * cardColor forces white. A color name outside the nine cases leaves the card backgrounds as
     * they were, but correctColor, wrongColor and the toolbar are still set.
     */
    public final void applyCardColors() {

        SharedPreferences sharedPref = getSharedPreferences("application", MODE_PRIVATE);
        String color = sharedPref.getString(quizCode, cardColor);

        if (cardColor.equals("white")) {
            color = "white";
        }

        switch (color) {
            case "vanila":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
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
            case "lime":
                optionCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case "levander":
                optionCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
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
            case "purple":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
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


        // Soft and green cards use the aqua card shade as correctColor, and purple and pink cards
        // use the soft card shade as wrongColor; every other color keeps the defaults.
        if (color.equals("soft") || color.equals("green")) {
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }

        if (color.equals("purple") || color.equals("pink")) {
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }

        // The toolbar is set white for any non-white card color; with white cards it keeps its
        // layout background.
        if (!color.equals("white")) {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

    }

    /**
     * Fills the six views with distinct values: the correct one first, then five drawn from the
     * remaining pool. Each round removes the value just used and picks element 0 of the shuffled
     * remainder, so the pool shrinks 9, 8, 7, 6, 5 and no value repeats.
     */
    public final void assignAnswers(String correctAnswer, int answerPosition1, TextView answerText1, TextView answerText2, TextView answerText3, TextView answerText4, TextView answerText5, TextView answerText6, int answerPosition2, int answerPosition3, int answerPosition4, int answerPosition5, int answerPosition6) {

        setAnswerText(answerText1, correctAnswer, answerPosition1);

        ArrayList newAnswerOptions = new ArrayList<>(Arrays.asList(answerOptions));
        newAnswerOptions.remove(correctAnswer);

        String[] newAnswerOptionsArray = (String[]) newAnswerOptions.toArray(new String[0]);
        // Shuffling the list view reorders newAnswerOptionsArray itself, because Arrays.asList
        // writes through to the array it wraps.
        Collections.shuffle(Arrays.asList(newAnswerOptionsArray));

        String answer2 = newAnswerOptionsArray[0];
        setAnswerText(answerText2, answer2, answerPosition2);

        ArrayList newAnswerOptions2 = new ArrayList<>(Arrays.asList(newAnswerOptionsArray));
        newAnswerOptions2.remove(answer2);
        String[] newAnswerOptionsArray2 = (String[]) newAnswerOptions2.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(newAnswerOptionsArray2));
        String answer3 = newAnswerOptionsArray2[0];
        setAnswerText(answerText3, answer3, answerPosition3);

        ArrayList newAnswerOptions3 = new ArrayList<>(Arrays.asList(newAnswerOptionsArray2));
        newAnswerOptions3.remove(answer3);
        String[] newAnswerOptionsArray3 = (String[]) newAnswerOptions3.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(newAnswerOptionsArray3));
        String answer4 = newAnswerOptionsArray3[0];
        setAnswerText(answerText4, answer4, answerPosition4);

        ArrayList newAnswerOptions4 = new ArrayList<>(Arrays.asList(newAnswerOptionsArray3));
        newAnswerOptions4.remove(answer4);
        String[] newAnswerOptionsArray4 = (String[]) newAnswerOptions4.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(newAnswerOptionsArray4));
        String answer5 = newAnswerOptionsArray4[0];
        setAnswerText(answerText5, answer5, answerPosition5);

        ArrayList newAnswerOptions5 = new ArrayList<>(Arrays.asList(newAnswerOptionsArray4));
        newAnswerOptions5.remove(answer5);
        String[] newAnswerOptionsArray5 = (String[]) newAnswerOptions5.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(newAnswerOptionsArray5));
        String answer6 = newAnswerOptionsArray5[0];
        setAnswerText(answerText6, answer6, answerPosition6);


    }

    /**
     * Shows the value without its "n" ("n10" becomes "10") and records the raw value in the
     * answerValue slot named by answerPosition. Positions outside 1 to 6 only set the text.
     */
    public final void setAnswerText(TextView questionText, String answerName, int answerPosition) {

        Resources res = getResources();
        String displayText = answerName.replaceAll("n","");

        questionText.setText(displayText);

        if (answerPosition == 1) {
            answerValue1 = answerName;
        } else if (answerPosition == 2) {
            answerValue2 = answerName;
        } else if (answerPosition == 3) {
            answerValue3 = answerName;
        } else if (answerPosition == 4) {
            answerValue4 = answerName;
        } else if (answerPosition == 5) {
            answerValue5 = answerName;
        } else if (answerPosition == 6) {
            answerValue6 = answerName;
        }

    }

    /**
     * Turns taps on the picture and all six answers on or off together. onAnswerClicked disables
     * them after a right answer so no second tap lands while the equation is spoken.
     */
    public final void setOptionsEnabled(boolean enabled) {
        questionImage.setEnabled(enabled);
        answerText1.setEnabled(enabled);
        answerText2.setEnabled(enabled);
        answerText3.setEnabled(enabled);
        answerText4.setEnabled(enabled);
        answerText5.setEnabled(enabled);
        answerText6.setEnabled(enabled);
    }

    /**
     * Resolves a font resource by name in the app package and applies it to the six answer texts.
     * The answer views must already be bound, so this must run after the findViewById calls in
     * onCreate.
     */
    public static void applyTypeface(Quiz9Activity activity, String fontName) {
        Typeface typeface = ResourcesCompat.getFont(activity, activity.getResources().getIdentifier(fontName, "font", activity.getPackageName()));
        activity.answerText1.setTypeface(typeface);
        activity.answerText2.setTypeface(typeface);
        activity.answerText3.setTypeface(typeface);
        activity.answerText4.setTypeface(typeface);
        activity.answerText5.setTypeface(typeface);
        activity.answerText6.setTypeface(typeface);
    }

    /**
     * Compares the tapped value with the current key prefix. A right answer shows a new picture,
     * stops the progress timer, speaks the equation and then ends the quiz or schedules the next
     * question. A wrong answer, while the quiz is unlocked, plays an error, colors the card and
     * marks one life.
     */
    public static void onAnswerClicked(Quiz9Activity activity, MaterialCardView cardView, String answer, View actualView) {
        // A null answer becomes "" so it counts as wrong instead of failing on equals.
        if (answer == null) {
            answer = "";
        }

        boolean isAnswerCorrect = answer.equals(((String) activity.questionList.get(activity.currentIndex)).split("_")[0]) ;

        if (isAnswerCorrect) {

            Resources res = activity.getResources();
            String uriQuestionLast = (String) activity.questionList.get(activity.currentIndex);
            // Looks up the drawable whose name im.k returns for the key and "_answer".
            int questionImageLastId = res.getIdentifier(im.k(uriQuestionLast, "_answer"), "drawable", activity.getPackageName());
            activity.questionImage.setImageResource(questionImageLastId);

            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }

            // The entry for the current key, split on "_": parts[0] and parts[2] name the number
            // clips on either side of the operator, parts[1] the operator letter, and parts[3] the
            // number spoken after equalto.
            String questionAnswer = (String) activity.questionAnswers.get(activity.questionList.get(activity.currentIndex));

            String[] questionParts = questionAnswer.split("_");

            String audioFile = "";
            int uniqueResourceId;
            int audioFileDuration = 100;
            int operatorFileDuration = 100;

            // The first clip, named from parts[0] and the current language, plays at once. Its
            // length, or 100 ms if the raw resource is missing, plus a 400 ms gap decides when the
            // next step starts.
            audioFile = "n" + questionParts[0] + "_girl_" + activity.getCurrentLanguage();

            GameUtils.playSound(activity.getApplicationContext(),audioFile);

            uniqueResourceId = res.getIdentifier(audioFile, "raw", activity.getPackageName());

            if (uniqueResourceId != 0) {
                MediaPlayer tempMediaPlayer = MediaPlayer.create(activity, uniqueResourceId);
                audioFileDuration = tempMediaPlayer.getDuration();
                tempMediaPlayer.release();
            }

            audioFileDuration = audioFileDuration + 400;

            // The operator letter picks the clip; any other letter leaves an empty name.
            switch (questionParts[1]) {
                case "p":
                    audioFile = "plus_girl_".concat(activity.getCurrentLanguage());
                    break;
                case "m":
                    audioFile = "minus_girl_".concat(activity.getCurrentLanguage());
                    break;
                case "t":
                    audioFile = "times_girl_".concat(activity.getCurrentLanguage());
                    break;
                case "d":
                    audioFile = "dividedby_girl_".concat(activity.getCurrentLanguage());
                    break;
                default:
                    audioFile = "";
                    break;
            }

            uniqueResourceId = res.getIdentifier(audioFile, "raw", activity.getPackageName());
            MediaPlayer tempMediaPlayer = MediaPlayer.create(activity, uniqueResourceId);

            // Each later clip's length is measured with a throwaway MediaPlayer that is created
            // and then released, and 400 ms is added the same way.
            operatorFileDuration = tempMediaPlayer.getDuration() + 400;
            tempMediaPlayer.release();

            int operand2FileDuration = 0;
            int equalsToFileDuration = 0;
            int operand1FileDuration = 0;

            // Steps fire at running totals of these lengths. For example, clips of 600, 500, 700,
            // 550 and 650 ms give 1000, 900, 1100, 950 and 1050, so steps fire at 1000, 1900, 3000
            // and 3950 ms and the whole sequence ends at 5000 ms.
            activity.soundHandler.postDelayed(new QuizSoundRunnable(activity, questionParts, 1), audioFileDuration);

            uniqueResourceId = res.getIdentifier("n" + questionParts[2] + "_girl_"+ activity.getCurrentLanguage(), "raw", activity.getPackageName());
            tempMediaPlayer = MediaPlayer.create(activity, uniqueResourceId);
            operand2FileDuration = tempMediaPlayer.getDuration() + 400;
            tempMediaPlayer.release();

            activity.soundHandler.postDelayed(new QuizSoundRunnable(activity, questionParts, 0), (audioFileDuration + operatorFileDuration));

            audioFile = "equalto_girl_".concat(activity.getCurrentLanguage());
            uniqueResourceId = res.getIdentifier(audioFile, "raw", activity.getPackageName());
            tempMediaPlayer = MediaPlayer.create(activity, uniqueResourceId);

            equalsToFileDuration = tempMediaPlayer.getDuration() + 400;
            tempMediaPlayer.release();

            activity.soundHandler.postDelayed(new TaskRunner(activity, audioFile, 29, false), (audioFileDuration + operatorFileDuration + operand2FileDuration));

            audioFile = "n" + questionParts[3] + "_girl_"+ activity.getCurrentLanguage();
            uniqueResourceId = res.getIdentifier(audioFile, "raw", activity.getPackageName());
            tempMediaPlayer = MediaPlayer.create(activity, uniqueResourceId);
            operand1FileDuration = tempMediaPlayer.getDuration() + 400;
            tempMediaPlayer.release();

            activity.soundHandler.postDelayed(new ry(activity, audioFile, 28, false), (audioFileDuration + operatorFileDuration + operand2FileDuration + equalsToFileDuration) );

            cardView.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            // The index moves on here, before the last-question check, so on the final right
            // answer it equals questionCount.
            activity.currentIndex++;
            cardView.setStrokeWidth(0);

            activity.setOptionsEnabled(false);

            // Drops this question's pending timeout so it cannot fire during playback.
            activity.questionHandler.removeCallbacksAndMessages(null);

            // On the last question, finishHandler runs after the whole sequence (5000 ms in the
            // example above), while the result is saved at once with a score equal to
            // questionCount and progress set to 100.
            if (activity.currentIndex == activity.questionCount) {

                activity.finishHandler.postDelayed(new Quiz9ActionRunnable(activity, 0), (audioFileDuration + operatorFileDuration + operand2FileDuration + equalsToFileDuration + operand1FileDuration));

                activity.quizResult.endTime = new Date();
                activity.quizResult.score = activity.currentIndex;
                activity.quizResult.numberOfQuestions = activity.questionCount;
                activity.quizResult.errors = activity.mistakeCount;
                activity.quizResult.quiz = activity.quizCode;

                double quizProgress = activity.currentIndex * 1.0 / activity.questionCount * 100;
                activity.progressBar.setProgressCompat((int)quizProgress,true);

                activity.resultStore.saveScore(activity, activity.quizResult);
                // addWin is called only on this path.
                activity.addWin();

                int clapsId = res.getIdentifier("claps", "raw", activity.getPackageName());
                // Falls back to 100 ms when there is no claps resource; unlike the spoken clips,
                // no gap is added.
                int audioClapsDuration = 100;

                if (clapsId != 0) {
                    MediaPlayer clapsMediaPlayer = MediaPlayer.create(activity, clapsId);
                    audioClapsDuration = clapsMediaPlayer.getDuration();
                    clapsMediaPlayer.release();
                }

                // Code 1 runs as the final clip starts (3950 ms in the example), and code 2 runs
                // after that plus the claps length.
                activity.soundHandler.postDelayed(new Quiz9ActionRunnable(activity, 1), (audioFileDuration + operatorFileDuration + operand2FileDuration + equalsToFileDuration) );
                activity.questionHandler.postDelayed(new Quiz9ActionRunnable(activity, 2), (audioFileDuration + operatorFileDuration + operand2FileDuration + equalsToFileDuration + audioClapsDuration) );

            } else {

                // For other questions, code 3 runs 200 ms after the sequence ends and
                // Quiz9NextRunnable runs 1450 ms after it (5200 and 6450 ms in the example), with
                // actualView passed along.
                activity.soundHandler.postDelayed(new Quiz9ActionRunnable(activity, 3), (audioFileDuration + operatorFileDuration + operand2FileDuration + equalsToFileDuration + operand1FileDuration + 200) );
                activity.delayHandler.postDelayed(new Quiz9NextRunnable(activity, 0, actualView), (audioFileDuration + operatorFileDuration + operand2FileDuration + equalsToFileDuration + operand1FileDuration + 1450) );

            }

        } else {

            // Wrong taps are handled only while the quiz is unlocked.
            if (!activity.quizLocked) {

                GameUtils.playSound(activity.getApplicationContext(), "error");

                cardView.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
                cardView.setStrokeWidth(0);

                // Lives minus mistakes picks the icon, so marks fill from the last visible icon
                // backward: with 3 lives the first mistake marks icon 3, then icon 2, then icon 1.
                switch (activity.getNumberOfLives() - activity.mistakeCount) {
                    case 1:
                        activity.mistakeIcon1.setImageResource(R.drawable.ic_close_mistake);
                        break;
                    case 2:
                        activity.mistakeIcon2.setImageResource(R.drawable.ic_close_mistake);
                        break;
                    case 3:
                        activity.mistakeIcon3.setImageResource(R.drawable.ic_close_mistake);
                        break;
                    case 4:
                        activity.mistakeIcon4.setImageResource(R.drawable.ic_close_mistake);
                        break;
                    case 5:
                        activity.mistakeIcon5.setImageResource(R.drawable.ic_close_mistake);
                        break;
                    case 6:
                        activity.mistakeIcon6.setImageResource(R.drawable.ic_close_mistake);
                        break;
                    case 7:
                        activity.mistakeIcon7.setImageResource(R.drawable.ic_close_mistake);
                        break;
                    case 8:
                        activity.mistakeIcon8.setImageResource(R.drawable.ic_close_mistake);
                        break;
                }

                // Counted only after the icon is chosen, so the switch value above stays between 1
                // and the number of lives.
                activity.mistakeCount++;

                // The tap that uses the last life stops the timer, locks the quiz and saves the
                // partial result before the final step runs.
                if (activity.mistakeCount == activity.getNumberOfLives()) {
                    if (activity.countdownTimer != null) activity.countdownTimer.cancel();

                    activity.quizLocked = true;

                    activity.quizResult.endTime = new Date();
                    // Answered is the current position counted from one, except that a value of
                    // questionCount is reported as currentIndex.
                    activity.quizResult.score = (activity.currentIndex + 1 == activity.questionCount) ? activity.currentIndex : activity.currentIndex + 1;
                    activity.quizResult.numberOfQuestions = activity.questionCount;
                    activity.quizResult.errors = activity.mistakeCount;
                    activity.quizResult.quiz = activity.quizCode;

                    activity.resultStore.saveScore(activity, activity.quizResult);

                    // Clears the timeout so it cannot fire after the quiz has ended.
                    activity.questionHandler.removeCallbacksAndMessages(null);

                    // runOnUiThread runs the step immediately when the call is already on the UI
                    // thread.
                    activity.runOnUiThread(new Quiz9ActionRunnable(activity, 4));

                }
            }
        }
    }

}
