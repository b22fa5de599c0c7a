/*
 * Runs one flag-matching quiz round: each question shows a country name and six flag images, and
 * the player taps the flag that matches. onCreate picks a continent's code list from the quizCode
 * extra, shuffles it into the shared static quizCountries array, sets up lives, the badge and the
 * listeners, then calls loadQuestion. loadQuestion fills the name, puts the correct flag and five
 * distractors from the same continent into random slots through setupOptions, and starts a
 * per-question timeout and a 100 ms progress Timer. onOptionClicked advances currentIndex on a
 * right answer or spends a life on a wrong one, and hands later steps to Quiz13ActionRunnable and
 * TaskRunner callbacks posted on four Handlers. Results go to ScoreStore when every question is
 * answered, when lives run out, or on back navigation.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz13ClickHandler;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.Quiz13ActionRunnable;
import app.quiz.handlers.BaseActivity;

import com.google.android.material.badge.BadgeUtils;

import android.annotation.SuppressLint;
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
import java.util.List;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import app.quiz.handlers.QuizResult;

import util.GameUtils;

import app.quiz.anim.TaskRunner;

/**
 * Lives, time limit, win count and preferred theme come from inherited methods (getNumberOfLives,
 * getQuizTimeSeconds, addWin, getPreferredTheme). Most state is public so that the click handler
 * and runnables built with this activity can read and change it.
 */
public class Quiz13Activity extends QuizResultActivity {
    /**
     * The six answer images. setupOptions fills them on every question, and the matching
     * optionNCode field records which code each one shows.
     */
    public ImageView option1, option2, option3, option4, option5, option6;
    public TextView countryNameText;
    public ImageView flagImage;
    public LinearProgressIndicator progressBar;
    public LinearProgressIndicator secondaryProgressBar;
    public MaterialToolbar toolbar;
    public LottieAnimationView correctAnimation;
    public LottieAnimationView celebrationAnimation;
    /**
     * Index into quizCountries of the question on screen. In this class it only advances on a
     * right answer, so it also counts the questions answered correctly.
     */
    public int currentIndex = 0;
    /**
     * Holds the per-question timeout, the delayed post from loadQuestion and the final step after
     * a win. A right answer or game over clears it, so a pending timeout cannot fire for a
     * question that is already settled.
     */
    public final Handler mainHandler = new Handler();

    /**
     * Set once in onCreate from quizCountries.length. A right answer that brings currentIndex up
     * to this value ends the round.
     */
    public int totalQuestions;
    /**
     * Tapping it goes to Quiz13ClickHandler with index 7. setOptionsEnabled turns it on and off
     * together with the six options.
     */
    public MaterialCardView hintCard;
    /**
     * applyThemeColors recolors these six cards on every loadQuestion.
     */
    public MaterialCardView themeCard1;
    public MaterialCardView themeCard2;
    public MaterialCardView themeCard3;
    public MaterialCardView themeCard4;
    public MaterialCardView themeCard5;
    public MaterialCardView themeCard6;

    public ImageView hintIcon;
    // Continent codes arrays (flags)

    public static String[] quizCountries = {"dz", "ao","bj", "bw","bf", "bi","cv", "cm","cf", "td","km", "cg","cd", "ci","dj", "eg","gq", "er","sz", "et","ga", "gm","gh", "gn","gw", "ke","ls", "lr","ly", "mg","mw", "ml","mr", "mu","yt", "ma","mz", "na","ne", "ng","re", "rw","sh", "st","sn", "sc","sl", "so","za", "ss","sd", "tz","tg", "tn","ug", "eh","zm", "zw","ae", "af","am", "az","bd", "bh","bn", "bt","cc", "cn","cx", "ge","hk", "id","il", "in","io", "iq","ir", "jo","jp","kg", "kh","kp", "kr","kw", "kz","la", "lb","lk", "mn","mo", "mv","my", "np","om", "ph","pk", "ps","qa", "sa","sg", "sy", "th","tj", "tm","tr", "tw","uz", "vn","ye","ad", "al","at", "ax","ba", "be","bg", "by","ch", "cz","de", "dk","ee", "es","fi", "fo", "fr","gb", "gg","gi", "gr","hr", "hu","ie", "im","is", "it","je", "lt","lu", "lv","mc", "md", "me", "mk", "mt","nl", "no", "pl","pt", "ro","rs", "ru", "si", "sj","sk", "sm","ua", "va","ai", "ag","aw", "bs","bb", "bz","bm", "bq", "ca","ky", "cr", "cu","cw", "dm","do", "sv","gl", "gp","gt", "ht","hn", "jm","mq", "mx", "ms","ni", "pa","pr", "bl", "kn","lc", "mf","pm", "vc","sx", "tt", "tc","us", "vi",  "as","au", "ck",  "fj",  "pf",  "gu",  "ki", "mh",  "fm",  "nr",  "nc",  "nz",  "nu",   "nf",  "pw",  "pg",  "pn","ws", "sb","tk", "to","tv", "um","vu", "wf","ar", "bo","br", "cl","co", "ec", "fk","gy", "pe", "py", "uy","ve",};
    /**
     * Per-continent code lists. onCreate clones one of them into quizCountries to set the question
     * order, and setupOptions draws distractors from the list that holds the correct code. Each
     * code names a drawable flag_<code> and a string country_<code>. setupOptions shuffles these
     * shared arrays in place through Arrays.asList, so their element order changes during play.
     */
    public static final String[] africaCountryCodes = {"dz", "ao","bj", "bw","bf", "bi","cv", "cm","cf", "td","km", "cg","cd", "ci",
            "dj", "eg","gq", "er","sz", "et","ga", "gm","gh", "gn","gw", "ke","ls", "lr","ly", "mg","mw", "ml","mr", "mu","yt", "ma",
            "mz", "na","ne", "ng","re", "rw","sh", "st","sn", "sc","sl", "so","za", "ss","sd", "tz","tg", "tn","ug", "eh","zm", "zw"
    };
    public static final String[] asiaCountryCodes = {"ae", "af","am", "az","bd", "bh","bn", "bt","cc", "cn","cx", "ge","hk", "id","il", "in","io", "iq","ir", "jo","jp",
            "kg", "kh","kp", "kr","kw", "kz","la", "lb","lk", "mn","mo", "mv","my", "np","om", "ph","pk", "ps","qa", "sa","sg",
            "sy", "th","tj", "tm","tr", "tw","uz", "vn","ye"};

