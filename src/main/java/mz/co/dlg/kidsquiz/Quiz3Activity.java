/*
 * Runs a ten-round counting quiz: each round shows a picture of some number of objects, and the
 * child taps the one of six coloured word cards that names that count. startRound draws the
 * picture, the text colours and the six card texts for QUESTION_IDS[questionIndex], and starts
 * both a delayed task for the round time and a repeating progress task. The click listeners route
 * taps into onOptionSelected. A right answer plays the number clip, then the object clip, and
 * queues the next step on a handler. A wrong answer empties one heart and ends the game when
 * mistakesCount reaches getNumberOfLives(). Scores go to ScoreStore on a win, on running out of
 * lives, or when the player backs out before the tenth answer.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.Quiz3ClickListener;
import app.quiz.handlers.Quiz3LongClickListener;
import app.quiz.handlers.Quiz3Task;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import app.quiz.handlers.QuizResult;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

import app.quiz.anim.TaskRunner;

import util.GameUtils;

import util.ViewUtils;

import com.google.android.material.badge.BadgeDrawable;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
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
import java.util.Random;
import java.util.Timer;

/**
 * Game state lives in public fields so that the listener and task classes built with `this` can
 * read and change it; questionIndex, mistakesCount, gameFinished and the six selectedAnswer fields
 * are the state they share.
 */
public class Quiz3Activity extends QuizResultActivity {

    // IDs for the questions (Resource names) - used for sound/string resolution
    public static final String[] QUESTION_IDS = {"n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "n9", "n10"};

    // IDs for the answers (Same set, but used for randomization logic)
    public static final String[] ANSWER_IDS = {"n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "n9", "n10"};

    /**
     * Index into the shuffled QUESTION_IDS for the current round; it runs from 0 to 10, and 10
     * means every round has been answered.
     */
    public int questionIndex = 0;
    /**
     * The answer ID shown on each card, indexed by card number, written by setOptionText so that a
     * tap on card N can be checked against the round's correct ID.
     */
    public String selectedAnswer1, selectedAnswer2, selectedAnswer3, selectedAnswer4, selectedAnswer5, selectedAnswer6;

    /**
     * Separate handlers let each kind of delayed task be cancelled on its own. onOptionSelected
     * clears only mainHandler between rounds, while onBackPressed and onDestroy clear all five.
     */
    public final Handler mainHandler = new Handler();
    public final Handler feedbackHandler = new Handler();
    public final Handler soundHandler = new Handler();
    public final Handler finishHandler = new Handler();
    public final Handler clapHandler = new Handler();
    /**
     * Counts wrong taps over the whole game, not per round; the game is lost when it equals
     * getNumberOfLives().
     */
    public int mistakesCount = 0;

    public ImageView question;
    public TextView answer1, answer2, answer3, answer4,answer5, answer6;
    public MaterialToolbar toolbar;
    public LinearProgressIndicator levelProgress;
    public LinearProgressIndicator timerProgress;
    public MaterialCardView cardTopView;
    public MaterialCardView optionCard1,optionCard2,optionCard3,optionCard4,optionCard5,optionCard6;
    public ConstraintLayout mainLayout;

    public ImageView lifeIcon1,lifeIcon2,lifeIcon3,lifeIcon4,lifeIcon5,lifeIcon6,lifeIcon7,lifeIcon8;

    /**
     * These defaults are overwritten by applyTheme at the start of every round.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    /**
     * Comes from the "cardColor" intent extra; onCreate sets it to "white" when the extra is
     * missing, before applyTheme reads it.
     */
    public String cardColor;
    public LottieAnimationView success, clapping;
    public Timer timer;
    public BadgeDrawable appBarTintHelper;
    public final ScoreStore gameStorage = new ScoreStore(3);
    /**
     * One result object is filled in by whichever path ends the game (win, loss or back press) and
     * then passed to gameStorage.saveScore.
     */
    public final QuizResult result = new QuizResult();

    // Text color codes for the answers, shuffled every round
    public final int[] levels = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    /**
     * Holds the first six entries of the shuffled levels; classes[i] gives the text colour of
     * answer card i+1, so it must be filled before any call to setOptionText.
     */
    public int[] classes = {};
    /**
     * Set once the lives run out, so later wrong taps do nothing and the loss result is saved only
     * once.
     */
    public boolean gameFinished = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz3);

        // The extras may be absent when the activity is launched without them; cardColor then
        // stays null until the fallback below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cardColor = (String) extras.get("cardColor");
        }

