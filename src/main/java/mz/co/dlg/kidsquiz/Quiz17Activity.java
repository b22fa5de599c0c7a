/*
 * Runs a ten-question numbers quiz in which each round shows a picture for the current prompt and
 * six colored number options, one correct and five distinct wrong ones. onCreate binds the views,
 * trims the lives display, shuffles the static prompt order in place and calls startRound.
 * startRound resets the cards, picks the correct slot, fills every option through assignOptions
 * and setOptionText, and arms both a time-out and a progress timer. onAnswerSelected compares a
 * chosen slot's raw key with the current prompt; a match advances currentIndex and queues
 * follow-up steps on separate handlers, while a miss spends a life. The result is saved through
 * ScoreStore after ten correct answers, when lives run out, or on an early back press.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz17StepRunnable;
import app.quiz.handlers.Quiz17ClickHandler;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import app.quiz.handlers.QuizResult;

import com.google.android.material.badge.BadgeUtils;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import util.GameUtils;

import util.ViewUtils;

/**
 * Every piece of round state lives in public fields, so the static onAnswerSelected and the
 * handler and runnable classes constructed with this activity can read and change it.
 */
public class Quiz17Activity extends QuizResultActivity {

    /**
     * Replaced in each startRound after the old one is cancelled, so only one progress task runs
     * at a time; it is cancelled again on a correct answer, on the last lost life, on back and on
     * destroy.
     */
    public Timer timer;
    /**
     * Each kind of delayed step has its own handler, so one queue can be cleared without touching
     * the others; a correct answer clears only mainHandler, which drops the pending time-out
     * posted by startRound.
     */
    final public Handler mainHandler = new Handler();
    final public Handler feedbackHandler = new Handler();
    final public Handler finishHandler = new Handler();
    final public Handler clapHandler = new Handler();
    final public Handler idleHandler = new Handler();

    /**
     * Position in promptKeys of the current question, from 0 to 10; reaching 10 means every
     * question has been answered correctly and the quiz is over.
     */
    public int currentIndex = 0;
    /**
     * Wrong taps so far; once it equals getNumberOfLives() the quiz locks and its result is saved.
     */
    public int mistakes = 0;
    public TextView optionText1, optionText2, optionText3, optionText4, optionText5, optionText6;
    /**
     * Raw answer keys such as "n14" for each option, kept with their leading "n", while the
     * matching TextView shows only the digits; slotTextN always belongs to optionTextN.
     */
    public String slotText1, slotText2, slotText3, slotText4, slotText5, slotText6;

    public final ScoreStore statsReporter = new ScoreStore(3);
    public final QuizResult quizResult = new QuizResult();
    public ImageView questionImage;
    public LinearProgressIndicator progressBar, secondProgressBar;
    public LottieAnimationView hintAnimation, rewardAnimation;
    public BadgeDrawable themeHelper;
    public ConstraintLayout rootLayout;

    public MaterialCardView  infoCard, choiceCard1, choiceCard2, choiceCard3, choiceCard4, choiceCard5, choiceCard6;
    public ImageView wrongIcon1, wrongIcon2, wrongIcon3, wrongIcon4, wrongIcon5, wrongIcon6, wrongIcon7, wrongIcon8;
    /**
     * The feedback colors start with these values, and applyThemeColors resets both on every round
     * according to the chosen card theme.
     */
    public String cardColor, correctColor = "#98FB98", wrongColor = "#FFC0CB";
    public MaterialToolbar toolbar;
    /**
     * The same thirteen values, 3 to 15, that setTextColorByIndex maps to text colors; any other
     * value would leave a text color unchanged.
     */
    public final int[] colorIndexes = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    /**
     * Empty until startRound fills it with six distinct shuffled color indexes, so setOptionText
     * must not run before startRound, or indexing it would throw.
     */
    public int[] shuffledColorIndexes = {};

