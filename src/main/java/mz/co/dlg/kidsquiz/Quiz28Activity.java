/*
 * Runs a 30-round road-sign quiz. The sign names are shuffled once, and each round shows the name
 * of the sign at currentIndex. The matching image goes into one of six slots chosen at random, and
 * the other five slots get distinct signs from the same group of six. Each tap goes through
 * onOptionClicked, which compares the tapped slot's stored name with allSignNames[currentIndex]. A
 * match advances currentIndex and schedules the next round through delayed tasks; a miss uses up a
 * life. The quiz ends when all questions are answered, when mistakeCount reaches
 * getNumberOfLives(), or on back, and each ending fills the shared quizResult and saves it through
 * resultSaver.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.QuizDelayedTask;
import app.quiz.handlers.Quiz28ClickListener;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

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
import java.util.TimerTask;

import com.google.android.material.badge.BadgeDrawable;

import app.quiz.anim.TaskRunner;

import app.quiz.handlers.QuizResult;

import util.GameUtils;

import androidx.core.content.ContextCompat;

public class Quiz28Activity extends QuizResultActivity {

    /**
     * Shuffled order of questions, and the key for each sign's string resource (question text) and
     * its "sign_" + name drawable. The array is static and shuffled in place, so the order is
     * shared by every instance and reshuffled on each onCreate.
     */
    public static final String[] allSignNames = {
            "airport", "animalcrossing", "busstation", "handicappedaccessible",
            "hospital", "noentry", "nohorn", "noleftturn",
            "noparking", "norightturn", "pedestriancrossing", "schoolzone",
            "speedlimit", "stop", "tafficlights", "yield", "aheadonly", "curveahead", "cyclesonly", "fallingrocks","narrowroad", "noovertaking", "nouturn", "railwaycrossing", "roadwork",
            "slipperyroad", "turnleft", "twowaytraffic", "unevenroad","uturnahead"
    };

    /**
     * Each of the 30 names in allSignNames appears in exactly one of these five groups of six.
     * showOptions builds all six on-screen options from the group of the correct sign.
     */
    public static final String[] directionSigns = {"aheadonly", "turnleft", "noleftturn", "norightturn", "uturnahead", "curveahead"};
    public static final String[] prohibitionSigns = {"noentry", "nohorn", "noparking", "noovertaking", "nouturn", "speedlimit"};
    public static final String[] warningSigns = {"slipperyroad", "fallingrocks", "narrowroad", "unevenroad", "pedestriancrossing", "twowaytraffic"};
    public static final String[] facilitySigns = {"airport", "busstation", "hospital", "handicappedaccessible", "schoolzone", "railwaycrossing"};
    public static final String[] miscSigns = {"stop", "yield", "tafficlights", "roadwork", "cyclesonly", "animalcrossing" };

    /**
     * Index into allSignNames of the sign being asked, which also equals the number of correct
     * answers so far. It must stay below the length of allSignNames while a question is loaded,
     * since loadNextQuestion indexes the array with it.
     */
    public int currentIndex = 0;
    /**
     * Sign name currently shown in optionImage1 to optionImage6, written by setSignImage. The
     * click lambdas read these fields when the tap happens, not when the listener is registered,
     * so each round's new names are picked up.
     */
    public String selectedSign1, selectedSign2, selectedSign3, selectedSign4, selectedSign5, selectedSign6;
    public TextView questionText;
    /**
     * Set to 30 in onCreate, the length of allSignNames, before the first loadNextQuestion uses it
     * for the progress fraction.
     */
    public int totalQuestions;
    public LinearProgressIndicator secondProgressBar;

    public MaterialToolbar toolbar;
    public LinearProgressIndicator progressBar;
    public LottieAnimationView successAnimation;
    public ImageView questionImage;
    /**
     * Red badge on the lives action that shows getNumberOfLives().
     */
    public BadgeDrawable toolbarStyle;
    public ImageView feedbackImage;

    public ImageView optionImage1;
    public ImageView optionImage2;
    public ImageView optionImage3;
    public ImageView optionImage4;
    public ImageView optionImage5;
    public ImageView optionImage6;
    /**
     * Eight life marks. onCreate hides those beyond the number of lives, and each wrong answer
     * sets the icon on the mark numbered lives minus mistakes so far, so marks fill from the last
     * visible one toward the first.
     */
    public ImageView mistakeMark1;
    public ImageView mistakeMark2;
    public ImageView mistakeMark3;
    public ImageView mistakeMark4;
    public ImageView mistakeMark5;
    public ImageView mistakeMark6;
    public ImageView mistakeMark7;
    public ImageView mistakeMark8;
    public MaterialCardView mainCard;
    public MaterialCardView optionCard1;
    public MaterialCardView optionCard2;
    public MaterialCardView optionCard3;
    public MaterialCardView optionCard4;
    public MaterialCardView optionCard5;
    public MaterialCardView optionCard6;
    public String cardColorName;
    public LottieAnimationView idleAnimation;
    public Timer timer;

    /**
     * questionHandler holds the per-round TaskRunner and time-limit tasks and is cleared on every
     * correct answer and on loss. The other three carry feedback and next-round steps, and all
     * four are emptied in onBackPressed and onDestroy.
     */
    public final Handler questionHandler = new Handler();
    public final Handler wrongAnswerHandler = new Handler();
    public final Handler delayHandler = ViewUtils.createHandler();
    public final Handler feedbackHandler = new Handler();
    /**
     * Wrong answers so far. The quiz is lost when this equals getNumberOfLives().
     */
    public int mistakeCount = 0;
    public String category;

    public final ScoreStore resultSaver = new ScoreStore(3);

    /**
     * Filled in place by whichever ending runs: completion, loss, or back. startTime is stamped in
     * onCreate.
     */
    public final QuizResult quizResult = new QuizResult(); // ⬅️ instância única
    public ConstraintLayout rootLayout;
    /**
     * Default feedback colours for right and wrong taps. applyCardColors overwrites both every
     * round according to the card theme.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";

    /**
     * Set when the lives run out. Later wrong taps then return at once, so no further marks or
     * saves happen from that path.
     */
    public boolean finished = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cardColor extra is optional; with no extras or no such key, cardColorName stays null
        // and is turned into "white" further down.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cardColorName = (String) extras.get("cardColor");
        }
        category = "zzzzzzzzzzzzzzzzzzzzzzzzzzzz"+"-roadsigns";

        // 1. Primeiro carrega o layout corretamente
        Resources res = getResources();
        // Arrays.asList is backed by the array, so this shuffle reorders allSignNames itself. It
        // runs before loadNextQuestion reads allSignNames[currentIndex].
        Collections.shuffle(Arrays.asList(allSignNames));
        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_quiz28);

        optionImage1 = findViewById(R.id.optionImage1);
        optionImage2 = findViewById(R.id.optionImage2);
        optionImage3 = findViewById(R.id.optionImage3);
        optionImage4 = findViewById(R.id.optionImage4);
        optionImage5 = findViewById(R.id.optionImage5);
        optionImage6 = findViewById(R.id.optionImage6);
        questionText = findViewById(R.id.questionText);
        feedbackImage = findViewById(R.id.feedbackImage);
        progressBar = findViewById(R.id.progressBar);
        questionImage = findViewById(R.id.image);
        secondProgressBar = findViewById(R.id.secondProgressBar);

        toolbar = findViewById(R.id.toolbar);
        String fontName = getSharedPreferences("application", MODE_PRIVATE).getString("quiz13Typeface","notSet");

        successAnimation = findViewById(R.id.successAnimation);
        idleAnimation = findViewById(R.id.idleAnimation);
        mainCard = findViewById(R.id.main_card);

        optionCard1 = findViewById(R.id.option_card1);
        optionCard2 = findViewById(R.id.option_card2);
        optionCard3 = findViewById(R.id.option_card3);
        optionCard4 = findViewById(R.id.option_card4);
        optionCard5 = findViewById(R.id.option_card5);
        optionCard6 = findViewById(R.id.option_card6);

        mistakeMark1 = findViewById(R.id.mistake_mark_1);
        mistakeMark2 = findViewById(R.id.mistake_mark_2);
        mistakeMark3 = findViewById(R.id.mistake_mark_3);
        mistakeMark4 = findViewById(R.id.mistake_mark_4);
        mistakeMark5 = findViewById(R.id.mistake_mark_5);
        mistakeMark6 = findViewById(R.id.mistake_mark_6);
        mistakeMark7 = findViewById(R.id.mistake_mark_7);
        mistakeMark8 = findViewById(R.id.mistake_mark_8);

        // Hides the marks beyond the number of lives; for example, 3 lives keeps marks 1–3 and
        // hides 4–8. Values outside 1–7 match no case, so all eight marks stay visible.
        switch (getNumberOfLives()){
            case 1:
                mistakeMark2.setVisibility(View.GONE);
                mistakeMark3.setVisibility(View.GONE);
                mistakeMark4.setVisibility(View.GONE);
                mistakeMark5.setVisibility(View.GONE);
                mistakeMark6.setVisibility(View.GONE);
                mistakeMark7.setVisibility(View.GONE);
                mistakeMark8.setVisibility(View.GONE);
                break;
            case 2:
                mistakeMark3.setVisibility(View.GONE);
                mistakeMark4.setVisibility(View.GONE);
                mistakeMark5.setVisibility(View.GONE);
                mistakeMark6.setVisibility(View.GONE);
                mistakeMark7.setVisibility(View.GONE);
                mistakeMark8.setVisibility(View.GONE);
                break;
            case 3:
                mistakeMark4.setVisibility(View.GONE);
                mistakeMark5.setVisibility(View.GONE);
                mistakeMark6.setVisibility(View.GONE);
                mistakeMark7.setVisibility(View.GONE);
                mistakeMark8.setVisibility(View.GONE);
                break;
            case 4:
                mistakeMark5.setVisibility(View.GONE);
                mistakeMark6.setVisibility(View.GONE);
                mistakeMark7.setVisibility(View.GONE);
                mistakeMark8.setVisibility(View.GONE);
                break;
            case 5:
                mistakeMark6.setVisibility(View.GONE);
                mistakeMark7.setVisibility(View.GONE);
                mistakeMark8.setVisibility(View.GONE);
                break;
            case 6:
                mistakeMark7.setVisibility(View.GONE);
                mistakeMark8.setVisibility(View.GONE);
                break;
            case 7:
                mistakeMark8.setVisibility(View.GONE);
                break;


        }
                rootLayout = findViewById(R.id.root_layout);
        // With no card colour passed, the theme falls back to white, and applyCardColors then
        // forces the white palette whatever the stored preference says.
        if(cardColorName==null){
            cardColorName="white";

            ViewUtils.setMenuItemVisible(toolbar,0,false);

        }

        // Menu items 1, 2 and 3 are always hidden. Item 0 stays visible only when a card colour
        // came in the extras.
        ViewUtils.setMenuItemVisible(toolbar,2,false);
        ViewUtils.setMenuItemVisible(toolbar,1,false);
        toolbar.getMenu().getItem(3).setVisible(false);

        toolbarStyle = BadgeDrawable.create(this);
        toolbarStyle.setBackgroundColor(Color.RED);
        toolbarStyle.setBadgeTextColor(Color.WHITE);
        toolbarStyle.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(toolbarStyle, toolbar, R.id.action_lives);
        toolbar.setTitle(R.string.menu_hitbox27);
        // Must be set before loadNextQuestion, which divides by it for the progress bar.
        totalQuestions = 30;
        // onBackPressed clears pending tasks and saves a partial result before the activity
        // finishes.
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
            finish();
        });
        toolbar.setOnMenuItemClickListener(new FileCache(this, 13));

        // A fresh start and a recreation load a question and stamp the start time. Locking to the
        // current orientation keeps a rotation from recreating the activity mid-quiz.
        if (savedInstanceState == null) {
            quizResult.startTime = new Date();
            loadNextQuestion();

            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // Fields are not restored from the bundle, so a recreated activity starts again at
            // currentIndex 0 with a new start time and a reshuffled order.
            quizResult.startTime = new Date();
            loadNextQuestion();
        }

        // Each option passes its own card so the feedback colour lands on the tapped card.
        optionImage1.setOnClickListener(v -> onOptionClicked(this,optionCard1,selectedSign1,optionImage1));
        optionImage2.setOnClickListener(v -> onOptionClicked(this,optionCard2,selectedSign2,optionImage2));
        optionImage3.setOnClickListener(v -> onOptionClicked(this,optionCard3,selectedSign3,optionImage3));
        optionImage4.setOnClickListener(v -> onOptionClicked(this,optionCard4,selectedSign4,optionImage4));
        optionImage5.setOnClickListener(v -> onOptionClicked(this,optionCard5,selectedSign5,optionImage5));
        optionImage6.setOnClickListener(v -> onOptionClicked(this,optionCard6,selectedSign6,optionImage6));
        mainCard.setOnClickListener(new Quiz28ClickListener(this, 7));

    }

    // Applies the font resource with the given name to the question text
    public static void setQuestionTypeface(Quiz28Activity activity, String fontName) {
        // Looks the font up by resource name; the name has to match a font resource in this
        // package.
        Typeface typeface = ResourcesCompat.getFont(activity, activity.getResources().getIdentifier(fontName, "font", activity.getPackageName()));
        activity.questionText.setTypeface(typeface);
    }

    /**
     * Handles a tap on an option. The name is compared with the current question's sign. A match
     * colours the card, advances currentIndex, disables the options and either finishes the quiz
     * or schedules the next round. A miss colours the card, marks a life and ends the quiz once
     * the lives are used up.
     */
    public static void onOptionClicked(Quiz28Activity activity, MaterialCardView cardView, String answer, View v) {
        // Removes every "_r" from the name. A null name becomes "", which equals no sign name and
        // so counts as a wrong answer.
        String cleanAnswer = answer == null ? "" : answer.replaceAll("_r", "");
        if (cleanAnswer.equals(allSignNames[activity.currentIndex])) {
            // Stops the per-round progress task started in loadNextQuestion.
            if (activity.timer != null) {
                activity.timer.cancel();
            }

            Resources resources = activity.getResources();
            // Shows the answered sign's drawable in the feedback image.
            final int resourceAnimalId = resources.getIdentifier("sign_" + cleanAnswer, "drawable",
                    activity.getPackageName());
            activity.feedbackImage.setImageResource(resourceAnimalId);

            final int resourceId = resources.getIdentifier(cleanAnswer, "string", activity.getPackageName());
            cardView.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            // Incremented before the end check, so the check compares correct answers with the
            // total; answering the 30th question makes currentIndex 30, which ends the quiz.
            activity.currentIndex++;
            cardView.setStrokeWidth(0);
            // Disabling the options and clearing questionHandler blocks further taps and drops
            // this round's pending time-limit and TaskRunner tasks while the feedback steps run.
            activity.setOptionsEnabled(false);
            activity.questionHandler.removeCallbacksAndMessages(null);
            if (activity.currentIndex == activity.totalQuestions) {
                // The completion steps are staggered: task 1 on feedbackHandler at 200 ms, task 0
                // on delayHandler at 400 ms, and task 2 on questionHandler after the clapping
                // sound's length.
                activity.delayHandler.postDelayed(new QuizDelayedTask(activity,0), 200 + 200);
                QuizResult quizResult = activity.quizResult;
                quizResult.endTime = new Date();
                quizResult.score = activity.currentIndex;
                quizResult.numberOfQuestions = activity.totalQuestions;
                quizResult.errors = activity.mistakeCount;
                quizResult.quiz = activity.category;
                // Here currentIndex equals totalQuestions, so this gives 30 / 30 * 100 = 100.
                activity.progressBar.setProgressCompat(
                        (int) (activity.currentIndex * 1.0 / (double)activity.totalQuestions * 100), true);
                activity.resultSaver.saveScore(activity, quizResult);
                activity.addWin();
                // audioDuration defaults to 100 ms when there is no "claps" raw resource.
                // Otherwise it is the clip's length, read from a temporary MediaPlayer that is
                // released right away.
                int audioDuration = 100;
                int audioResourceId = resources.getIdentifier("claps", "raw", activity.getPackageName());
                if (audioResourceId != 0) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(activity, audioResourceId);
                    audioDuration = mediaPlayer.getDuration();
                    mediaPlayer.release();
                }

                activity.feedbackHandler.postDelayed(new QuizDelayedTask(activity,1), 200);
                activity.questionHandler.postDelayed(new QuizDelayedTask(activity,2), audioDuration );
            } else {
                // Continue to the next question
                activity.feedbackHandler.postDelayed(new QuizDelayedTask(activity,3), 200 + 100);

                activity.wrongAnswerHandler.postDelayed((Runnable) () -> {
                    // Code to run after the delay
                    activity.questionHandler.removeCallbacksAndMessages(null);

                    // The next-question step restores the cards and re-enables the options.
                    new QuizDelayedTask(activity, 6).run();
                }, 2000+100);
            }
        } else {
            // Once the quiz is lost, further wrong taps do nothing.
            if (activity.finished) {
                return;
            }
            GameUtils.playSound(activity.getApplicationContext(), "error");
            cardView.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            cardView.setStrokeWidth(0);
            // The mark to fill is lives minus mistakes before the increment. With 3 lives, the
            // first miss fills mark 3, the second mark 2 and the third mark 1, after which
            // mistakeCount equals 3 and the quiz ends.
            switch(activity.getNumberOfLives()-(activity.mistakeCount)){
                case 1:
                    activity.mistakeMark1.setImageResource(R.drawable.ic_cerca);
                    break;
                case 2:
                    activity.mistakeMark2.setImageResource(R.drawable.ic_cerca);
                    break;
                case 3:
                    activity.mistakeMark3.setImageResource(R.drawable.ic_cerca);
                    break;
                case 4:
                    activity.mistakeMark4.setImageResource(R.drawable.ic_cerca);
                    break;
                case 5:
                    activity.mistakeMark5.setImageResource(R.drawable.ic_cerca);
                    break;
                case 6:
                    activity.mistakeMark6.setImageResource(R.drawable.ic_cerca);
                    break;
                case 7:
                    activity.mistakeMark7.setImageResource(R.drawable.ic_cerca);
                    break;
                case 8:
                    activity.mistakeMark8.setImageResource(R.drawable.ic_cerca);
                    break;

            }

            activity.mistakeCount++;

            if (activity.mistakeCount == activity.getNumberOfLives()) {

                if (activity.timer != null) {
                    activity.timer.cancel();
                }

                activity.finished = true;

                // Finaliza o quiz imediatamente
                QuizResult quizResult = activity.quizResult;
                quizResult.endTime = new Date();

                // Counts the question in progress as reached, except when that would equal the
                // total. For example, currentIndex 4 gives score 5, but currentIndex 29 gives 29,
                // not 30.
                int answeredNow = activity.currentIndex + 1;
                if (answeredNow == activity.totalQuestions){
                    answeredNow= activity.currentIndex;
                }
                quizResult.score = answeredNow;
                quizResult.numberOfQuestions = activity.totalQuestions;
                quizResult.errors = activity.mistakeCount;
                quizResult.quiz = activity.category;

                activity.resultSaver.saveScore(activity, quizResult);

                // Drops the pending time-limit task so it cannot run after the loss. Task 4 is
                // then posted with runOnUiThread, which runs it immediately when called from the
                // main thread.
                activity.questionHandler.removeCallbacksAndMessages(null);

                activity.runOnUiThread(new QuizDelayedTask(activity,4));
            }

        }

    }

    /**
     * Shows the "sign_" + name drawable in the given view and records the name under slot 1–6. Any
     * other slot number only sets the image, and that view then has no stored name to compare.
     */
    public final void setSignImage(ImageView imageView, String cSign,int imageNumber) {
        int resourceId = getResources().getIdentifier("sign_" + cSign, "drawable", getPackageName());
        imageView.setImageResource(resourceId);

        if (imageNumber == 1) {
            selectedSign1 = cSign;
        } else if (imageNumber == 2) {
            selectedSign2 = cSign;
        } else if (imageNumber == 3) {
            selectedSign3 = cSign;
        } else if (imageNumber == 4) {
            selectedSign4 = cSign;
        } else if (imageNumber == 5) {
            selectedSign5 = cSign;
        } else if (imageNumber == 6) {
            selectedSign6 = cSign;
        }

    }


    /**
     * Toggles the six option images and the main card together so a round can be locked while its
     * feedback runs.
     */
    public final void setOptionsEnabled(boolean enabled) {
        mainCard.setEnabled(enabled);
        optionImage1.setEnabled(enabled);
        optionImage2.setEnabled(enabled);
        optionImage3.setEnabled(enabled);
        optionImage4.setEnabled(enabled);
        optionImage5.setEnabled(enabled);
        optionImage6.setEnabled(enabled);
    }

    /**
     * Picks the card palette from the stored preference, defaulting to cardColorName; a "white"
     * card colour overrides the preference. A theme name matching no case leaves the card
     * backgrounds unchanged. cardColorName must be non-null, which onCreate ensures before the
     * first call.
     */
    public final void applyCardColors() {

        String themeColor = getSharedPreferences("application", MODE_PRIVATE).getString("themeColorNewQuiz13N", cardColorName);
        if (cardColorName.equals("white")){
            themeColor = "white";
        }

        switch (themeColor) {
            case "green":
                optionCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;

            case "lime":
                optionCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;

            case "pink":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;

            case "white":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;

            case "vanila":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;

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

            case "levander":
                optionCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;

            case "aqua":
                optionCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;
        }

        // Green and soft card themes use "#B6EAFA" for a correct answer instead of "#98FB98";
        // every other theme, including unmatched ones, resets to the default.
        if (themeColor.equals("soft") || themeColor.equals("green")) {
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }

        // Purple and pink card themes use "#D2E9E9" for a wrong answer; the others reset to
        // "#FFC0CB".
        if (themeColor.equals("purple") || themeColor.equals("pink")) {
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }
        // Only non-white themes get a white toolbar background; the white theme leaves the toolbar
        // as it is.
        if (!themeColor.equals("white")){
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

    }

    /**
     * Puts the correct sign in the main view and five distinct signs from the same group in the
     * other five views, recording each name under its slot number.
     */
    public final void showOptions(final String mainAnswer, int mainAnswerNumber, ImageView main, ImageView opt1, ImageView opt2, ImageView opt3,
                             ImageView opt4, ImageView opt5, int opt1Num, int opt2Num, int opt3Num, int opt4Num, int opt5Num) {
        setSignImage(main, mainAnswer, mainAnswerNumber);

        List<String> possibleAnswers;

        // Agrupamento por categoria
        if (Arrays.asList(directionSigns).contains(mainAnswer)) {
            // Shuffling through Arrays.asList reorders the static group array in place. The
            // ArrayList copied from it afterwards is what gets edited, so the removals never
            // change the group arrays.
            Collections.shuffle(Arrays.asList(directionSigns));
            possibleAnswers = new ArrayList<>(Arrays.asList(directionSigns));
        } else if (Arrays.asList(prohibitionSigns).contains(mainAnswer)) {
            Collections.shuffle(Arrays.asList(prohibitionSigns));
            possibleAnswers = new ArrayList<>(Arrays.asList(prohibitionSigns));
        } else if (Arrays.asList(warningSigns).contains(mainAnswer)) {
            Collections.shuffle(Arrays.asList(warningSigns));
            possibleAnswers = new ArrayList<>(Arrays.asList(warningSigns));
        } else if (Arrays.asList(facilitySigns).contains(mainAnswer)) {
            Collections.shuffle(Arrays.asList(facilitySigns));
            possibleAnswers = new ArrayList<>(Arrays.asList(facilitySigns));
        } else if (Arrays.asList(miscSigns).contains(mainAnswer)) {
            Collections.shuffle(Arrays.asList(miscSigns));
            possibleAnswers = new ArrayList<>(Arrays.asList(miscSigns));
        } else {
            possibleAnswers = null;
        }

        // Removing the answer leaves five names. Each later step takes the first name after a
        // shuffle, removes it and reshuffles, so the five options are distinct and none equals the
        // answer.
        possibleAnswers.remove(mainAnswer);
        String[] shuffled = possibleAnswers.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(shuffled));

        // Atribuindo as opções
        String o1 = shuffled[0];
        setSignImage(opt1, o1, opt1Num);
        possibleAnswers = new ArrayList<>(Arrays.asList(shuffled));
        possibleAnswers.remove(o1);
        shuffled = possibleAnswers.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(shuffled));

        String o2 = shuffled[0];
        setSignImage(opt2, o2, opt2Num);
        possibleAnswers = new ArrayList<>(Arrays.asList(shuffled));
        possibleAnswers.remove(o2);
        shuffled = possibleAnswers.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(shuffled));

        String o3 = shuffled[0];
        setSignImage(opt3, o3, opt3Num);
        possibleAnswers = new ArrayList<>(Arrays.asList(shuffled));
        possibleAnswers.remove(o3);
        shuffled = possibleAnswers.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(shuffled));

        String o4 = shuffled[0];
        setSignImage(opt4, o4, opt4Num);
        possibleAnswers = new ArrayList<>(Arrays.asList(shuffled));
        possibleAnswers.remove(o4);
        shuffled = possibleAnswers.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(shuffled));

        String o5 = shuffled[0];
        setSignImage(opt5, o5, opt5Num);
        // último não precisa mais ser removido
    }

    /**
     * Resets the screen for the sign at currentIndex. It sets text and progress, schedules this
     * round's tasks, lays out the options and restarts the progress timer. It is called from
     * onCreate; the next-round path reaches it through other classes.
     */
    public final void loadNextQuestion() {
        questionText.setVisibility(View.VISIBLE);
        feedbackImage.setVisibility(View.INVISIBLE);
        successAnimation.setVisibility(View.INVISIBLE);
        questionImage.setVisibility(View.VISIBLE);
        // Restores the card backgrounds, which the previous round's feedback may have recoloured.
        applyCardColors();

        optionImage1.setTag(null);
        optionImage2.setTag(null);
        optionImage3.setTag(null);
        optionImage4.setTag(null);
        optionImage5.setTag(null);
        optionImage6.setTag(null);

        // Progress counts the question now shown; for example, currentIndex 0 of 30 gives 1 / 30,
        // so the bar is set to 3.
        double progress = ((currentIndex + 1) * 1.0 / (double)totalQuestions );
        progressBar.setProgressCompat((int) (progress * 100), true);
        Resources resources = getResources();
        final String correctAnswer = allSignNames[currentIndex];
        // The question text is the string resource named after the sign. A missing one gives id 0,
        // getString throws NotFoundException, and the text is left empty.
        final int resourceId = resources.getIdentifier(correctAnswer, "string", getPackageName());

        try {

            final String question = getString(resourceId);
            if (question != null && !question.trim().isEmpty()) {
                // Punctuation is stripped and the text is split on whitespace. More than three
                // words allows two lines, so "Pedestrian crossing" (two words) gets one line.
                String cleanedQuestion = question.replaceAll("[,.;!?()]", "").trim();

                // Substitui múltiplos espaços por espaço único e divide
                String[] words = cleanedQuestion.split("\\s+");

                if (words.length > 3) {
                    questionText.setMaxLines(2);
                } else {

                    questionText.setMaxLines(1);
                }
            } else {
                questionText.setMaxLines(1);
            }

            questionText.setText(question);
        } catch (Resources.NotFoundException e) {
            questionText.setText("");
        }

        // Posted on questionHandler so that a correct answer or a loss, which clear that handler,
        // cancel it if it has not run yet.
        questionHandler.postDelayed(new TaskRunner(this,correctAnswer,21,false),500);

        // Chooses the slot for the correct sign. Each case gives the main role to that slot and
        // moves slot 1 into its place, with matching slot numbers.
        int instruction = GameUtils.randomInt(1,6);

        switch (instruction){
            case 1:
                showOptions(correctAnswer,1,optionImage1,optionImage2,optionImage3,optionImage4,optionImage5, optionImage6,2,3,4,5,6);
            break;

            case 2:
                showOptions(correctAnswer,2,optionImage2,optionImage1,optionImage3,optionImage4,optionImage5, optionImage6,1,3,4,5,6);
            break;

            case 3:
                showOptions(correctAnswer,3,optionImage3,optionImage2,optionImage1,optionImage4,optionImage5, optionImage6,2,1,4,5,6);
            break;

            case 4:
                showOptions(correctAnswer,4,optionImage4,optionImage2,optionImage3,optionImage1,optionImage5, optionImage6,2,3,1,5,6);
            break;

            case 5:
                showOptions(correctAnswer,5,optionImage5,optionImage2,optionImage3,optionImage4,optionImage1, optionImage6,2,3,4,1,6);
            break;

            case 6:
                showOptions(correctAnswer,6,optionImage6,optionImage2,optionImage3,optionImage4,optionImage5, optionImage1,2,3,4,5,1);
            break;

        }

        // Time limit for the round, scheduled on questionHandler so a correct answer cancels it.
        questionHandler.postDelayed(new QuizDelayedTask(this,5), getQuizTimeSeconds() * 1000);

        // Remove qualquer timer existente
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so a new one is created each round, and
            // only one progress task runs at a time.
            timer.cancel();
        }

        // Cria um novo timer
        timer = new Timer();
        // The one-element array is a mutable counter shared with the task. The task ticks every
        // 100 ms from now on the Timer's background thread.
        final int[] progress0 = {0};
        TimerTask task0 = new ProgressTimerTask(this,progress0,18);
        timer.schedule(task0, 0, 100);




    }
    @Override
    public final void onBackPressed() {
        // Stops sound and clears all four handlers and the timer so no delayed step runs against a
        // finishing activity.
        GameUtils.stopSound();
        super.onBackPressed();
        questionHandler.removeCallbacksAndMessages(null);
        wrongAnswerHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }

        // A quiz left before completion is saved with the same score rule as a loss: the question
        // in progress counts unless it is the last.
        if (currentIndex != totalQuestions) {
            // Quiz foi interrompido antes de terminar
            quizResult.endTime = new Date();

            int answeredNow = currentIndex + 1;
            if (answeredNow == totalQuestions){
                answeredNow =currentIndex;
            }

            quizResult.score = answeredNow;
            quizResult.numberOfQuestions = totalQuestions;
            quizResult.errors = mistakeCount;
            quizResult.quiz = category;

            resultSaver.saveScore(this, quizResult);
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        // Drops every pending task and stops the timer before the activity is torn down, since
        // they hold references to it.
        questionHandler.removeCallbacksAndMessages(null);
        wrongAnswerHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing; the toolbar's menu is handled by
        // its own listener set in onCreate.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Any options item acts like back: sound is stopped, a partial result is saved and the
        // activity finishes.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reapplied on every resume so a theme changed elsewhere takes effect on return.
        String currentTheme = getPreferredTheme();
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(currentTheme));

        int indicatorColor;
        // "theme1" and "theme3" share one colour. An unknown theme gives 0, a fully transparent
        // indicator.
        switch (currentTheme) {
            case "theme1":
            case "theme3":
                indicatorColor = ContextCompat.getColor(this, R.color.theme1);
                break;
            case "theme2":
                indicatorColor = ContextCompat.getColor(this, R.color.orange);
                break;
            case "theme4":
                indicatorColor = ContextCompat.getColor(this, R.color.blue_600);
                break;
            case "theme5":
                indicatorColor = ContextCompat.getColor(this, R.color.lightOrange);
                break;
            case "theme6":
                indicatorColor = ContextCompat.getColor(this, R.color.lightGreen);
                break;
            default:
                indicatorColor = 0;
        }
        progressBar.setIndicatorColor(indicatorColor);

    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Stops any playing sound when the user leaves, for example with the home button.
        GameUtils.stopSound();
    }

}