        answer1 = findViewById(R.id.answer1);
        answer2 = findViewById(R.id.answer2);
        answer3 = findViewById(R.id.answer3);
        answer4 = findViewById(R.id.answer4);
        answer5 = findViewById(R.id.answer5);
        answer6 = findViewById(R.id.answer6);
        question = findViewById(R.id.question);
        levelProgress = findViewById(R.id.levelProgress);
        success = findViewById(R.id.successAnimation1);
        timerProgress = findViewById(R.id.timerProgress);
        clapping = findViewById(R.id.successAnimation2);
        ImageView separator = findViewById(R.id.goldStar);
        separator.setVisibility(View.INVISIBLE);

        toolbar = findViewById(R.id.toolbar);
        getSharedPreferences("application", Context.MODE_PRIVATE).getString("quiz3Typeface", "notSet");
        cardTopView = findViewById(R.id.cardTopView);

        optionCard1 = findViewById(R.id.optionCard1);
        optionCard2 = findViewById(R.id.optionCard2);
        optionCard3 = findViewById(R.id.optionCard3);
        optionCard4 = findViewById(R.id.optionCard4);
        optionCard5 = findViewById(R.id.optionCard5);
        optionCard6 = findViewById(R.id.optionCard6);

        lifeIcon1 = findViewById(R.id.lifeIcon1);
        lifeIcon2 = findViewById(R.id.lifeIcon2);
        lifeIcon3 = findViewById(R.id.lifeIcon3);
        lifeIcon4 = findViewById(R.id.lifeIcon4);
        lifeIcon5 = findViewById(R.id.lifeIcon5);
        lifeIcon6 = findViewById(R.id.lifeIcon6);
        lifeIcon7 = findViewById(R.id.lifeIcon7);
        lifeIcon8 = findViewById(R.id.lifeIcon8);

        // Hides the heart icons beyond the life count, so a count of 3 leaves lifeIcon1 to
        // lifeIcon3 visible. A value outside 1 to 7, such as 8, hides none of them.
        switch (getNumberOfLives()){
            case 1:
                lifeIcon2.setVisibility(View.GONE);
                lifeIcon3.setVisibility(View.GONE);
                lifeIcon4.setVisibility(View.GONE);
                lifeIcon5.setVisibility(View.GONE);
                lifeIcon6.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon8.setVisibility(View.GONE);
                break;
            case 2:
                lifeIcon3.setVisibility(View.GONE);
                lifeIcon4.setVisibility(View.GONE);
                lifeIcon5.setVisibility(View.GONE);
                lifeIcon6.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon8.setVisibility(View.GONE);
                break;
            case 3:
                lifeIcon4.setVisibility(View.GONE);
                lifeIcon5.setVisibility(View.GONE);
                lifeIcon6.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon8.setVisibility(View.GONE);
                break;
            case 4:
                lifeIcon5.setVisibility(View.GONE);
                lifeIcon6.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon8.setVisibility(View.GONE);
                break;
            case 5:
                lifeIcon6.setVisibility(View.GONE);
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon8.setVisibility(View.GONE);
                break;
            case 6:
                lifeIcon7.setVisibility(View.GONE);
                lifeIcon8.setVisibility(View.GONE);
                break;
            case 7:
                lifeIcon8.setVisibility(View.GONE);
                break;
        }

        mainLayout = findViewById(R.id.quizLayout1);

        toolbar.setTitle(getString(R.string.txt_tap_picture));