    /**
     * Contains both "no" and "sj". Here it serves as the Europe question list and as a membership
     * test. The distractor pools come from the two variants below.
     */
    public static final String[] europeCountryCodes = {
            "ad",  "al", "at",  "ax", "ba",  "be", "bg", "by", "ch", "cz", "de", "dk", "ee", "es", "fi", "fo",  "fr", "gb", "gg", "gi", "gr", "hr",
            "hu", "ie", "im", "is", "it", "je", "lt", "lu", "lv", "mc", "md", "me", "mk", "mt", "nl", "no", "pl", "pt", "ro", "rs", "ru",
            "si", "sj", "sk", "sm", "ua", "va"
    };
    public static final String[] northAmericaCountryCodes = {"ai", "ag","aw", "bs","bb", "bz","bm", "bq", "ca","ky", "cr", "cu","cw", "dm","do", "sv","gl", "gp","gt",
            "ht", "hn", "jm",
            "mq", "mx", "ms","ni", "pa", "pr",
            "bl", "kn", "lc", "mf", "pm", "vc",
            "sx", "tt", "tc", "us", "vi"
    };
    public static final String[] oceaniaCountryCodes = {
            "as",  "au", "ck",  "fj",  "pf",  "gu",  "ki", "mh",  "fm",  "nr",  "nc",
            "nz",  "nu",   "nf",  "pw",  "pg",  "pn",  "ws",
            "sb", "tk", "to", "tv", "um", "vu", "wf"
    };
    public static final String[] southAmericaCountryCodes = {"ar", "bo","br", "cl","co", "ec", "fk","gy", "pe", "py", "uy","ve"};

    /**
     * The Europe list without "no". It is the pool when the answer is "sj", and one of the two
     * random pools for other European answers.
     */
    public static final String[] europeWithSjCodes = {"ad",  "al", "at",  "ax", "ba",  "be", "bg", "by", "ch", "cz", "de", "dk", "ee", "es", "fi", "fo",  "fr", "gb", "gg", "gi", "gr", "hr",
            "hu", "ie", "im", "is", "it", "je", "lt", "lu", "lv", "mc", "md", "me", "mk", "mt", "nl","pl", "pt", "ro", "rs", "ru",
            "si", "sj", "sk", "sm", "ua", "va"
    };
    /**
     * The Europe list without "sj". It is the pool when the answer is "no", and the other random
     * pool for European answers.
     */
    public static final String[] europeWithNoCodes = {"ad",  "al", "at",  "ax", "ba",  "be", "bg", "by", "ch", "cz", "de", "dk", "ee", "es", "fi", "fo",  "fr", "gb", "gg", "gi", "gr", "hr",
            "hu", "ie", "im", "is", "it", "je", "lt", "lu", "lv", "mc", "md", "me", "mk", "mt", "nl", "no","pl", "pt", "ro", "rs", "ru",
            "si", "sk", "sm", "ua", "va"
    };
    /**
     * Codes currently shown in slots 1 to 6, written by setOptionFlag.
     */
    public String option1Code, option2Code, option3Code, option4Code, option5Code, option6Code;
    /**
     * A java.util.Timer that runs ProgressTimerTask every 100 ms on its own thread. loadQuestion
     * replaces it for each question, and it is cancelled on a right answer, on game over, on back
     * and on destroy.
     */
    public Timer countdownTimer;

    /**
     * Holds the TaskRunner posted 2100 ms after a right answer that is not the last.
     */
    public final Handler answerHandler = new Handler();
    /**
     * Holds the Quiz13ActionRunnable posted 400 ms after the last right answer.
     */
    public final Handler delayHandler = ViewUtils.createHandler();
    /**
     * Holds the feedback step posted after a right answer: action 1 after a win, action 3
     * otherwise.
     */
    public final Handler feedbackHandler = new Handler();
    /**
     * Wrong taps so far. The game ends when it equals getNumberOfLives().
     */
    public int wrongCount = 0;
    public final ScoreStore resultSaver = new ScoreStore(3);
    /**
     * A single result record. startTime is set in onCreate, and the remaining fields are filled
     * just before each save.
     */
    public final QuizResult resultData = new QuizResult();