    /**
     * Set once the last life is lost; from then on wrong taps are ignored by onAnswerSelected.
     */
    public boolean answerLocked = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_17);

        // The card theme comes from the launching intent; when it is missing, cardColor becomes
        // "white" a few lines below, which applyThemeColors relies on because it calls equals on
        // it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.cardColor = (String) extras.get("cardColor");
        }

        // Inicialização de vistas
        optionText1 = findViewById(R.id.optionText1);
        optionText2 = findViewById(R.id.optionText2);
        optionText3 = findViewById(R.id.optionText3);
        optionText4 = findViewById(R.id.optionText4);
        optionText5 = findViewById(R.id.optionText5);
        optionText6 = findViewById(R.id.optionText6);
        questionImage = findViewById(R.id.questionImage);
        progressBar = findViewById(R.id.progressBar);
        hintAnimation = findViewById(R.id.hintAnimation);
        secondProgressBar = findViewById(R.id.secondProgressBar);
        rewardAnimation = findViewById(R.id.rewardAnimation);

        ImageView starIcon = findViewById(R.id.starIcon);
        starIcon.setVisibility(View.INVISIBLE);
        toolbar = findViewById(R.id.toolbar);

        String quiz17Typeface = getSharedPreferences("application", Context.MODE_PRIVATE)
                .getString("quiz17Typeface", "notSet");

        infoCard = findViewById(R.id.infoCard);
        choiceCard1 = findViewById(R.id.choiceCard1);
        choiceCard2 = findViewById(R.id.choiceCard2);
        choiceCard3 = findViewById(R.id.choiceCard3);
        choiceCard4 = findViewById(R.id.choiceCard4);
        choiceCard5 = findViewById(R.id.choiceCard5);
        choiceCard6 = findViewById(R.id.choiceCard6);

        wrongIcon1 = findViewById(R.id.wrongIcon1);
        wrongIcon2 = findViewById(R.id.wrongIcon2);
        wrongIcon3 = findViewById(R.id.wrongIcon3);
        wrongIcon4 = findViewById(R.id.wrongIcon4);
        wrongIcon5 = findViewById(R.id.wrongIcon5);
        wrongIcon6 = findViewById(R.id.wrongIcon6);
        wrongIcon7 = findViewById(R.id.wrongIcon7);
        wrongIcon8 = findViewById(R.id.wrongIcon8);

        // Lives n hide wrongIcon(n+1) through wrongIcon8, so, for example, 3 lives leave icons 1
        // to 3 visible; any value outside 1 to 7 hides nothing.
        int maxTries = getNumberOfLives();
        switch (maxTries) {
            case 1:
                wrongIcon2.setVisibility(View.GONE);
                wrongIcon3.setVisibility(View.GONE);
                wrongIcon4.setVisibility(View.GONE);
                wrongIcon5.setVisibility(View.GONE);
                wrongIcon6.setVisibility(View.GONE);
                wrongIcon7.setVisibility(View.GONE);
                wrongIcon8.setVisibility(View.GONE);
                break;
            case 2:
                wrongIcon3.setVisibility(View.GONE);
                wrongIcon4.setVisibility(View.GONE);
                wrongIcon5.setVisibility(View.GONE);
                wrongIcon6.setVisibility(View.GONE);
                wrongIcon7.setVisibility(View.GONE);
                wrongIcon8.setVisibility(View.GONE);
                break;
            case 3:
                wrongIcon4.setVisibility(View.GONE);
                wrongIcon5.setVisibility(View.GONE);
                wrongIcon6.setVisibility(View.GONE);
                wrongIcon7.setVisibility(View.GONE);
                wrongIcon8.setVisibility(View.GONE);
                break;
            case 4:
                wrongIcon5.setVisibility(View.GONE);
                wrongIcon6.setVisibility(View.GONE);
                wrongIcon7.setVisibility(View.GONE);
                wrongIcon8.setVisibility(View.GONE);
                break;
            case 5:
                wrongIcon6.setVisibility(View.GONE);
                wrongIcon7.setVisibility(View.GONE);
                wrongIcon8.setVisibility(View.GONE);
                break;
            case 6:
                wrongIcon7.setVisibility(View.GONE);
                wrongIcon8.setVisibility(View.GONE);
                break;
            case 7:
                wrongIcon8.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        rootLayout = findViewById(R.id.rootLayout);

        toolbar.setTitle(getString(R.string.my_numbers));

        // Without a card theme the screen falls back to white and also hides the first toolbar
        // menu item.
        if (this.cardColor == null) {
            this.cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }

        // Items 1, 2 and 3 of the toolbar menu are always hidden, so the menu must contain at
        // least four items or getItem(3) would throw.
        ViewUtils.setMenuItemVisible(toolbar, 2, false);
        ViewUtils.setMenuItemVisible(toolbar, 1, false);

        // Hide the menu item at index 3
        MenuItem item3 = toolbar.getMenu().getItem(3);
        item3.setVisible(false);
        // A red badge with white text shows the number of lives on the toolbar's lives action; it
        // is set once here and not updated by the code below.
        themeHelper = BadgeDrawable.create(this);
        themeHelper.setBackgroundColor(Color.RED);
        themeHelper.setBadgeTextColor(Color.WHITE);
        themeHelper.setNumber(getNumberOfLives());

        BadgeUtils.attachBadgeDrawable(this.themeHelper, toolbar, R.id.action_lives);
        // Arrays.asList is backed by the array, so this shuffle reorders the static promptKeys
        // itself; the question order therefore changes for this run and stays in that order for
        // any later use in the same process.
        List<String> list = Arrays.asList(promptKeys);
        Collections.shuffle(list);

        toolbar.setNavigationOnClickListener(new Quiz17ClickHandler(this, 0));

        // Listener do Menu
        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 7));

        // The first creation and a recreation record the start time and start a round. On the first
        // creation the orientation is then fixed to the current one, so turning the device no
        // longer changes it.
        if (savedInstanceState == null) {
            quizResult.startTime = new Date();
            startRound();
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else {
            quizResult.startTime = new Date();
            startRound();
        }

        // Each option's listener gets that option's own number, 1 to 6, the same number as its
        // slotText field and its color position.
        optionText1.setOnClickListener(new Quiz17ClickHandler(this, 1));
        optionText2.setOnClickListener(new Quiz17ClickHandler(this, 2));
        optionText3.setOnClickListener(new Quiz17ClickHandler(this, 3));
        optionText4.setOnClickListener(new Quiz17ClickHandler(this, 4));
        optionText5.setOnClickListener(new Quiz17ClickHandler(this, 5));
        optionText6.setOnClickListener(new Quiz17ClickHandler(this, 6));

    }

    /**
     * Sets up the question at currentIndex; it is called from onCreate, and the state it needs
     * (shuffled promptKeys, cardColor, bound views) must already be ready.
     */
    public final void startRound() {
        hintAnimation.setVisibility(View.INVISIBLE);
        GameUtils.randomInt(1, 5);
        // Runs on every round, so the cards lose the correct or wrong highlight left by the
        // previous answer and return to the theme color.
        applyThemeColors();
        // Tags on the option views are cleared on each round so nothing stored on them carries
        // over from the previous question.
        optionText1.setTag(null);
        optionText2.setTag(null);
        optionText3.setTag(null);
        optionText4.setTag(null);
        optionText5.setTag(null);
        optionText6.setTag(null);
        // Shuffles all thirteen color indexes and keeps the first six, so the six options never
        // share a color; for example a shuffle starting 9, 3, 14, 5, 12, 7 colors slot 1 with
        // index 9 and slot 6 with index 7.
        List<Integer> colorList = new ArrayList<>();
        for (int color : colorIndexes) {
            colorList.add(color);
        }
        java.util.Collections.shuffle(colorList);
        shuffledColorIndexes = new int[colorIndexes.length];
        for (int i = 0; i < shuffledColorIndexes.length; i++) {
            shuffledColorIndexes[i] = colorList.get(i);
        }
        shuffledColorIndexes = Arrays.copyOfRange(shuffledColorIndexes, 0, 6);
        // Picks which of the six slots, 1 to 6, holds the correct answer this round.
        int answer = GameUtils.randomInt(1, 6);
        // Progress reflects the question being shown: currentIndex 0 gives (1 / 10) * 100 = 10 and
        // currentIndex 9 gives 100.
        int progressValue = (int) ((currentIndex + 1) * 1.0 / 10 * 100);
        progressBar.setProgressCompat(progressValue, true);
        // The image resource name is built from the prompt digits, so "nn14" becomes "count2_14";
        // the name is also stored as the image's tag.
        String quizCounter = String.format("count2_%s", promptKeys[currentIndex].replaceAll("nn", ""));
        int questionImageResId = getResources().getIdentifier(quizCounter,
                "drawable",
                getPackageName());
        questionImage.setImageResource(questionImageResId);
        questionImage.setTag(quizCounter);
        // Half the time the picture is mirrored vertically with scaleY -1, and the other half it
        // is shown as is.
        if (GameUtils.randomInt(1, 2) == 1) {
            questionImage.setScaleY(1);
        } else {
            questionImage.setScaleY(-1);
        }
        // The correct key is "n" plus the prompt's digits, so "nn14" yields "n14", the same form
        // as the entries of answerKeys.
        String correctAnswer = "n" + promptKeys[currentIndex].replaceAll("nn", "");
        // Each case puts the correct view first and passes every view with its own slot number, so
        // slotTextN and the colors always follow optionTextN whichever slot wins.
        switch (answer) {
            case 1:
                assignOptions(correctAnswer, 1, optionText1, optionText2, optionText3, optionText4, optionText5, optionText6, 2, 3, 4, 5, 6);
                break;
            case 2:
                assignOptions(correctAnswer, 2, optionText2, optionText1, optionText3, optionText4, optionText5, optionText6, 1, 3, 4, 5, 6);
                break;
            case 3:
                assignOptions(correctAnswer, 3, optionText3, optionText2, optionText1, optionText4, optionText5, optionText6, 2, 1, 4, 5, 6);
                break;
            case 4:
                assignOptions(correctAnswer, 4, optionText4, optionText2, optionText3, optionText1, optionText5, optionText6, 2, 3, 1, 5, 6);
                break;
            case 5:
                assignOptions(correctAnswer, 5, optionText5, optionText2, optionText3, optionText4, optionText1, optionText6, 2, 3, 4, 1, 6);
                break;
            case 6:
                assignOptions(correctAnswer, 6, optionText6, optionText2, optionText3, optionText4, optionText5, optionText1, 2, 3, 4, 5, 1);
                break;
            default:
                break;
        }

        // The counter is passed as a one-element array, so any change the timer task makes to it
        // stays visible through this same array.
        int[] time = {0};
        // Arms the time-out step for this question; a correct answer or running out of lives
        // removes it by clearing mainHandler.
        mainHandler.postDelayed(new Quiz17StepRunnable(this, 4), getQuizTimeSeconds() * 1000);
        if (timer != null) timer.cancel();
        timer = new Timer();
        // The progress task starts at once and repeats every 100 ms until the timer is cancelled.
        timer.schedule(new ProgressTimerTask(this, time, 7), 0, 100);

    }

    /**
     * Writes the correct key into option1 and five distinct wrong keys into option2 to option6,
     * each with the slot number that setOptionText uses for storage and color.
     */
    public final void assignOptions(String correctAnswer, int correctOptionIndex, TextView option1, TextView option2, TextView option3,
                               TextView option4, TextView option5, TextView option6, int index2, int index3, int index4, int index5, int index6) {
        setOptionText(option1, correctAnswer, correctOptionIndex);
        // The wrong-answer pool is answerKeys without the correct key, leaving nine candidates.
        List<String> wrongPool = new ArrayList<>(Arrays.asList(answerKeys));
        wrongPool.remove(correctAnswer);
        String[] wrongArray = wrongPool.toArray(new String[0]);
        // Arrays.asList is backed by wrongArray, so this shuffles the array in place and the first
        // element is a random pick.
        Collections.shuffle(Arrays.asList(wrongArray));
        String wrong1 = wrongArray[0];
        setOptionText(option2, wrong1, index2);
        // After each pick the chosen key is removed and the rest reshuffled, so the pool shrinks
        // from 9 to 5 and no wrong answer appears twice.
        wrongPool = new ArrayList<>(Arrays.asList(wrongArray));
        wrongPool.remove(wrong1);
        wrongArray = wrongPool.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongArray));
        String wrong2 = wrongArray[0];
        setOptionText(option3, wrong2, index3);
        wrongPool = new ArrayList<>(Arrays.asList(wrongArray));
        wrongPool.remove(wrong2);
        wrongArray = wrongPool.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongArray));
        String wrong3 = wrongArray[0];
        setOptionText(option4, wrong3, index4);
        wrongPool = new ArrayList<>(Arrays.asList(wrongArray));
        wrongPool.remove(wrong3);
        wrongArray = wrongPool.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongArray));
        String wrong4 = wrongArray[0];
        setOptionText(option5, wrong4, index5);
        wrongPool = new ArrayList<>(Arrays.asList(wrongArray));
        wrongPool.remove(wrong4);
        wrongArray = wrongPool.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(wrongArray));
        String wrong5 = wrongArray[0];
        setOptionText(option6, wrong5, index6);
    }

    /**
     * Question keys in a fixed order that onCreate shuffles in place; currentIndex indexes this
     * array and its values must map to the "count2_" images and to answerKeys.
     */
    public static final String[] promptKeys = {"nn11", "nn12", "nn13", "nn14", "nn15", "nn16", "nn17", "nn18", "nn19", "nn20"};
    /**
     * Every possible answer key; each prompt "nnXY" must have a matching "nXY" here, or the
     * wrong-answer pool would keep all ten keys.
     */
    public static final String[] answerKeys = {"n11", "n12", "n13", "n14", "n15", "n16", "n17", "n18", "n19", "n20"};

    /**
     * Judges a chosen option: selectedAnswer is the raw key of the tapped slot and clickedCard is
     * the card that shows the feedback color.
     */
    public static void onAnswerSelected(Quiz17Activity activity, MaterialCardView clickedCard, String selectedAnswer, View view) {
        // A null key becomes an empty string, which never equals a prompt key and so counts as a
        // wrong tap.
        selectedAnswer = selectedAnswer != null ? selectedAnswer : "";

        // Replacing "nn" with "n" turns the current prompt into its answer key form, so "nn14"
        // matches a selected "n14".
        boolean isCorrect = selectedAnswer.equals(promptKeys[activity.currentIndex].replaceAll("nn", "n"));

        if (isCorrect) {
            int delay;

            if (activity.timer != null) activity.timer.cancel();

            String correctSound;
            // The praise sound name joins the key with the current language, so "n14" in a
            // language "pt" becomes "n14_girl_pt".
            if (selectedAnswer.length() > 2) {
                correctSound = selectedAnswer + "_girl_" + activity.getCurrentLanguage();
            } else {
                correctSound = "n" + selectedAnswer.charAt(1) + "_girl_" + activity.getCurrentLanguage();
            }
            GameUtils.playSound(activity.getApplicationContext(), correctSound);

            // The clip's length sets the delay before the next step; if the sound is not found the
            // length falls back to 100 ms.
            int correctSoundDuration = 100;
            Resources res = activity.getResources();
            int correctSoundResId = res.getIdentifier(correctSound, "raw", activity.getPackageName());
            if (correctSoundResId != 0) {
                MediaPlayer correctPlayer = MediaPlayer.create(activity, correctSoundResId);
                correctSoundDuration = correctPlayer.getDuration();
                correctPlayer.release();
            }
            // The next steps wait for the clip plus half a second, so a 1200 ms clip gives a delay
            // of 1700 ms and a missing clip gives 600 ms.
            delay = correctSoundDuration + 500;

            clickedCard.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            // The index advances before the checks below, so the value 10 here means the tenth
            // question was just answered.
            activity.currentIndex++;
            clickedCard.setStrokeWidth(0);
            activity.setOptionsEnabled(false);
            // Clearing mainHandler drops the pending time-out for this question; it happens before
            // any new post to that handler, so the steps queued below survive.
            activity.mainHandler.removeCallbacksAndMessages(null);

            // After the last question the result is saved with score 10 and the bar is filled;
            // otherwise the next question is queued.
            if (activity.currentIndex == 10) {
                activity.finishHandler.postDelayed(new Quiz17StepRunnable(activity, 6), delay);
                activity.quizResult.endTime = new Date();
                activity.quizResult.score = activity.currentIndex;
                activity.quizResult.numberOfQuestions = 10;
                activity.quizResult.errors = activity.mistakes;
                activity.quizResult.quiz = "zzzzzzzzzzgame16";
                // With score 10 the bar is set to (100.0 / 10) * 10 = 100.
                int percentile = (int) ((100.0 / 10) * activity.quizResult.score);
                activity.progressBar.setProgressCompat(percentile, true);
                activity.statsReporter.saveScore(activity, activity.quizResult);
                activity.addWin();
                int applauseSoundResId = activity.getResources().getIdentifier("claps", "raw", activity.getPackageName());
                int applauseDuration = 100;
                if (applauseSoundResId != 0) {
                    MediaPlayer applausePlayer = MediaPlayer.create(activity, applauseSoundResId);
                    applauseDuration = applausePlayer.getDuration();
                    applausePlayer.release();
                }
                // The clap step waits for the praise clip, and the step on mainHandler waits for
                // the applause length as well, falling back to 100 ms when "claps" is not found.
                activity.clapHandler.postDelayed(new Quiz17StepRunnable(activity, 0), delay);
                activity.mainHandler.postDelayed(new Quiz17StepRunnable(activity, 1), applauseDuration + delay);
            } else {
                // For a mid-quiz answer two steps are queued: one after the praise delay and one
                // after the clip length plus 1750 ms.
                activity.clapHandler.postDelayed(new Quiz17StepRunnable(activity, 2), delay);
                activity.feedbackHandler.postDelayed(new ry(activity, view, 13, false), correctSoundDuration + 1750);
            }

        } else if (!activity.answerLocked) {
            GameUtils.playSound(activity.getApplicationContext(), "error");
            // Wrong answer
            clickedCard.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            clickedCard.setStrokeWidth(0);

            // Lives minus mistakes picks which icon to mark, so with 3 lives the first miss marks
            // wrongIcon3, the next wrongIcon2 and the last wrongIcon1.
            switch (activity.getNumberOfLives() - activity.mistakes) {
                case 1:
                    activity.wrongIcon1.setImageResource(R.drawable.ra1);
                    break;
                case 2:
                    activity.wrongIcon2.setImageResource(R.drawable.ra1);
                    break;
                case 3:
                    activity.wrongIcon3.setImageResource(R.drawable.ra1);
                    break;
                case 4:
                    activity.wrongIcon4.setImageResource(R.drawable.ra1);
                    break;
                case 5:
                    activity.wrongIcon5.setImageResource(R.drawable.ra1);
                    break;
                case 6:
                    activity.wrongIcon6.setImageResource(R.drawable.ra1);
                    break;
                case 7:
                    activity.wrongIcon7.setImageResource(R.drawable.ra1);
                    break;
                case 8:
                    activity.wrongIcon8.setImageResource(R.drawable.ra1);
                    break;
                default:
                    break;
            }
            // Counted after marking the icon, since the icon choice uses the count before this
            // miss.
            activity.mistakes++;
            // On the last life the timer stops, further wrong taps are locked out, the result is
            // saved and the final step runs on the UI thread.
            if (activity.mistakes == activity.getNumberOfLives()) {
                if (activity.timer != null) activity.timer.cancel();
                activity.answerLocked = true;
                activity.quizResult.endTime = new Date();
                // The saved score counts the current question unless it is the tenth: currentIndex
                // 4 saves 5, while currentIndex 9 saves 9.
                activity.quizResult.score = (activity.currentIndex + 1) == 10 ? activity.currentIndex : (activity.currentIndex + 1);
                activity.quizResult.numberOfQuestions = 10;
                activity.quizResult.errors = activity.mistakes;
                activity.quizResult.quiz = "zzzzzzzzzzgame16";
                activity.statsReporter.saveScore(activity, activity.quizResult);
                activity.mainHandler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new Quiz17StepRunnable(activity, 3));
            }
        }
    }

    /**
     * Looks up a font resource by name and applies the one typeface to all six options.
     */
    public static void setTypeface(Quiz17Activity activity, String fontName) {
        Resources res = activity.getResources();
        int resourceId = res.getIdentifier(fontName, "font", activity.getPackageName());
        Typeface typeface = ResourcesCompat.getFont(activity, resourceId);
        activity.optionText1.setTypeface(typeface);
        activity.optionText2.setTypeface(typeface);
        activity.optionText3.setTypeface(typeface);
        activity.optionText4.setTypeface(typeface);
        activity.optionText5.setTypeface(typeface);
        activity.optionText6.setTypeface(typeface);
    }

    /**
     * Maps color indexes 3 to 15 to fixed text colors; any other index leaves the current text
     * color unchanged.
     */
    public static void setTextColorByIndex(TextView textView, int index) {
        switch (index) {
            case 3:
                textView.setTextColor(Color.parseColor("#FF0000"));
                break;
            case 4:
                textView.setTextColor(Color.parseColor("#0000FF"));
                break;
            case 5:
                textView.setTextColor(Color.parseColor("#008000"));
                break;
            case 6:
                textView.setTextColor(Color.parseColor("#FFA500"));
                break;
            case 7:
                textView.setTextColor(Color.parseColor("#800080"));
                break;
            case 8:
                textView.setTextColor(Color.parseColor("#A37063"));
                break;
            case 9:
                textView.setTextColor(Color.parseColor("#000000"));
                break;
            case 10:
                textView.setTextColor(Color.parseColor("#808080"));
                break;
            case 11:
                textView.setTextColor(Color.parseColor("#40E0D0"));
                break;
            case 12:
                textView.setTextColor(Color.parseColor("#4B0082"));
                break;
            case 13:
                textView.setTextColor(Color.parseColor("#EE82EE"));
                break;
            case 14:
                textView.setTextColor(Color.parseColor("#FF00FF"));
                break;
            case 15:
                textView.setTextColor(Color.parseColor("#008080"));
                break;
            default:
                break;
        }
    }

    /**
     * Stores the raw key in the slot's field and shows it without its "n" characters, so "n14" is
     * stored as is and displayed as "14".
     */
    public final void setOptionText(TextView view, String value, int index) {
        String rawText = value;
        value = value.replaceAll("n", "");
        view.setText(value);
        // Slot N uses shuffledColorIndexes[N - 1], so the six slots get the six distinct colors
        // drawn in startRound; an index outside 1 to 6 stores nothing and keeps the text color.
        if (index == 1) {
            this.slotText1 = rawText;
            setTextColorByIndex(view, shuffledColorIndexes[0]);

        } else if (index == 2) {
            slotText2 = rawText;
            setTextColorByIndex(view, shuffledColorIndexes[1]);
        } else if (index == 3) {
            slotText3 = rawText;
            setTextColorByIndex(view, shuffledColorIndexes[2]);
        } else if (index == 4) {
            slotText4 = rawText;
            setTextColorByIndex(view, shuffledColorIndexes[3]);
        } else if (index == 5) {
            slotText5 = rawText;
            setTextColorByIndex(view, shuffledColorIndexes[4]);
        } else if (index == 6) {
            slotText6 = rawText;
            setTextColorByIndex(view, shuffledColorIndexes[5]);
        }
    }

    /**
     * Enables or disables the picture and all six options together; a correct answer calls it with
     * false so no more taps count for that question.
     */
    public final void setOptionsEnabled(boolean enabled) {
        questionImage.setEnabled(enabled);
        optionText1.setEnabled(enabled);
        optionText2.setEnabled(enabled);
        optionText3.setEnabled(enabled);
        optionText4.setEnabled(enabled);
        optionText5.setEnabled(enabled);
        optionText6.setEnabled(enabled);
    }

    /**
     * Every item that reaches this callback acts as back: the result is saved if the quiz is
     * unfinished, and the screen closes.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Returning false keeps the activity from showing an options menu of its own.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Theme colors are applied on each resume, so a theme changed elsewhere shows when the user
     * returns.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String theme = getPreferredTheme();
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(theme));

        // theme1 and theme3 share orange; an unknown theme leaves 0, which as a color int is fully
        // transparent.
        int indicatorColor = 0;
        switch (theme) {
            case "theme1":
            case "theme3":
                indicatorColor = ContextCompat.getColor(this, R.color.orange);
                break;
            case "theme2":
                indicatorColor = ContextCompat.getColor(this, R.color.green);
                break;
            case "theme4":
                indicatorColor = ContextCompat.getColor(this, R.color.blue);
                break;
            case "theme5":
                indicatorColor = ContextCompat.getColor(this, R.color.grassgreen);
                break;
            case "theme6":
                indicatorColor = ContextCompat.getColor(this, R.color.tealBlue);
                break;
            default:
                break;
        }

        progressBar.setIndicatorColor(indicatorColor);
    }

    /**
     * Sets all six card backgrounds from the stored theme and chooses feedback colors that stand
     * out against it.
     */
    public final void applyThemeColors() {
        SharedPreferences pref = getSharedPreferences("application", Context.MODE_PRIVATE);
        // The saved preference wins over the intent's cardColor, except that a white cardColor
        // forces white below.
        String selectedColor = pref.getString("themeColorNewQuiz17N", cardColor);
        // cardColor is never null here, since onCreate sets "white" when the intent gives none.
        if (cardColor.equals("white")) {
            selectedColor = "white";
        }
        // An unknown theme name matches no case and leaves the card backgrounds as they are.
        switch (selectedColor) {
            case "levander":
                choiceCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
            case "purple":
                choiceCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;
            case "vanila":
                choiceCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;
            case "aqua":
                choiceCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;
            case "lime":
                choiceCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case "pink":
                choiceCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;
            case "soft":
                choiceCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
            case "green":
                choiceCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;
            case "white":
                choiceCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                choiceCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                choiceCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                choiceCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                choiceCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                choiceCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                break;
        }
        // The soft and green themes switch the correct color away from its default green, and
        // purple and pink switch the wrong color away from its default pink.
        if (selectedColor.equals("soft") || selectedColor.equals("green")) {
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }

        if (selectedColor.equals("purple") || selectedColor.equals("pink")) {
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }

        // Any theme other than white gets a white toolbar; for white the toolbar keeps its current
        // background.
        if (!selectedColor.equals("white")) {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Stops any playing sound when the user leaves the screen, for example by pressing home.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }

    /**
     * Back stops sound, cancels every queued step and the timer, saves an unfinished result and
     * closes the screen.
     */
    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        // Handlers are cleared so no queued step runs after the screen has closed.
        mainHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        clapHandler.removeCallbacksAndMessages(null);
        idleHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        // A finished quiz already saved its result when the tenth answer was given, so only an
        // unfinished one is saved here, with the same score rule as running out of lives.
        if (currentIndex != 10) {
            quizResult.endTime = new Date();
            quizResult.score = (currentIndex + 1) == 10 ? currentIndex : (currentIndex + 1);
            quizResult.numberOfQuestions = 10;
            quizResult.errors = mistakes;
            quizResult.quiz = "zzzzzzzzzzgame16";
            statsReporter.saveScore(this, quizResult);
        }
        finish();
    }

    /**
     * Clears every handler queue and the timer so no delayed step or progress tick runs against a
     * destroyed activity.
     */
    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        clapHandler.removeCallbacksAndMessages(null);
        idleHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

}