        // This must run before startRound, because applyTheme calls cardColor.equals. Without a
        // card colour, toolbar menu item 0 is hidden as well.
        if(cardColor == null){
            cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar,0,false);
        }
        ViewUtils.setMenuItemVisible(toolbar,2,false);
        ViewUtils.setMenuItemVisible(toolbar,3,false);

        // Arrays.asList is backed by the array, so this shuffles the static QUESTION_IDS in place;
        // the question order is new for each game, and questionIndex walks through that order.
        Collections.shuffle(Arrays.asList(QUESTION_IDS));

        Menu menu = toolbar.getMenu();
        MenuItem nCounter = menu.getItem(1);
        nCounter.setVisible(false);

        // The red badge on the lives action shows the starting life count from getNumberOfLives().
        appBarTintHelper = BadgeDrawable.create(this);
        appBarTintHelper.setBackgroundColor(Color.RED);
        appBarTintHelper.setBadgeTextColor(Color.WHITE);
        appBarTintHelper.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(appBarTintHelper, toolbar, R.id.action_lives);

        toolbar.setNavigationOnClickListener(new Quiz3ClickListener(this, 0));

        toolbar.setOnMenuItemClickListener(new FileCache(this,14));

        // A round is started on first creation and again on recreation. Locking the current
        // orientation stops a rotation from recreating the activity.
        if(savedInstanceState == null){
            result.startTime = new Date();
            startRound();

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            result.startTime = new Date();
            startRound();
        }

        // Each card gets its own listener carrying its card number 1 to 6, matching the numbering
        // used for selectedAnswer1 to selectedAnswer6 and for classes.
        answer1.setOnClickListener(new Quiz3ClickListener(this, 1));
        answer2.setOnClickListener(new Quiz3ClickListener(this, 2));
        answer3.setOnClickListener(new Quiz3ClickListener(this, 3));
        answer4.setOnClickListener(new Quiz3ClickListener(this, 4));
        answer5.setOnClickListener(new Quiz3ClickListener(this, 5));
        answer6.setOnClickListener(new Quiz3ClickListener(this, 6));

        question.setOnLongClickListener(new Quiz3LongClickListener(this));

    }

    /**
     * Looks up a font resource by its name in the app package with getIdentifier and sets that
     * typeface on all six answer views.
     */
    public static void applyTypeface(Quiz3Activity activity, String fontName) {
        Typeface typeface = ResourcesCompat.getFont(activity,
                activity.getResources().getIdentifier(fontName, "font", activity.getPackageName()));
        activity.answer1.setTypeface(typeface);
        activity.answer2.setTypeface(typeface);
        activity.answer3.setTypeface(typeface);
        activity.answer4.setTypeface(typeface);
        activity.answer5.setTypeface(typeface);
        activity.answer6.setTypeface(typeface);
    }

    // Right answers play the number and object sounds, wrong ones cost a life
    public static void onOptionSelected(Quiz3Activity activity, MaterialCardView cardToTint, String selectedId, View optionView) {

        // A null ID becomes an empty string, which never equals a question ID, so the tap is
        // handled as a wrong answer instead of throwing.
        if (selectedId == null) selectedId = "";

        // The correct ID is read before questionIndex is advanced below, so it refers to the round
        // the child is answering.
        String currentCorrectTag = QUESTION_IDS[activity.questionIndex];

        // Check correctness
        boolean isCorrect = selectedId.equals(currentCorrectTag);

        if (isCorrect) {
            // Stop Timer
            if (activity.timer != null) activity.timer.cancel();

            String destination;
            // Here selectedId equals one of the IDs, so a length over 2 can only be "n10".
            // Otherwise "n7" gives charAt(1) = '7' and the clip name "n7_girl_" plus the current
            // language.
            if (selectedId.length() > 2) {
                destination = "n10_girl_" + activity.getCurrentLanguage();
            } else { // Single digit
                destination = "n" + selectedId.charAt(1) + "_girl_" + activity.getCurrentLanguage();
            }

            GameUtils.playSound(activity.getApplicationContext(), destination);
            Resources res = activity.getResources();
            int sound1 = res.getIdentifier(destination, "raw", activity.getPackageName());
            int dur1 = 100;
            // The default is 100 ms when the clip resource is not found; then 400 ms is added as a
            // pause, so a 1200 ms clip gives dur1 = 1600.
            if (sound1 != 0) dur1 = GameUtils.clipDuration(activity, sound1);
            dur1 += 400;

            // Speak the pictured object once the number has been said
            String img = String.valueOf(activity.question.getTag());
            // The picture tag is built in startRound as ID, variant and "q3". For example,
            // "n3_g5_q3" splits into "n3", "g5" and "q3", and suffix "g5" picks "cup".
            String[] splits = img.split("_");
            String suffix = splits[1];
            String soundRoot = "";
            switch (suffix) {
                case "g1": soundRoot = "airplane"; break;
                case "g2": soundRoot = "penguin"; break;
                case "g3": soundRoot = "tomato"; break;
                case "g4": soundRoot = "bucket"; break;
                case "g5": soundRoot = "cup"; break;
                case "g6": soundRoot = "rocket"; break;
                case "g7": soundRoot = "dog"; break;
                case "g8": soundRoot = "pencil"; break;
                case "g9": soundRoot = "sharpener"; break;
                case "g10": soundRoot = "fish"; break;
            }

            // Strips the "n" from the ID part of the tag, so "n3" gives 3 and "n10" gives 10. A
            // count above 1 makes the word plural, so "cup" becomes "cups".
            int sound = Integer.valueOf(splits[0].replaceAll("n", ""));
            if (sound > 1 && soundRoot != "") soundRoot += "s";

            String soundName = soundRoot + "_girl_" + activity.getCurrentLanguage();
            // durSay is the object clip's length plus 500 ms. Added to dur1, it gives the time at
            // which both clips have finished and the next step is posted.
            int durSay = GameUtils.clipDuration(activity, res.getIdentifier(soundName, "raw", activity.getPackageName())) + 500;

            if (!soundRoot.equals("")) {
                // The object clip task starts only after dur1, so it follows the number clip
                // instead of overlapping it.
                activity.soundHandler.postDelayed(new ry(activity, soundRoot, 22, false), dur1);
            }

            // Apply visual feedback
            cardToTint.setCardBackgroundColor(Color.parseColor(activity.correctColor));

            // questionIndex is advanced before the check below, so answering the tenth question
            // brings it to exactly 10.
            activity.questionIndex++;
            cardToTint.setStrokeWidth(0);
            activity.setOptionsEnabled(false);
            // Cards and the picture are disabled so no further taps count during the feedback.
            // Clearing mainHandler drops the round-time task posted by startRound, so it cannot
            // fire after a correct answer.
            activity.mainHandler.removeCallbacksAndMessages(null);

            if (activity.questionIndex == 10) {
                int totalTime = dur1 + durSay;
                activity.finishHandler.postDelayed(new Quiz3Task(activity,0), totalTime);

                activity.result.endTime = new Date();
                activity.result.score = activity.questionIndex;
                activity.result.numberOfQuestions = 10;
                activity.result.errors = activity.mistakesCount;
                activity.result.quiz = "game3";

                // At this point questionIndex is 10, so p = (10 / 10) × 100 = 100 and the bar is
                // filled.
                int p = (int)((activity.questionIndex * 1.0 / 10) * 100);
                activity.levelProgress.setProgressCompat(p, true);
                activity.gameStorage.saveScore(activity, activity.result);
                activity.addWin();

                int sound2 = activity.getResources().getIdentifier("claps", "raw", activity.getPackageName());
                int dur2 = (sound2 != 0) ? GameUtils.clipDuration(activity, sound2) : 100;

                // Task 1 starts on clapHandler once the spoken clips end. Task 2 follows on
                // mainHandler after a further dur2, the length of the "claps" clip or 100 ms when
                // that clip is missing.
                activity.clapHandler.postDelayed(new Quiz3Task(activity, 1), totalTime);
                activity.mainHandler.postDelayed(new Quiz3Task(activity, 2), totalTime + dur2);

            } else {
                // Rounds 1 to 9 post task 3 when the clips end, then the TaskRunner for the tapped
                // card 1250 ms later.
                int totalTime = dur1 + durSay;
                activity.clapHandler.postDelayed(new Quiz3Task(activity, 3), totalTime);
                activity.feedbackHandler.postDelayed(new TaskRunner(activity,optionView,23,false), totalTime + 1250);
            }

        } else {
            // Once the lives are used up, further wrong taps are ignored. Correct taps are not
            // gated by this flag.
            if (activity.gameFinished) return;

            // Error Sound
            GameUtils.playSound(activity.getApplicationContext(),"error");

            cardToTint.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            cardToTint.setStrokeWidth(0);

            // The heart is chosen before mistakesCount is incremented, so hearts empty from the
            // right: with 3 lives, the first mistake (3 − 0 = 3) empties lifeIcon3, the second
            // empties lifeIcon2, and the third empties lifeIcon1.
            switch (activity.getNumberOfLives() - activity.mistakesCount) {
                case 1: activity.lifeIcon1.setImageResource(R.drawable.zero_heart); break;
                case 2: activity.lifeIcon2.setImageResource(R.drawable.zero_heart); break;
                case 3: activity.lifeIcon3.setImageResource(R.drawable.zero_heart); break;
                case 4: activity.lifeIcon4.setImageResource(R.drawable.zero_heart); break;
                case 5: activity.lifeIcon5.setImageResource(R.drawable.zero_heart); break;
                case 6: activity.lifeIcon6.setImageResource(R.drawable.zero_heart); break;
                case 7: activity.lifeIcon7.setImageResource(R.drawable.zero_heart); break;
                case 8: activity.lifeIcon8.setImageResource(R.drawable.zero_heart); break;
            }

            activity.mistakesCount++;

            // The game ends on the mistake that brings mistakesCount up to the life count; the
            // timer is cancelled first so the progress task stops.
            if (activity.mistakesCount == activity.getNumberOfLives()) {
                if (activity.timer != null) activity.timer.cancel();

                activity.gameFinished = true;

                activity.result.endTime = new Date();
                // The round in progress counts toward the score unless it is the tenth:
                // questionIndex 4 gives a score of 5, and questionIndex 9 gives 9, not 10.
                int nextQuestion = activity.questionIndex + 1;
                activity.result.score = nextQuestion != 10 ? nextQuestion : activity.questionIndex;
                activity.result.numberOfQuestions = 10;
                activity.result.errors = activity.mistakesCount;
                activity.result.quiz = "game3";

                activity.gameStorage.saveScore(activity, activity.result);
                // Removes the pending round-time task so it cannot run after the loss; task 4 is
                // then run on the UI thread.
                activity.mainHandler.removeCallbacksAndMessages(null);

                activity.runOnUiThread(new Quiz3Task(activity,4));
            }
        }
    }

    /**
     * Maps the text colour codes 3 to 15 held in levels to fixed colours; any other value leaves
     * the view's current text colour unchanged.
     */
    public static void setColorForNumber(TextView textView, int number) {
        switch (number) {
            case 3: textView.setTextColor(Color.parseColor("#FF0000")); break;
            case 4: textView.setTextColor(Color.parseColor("#0000FF")); break;
            case 5: textView.setTextColor(Color.parseColor("#008000")); break;
            case 6: textView.setTextColor(Color.parseColor("#FFA500")); break;
            case 7: textView.setTextColor(Color.parseColor("#800080")); break;
            case 8: textView.setTextColor(Color.parseColor("#A37063")); break;
            case 9: textView.setTextColor(Color.parseColor("#000000")); break;
            case 10: textView.setTextColor(Color.parseColor("#808080")); break;
            case 11: textView.setTextColor(Color.parseColor("#40E0D0")); break;
            case 12: textView.setTextColor(Color.parseColor("#4B0082")); break;
            case 13: textView.setTextColor(Color.parseColor("#EE82EE")); break;
            case 14: textView.setTextColor(Color.parseColor("#FF00FF")); break;
            case 15: textView.setTextColor(Color.parseColor("#008080")); break;
        }
    }

    /**
     * Sets one card's text from the string resource for an answer ID, records that ID as the
     * card's selected answer, and colours the text with that card's entry in classes.
     */
    public final void setOptionText(TextView view, String languageId, int optionNumber) {
        // Resolve string resource ID using languageId (n1, n2, etc.)
        Resources res = getResources();
        int id;
        // "n1" to "n9" have length 2 and resolve to "n" plus their digit; only "n10" is longer and
        // maps directly to the "n10" string.
        if (languageId.length() <= 2) { // Single digit
            id = res.getIdentifier("n" + languageId.charAt(1), "string", getPackageName());
        } else {
            id = res.getIdentifier("n10", "string", getPackageName());
        }

        // When the lookup finds nothing, getIdentifier returns 0 and getString throws
        // NotFoundException, so the card is left blank instead of crashing.
        try {
            view.setText(getString(id));
        } catch (Resources.NotFoundException e) {
            view.setText("");
        }

        // Set color based on mapping via optionNumber (1-6)
        if (optionNumber == 1) {
            // optionNumber must be 1 to 6; any other number sets the text but leaves both the
            // selected ID and the colour unchanged.
            selectedAnswer1 = languageId;
            setColorForNumber(view, classes[0]);
        } else if (optionNumber == 2) {
            selectedAnswer2 = languageId;
            setColorForNumber(view, classes[1]);
        } else if (optionNumber == 3) {
            selectedAnswer3 = languageId;
            setColorForNumber(view, classes[2]);
        } else if (optionNumber == 4) {
            selectedAnswer4 = languageId;
            setColorForNumber(view, classes[3]);
        } else if (optionNumber == 5) {
            selectedAnswer5 = languageId;
            setColorForNumber(view, classes[4]);
        } else if (optionNumber == 6) {
            selectedAnswer6 = languageId;
            setColorForNumber(view, classes[5]);
        }
    }

    /**
     * Disabling the picture as well as the six cards also blocks its long-click listener.
     */
    public final void setOptionsEnabled(boolean enabled) {
        question.setEnabled(enabled);
        answer1.setEnabled(enabled);
        answer2.setEnabled(enabled);
        answer3.setEnabled(enabled);
        answer4.setEnabled(enabled);
        answer5.setEnabled(enabled);
        answer6.setEnabled(enabled);
    }

    /**
     * Recolours the six option cards and picks the right and wrong feedback colours from a saved
     * theme name.
     */
    public final void applyTheme() {
        String backgroundColorNumber = null;
        // The saved theme name falls back to the card colour from the intent. A card colour of
        // "white" overrides any saved value, which happens whenever the extra was missing.
        String name = getSharedPreferences("application", Context.MODE_PRIVATE).getString("themeColorNewQuiz3N", cardColor);
        if (cardColor.equals("white")) name = "white";

        switch (name) {
            case "aqua": backgroundColorNumber = "#B6EAFA"; break;
            case "lime": backgroundColorNumber = "#DAF5FF"; break;
            case "soft": backgroundColorNumber = "#D2E9E9"; break;
            case "green": backgroundColorNumber = "#C6EBC9"; break;
            case "levander": backgroundColorNumber = "#F5FFC9"; break;
            case "pink": backgroundColorNumber = "#FFD5E5"; break;
            case "purple": backgroundColorNumber = "#FEDEFF"; break;
            case "vanila": backgroundColorNumber = "#FFCEFE"; break;
            case "white": backgroundColorNumber = "#FFFFFF"; break;
        }

        // Unknown themes leave the card colors unchanged
        if (backgroundColorNumber != null) {
            optionCard1.setCardBackgroundColor(Color.parseColor(backgroundColorNumber));
            optionCard2.setCardBackgroundColor(Color.parseColor(backgroundColorNumber));
            optionCard3.setCardBackgroundColor(Color.parseColor(backgroundColorNumber));
            optionCard4.setCardBackgroundColor(Color.parseColor(backgroundColorNumber));
            optionCard5.setCardBackgroundColor(Color.parseColor(backgroundColorNumber));
            optionCard6.setCardBackgroundColor(Color.parseColor(backgroundColorNumber));
        }

        // Set feedback colors based on theme
        if (name.equals("soft") || name.equals("green")) {
            // Themes whose card colour is close to the default green use light blue for right
            // answers, so the feedback still stands out.
            correctColor = "#B6EAFA"; // Light Blue
        } else {
            correctColor = "#98FB98"; // Light Green
        }

        if (name.equals("purple") || name.equals("pink")) {
            wrongColor = "#D2E9E9"; // Light Grey/Blue
        } else {
            wrongColor = "#FFC0CB"; // Light Pink
        }

        // A white theme keeps the toolbar's own background; every other name, including unknown
        // ones, paints the toolbar white.
        if (!name.equals("white")) {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Puts the correct ID on the chosen view and five different wrong IDs on the other views. Each
     * view is paired with its own card number so that selectedAnswerN and classes line up with
     * answerN.
     */
    public final void fillOptions(String correctId, int correctCardNum, TextView correctView, TextView v1, TextView v2, TextView v3, TextView v4, TextView v5, int c1, int c2, int c3, int c4, int c5) {
        setOptionText(correctView, correctId, correctCardNum);

        // Pick distractors
        List<String> list = new ArrayList<>(Arrays.asList(ANSWER_IDS));
        // Working on a copy leaves ANSWER_IDS untouched. Removing the correct ID leaves 9
        // candidates, and each later step removes the pick just made, leaving 8, 7, 6 and then 5,
        // so no ID appears on two cards.
        list.remove(correctId);
        String[] temp1 = list.toArray(new String[0]);
        // Shuffling the list view shuffles temp1 in place, so temp1[0] is a random remaining ID.
        Collections.shuffle(Arrays.asList(temp1));
        String opt1 = temp1[0];
        setOptionText(v1, opt1, c1);

        list = new ArrayList<>(Arrays.asList(temp1));
        list.remove(opt1);
        String[] temp2 = list.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(temp2));
        String opt2 = temp2[0];
        setOptionText(v2, opt2, c2);

        list = new ArrayList<>(Arrays.asList(temp2));
        list.remove(opt2);
        String[] temp3 = list.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(temp3));
        String opt3 = temp3[0];
        setOptionText(v3, opt3, c3);

        list = new ArrayList<>(Arrays.asList(temp3));
        list.remove(opt3);
        String[] temp4 = list.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(temp4));
        String opt4 = temp4[0];
        setOptionText(v4, opt4, c4);

        list = new ArrayList<>(Arrays.asList(temp4));
        list.remove(opt4);
        String[] temp5 = list.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(temp5));
        String opt5 = temp5[0];
        setOptionText(v5, opt5, c5);
    }

    /**
     * Prepares one round for QUESTION_IDS[questionIndex]: theme, text colours, picture, card
     * texts, the round-time task and the progress timer.
     */
    public final void startRound() {
        success.setVisibility(View.INVISIBLE);

        GameUtils.randomInt(1, 5);

        applyTheme();

        // Shuffle text colors
        Random rnd = new Random();
        // A Fisher–Yates shuffle of the colour codes. Taking the first six below gives six
        // different colours, one per card.
        for (int i = levels.length - 1; i > 0; i--) {
            int index_ = rnd.nextInt(i + 1);
            int a = levels[index_];
            levels[index_] = levels[i];
            levels[i] = a;
        }
        // classes is replaced here before fillOptions runs, because setOptionText reads it.
        this.classes = Arrays.copyOfRange(levels, 0, 6);

        // Tags are cleared each round, so no card tag carries over from the previous round.
        answer1.setTag(null);
        answer2.setTag(null);
        answer3.setTag(null);
        answer4.setTag(null);
        answer5.setTag(null);
        answer6.setTag(null);

        // The bar shows the current round, not the completed ones: questionIndex 0 gives (1 / 10)
        // × 100 = 10, and questionIndex 9 gives 100.
        int p = (int)(((questionIndex + 1) * 1.0 / 10) * 100);
        levelProgress.setProgressCompat(p, true);

        Resources res = getResources();
        // The drawable name joins the question ID, a picture variant from GameUtils.randomInt(1,
        // 10) and "_q3", for example "n4_g7_q3". The same string is stored as the tag, which
        // onOptionSelected splits to choose the object word.
        String imageName = QUESTION_IDS[questionIndex] + "_g" + GameUtils.randomInt(1, 10) + "_q3";
        int id = res.getIdentifier(imageName, "drawable", getPackageName());
        question.setImageResource(id);
        question.setTag(imageName);

        // Mirroring the picture half of the time changes how it looks without changing how many
        // objects it shows.
        int direction = GameUtils.randomInt(1, 2);
        if (direction == 1) question.setScaleX(1);
        else question.setScaleX(-1);

        String correctAnswer = QUESTION_IDS[questionIndex];
        int cardNum = GameUtils.randomInt(1, 6);

        // For example, cardNum 3 puts the correct ID on answer3 and distractors on answer2,
        // answer1, answer4, answer5 and answer6 with card numbers 2, 1, 4, 5 and 6.
        switch (cardNum) {
            case 1:
                fillOptions(correctAnswer, 1, answer1, answer2, answer3, answer4, answer5, answer6, 2, 3, 4, 5, 6);
                break;
            case 2:
                fillOptions(correctAnswer, 2, answer2, answer1, answer3, answer4, answer5, answer6, 1, 3, 4, 5, 6);
                break;
            case 3:
                fillOptions(correctAnswer, 3, answer3, answer2, answer1, answer4, answer5, answer6, 2, 1, 4, 5, 6);
                break;
            case 4:
                fillOptions(correctAnswer, 4, answer4, answer2, answer3, answer1, answer5, answer6, 2, 3, 1, 5, 6);
                break;
            case 5:
                fillOptions(correctAnswer, 5, answer5, answer2, answer3, answer4, answer1, answer6, 2, 3, 4, 1, 6);
                break;
            case 6:
                fillOptions(correctAnswer, 6, answer6, answer2, answer3, answer4, answer5, answer1, 2, 3, 4, 5, 1);
                break;
        }

        // The round-time task is delayed by getQuizTimeSeconds() seconds; a correct answer or a
        // loss removes it from mainHandler before it can run.
        mainHandler.postDelayed(new Quiz3Task(this,5), getQuizTimeSeconds() * 1000L);

        // The previous Timer is cancelled first, so only one progress task runs at a time.
        if (timer != null) timer.cancel();
        int[] timeRef = {0};
        timer = new Timer();
        // The one-element array is a mutable counter shared with the task, which runs immediately
        // and then every 100 ms on the Timer's own thread.
        timer.schedule(new ProgressTimerTask(this, timeRef, 20), 0L, 100L);

    }

    /**
     * Stops sound, clears every handler and the timer, saves a partial score when the game has not
     * been won, and closes the activity.
     */
    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        mainHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        clapHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);

        if (timer != null) timer.cancel();

        // A questionIndex of 10 means the win path has already saved the result, so it is not
        // saved twice.
        if(questionIndex != 10){
            result.endTime = new Date();
            // The round in progress counts toward the score, capped below ten: questionIndex 3
            // gives 4, while questionIndex 9 gives min(10, 10) = 10, which is then set back to 9.
            result.score = Math.min(questionIndex + 1, 10);
            if(result.score >= 10)result.score = questionIndex;
            result.numberOfQuestions = 10;
            result.errors = mistakesCount;
            result.quiz = "game3";
            gameStorage.saveScore(this, result);
        }

        finish();
    }

    /**
     * Delayed tasks hold a reference to this activity, so every handler and the timer are cleared
     * before the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        clapHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * Returning false keeps the activity's own options menu from being shown; the toolbar manages
     * its menu separately through the listener set in onCreate.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Any options item takes the same route as the back button, including saving the partial
     * score.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Leaving the app, for example with the home button, stops the current sound without ending
     * the game.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }

    /**
     * The layout background and the progress bar colour are set again on every resume, so a theme
     * changed elsewhere shows up when the player returns.
     */
    @Override
    public final void onResume() {
        super.onResume();

        String themeFromName = getPreferredTheme();
        mainLayout.setBackgroundColor(BaseActivity.getThemeColor(themeFromName));

        // theme1 and theme3 share orange. A theme name outside this list leaves color at 0, which
        // is fully transparent.
        int color = 0;
        switch (themeFromName){
            case "theme1":
            case "theme3": color = ContextCompat.getColor(this,R.color.materialOrange); break;
            case "theme2": color = ContextCompat.getColor(this,R.color.purple_200); break;
            case "theme4": color = ContextCompat.getColor(this,R.color.colorAccent); break;
            case "theme5": color = ContextCompat.getColor(this,R.color.pink); break;
            case "theme6": color = ContextCompat.getColor(this,R.color.yellow); break;
        }

        levelProgress.setIndicatorColor(color);
    }
}