    /**
     * Comes from the intent extra, and a null value becomes "white". It must be non-null before
     * applyThemeColors runs, because that method calls equals on it.
     */
    public String cardColor;
    /**
     * Default colors only. applyThemeColors overwrites both on every question according to the
     * theme.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    /**
     * Set when lives run out. After that, wrong taps do nothing in onOptionClicked.
     */
    public boolean quizFinished = false;
    /**
     * Life markers. Markers beyond the lives count are hidden, and each wrong tap sets ic_close on
     * one of them.
     */
    public ImageView wrongMark1, wrongMark2, wrongMark3, wrongMark4, wrongMark5, wrongMark6, wrongMark7, wrongMark8;
    /**
     * Selects the title and question list in onCreate, and is stored in every saved result.
     */
    public String quizCode;
    public ConstraintLayout rootLayout;
    /**
     * Badge on the action_lives toolbar item that shows the lives count. It is set once in
     * onCreate and not updated in this class.
     */
    public BadgeDrawable toolbarHelper;



    /**
     * Reads the extras, binds the views, configures lives and the toolbar, picks and shuffles the
     * question list, loads the first question, and only then attaches the option and hint
     * listeners.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get intent extras
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // These casts give null when the key is missing. A null cardColor is handled later;
            // quizCode goes straight into the switch below.
            cardColor = (String) extras.get("cardColor");
            quizCode = (String) extras.get("quizCode");
        }

        // The layout must be inflated before any findViewById call below can find its views.
        setContentView(R.layout.activity_quiz13);
        // Initialize UI views
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        option5 = findViewById(R.id.option5);
        option6 = findViewById(R.id.option6);
        countryNameText = findViewById(R.id.countryNameText);
        flagImage = findViewById(R.id.flagImage);
        progressBar = findViewById(R.id.progressBar);
        hintIcon = findViewById(R.id.hintIcon);
        secondaryProgressBar = findViewById(R.id.progressBarSecondary);
        toolbar = findViewById(R.id.toolbar);
        SharedPreferences prefs = getSharedPreferences("application", MODE_PRIVATE);
        prefs.getString("quiz13Typeface", "notSet");
        correctAnimation = findViewById(R.id.correctAnimation);
        celebrationAnimation = findViewById(R.id.celebrationAnimation);
        hintCard = findViewById(R.id.hintCard);
        themeCard1 = findViewById(R.id.themeCard1);
        themeCard2 = findViewById(R.id.themeCard2);
        themeCard3 = findViewById(R.id.themeCard3);
        themeCard4 = findViewById(R.id.themeCard4);
        themeCard5 = findViewById(R.id.themeCard5);
        themeCard6 = findViewById(R.id.themeCard6);
        wrongMark1 = findViewById(R.id.wrong1);
        wrongMark2 = findViewById(R.id.wrong2);
        wrongMark3 = findViewById(R.id.wrong3);
        wrongMark4 = findViewById(R.id.wrong4);
        wrongMark5 = findViewById(R.id.wrong5);
        wrongMark6 = findViewById(R.id.wrong6);
        wrongMark7 = findViewById(R.id.wrong7);
        wrongMark8 = findViewById(R.id.wrong8);
        // Hide lives based on the number of lives
        switch (getNumberOfLives()) {
            case 1:
                wrongMark2.setVisibility(ImageView.GONE);
                wrongMark3.setVisibility(ImageView.GONE);
                wrongMark4.setVisibility(ImageView.GONE);
                wrongMark5.setVisibility(ImageView.GONE);
                wrongMark6.setVisibility(ImageView.GONE);
                wrongMark7.setVisibility(ImageView.GONE);
                wrongMark8.setVisibility(ImageView.GONE);
                break;
            case 2:
                wrongMark3.setVisibility(ImageView.GONE);
                wrongMark4.setVisibility(ImageView.GONE);
                wrongMark5.setVisibility(ImageView.GONE);
                wrongMark6.setVisibility(ImageView.GONE);
                wrongMark7.setVisibility(ImageView.GONE);
                wrongMark8.setVisibility(ImageView.GONE);
                break;
            case 3:
                wrongMark4.setVisibility(ImageView.GONE);
                wrongMark5.setVisibility(ImageView.GONE);
                wrongMark6.setVisibility(ImageView.GONE);
                wrongMark7.setVisibility(ImageView.GONE);
                wrongMark8.setVisibility(ImageView.GONE);
                break;
            case 4:
                wrongMark5.setVisibility(ImageView.GONE);
                wrongMark6.setVisibility(ImageView.GONE);
                wrongMark7.setVisibility(ImageView.GONE);
                wrongMark8.setVisibility(ImageView.GONE);
                break;
            case 5:
                wrongMark6.setVisibility(ImageView.GONE);
                wrongMark7.setVisibility(ImageView.GONE);
                wrongMark8.setVisibility(ImageView.GONE);
                break;
            case 6:
                wrongMark7.setVisibility(ImageView.GONE);
                wrongMark8.setVisibility(ImageView.GONE);
                break;
            case 7:
                wrongMark8.setVisibility(ImageView.GONE);
                break;

        }
        // Kept for onResume, which runs after onCreate and paints this layout's background.
        rootLayout = findViewById(R.id.rootLayout);

        // Each recognized code sets the title and copies one continent list into quizCountries.
        // The clone keeps the shuffle below from reordering the continent constant. An
        // unrecognized code leaves quizCountries holding whatever list it held last, since the
        // field is static.
        switch (quizCode) {
            case "zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-11":
                toolbar.setTitle(getString(R.string.quiz13_q1));
                quizCountries = africaCountryCodes.clone();
                break;
            case "zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-12":
                toolbar.setTitle(getString(R.string.quiz13_q2));
                quizCountries = asiaCountryCodes.clone();
                break;
            case "zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-13":
                toolbar.setTitle(getString(R.string.quiz13_q3));
                quizCountries = europeCountryCodes.clone();
                break;
            case "zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-14":
                toolbar.setTitle(getString(R.string.quiz13_q4));
                quizCountries = northAmericaCountryCodes.clone();
                break;
            case "zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-15":
                toolbar.setTitle(getString(R.string.quiz13_q5));
                quizCountries = oceaniaCountryCodes.clone();
                break;
            case "zzzzzzzzzzzzzzzzzzzzzzzzzzzzz-16":
                toolbar.setTitle(getString(R.string.quiz13_q6));
                quizCountries = southAmericaCountryCodes.clone();
                break;
        }
        // Arrays.asList is backed by the array, so shuffling the list reorders quizCountries
        // itself. That shuffled order is the question order.
        List<String> flagList = Arrays.asList(quizCountries);
        Collections.shuffle(flagList); // Embaralha os códigos
        // A missing color extra falls back to the white theme and also hides the first toolbar
        // menu item.
        if (cardColor == null) {
            cardColor = "white"; // Define a cor padrão se null
            ViewUtils.setMenuItemVisible(toolbar, 0, false); // Hide the first menu item
        }

        ViewUtils.setMenuItemVisible(toolbar, 2, false); // Hide the third menu item
        ViewUtils.setMenuItemVisible(toolbar, 3, false); // Hide the fourth menu item

        toolbar.getMenu()
                .getItem(1)
                .setVisible(false); // Hide the second menu item
        // Cores personalizadas para o AppBarBuilder

        // Configuração do AppBarBuilder
        toolbarHelper = BadgeDrawable.create(this);  // Initialize the helper
        // A red badge with white text. It starts at the lives count and is anchored to the
        // action_lives menu item.
        toolbarHelper.setBackgroundColor(Color.RED);
        toolbarHelper.setBadgeTextColor(Color.WHITE);
        toolbarHelper.setNumber(getNumberOfLives());  // Method to initialize lives
        BadgeUtils.attachBadgeDrawable(toolbarHelper, toolbar, R.id.action_lives);

        // Taken from the chosen list after the switch. For the South America list this is 12.
        totalQuestions = quizCountries.length;
        // The navigation icon uses click index 0, which is separate from the option indices 1 to 6
        // and the hint index 7. Toolbar menu taps go to MenuActionHandler.
        toolbar.setNavigationOnClickListener(new Quiz13ClickHandler(this, 0));

        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 5));

        // A fresh start and a recreation record the start time and load the first question. The
        // orientation in use at a fresh start is pinned, so turning the device does not rotate the
        // quiz.
        if (savedInstanceState == null) {
            resultData.startTime = new Date();
            loadQuestion();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            resultData.startTime = new Date();
            loadQuestion();
        }
        // Each listener carries its slot number 1 to 6, the same number setOptionFlag uses to
        // record which code is in that slot. The hint card uses 7.
        option1.setOnClickListener(new Quiz13ClickHandler(this, 1));
        option2.setOnClickListener(new Quiz13ClickHandler(this, 2));
        option3.setOnClickListener(new Quiz13ClickHandler(this, 3));
        option4.setOnClickListener(new Quiz13ClickHandler(this, 4));
        option5.setOnClickListener(new Quiz13ClickHandler(this, 5));
        option6.setOnClickListener(new Quiz13ClickHandler(this, 6));
        hintCard.setOnClickListener(new Quiz13ClickHandler(this, 7));

    }

    /**
     * Returning false keeps the activity options menu from showing. The toolbar's own menu items
     * are controlled in onCreate and reach MenuActionHandler through the toolbar listener.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No menu inflation here
        return false;  // Return false if you don't want any menu items
    }

    /**
     * Any selected item behaves like back: onBackPressed saves a partial result and finishes.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }



    // Sets the flag image of an option and records the code shown in that option slot
    public final void setOptionFlag(ImageView imageView, String code, int charIndicator) {
        Resources resources = getResources();
        // Looks up drawable flag_<code> by name at run time, so each code needs a matching
        // drawable; code "ke" loads flag_ke. The indicator 1 to 6 picks which optionNCode field
        // records the code, and any other value records nothing.
        int resId = resources.getIdentifier("flag_" + code, "drawable", getPackageName());
        imageView.setImageResource(resId);
        if (charIndicator == 1) {
            option1Code = code;
        } else if (charIndicator == 2) {
            option2Code = code;
        } else if (charIndicator == 3) {
            option3Code = code;
        } else if (charIndicator == 4) {
            option4Code = code;
        } else if (charIndicator == 5) {
            option5Code = code;
        } else if (charIndicator == 6) {
            option6Code = code;
        }
    }

    // Applies the font resource with the given name to the country name text
    public static void applyTypeface(Quiz13Activity activity, String fontName) {
        // Resolves fontName by name as a font resource. ResourcesCompat.getFont throws
        // Resources.NotFoundException if no font has that name.
        Typeface typeface = ResourcesCompat.getFont(activity,
                activity.getResources().getIdentifier(fontName, "font", activity.getPackageName()));
        activity.countryNameText.setTypeface(typeface);
    }

    // When a player clicks an answer option
    public static void onOptionClicked(final Quiz13Activity activity, final MaterialCardView cardView, String tag, final View v) {
        // A null tag becomes the empty string, which matches no code and so counts as a wrong
        // answer. Every "_r" is removed before comparing, so a tag "ke_r" matches "ke".
        String optionTag = (tag != null) ? tag.replaceAll("_r", "") : "";
        // The right answer is the current question's entry in the shared shuffled list.
        String correctCountryCode = Quiz13Activity.quizCountries[activity.currentIndex];
        if (optionTag.equals(correctCountryCode)) {
            // Stops the progress Timer first, so its task no longer runs for a question that is
            // settled.
            Timer countdownTimer = activity.countdownTimer;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            Resources resources = activity.getResources();

            // Shows the answered flag in the main flag image, which loadQuestion had made
            // invisible.
            int resId = resources.getIdentifier("flag_" + optionTag, "drawable", activity.getPackageName());
            activity.flagImage.setImageResource(resId);

            resources.getIdentifier("country_" + optionTag, "string", activity.getPackageName());

            // Colors the tapped card with the theme-dependent right-answer color chosen by
            // applyThemeColors.
            cardView.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            cardView.setStrokeWidth(0);

            // The increment comes before the end check, so after it currentIndex equals the number
            // of correct answers.
            activity.currentIndex++;


            // Blocks further taps during the delayed transition, so one question cannot be
            // answered twice.
            activity.setOptionsEnabled(false);

            // Drops this question's timeout and any other pending mainHandler post.
            activity.mainHandler.removeCallbacksAndMessages(null); // Remove todas as mensagens pendentes

            // After the last question currentIndex equals totalQuestions. With 12 questions the
            // score is 12 and the bar goes to 12*1.0/12*100 = 100.
            if (activity.currentIndex == activity.totalQuestions) {
                activity.delayHandler.postDelayed(new Quiz13ActionRunnable(activity, 0), 400);
                activity.resultData.endTime = new Date();
                activity.resultData.score = activity.currentIndex;
                activity.resultData.numberOfQuestions = activity.totalQuestions;
                activity.resultData.errors = activity.wrongCount;
                activity.resultData.quiz = activity.quizCode;
                activity.progressBar.setProgressCompat((int) ((activity.resultData.score * 1.0 / activity.resultData.numberOfQuestions) * 100), true);
                // Saved only after every field is set. onBackPressed skips saving when
                // currentIndex equals totalQuestions, so a later back press cannot overwrite this
                // full result with a partial one.
                activity.resultSaver.saveScore(activity, activity.resultData);
                activity.addWin();

                // With no raw resource named claps, or one that cannot be loaded, the final callback on mainHandler waits 100
                // ms. Otherwise it waits the clip's length in milliseconds, as reported by
                // MediaPlayer.getDuration.
                int clapsId = resources.getIdentifier("claps", "raw", activity.getPackageName());
                int delayTime = 100;

                if (clapsId != 0) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(activity, clapsId);
                    if (mediaPlayer != null) {
                        // getDuration reports milliseconds. The player is released at once because
                        // it is only used to measure the clip.
                        delayTime = mediaPlayer.getDuration();
                        mediaPlayer.release();
                    }
                }

                // Feedback runs after 200 ms, and the final step runs after the clip length. That
                // step goes on mainHandler after mainHandler was cleared above, so it survives.
                activity.feedbackHandler.postDelayed(new Quiz13ActionRunnable(activity, 1), 200);
                activity.mainHandler.postDelayed(new Quiz13ActionRunnable(activity, 2), delayTime);

            } else {
                // Not the last question: action 3 runs after 300 ms and the TaskRunner after 2100
                // ms. The options stay disabled from above.
                activity.feedbackHandler.postDelayed(new Quiz13ActionRunnable(activity, 3), 300);
                activity.answerHandler.postDelayed(new TaskRunner(activity, v, 10, false), 2100);
            }

        } else {
            // Wrong taps after lives run out are ignored. Options are not disabled here, so the
            // player can keep tapping other cards on the same question.
            if (!activity.quizFinished) {
                GameUtils.playSound(activity.getApplicationContext(), "error");
                cardView.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
                cardView.setStrokeWidth(0);
                // Marks lives from the highest marker down. With 3 lives the first wrong tap gives
                // 3 - 0 = 3 and marks wrong3, the second marks wrong2, and the third marks wrong1.
                int remainingLives = activity.getNumberOfLives() - activity.wrongCount;

                switch (remainingLives) {
                    case 1:
                        activity.wrongMark1.setImageResource(R.drawable.ic_close);
                        break;
                    case 2:
                        activity.wrongMark2.setImageResource(R.drawable.ic_close);
                        break;
                    case 3:
                        activity.wrongMark3.setImageResource(R.drawable.ic_close);
                        break;
                    case 4:
                        activity.wrongMark4.setImageResource(R.drawable.ic_close);
                        break;
                    case 5:
                        activity.wrongMark5.setImageResource(R.drawable.ic_close);
                        break;
                    case 6:
                        activity.wrongMark6.setImageResource(R.drawable.ic_close);
                        break;
                    case 7:
                        activity.wrongMark7.setImageResource(R.drawable.ic_close);
                        break;
                    case 8:
                        activity.wrongMark8.setImageResource(R.drawable.ic_close);
                        break;
                }
                activity.wrongCount++;

                // Compared after the increment, so with 3 lives the third wrong tap ends the game.
                if (activity.wrongCount == activity.getNumberOfLives()) {
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                    }

                    activity.quizFinished = true;
                    activity.resultData.endTime = new Date();
                    // Counts the failed question as reached unless it is the last one. At
                    // currentIndex 4 of 12 the score is 5; at currentIndex 11 of 12 it is 11.
                    // quizCountries.length equals totalQuestions, because onCreate derives one
                    // from the other.
                    activity.resultData.score = (activity.currentIndex + 1 == Quiz13Activity.quizCountries.length) ? activity.currentIndex : activity.currentIndex + 1;
                    activity.resultData.numberOfQuestions = activity.totalQuestions;
                    activity.resultData.errors = activity.wrongCount;
                    activity.resultData.quiz = activity.quizCode;

                    activity.resultSaver.saveScore(activity, activity.resultData);
                    // Clears mainHandler so a pending timeout cannot run after game over.
                    activity.mainHandler.removeCallbacksAndMessages(null); // Remove todas as mensagens pendentes

                    // Game-over handling is posted through runOnUiThread as action 4.
                    activity.runOnUiThread(new Quiz13ActionRunnable(activity, 4));
                }
            }
        }
    }

    // Sets up the options, avoiding duplicates and making sure the correct answer is included
    public final void setupOptions(String correctFlagCode, int opt1, ImageView img1, ImageView img2, ImageView img3,
                              ImageView img4, ImageView img5, ImageView img6, int opt2,
                              int opt3, int opt4, int opt5, int opt6) {
        // img1 receives the correct code in slot opt1, then img2 to img6 receive five distinct
        // distractors in slots opt2 to opt6. The pool is a copy of whichever continent list holds
        // correctFlagCode, checked in the order Africa, Asia, Oceania, North America, South
        // America, Europe. A code found in none of them leaves pool null, so correctFlagCode must
        // belong to one of these lists.
        setOptionFlag(img1, correctFlagCode, opt1);
        List<String> pool= null;

        // Shuffles the shared continent constant in place through its array-backed list, then
        // copies it into an ArrayList. The copy is needed because the fixed-size list from
        // Arrays.asList throws on remove.
        if (Arrays.asList(africaCountryCodes).contains(correctFlagCode)) {
            List<String> allAfricaCodes = Arrays.asList(africaCountryCodes);
            Collections.shuffle(allAfricaCodes);
            pool = new ArrayList<>(allAfricaCodes);
        }else
            if (Arrays.asList(asiaCountryCodes).contains(correctFlagCode)) {
                List<String> asiaCodeList = Arrays.asList(asiaCountryCodes);
                Collections.shuffle(asiaCodeList);
                pool = new ArrayList<>(asiaCodeList);
            }else
                if (Arrays.asList(oceaniaCountryCodes).contains(correctFlagCode)) {
                    List<String> allIntruderCodes = Arrays.asList(oceaniaCountryCodes);
                    Collections.shuffle(allIntruderCodes);
                    pool = new ArrayList<>(allIntruderCodes);
                }else
                    if (Arrays.asList(northAmericaCountryCodes).contains(correctFlagCode)) {
                        List<String> populateCodes = Arrays.asList(northAmericaCountryCodes);
                        Collections.shuffle(populateCodes);
                        pool = new ArrayList<>(populateCodes);
                    }else
                    if (Arrays.asList(southAmericaCountryCodes).contains(correctFlagCode)) {
                        List<String> populateCodes = Arrays.asList(southAmericaCountryCodes);
                        Collections.shuffle(populateCodes);
                        pool = new ArrayList<>(populateCodes);
                    }
                        else
                            if (Arrays.asList(europeCountryCodes).contains(correctFlagCode)) {

                                // For "no" the pool lacks "sj", and for "sj" it lacks "no". Other
                                // European answers pick one of the two pools, so "no" and "sj"
                                // never appear among the same question's options.
                                if (correctFlagCode.equals("no")) {
                                    List<String> populateCodes = Arrays.asList(europeWithNoCodes);
                                    Collections.shuffle(populateCodes);
                                    pool = new ArrayList<>(populateCodes);
                                } else  if (correctFlagCode.equals("sj")) {
                                    List<String> populateCodes = Arrays.asList(europeWithSjCodes);
                                    Collections.shuffle(populateCodes);
                                    pool = new ArrayList<>(populateCodes);
                                } else {
                                    // A result of 1 takes the pool that contains "no"; any other
                                    // value takes the pool that contains "sj".
                                    int number = GameUtils.randomInt(1,2 );
                                    if(number == 1) {
                                        List<String> populateCodes = Arrays.asList(europeWithNoCodes);
                                        Collections.shuffle(populateCodes);
                                        pool = new ArrayList<>(populateCodes);
                                    }else {
                                        List<String> populateCodes = Arrays.asList(europeWithSjCodes);
                                        Collections.shuffle(populateCodes);
                                        pool = new ArrayList<>(populateCodes);
                                    }

                                }

                            }

        // Removes the answer, so it cannot also appear as a distractor.
        pool.remove(correctFlagCode);

        // Each of the five rounds turns the remaining codes into an array, shuffles it through its
        // array-backed list, takes element 0, then removes that code from the remainder, so the
        // distractors are distinct. Five rounds need at least six codes in the pool; the shortest
        // list, South America, has 12.
        String[] filteredList1 = pool.toArray(new String[0]);
        List<String> shuffledRemaining = Arrays.asList(filteredList1);
        Collections.shuffle(shuffledRemaining);
        setOptionFlag(img2, filteredList1[0], opt2);
        ArrayList<String> remaining = new ArrayList<>(Arrays.asList(filteredList1));
        remaining.remove(filteredList1[0]);

        filteredList1 = remaining.toArray(new String[0]);
        shuffledRemaining = Arrays.asList(filteredList1);
        Collections.shuffle(shuffledRemaining);
        setOptionFlag(img3, filteredList1[0], opt3);
        remaining = new ArrayList<>(Arrays.asList(filteredList1));
        remaining.remove(filteredList1[0]);

        filteredList1 = remaining.toArray(new String[0]);
        shuffledRemaining = Arrays.asList(filteredList1);
        Collections.shuffle(shuffledRemaining);
        setOptionFlag(img4, filteredList1[0], opt4);
        remaining = new ArrayList<>(Arrays.asList(filteredList1));
        remaining.remove(filteredList1[0]);

        filteredList1 = remaining.toArray(new String[0]);
        shuffledRemaining = Arrays.asList(filteredList1);
        Collections.shuffle(shuffledRemaining);
        setOptionFlag(img5, filteredList1[0], opt5);
        remaining = new ArrayList<>(Arrays.asList(filteredList1));
        remaining.remove(filteredList1[0]);

        filteredList1 = remaining.toArray(new String[0]);
        shuffledRemaining = Arrays.asList(filteredList1);
        Collections.shuffle(shuffledRemaining);
        setOptionFlag(img6, filteredList1[0], opt6);
    }

    /**
     * Shows quizCountries[currentIndex]: resets the views and theme colors, sets the name text,
     * fills the six options, and restarts the timeout and progress Timer. Callers must keep
     * currentIndex below totalQuestions.
     */
    @SuppressLint("SetTextI18n")
    public final void loadQuestion() {
        // Reset UI elements
        countryNameText.setVisibility(View.VISIBLE);
        flagImage.setVisibility(View.INVISIBLE);
        correctAnimation.setVisibility(View.INVISIBLE);
        hintIcon.setVisibility(View.VISIBLE);
        // Reapplied on every question, which also resets the right and wrong answer colors from
        // the current preference.
        applyThemeColors();

        // Clears the option tags on every question.
        option1.setTag(null);
        option2.setTag(null);
        option3.setTag(null);
        option4.setTag(null);
        option5.setTag(null);
        option6.setTag(null);

        // Progress counts the shown question from 1. Index 0 of 12 gives 1*1.0/12*100 = 8.33,
        // drawn as 8.
        double progress = (currentIndex + 1) * 1.0 / totalQuestions * 100;
        progressBar.setProgressCompat((int) progress, true);

        // Set the country name
        Resources resources = getResources();
        final String correctFlagCode = quizCountries[currentIndex];

        // The name resource is country_<code>. A missing one yields id 0, and getString(0) then
        // throws Resources.NotFoundException, which the catch below turns into empty text.
        int correctCountryId = resources.getIdentifier("country_" + correctFlagCode, "string", getPackageName());
        try {
            String countryName = getString(correctCountryId);

            if (countryName != null && !countryName.trim().isEmpty()) {
                // The word count is taken after stripping punctuation and picks the line limit: a
                // four-word name gets 2 lines, three words or fewer get 1. The text actually shown
                // keeps its punctuation.
                String cleanedCountryName = countryName.replaceAll("[,.;!?()]", "").trim(); // Remove pontuação
                String[] words = cleanedCountryName.split("\\s+"); // Divide em palavras
                int wordCount = words.length;

                if (wordCount > 3) {
                    countryNameText.setMaxLines(2); // Permite até 2 linhas para nomes longos
                } else {
                    countryNameText.setMaxLines(1); // Apenas uma linha para nomes curtos
                }

                countryNameText.setText(countryName);
            } else {
                // Nome vazio ou só com espaços
                countryNameText.setMaxLines(1); // Apenas uma linha para vazio
                countryNameText.setText(countryName);
            }

        } catch (Resources.NotFoundException e) {
            // Caso o ID não seja encontrado, deixa o nome vazio
            countryNameText.setText(""); // Nome do país não encontrado
        }

        // Posted on mainHandler, so a right answer or game over that clears mainHandler within 500
        // ms also cancels it.
        mainHandler.postDelayed(new ry(this, correctFlagCode, 10, false), 500);

        // Configura os códigos de bandeira nas opções
        switch (GameUtils.randomInt(1, 6)) {
            case 1:
                setupOptions(correctFlagCode, 1, option1, option2, option3, option4, option5, option6,
                        2, 3, 4, 5, 6);
                break;
            case 2:
                setupOptions(correctFlagCode, 2, option2, option1, option3, option4, option5, option6,
                        1, 3, 4, 5, 6);
                break;
            case 3:
                setupOptions(correctFlagCode, 3, option3, option2, option1, option4, option5, option6,
                        2, 1, 4, 5, 6);
                break;
            case 4:
                setupOptions(correctFlagCode, 4, option4, option2, option3, option1, option5, option6,
                        2, 3, 1, 5, 6);
                break;
            case 5:
                setupOptions(correctFlagCode, 5, option5, option2, option3, option4, option1, option6,
                        2, 3, 4, 1, 6);
                break;
            case 6:
                setupOptions(correctFlagCode, 6, option6, option2, option3, option4, option5, option1,
                        2, 3, 4, 5, 1);

                break;
        }

        // Timeout for this question after getQuizTimeSeconds() seconds; 30 would give 30000 ms. It
        // sits on mainHandler, which a right answer, game over, back and destroy all clear.
        mainHandler.postDelayed(new Quiz13ActionRunnable(this, 5), getQuizTimeSeconds()*1000);

        // A cancelled java.util.Timer cannot take new tasks, so the old one is cancelled and a new
        // one created for each question.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // A one-element array serves as a mutable counter shared with the task. It restarts at 0
        // for each question, and ticks begin at once and repeat every 100 ms.
        final int[] elapsedTime = {0};
        countdownTimer = new Timer();
        countdownTimer.schedule(new ProgressTimerTask(this, elapsedTime, 3), 0, 100);

    }


