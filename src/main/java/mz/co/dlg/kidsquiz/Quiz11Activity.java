/*
 * Runs a picture quiz screen. Each of 30 shuffled question keys is shown as an animation, and six
 * option images are placed in random slots: one correct and five drawn from the answer's group.
 * onCreate binds the views, shows the life count and calls startQuestion. startQuestion resets the
 * views and card colors, fills the slots through showOptions and setOptionImage, and starts a
 * timeout post and a progress Timer. Taps go to handleAnswer, which compares the tapped tag with
 * allQuestions[questionIndex]. A match advances questionIndex and schedules the next step or the
 * finish on the handlers; a miss uses up a life. imageVariants and imageScales are written when
 * options are shown and read on a correct tap, so the answer image matches the tapped option.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.QuizAnimatorListener;
import app.quiz.handlers.SlideInListener;
import app.quiz.handlers.Quiz11ActionRunnable;
import app.quiz.handlers.Quiz11ClickHandler;

import com.google.android.material.badge.BadgeUtils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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

import app.quiz.anim.TaskRunner;

import com.google.android.material.badge.BadgeDrawable;

import util.GameUtils;

import app.quiz.handlers.QuizResult;

/**
 * Quiz state lives in public fields because the handler, runnable and listener objects built here
 * receive this activity in their constructors and work on it directly.
 */
public class Quiz11Activity extends QuizResultActivity
{
    /**
     * Read from the "cardColor" extra; when it is absent onCreate sets it to "white", which also
     * forces the white theme in applyThemeColors and hides toolbar menu item 0.
     */
    public String cardColor;
    public MaterialToolbar toolbar;
    public ConstraintLayout rootLayout;
    /**
     * optionImage1 to optionImage6 are the answer slots numbered 1 to 6 in setOptionImage;
     * answerImage shows the tapped variant after a correct answer; hiddenImage is only made
     * invisible in onCreate.
     */
    public ImageView optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6, answerImage, hiddenImage;
    public LinearProgressIndicator progressBar, progressBarSecondary;
    public LottieAnimationView mainAnimation, feedbackAnimation, effectAnimation;
    public MaterialCardView cardMain, cardSlot1, cardSlot2, cardSlot3, cardSlot4, cardSlot5, cardSlot6;
    /**
     * Icons beyond getNumberOfLives() are hidden in onCreate; on each wrong answer the icon at the
     * remaining-lives position gets the ic_customlives_11 drawable.
     */
    public ImageView lifeIcon1, lifeIcon2, lifeIcon3, lifeIcon4, lifeIcon5, lifeIcon6, lifeIcon7, lifeIcon8;

    /**
     * Hex strings passed to Color.parseColor to tint the tapped card; they start from the
     * initializer block and are recomputed on every applyThemeColors call.
     */
    public String correctColor, wrongColor;
    public String gameKey;
    /**
     * Shuffled in place in onCreate, because Arrays.asList is backed by this array. Being static,
     * that order is shared by every instance in the process, and questionIndex walks through it;
     * its 30 entries match totalQuestions.
     */
    public static final String[] allQuestions = {"christmass_q11", "cleaning_q11", "comb_q11", "compass_q11", "food_q11", "gift_q11",
            "hammer_q11", "hospital_q11", "lamp_q11", "lock_q11", "music_q11", "paint_q11", "picture_q11", "play_q11", "shop_q11",
            "sing_q11", "space_q11", "storemoney_q11", "voice_q11", "brush_q11", "calculator_q11", "clothesiron_q11", "construction_q11",
            "floorcloth_q11", "hairdryer_q11", "liquidsoap_q11", "pushcart_q11", "shoes_q11", "vacuumcleaner_q11", "washingmachine_q11"};

    /**
     * Each of the 30 keys in allQuestions appears in exactly one of the three groups of ten, so
     * showOptions always finds a group and can pick five distinct distractors from the other nine.
     */
    public static final String[] groupAQuestions = {"christmass_q11", "cleaning_q11", "comb_q11", "compass_q11", "food_q11", "gift_q11", "hammer_q11", "hospital_q11", "lamp_q11", "sing_q11"};

    public static final String[] groupBQuestions = {"music_q11", "paint_q11", "picture_q11", "play_q11", "shop_q11", "lock_q11", "space_q11", "storemoney_q11", "voice_q11", "washingmachine_q11"};

    public static final String[] groupCQuestions = {"calculator_q11", "clothesiron_q11", "construction_q11", "floorcloth_q11", "hairdryer_q11", "liquidsoap_q11", "pushcart_q11", "shoes_q11", "vacuumcleaner_q11", "brush_q11"};


    /**
     * A fresh Timer is made per question in startQuestion; it is cancelled on a correct answer, on
     * game over, on back press and on destroy.
     */
    public Timer timer;
    /**
     * Position in allQuestions; it is incremented only by a correct answer, and reaching
     * totalQuestions ends the quiz.
     */
    public int questionIndex = 0;
    /**
     * Carries the delayed question post, the timeout runnable and the final feedback runnable;
     * handleAnswer clears it on each correct answer, so the timeout of an answered question never
     * fires.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Used only for the TaskRunner posted after a correct answer that is not the last one.
     */
    public final Handler retryHandler = new Handler();
    /**
     * Used only for runnable 0, which is posted after the last question is answered.
     */
    public final Handler finishHandler = ViewUtils.createHandler();
    /**
     * Carries runnable 1 after the last answer and runnable 3 after every other correct answer.
     */
    public final Handler clapHandler = new Handler();
    public int totalQuestions;
    /**
     * Counts wrong answers over the whole quiz; the game ends when it equals getNumberOfLives().
     */
    public int errorCount = 0;
    /**
     * Red badge with white text attached to the action_lives toolbar item; it is set to the life
     * count once in onCreate.
     */
    public BadgeDrawable systemBars;
    /**
     * saveScore is called with resultRecord when the last question is answered, on game over and
     * on an early back press.
     */
    public final ScoreStore resultSaver = new ScoreStore(3);
    /**
     * startTime is set in onCreate; the other fields are filled just before each saveScore call.
     */
    public final QuizResult resultRecord = new QuizResult();
    /**
     * Key shown in each slot, written by setOptionImage according to its slotIndex.
     */
    public String imageKey1, imageKey2, imageKey3, imageKey4, imageKey5, imageKey6;
    {
        // Instance initializer; it runs before onCreate and gives the same values that
        // applyThemeColors uses for themes without overrides.
        correctColor = "#98FB98";
        wrongColor = "#FFC0CB";
    }
    /**
     * Maps a key to 1 or -1, the horizontal mirroring it was last shown with; handleAnswer unboxes
     * it with an int cast, so the tapped key must have been stored here first.
     */
    public final HashMap imageScales = new HashMap();
    /**
     * Set on game over; afterwards wrong taps are ignored entirely.
     */
    public boolean gameOver = false;
    /**
     * Maps a key to the drawable variant (1 or 2) it was last shown with; setOptionImage flips it
     * each time the key is shown again.
     */
    public final HashMap imageVariants = new HashMap();


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        // Extras may be missing, in which case cardColor stays null until the fallback below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            cardColor = (String)bundle.get("cardColor");
        }

        gameKey = "zzzzzzgame11";
        // The six leading z's form three "zz" pairs, so replaceAll yields "game11", used as a
        // string resource name; gameKey itself is saved unchanged in resultRecord.quiz.
        String currentGameTitle = gameKey.replaceAll("zz", "");
        // getIdentifier returns 0 when the string does not exist, and getString(0) then throws the
        // NotFoundException caught below.
        int stringId = getResources().getIdentifier(currentGameTitle, "string", getPackageName());

        // Reorders allQuestions itself through the backing list; this must happen before
        // startQuestion reads allQuestions[questionIndex].
        Collections.shuffle(Arrays.asList(allQuestions));

        // The layout must be inflated before any findViewById call below.
        setContentView(R.layout.activity_quiz_game11);

        optionImage1 = findViewById(R.id.w1s1);
        optionImage2 = findViewById(R.id.w1s2);
        optionImage3 = findViewById(R.id.w1s3);
        optionImage4 = findViewById(R.id.w2s4);
        optionImage5 = findViewById(R.id.w3s5);
        optionImage6 = findViewById(R.id.w3s6);
        mainAnimation = findViewById(R.id.mainAmimation);
        answerImage = findViewById(R.id.mainImage);
        hiddenImage = findViewById(R.id.imageMargin);
        progressBar = findViewById(R.id.progressBar);
        progressBarSecondary = findViewById(R.id.progressBarSecondary);
        hiddenImage.setVisibility(View.INVISIBLE);
        feedbackAnimation = findViewById(R.id.checkAnimation);
        effectAnimation = findViewById(R.id.effectAnimation);
        cardMain = findViewById(R.id.cardview_mainImage);
        cardSlot1 = findViewById(R.id.cardview_c1);
        cardSlot2 = findViewById(R.id.cardview_c2);
        cardSlot3 = findViewById(R.id.cardview_c3);
        cardSlot4 = findViewById(R.id.cardview_c4);
        cardSlot5 = findViewById(R.id.cardview_c5);
        cardSlot6 = findViewById(R.id.cardview_c6);
        lifeIcon1 = findViewById(R.id.life_icon_1);
        lifeIcon2 = findViewById(R.id.life_icon_2);
        lifeIcon3 = findViewById(R.id.life_icon_3);
        lifeIcon4 = findViewById(R.id.life_icon_4);
        lifeIcon5 = findViewById(R.id.life_icon_5);
        lifeIcon6 = findViewById(R.id.life_icon_6);
        lifeIcon7 = findViewById(R.id.life_icon_7);
        lifeIcon8 = findViewById(R.id.life_icon_8);

        // Hides the icons above the life count, e.g. 3 lives hides icons 4 to 8; values not in 1
        // to 7 match no case and leave all eight icons visible.
        int lives = getNumberOfLives();
        switch (lives) {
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
        toolbar = findViewById(R.id.toolbar_main);
        rootLayout = findViewById(R.id.layout_root);

        try {
            toolbar.setTitle(getString(stringId));
        }
        catch (Resources.NotFoundException e)
        {
            toolbar.setTitle("");
        }

        // A missing extra selects the white theme and hides menu item 0.
        if (cardColor == null)
        {
            cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }

        // Items 1, 2 and 3 of the toolbar menu are hidden whatever the extras say; item 3 is
        // reached by position through getMenu().
        ViewUtils.setMenuItemVisible(toolbar, 1, false);

        ViewUtils.setMenuItemVisible(toolbar, 2, false);

        Menu menu = toolbar.getMenu();

        MenuItem item = menu.getItem(3);

        item.setVisible(false);

        systemBars = BadgeDrawable.create(this);
        systemBars.setBackgroundColor(Color.RED);

        systemBars.setBadgeTextColor(Color.WHITE);

        // The badge shows the starting life count from the same source as the icon switch above.
        systemBars.setNumber(getNumberOfLives());

        BadgeUtils.attachBadgeDrawable(systemBars, toolbar, R.id.action_lives);

        // Used as the divisor for progress and as the end test in handleAnswer, so it must not
        // exceed the length of allQuestions.
        totalQuestions = 30;

        // Code 0 selects the navigation behaviour of Quiz11ClickHandler; codes 1 to 7 are used for
        // the option slots and the main card below.
        toolbar.setNavigationOnClickListener(new Quiz11ClickHandler(this, 0));

        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 4));

        // The start time and the first question are set up on a fresh start and again when state is
        // being restored.
        if (savedInstanceState == null) {
            // startTime is needed before the first question so that the saved record spans the
            // whole game.
            Date startTime = new Date();
            resultRecord.startTime = startTime;
            startQuestion();
            // Locks the screen to whichever orientation the device has at a fresh start.
            int orientation = this.getResources().getConfiguration().orientation;
            // If device orientation is portrait, then set screen orientation to portrait
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            resultRecord.startTime = new Date();
            startQuestion();
        }

        // Each option slot gets the code matching its slot number in setOptionImage; the main card
        // uses code 7.
        optionImage1.setOnClickListener(new Quiz11ClickHandler(this, 1));

        optionImage2.setOnClickListener(new Quiz11ClickHandler(this, 2));

        optionImage3.setOnClickListener(new Quiz11ClickHandler(this, 3));

        optionImage4.setOnClickListener(new Quiz11ClickHandler(this, 4));

        optionImage5.setOnClickListener(new Quiz11ClickHandler(this, 5));

        optionImage6.setOnClickListener(new Quiz11ClickHandler(this, 6));

        cardMain.setOnClickListener(new Quiz11ClickHandler(this, 7));
    }

    /**
     * Shows one of two drawable variants of a key in a slot, records which key is in the slot, and
     * randomly mirrors the image, storing the variant and mirroring for handleAnswer.
     */
    public final void setOptionImage(ImageView optionImage, String fileString, int slotIndex)
    {
        Resources resources = getResources();
        // A key seen for the first time starts from this random variant.
        int variantNumber = GameUtils.randomInt(1, 2);

        // A key shown before gets the other variant, e.g. "comb_q11" first stored as 2 shows
        // "comb_q11_2", and its next appearance shows "comb_q11_1".
        if (imageVariants.containsKey(fileString))
        {
            int variant = (int)imageVariants.get(fileString);
            if (variant == 1)
            {
                // this is the first variation, so set to second
                variantNumber = 2;
            }
            else
            {
                variantNumber = 1;
            }

            imageVariants.replace(fileString, variantNumber);
        }
        else
        {
            imageVariants.put(fileString, variantNumber);
        }

        // getIdentifier returns 0 when no drawable has this name.
        String imageName = fileString + "_" + variantNumber;
        @SuppressLint("DiscouragedApi") int imageFileResourceId = resources.getIdentifier(imageName, "drawable", getPackageName());

        optionImage.setImageResource(imageFileResourceId);

        // A slotIndex outside 1 to 6 stores no key.
        if (slotIndex == 1)
        {
            imageKey1 = fileString;
        }
        else if(slotIndex == 2)
        {
            imageKey2 = fileString;
        }
        else if(slotIndex == 3)
        {
            imageKey3 = fileString;
        }
        else if(slotIndex == 4)
        {
            imageKey4 = fileString;
        }
        else if (slotIndex == 5)
        {
            imageKey5 = fileString;
        }
        else if (slotIndex == 6)
        {
            imageKey6 = fileString;
        }

        // A second random draw decides mirroring, independent of the variant; the same value is
        // kept in imageScales so the answer image can be flipped the same way.
        int trend = GameUtils.randomInt(1, 2);
        if (trend == 1)
        {
            optionImage.setScaleX(1);
            imageScales.put(fileString, 1);
        }
        else
        {
            optionImage.setScaleX(-1);
            imageScales.put(fileString, -1);
        }
    }

    /**
     * Turns touch handling on or off for the main card and all six option images together;
     * handleAnswer calls it with false after a correct answer.
     */
    public final void setOptionsEnabled(boolean enable)
    {
        cardMain.setEnabled(enable);

        optionImage1.setEnabled(enable);
        optionImage2.setEnabled(enable);

        optionImage3.setEnabled(enable);
        optionImage4.setEnabled(enable);

        optionImage5.setEnabled(enable);
        optionImage6.setEnabled(enable);
    }


    /**
     * Called at the start of every question, so it repaints all six cards and clears the correct
     * or wrong tint left on the card tapped for the previous question.
     */
    public final void applyThemeColors() {
        // The stored preference wins over the passed card color unless the card color is "white".
        String themeName = this.getSharedPreferences("application", MODE_PRIVATE).getString("themeColorNewQuiz11N", cardColor);

        if (cardColor.equals("white"))
        {
            themeName = "white";
        }

        // A theme name not listed here leaves the card colors unchanged.
        switch (themeName) {
            case "levander":
                cardSlot1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardSlot2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardSlot3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardSlot4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardSlot5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardSlot6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
            case "purple":
                cardSlot1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardSlot2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardSlot3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardSlot4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardSlot5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardSlot6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;
            case "vanila":
                cardSlot1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardSlot2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardSlot3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardSlot4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardSlot5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardSlot6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;
            case "aqua":
                cardSlot1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardSlot2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardSlot3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardSlot4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardSlot5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardSlot6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;
            case "lime":
                cardSlot1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardSlot2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardSlot3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardSlot4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardSlot5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardSlot6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case "pink":
                cardSlot1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardSlot2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardSlot3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardSlot4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardSlot5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardSlot6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;
            case "soft":
                cardSlot1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardSlot2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardSlot3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardSlot4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardSlot5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardSlot6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
            case "green":
                cardSlot1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardSlot2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardSlot3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardSlot4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardSlot5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardSlot6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;
            case "white":
                cardSlot1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardSlot2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardSlot3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardSlot4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardSlot5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardSlot6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
        }

        // With "soft" or "green", the correct tint becomes #B6EAFA; every other theme uses
        // #98FB98.
        if (themeName.equals("soft") || themeName.equals("green"))
        {
            correctColor = "#B6EAFA";
        }
        else
        {
            correctColor = "#98FB98";
        }

        // With "purple" or "pink", the wrong tint becomes #D2E9E9; every other theme uses #FFC0CB.
        if (themeName.equals("purple") || themeName.equals("pink"))
        {
            wrongColor = "#D2E9E9";
        }
        else
        {
            wrongColor = "#FFC0CB";
        }

        // For the white theme the toolbar background is left as it is.
        if (!themeName.equals("white"))
        {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

    }

    /**
     * Static entry point for a tap on a card: a match with the current question shows and voices
     * the answer, then schedules either the next question or the finish; a wrong tap costs a life
     * and may end the game.
     */
    public static void handleAnswer(Quiz11Activity activity, MaterialCardView tappedCard, String tappedCardTag, View checkAnimation)
    {
        // A null tag becomes "", which equals no key, so it is handled as a wrong answer.
        if (tappedCardTag == null)
        {
            tappedCardTag = "";
        }

        // Correctness is decided only by the tag, not by which slot was tapped.
        boolean correctAnswer = tappedCardTag.equals(allQuestions[activity.questionIndex]);
        if (correctAnswer)
        {

            // Stops the progress task of the current question.
            if (activity.timer != null) {
                activity.timer.cancel();
            }

            // A correct answer was chosen
            GameUtils.stopSound();

            Resources resources = activity.getResources();
            // Uses the variant stored when the option was shown, e.g. "comb_q11" stored as 2 gives
            // "comb_q11_2".
            String assetFileName = tappedCardTag + "_" + activity.imageVariants.get(tappedCardTag);

            @SuppressLint("DiscouragedApi")
            int assetResource = resources.getIdentifier(assetFileName, "drawable", activity.getPackageName());

            // Show the chosen variant as the main image
            activity.answerImage.setImageResource(assetResource);

            // Keep the mirroring of the chosen option image
            int scaleX = (int)activity.imageScales.get(tappedCardTag);
            // Applies the same 1 or -1 scale the tapped option had.
            activity.answerImage.setScaleX(scaleX);

            // Animate out mainAnimation
            ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(activity.mainAnimation, "translationX", 0, -activity.mainAnimation.getWidth());
            // The main animation slides left by its own width over 300 ms; QuizAnimatorListener
            // with code 0 handles the end of the slide.
            slideOutAnimator.setDuration(300);
            slideOutAnimator.addListener(new QuizAnimatorListener(activity, 0));
            slideOutAnimator.start();

            // Show answer image and animate it from right to left
            activity.answerImage.setVisibility(View.VISIBLE);
            activity.answerImage.setTranslationX(-activity.answerImage.getWidth()); // start off-screen left

            // Slides the answer image from one width to the right back to its place over the same
            // 300 ms.
            ObjectAnimator animatorIn = ObjectAnimator.ofFloat(activity.answerImage, "translationX", activity.answerImage.getWidth(), 0);
            animatorIn.setDuration(300);
            animatorIn.addListener(new SlideInListener(0));
            animatorIn.start();

            // Map some tags to the names of their string and sound resources
            String modifiedTagTitle = tappedCardTag.replaceAll("_q11", "");

            // Some keys use a different resource name, e.g. "food_q11" becomes "food" and then
            // "hamburguer"; unlisted keys keep the name without "_q11".
            modifiedTagTitle = switch (modifiedTagTitle) {
                case "hospital" -> "hospital_medicin";
                case "food" -> "hamburguer";
                case "play" -> "football";
                case "shop" -> "pushcart";
                case "brush" -> "brushes";
                case "music" -> "guitar";
                case "space" -> "rocket";
                default -> modifiedTagTitle;
            };

            String finalModifiedTagTitle = modifiedTagTitle;

            // Only the title gets "_new": "cleaning_q11" uses the string "cleaning_new" but the
            // sound "cleaning_girl_" plus the language code.
            if (modifiedTagTitle.equals("cleaning") || modifiedTagTitle.equals("voice"))
            {
                finalModifiedTagTitle = finalModifiedTagTitle.concat("_new");
            }

            // A missing string gives 0, and getString then throws the exception caught below.
            int questionTitleId = resources.getIdentifier(finalModifiedTagTitle, "string", activity.getPackageName());

            try
            {
                activity.toolbar.setTitle(activity.getString(questionTitleId));
            }
            catch (Resources.NotFoundException e)
            {
                activity.toolbar.setTitle("");
            }

            String soundFileString;

            int duration;
            String soundFileTitle = modifiedTagTitle + "_girl_";
            // Sound name is the mapped key, then "_girl_", then the current language, e.g.
            // "hamburguer_girl_" plus the language code.
            soundFileString = soundFileTitle + activity.getCurrentLanguage();

            // Playing the feedback
            GameUtils.playSound(activity.getApplicationContext(), soundFileString);

            // The raw resource is looked up again only to measure its length; a MediaPlayer is
            // created, read and released at once.
            @SuppressLint("DiscouragedApi") int resourceId = resources.getIdentifier(soundFileString, "raw", activity.getPackageName());

            if (resourceId != 0)
            {
                // Resource file was found
                MediaPlayer currentMediaPlayer = MediaPlayer.create(activity, resourceId);
                duration = currentMediaPlayer.getDuration();
                currentMediaPlayer.release();
            }
            else
            {
                // The resource file was not found
                duration = 100;
            }

            // Delays are based on the sound length, e.g. a 1200 ms sound gives 1700 ms; a missing
            // sound counts as 100 ms and gives 600 ms.
            int animationDuration = duration + 500;

            // Set background color to correct color
            tappedCard.setCardBackgroundColor(Color.parseColor(activity.correctColor));

            // Incremented before the end test, so answering the question at index 29 makes it 30
            // and takes the finish branch.
            activity.questionIndex++;

            tappedCard.setStrokeWidth(0);

            // Blocks further taps while the feedback plays.
            activity.setOptionsEnabled(false);

            // Drops the pending timeout runnable and the delayed question post of the answered
            // question.
            activity.mainHandler.removeCallbacksAndMessages(null);

            if (activity.questionIndex == activity.totalQuestions)
            {

                // On the last question, runnable 0 and runnable 1 both run after
                // animationDuration, and runnable 2 runs after the claps finish.
                activity.finishHandler.postDelayed(new Quiz11ActionRunnable(activity, 0), animationDuration);

                activity.resultRecord.endTime = new Date();
                int answeredQuestions = activity.questionIndex;
                // Completing the quiz scores the full count, 30.
                activity.resultRecord.score = answeredQuestions;
                activity.resultRecord.numberOfQuestions = activity.totalQuestions;
                activity.resultRecord.errors = activity.errorCount;
                activity.resultRecord.quiz = activity.gameKey;

                // 30 of 30 gives 100, so the bar ends full.
                double progress = ((double)answeredQuestions / activity.totalQuestions) * 100;

                activity.progressBar.setProgressCompat((int)progress, true);

                activity.resultSaver.saveScore(activity, activity.resultRecord);
                activity.addWin();

                int clapDuration;
                int clapResourceId = resources.getIdentifier("claps", "raw", activity.getPackageName());

                if (clapResourceId != 0)
                {
                    // Resource file was found
                    MediaPlayer currentMediaPlayer = MediaPlayer.create(activity, clapResourceId);
                    clapDuration = currentMediaPlayer.getDuration();
                    currentMediaPlayer.release();
                }
                else
                {
                    // The resource file was not found
                    clapDuration = 100;
                }

                activity.clapHandler.postDelayed(new Quiz11ActionRunnable(activity, 1), animationDuration);

                // E.g. 1700 ms of answer feedback plus 3000 ms of claps posts runnable 2 at 4700
                // ms.
                int feedbackDelay = animationDuration + clapDuration;

                activity.mainHandler.postDelayed(new Quiz11ActionRunnable(activity, 2), feedbackDelay);

            }
            else
            {
                // For other questions runnable 3 runs at animationDuration and the TaskRunner with
                // the check animation at sound length plus 1750 ms, e.g. 1700 ms and 2950 ms for a
                // 1200 ms sound.
                activity.clapHandler.postDelayed(new Quiz11ActionRunnable(activity, 3), animationDuration);

                activity.retryHandler.postDelayed(new TaskRunner(activity, checkAnimation, 8,false), duration + 1750);
            }
        }
        else
        {
            // Ignore further attempts when game is over
            if (!activity.gameOver)
            {
                // A tap after game over falls through with no sound, tint or life change.
                GameUtils.playSound(activity.getApplicationContext(), "error");

                // Wrong answer was chosen
                tappedCard.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
                tappedCard.setStrokeWidth(0);

                // Computed before errorCount is increased, e.g. 3 lives and no errors marks
                // lifeIcon3, the next wrong tap marks lifeIcon2, and so on downward.
                int remainingLives = activity.getNumberOfLives() - activity.errorCount;

                switch (remainingLives) {
                    case 1:
                        activity.lifeIcon1.setImageResource(R.drawable.ic_customlives_11);
                        break;
                    case 2:
                        activity.lifeIcon2.setImageResource(R.drawable.ic_customlives_11);
                        break;
                    case 3:
                        activity.lifeIcon3.setImageResource(R.drawable.ic_customlives_11);
                        break;
                    case 4:
                        activity.lifeIcon4.setImageResource(R.drawable.ic_customlives_11);
                        break;
                    case 5:
                        activity.lifeIcon5.setImageResource(R.drawable.ic_customlives_11);
                        break;
                    case 6:
                        activity.lifeIcon6.setImageResource(R.drawable.ic_customlives_11);
                        break;
                    case 7:
                        activity.lifeIcon7.setImageResource(R.drawable.ic_customlives_11);
                        break;
                    case 8:
                        activity.lifeIcon8.setImageResource(R.drawable.ic_customlives_11);
                        break;
                }

                // Increase error count
                activity.errorCount = activity.errorCount + 1;

                // The game ends on the wrong tap that uses the last life, e.g. the third error
                // with 3 lives.
                if (activity.errorCount == activity.getNumberOfLives())  // Game over
                {
                    if (activity.timer != null)
                    {
                        activity.timer.cancel();
                    }

                    // Mark the end of the game
                    activity.gameOver = true;

                    // The score counts the current question too, e.g. questionIndex 4 scores 5,
                    // except that questionIndex 29 scores 29 instead of 30.
                    int answeredQuestions = activity.questionIndex + 1;

                    if (answeredQuestions == 30)
                    {
                        answeredQuestions = activity.questionIndex;
                    }

                    activity.resultRecord.endTime = new Date();
                    activity.resultRecord.score = answeredQuestions;
                    activity.resultRecord.numberOfQuestions = activity.totalQuestions;
                    activity.resultRecord.errors = activity.errorCount;
                    activity.resultRecord.quiz = activity.gameKey;

                    activity.resultSaver.saveScore(activity, activity.resultRecord);

                    // Clears the timeout and any pending question post so nothing continues after
                    // game over.
                    activity.mainHandler.removeCallbacksAndMessages(null);
                    activity.mainAnimation.cancelAnimation();

                    // Runnable 4 is queued on the UI thread after the record has been saved.
                    activity.runOnUiThread(new Quiz11ActionRunnable(activity, 4));
                }
            }
        }
    }

    /**
     * Starts the question at questionIndex, which must be below totalQuestions. It resets the
     * visible views, repaints the cards, updates progress, fills the slots, and starts the timeout
     * and the progress Timer.
     */
    public final void startQuestion()
    {
        // Prepare the animation settings to display main question mainImage as animation
        mainAnimation.setVisibility(View.VISIBLE);
        answerImage.setVisibility(View.INVISIBLE);
        feedbackAnimation.setVisibility(View.INVISIBLE);

        // Option tags are cleared at the start of every question.
        optionImage1.setTag(null);
        optionImage2.setTag(null);
        optionImage3.setTag(null);
        optionImage4.setTag(null);
        optionImage5.setTag(null);
        optionImage6.setTag(null);
        
        applyThemeColors();

        // Progress counts the question being started, e.g. index 0 gives 3.33 and shows 3, and
        // index 29 gives 100.
        double progress = (double)(questionIndex + 1) / totalQuestions * 100;
        progressBar.setProgressCompat((int)progress, true);

        Resources resources = getResources();

        String thisQuestionTag = allQuestions[questionIndex];

        // Every question uses the same comprehension_gif animation; only the key and options
        // differ.
        @SuppressLint("DiscouragedApi") int animationFileResourceId = resources.getIdentifier("comprehension_gif", "raw", getPackageName());
        int randomSlot = GameUtils.randomInt(1, 6);

        mainAnimation.setAnimation(animationFileResourceId);

        toolbar.setTitle("");

        // The current key and ry are posted on mainHandler after 500 ms, so clearing mainHandler
        // before then also cancels this post.
        mainHandler.postDelayed(new ry(this, thisQuestionTag, 8, false), 500L);

        // Set the slot of the correct answer
        switch (randomSlot)
        {
            case 1:
                showOptions(thisQuestionTag, 1, optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6,2,3,4,5, 6);
                break;
            case 2:
                showOptions(thisQuestionTag, 2, optionImage2, optionImage1, optionImage3, optionImage4, optionImage5, optionImage6,1,3,4,5, 6);
                break;
            case 3:
                showOptions(thisQuestionTag,3, optionImage3, optionImage2, optionImage1, optionImage4, optionImage5, optionImage6,2,1,4,5, 6);
                break;
            case 4:
                showOptions(thisQuestionTag, 4, optionImage4, optionImage2, optionImage3, optionImage1, optionImage5, optionImage6,2,3,1,5, 6);
                break;
            case 5:
                showOptions(thisQuestionTag, 5, optionImage5, optionImage2, optionImage3, optionImage4, optionImage1, optionImage6,2,3,4,1,6);
                break;
            case 6:
                showOptions(thisQuestionTag, 6, optionImage6, optionImage2, optionImage3, optionImage4, optionImage5, optionImage1,2,3,4,5, 1);
                break;
        }

        // Runnable 5 is the timeout for this question; it is removed when mainHandler is cleared
        // by a correct answer or game over.
        mainHandler.postDelayed(new Quiz11ActionRunnable(this, 5), getQuizTimeSeconds() * 1000);

        // Only one progress task may run, so the previous question's Timer is cancelled first.
        if (timer != null)
        {
            timer.cancel();
        }
        // The one-element array serves as a counter that the task can change; it restarts at 0 for
        // each question.
        int[] progressStatus= new int[]{0};

        timer = new Timer();
        // Runs immediately and then every 100 ms on the Timer's own thread, not the UI thread.
        timer.schedule(new ProgressTimerTask(this, progressStatus, 1), 0, 100L);
    }

    /**
     * Puts the answer in its slot and fills the other five slots with distinct keys from the
     * answer's group. Each distractor is the first entry of a freshly shuffled list, which is then
     * removed, so no key repeats among the six slots.
     */
    public final void showOptions(String fileString, int slotIndex, ImageView targetSlotImageView, ImageView imageViewSlot2, ImageView imageViewSlot3, ImageView imageViewSlot4, ImageView imageViewSlot5, ImageView imageViewSlot6,int otherImageSlot1, int otherImageSlot2, int otherImageSlot3, int otherImageSlot4, int otherImageSlot5)
    {
        String[] otherOptions;
        String answer = fileString;
        List otherOptionsList = null;

        // Set the correct answer
        setOptionImage(targetSlotImageView, fileString, slotIndex);

        // Every key in allQuestions belongs to exactly one group, so one of these branches always
        // sets otherOptionsList.
        if (Arrays.asList(groupAQuestions).contains(fileString))
        {
            List allQuestionsList = Arrays.asList(groupAQuestions);

            // This shuffles the static group array itself through the backing list; the ArrayList
            // copy below then follows that order.
            Collections.shuffle(allQuestionsList);

            otherOptionsList = new ArrayList(Arrays.asList(groupAQuestions));
        }
        else if (Arrays.asList(groupBQuestions).contains(fileString))
        {
            List allQuestionsList = Arrays.asList(groupBQuestions);

            Collections.shuffle(allQuestionsList);

            otherOptionsList = new ArrayList(Arrays.asList(groupBQuestions));
        }
        else if (Arrays.asList(groupCQuestions).contains(fileString))
        {
            List allQuestionsList = Arrays.asList(groupCQuestions);

            Collections.shuffle(allQuestionsList);

            otherOptionsList = new ArrayList(Arrays.asList(groupCQuestions));
        }

        // Remove the correct answer from options
        otherOptionsList.remove(answer);

        otherOptions = (String[])otherOptionsList.toArray(new String[0]);

        List otherOptionsCurrentQuestionList2 = Arrays.asList(otherOptions);
        // Shuffling the backing list reorders otherOptions itself, so otherOptions[0] is a random
        // choice.
        Collections.shuffle(otherOptionsCurrentQuestionList2);


        // Set the option for the second slot
        String option_s2 = otherOptions[0];
        setOptionImage(imageViewSlot2, option_s2, otherImageSlot1);

        otherOptionsList = new ArrayList(Arrays.asList(otherOptions));
        // Removing the pick keeps it out of later slots; after five picks four keys of the group
        // stay unused.
        otherOptionsList.remove(option_s2);

        // Populate the 3rd slot with options in List
        otherOptions = (String[])otherOptionsList.toArray(new String[0]);

        List otherOptionsCurrentQuestionList3 = Arrays.asList(otherOptions);
        Collections.shuffle(otherOptionsCurrentQuestionList3);

        // Set the option for the third slot
        String option_s3 = otherOptions[0];
        setOptionImage(imageViewSlot3, option_s3, otherImageSlot2);
        otherOptionsList = new ArrayList<>(Arrays.asList(otherOptions));
        otherOptionsList.remove(option_s3);

        // Populate the 4th slot with options in List
        otherOptions = (String[])otherOptionsList.toArray(new String[0]);

        List otherOptionsCurrentQuestionList4 = Arrays.asList(otherOptions);
        Collections.shuffle(otherOptionsCurrentQuestionList4);

        // Set the option for the slot 4
        String option_s4 = otherOptions[0];
        setOptionImage(imageViewSlot4, option_s4, otherImageSlot3);

        otherOptionsList =  new ArrayList(Arrays.asList(otherOptions));
        otherOptionsList.remove(option_s4);

        // Populate the 5th slot with options in List
        otherOptions = (String[])otherOptionsList.toArray(new String[0]);

        List otherOptionsCurrentQuestionList5 = Arrays.asList(otherOptions);
        Collections.shuffle(otherOptionsCurrentQuestionList5);

        // Set the option for the fifth slot
        String option_s5 = otherOptions[0];
        setOptionImage(imageViewSlot5, option_s5, otherImageSlot4);

        otherOptionsList = new ArrayList(Arrays.asList(otherOptions));
        otherOptionsList.remove(option_s5);

        // Populate the 6th slot with options in List
        otherOptions = (String[])otherOptionsList.toArray(new String[0]);

        List otherOptionsCurrentQuestionList6 = Arrays.asList(otherOptions);
        Collections.shuffle(otherOptionsCurrentQuestionList6);

        // Set the option for the sixth slot
        String option_s6 = otherOptions[0];
        setOptionImage(imageViewSlot6, option_s6, otherImageSlot5);
    }


    @Override
    public final void onBackPressed() {
        // Sound is stopped before the activity is torn down.
        GameUtils.stopSound();

        super.onBackPressed();

        // All four handlers are cleared so no delayed runnable acts on the activity after it
        // closes.
        mainHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        clapHandler.removeCallbacksAndMessages(null);

        if (timer != null) {
            timer.cancel();
        }

        // A completed quiz was already saved in handleAnswer; any earlier exit saves a record
        // here.
        if (questionIndex != totalQuestions)
        {
            // Same scoring as game over, e.g. leaving at questionIndex 4 scores 5, and leaving at
            // questionIndex 29 scores 29.
            int answeredQuestions = questionIndex + 1;

            if (answeredQuestions == 30)
            {
                answeredQuestions = questionIndex;
            }

            resultRecord.endTime = new Date();
            resultRecord.score = answeredQuestions;
            resultRecord.numberOfQuestions = totalQuestions;
            resultRecord.errors = errorCount;
            resultRecord.quiz = gameKey;

            resultSaver.saveScore(this, resultRecord);
        }

        finish();
    }

    /**
     * Clears the pending posts and the Timer before the base class destroys the activity, so no
     * runnable or task fires against a dead activity.
     */
    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        clapHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // The background comes from BaseActivity.getThemeColor; the progress indicator color is
        // chosen below, and a theme name not listed leaves it transparent.
        String themeName = getPreferredTheme();

        int color = Color.TRANSPARENT;

        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(themeName));

        switch (themeName)
        {
            case "theme1":
                color = ContextCompat.getColor(this, R.color.mainColorLightQ3);
                break;
            case "theme2":
                color = ContextCompat.getColor(this, R.color.progress_theme2);
                break;
            case "theme3":
                color = ContextCompat.getColor(this, R.color.mainColorLightQ3);
                break;
            case "theme4":
                color = ContextCompat.getColor(this, R.color.goldenrodZ);
                break;
            case "theme5":
                color = ContextCompat.getColor(this, R.color.progress_theme5);
                break;
            case "theme6":
                color = ContextCompat.getColor(this, R.color.shadeBlue);
                break;

        }

        progressBar.setIndicatorColor(color);
    }

    /**
     * Leaving through the home button stops any playing sound.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        GameUtils.stopSound();
    }

    /**
     * Returning false means the activity's options menu is not displayed; the toolbar menu set up
     * in onCreate is used instead.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Any options item is treated as a back press, which saves a partial result and finishes the
     * activity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }
}