    /**
     * Chooses the theme name, recolors the six theme cards, and sets the right and wrong answer
     * colors that onOptionClicked uses.
     */
    public final void applyThemeColors() {
        // Get the current theme color from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("application", MODE_PRIVATE);
        // The saved theme under themeColorNewQuiz13N wins. cardColor is used only when nothing is
        // saved.
        String themeIdentifier = sharedPreferences.getString("themeColorNewQuiz13N", cardColor);

        // Use the "white" theme if cardColor is "white", otherwise the saved theme
        String appliedColorTheme = cardColor.equals("white") ? "white" : themeIdentifier;

        // A name with no case here leaves the card backgrounds unchanged, while the color rules
        // below still fall back to their defaults.
        switch (appliedColorTheme) {
            case "lime":
                themeCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF")); // Fundo claro
                themeCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case "green":
                themeCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9")); // Fundo claro
                themeCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;
            case "purple":
                themeCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF")); // Fundo claro
                themeCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;
            case "levander":
                themeCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9")); // Fundo claro
                themeCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
            case "pink":
                themeCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5")); // Fundo claro
                themeCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;
            case "vanila":
                themeCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE")); // Fundo claro
                themeCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;
            case "soft":
                themeCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9")); // Fundo claro
                themeCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
            case "aqua":
                themeCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA")); // Fundo claro
                themeCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;
            case "white":
                themeCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF")); // Fundo branco
                themeCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                themeCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                themeCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                themeCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                themeCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
        }
        // Set correct and wrong colors for the answer cards
        correctColor = appliedColorTheme.equals("soft") || appliedColorTheme.equals("green") ? "#B6EAFA" : "#98FB98";
        // For "soft" or "green" the right-answer color becomes #B6EAFA instead of #98FB98. For
        // "purple" or "pink" the wrong-answer color becomes #D2E9E9 instead of #FFC0CB. Any other
        // name, white included, keeps both defaults.
        wrongColor = appliedColorTheme.equals("purple") || appliedColorTheme.equals("pink")
                ? "#D2E9E9"
                : "#FFC0CB";

        // Only non-white themes force a white toolbar; the white theme leaves the toolbar as the
        // layout set it.
        if (!appliedColorTheme.equals("white")) {
            // Set toolbar background color to white
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Passing false blocks taps on the hint and on all six options. onOptionClicked passes false
     * right after a right answer.
     */
    public final void setOptionsEnabled(boolean enabled) {
        hintCard.setEnabled(enabled);
        option1.setEnabled(enabled);
        option2.setEnabled(enabled);
        option3.setEnabled(enabled);
        option4.setEnabled(enabled);
        option5.setEnabled(enabled);
        option6.setEnabled(enabled);
    }

    /**
     * Runs on every return to the foreground, so a theme changed elsewhere is picked up. An
     * unknown theme name leaves progressColor at 0, which as a color int is fully transparent.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String themePlayed = getPreferredTheme();
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(themePlayed)); // Set root layout background color
        // Map themes to progress bar colors
        int progressColor = 0; // Default color
        switch (themePlayed) {
            case "theme1":
                progressColor = ContextCompat.getColor(this, R.color.purple_700);
                break;
            case "theme2":
                progressColor = ContextCompat.getColor(this, R.color.hinglish);
                break;
            case "theme3":
                progressColor = ContextCompat.getColor(this, R.color.purple_700);
                break;
            case "theme4":
                progressColor = ContextCompat.getColor(this, R.color.lavender_lilac);
                break;
            case "theme5":
                progressColor = ContextCompat.getColor(this, R.color.hindi);
                break;
            case "theme6":
                progressColor = ContextCompat.getColor(this, R.color.holi_pink);
                break;
        }
        progressBar.setIndicatorColor(progressColor); // Set progress bar color
    }
    /**
     * Stops any playing sound when the user leaves the activity.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }

    /**
     * Stops sound, then clears all four Handlers and the Timer so no delayed step runs after
     * leaving. It saves a partial result unless the full result was already stored, then finishes.
     */
    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        // Cancel existing tasks
        mainHandler.removeCallbacksAndMessages(null);
        answerHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (currentIndex != totalQuestions) { // um Result completo já foi guardado
            resultData.endTime = new Date();
            // Same rule as game over: at currentIndex 3 the saved score is 4, and on the last
            // question it stays at currentIndex.
            resultData.score = (currentIndex + 1 == Quiz13Activity.quizCountries.length) ? currentIndex : currentIndex + 1;
            resultData.numberOfQuestions = totalQuestions;
            resultData.errors = wrongCount;
            resultData.quiz = quizCode;

            resultSaver.saveScore(this, resultData);
        }
        // super.onBackPressed normally finishes already; this call also finishes the activity
        // explicitly.
        finish();
    }

    /**
     * Clears every Handler and the Timer before super.onDestroy, so no posted step or Timer tick
     * touches views of a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        answerHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroy();
    }



}
