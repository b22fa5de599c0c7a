/*
 * Runs an eight-round picture quiz in which each round shows one question image and six option
 * images: one correct, five distinct wrong ones. onCreate binds the views, hides stars beyond the
 * player's lives, sets up the toolbar and a lives badge, shuffles the static question order and
 * calls start. start fills the round: it applies theme colors, updates progress, places the
 * correct answer in a random slot through assignImages, posts a time limit and restarts a 100 ms
 * progress timer. Taps reach the static onOptionClicked. A correct tap advances currentIndex and
 * schedules the next round or the end; a wrong tap spends a life and may end the game. Four
 * Handlers and the Timer carry the delayed steps, and all of them are cleared when the player
 * leaves or the activity is destroyed.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz24Runnable;
import app.quiz.handlers.Quiz24ClickListener;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import com.google.android.material.badge.BadgeUtils;

import app.quiz.handlers.QuizResult;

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

import app.quiz.anim.TaskRunner;

import util.GameUtils;

/**
 * Relies on getNumberOfLives, getQuizTimeSeconds, getCurrentLanguage, getPreferredTheme and
 * addWin, which are not declared here and so come from its superclasses.
 */
public class Quiz24Activity extends QuizResultActivity {

    // Question order; shuffled once per activity creation
    public static final String[] cartoons = { "pjmasks", "ladybug", "peppapig", "masha", "bluey", "pawpatrol", "spongebob", "cars" };
    // Pool the wrong answer options are drawn from
    public static final String[] optionCartoons = { "pjmasks", "ladybug", "peppapig", "masha", "bluey", "pawpatrol", "spongebob", "cars" };

    /**
     * Highlight for a correct tap; selectColor rewrites it on every start, using light blue for
     * the soft and green themes and this pale green otherwise.
     */
    public String correctColor = "#98FB98";
    /**
     * Highlight for a wrong tap; selectColor switches it to a grey-blue for the purple and pink
     * themes and keeps this pink otherwise.
     */
    public String wrongColor = "#FFC0CB";
    /**
     * Index into cartoons for the current round; it advances only on a correct answer, so it also
     * counts correct answers and equals totalRounds once the quiz is complete.
     */
    public int currentIndex = 0;

	public ImageView optionA;
	public ImageView optionB;
	public ImageView optionC;
	public ImageView optionD;
	public ImageView optionE;
	public ImageView optionF;
	public MaterialCardView colorOption1;
    public MaterialCardView colorOption2;
    public MaterialCardView colorOption3;
    public MaterialCardView colorOption4;
    public MaterialCardView colorOption5;
    public MaterialCardView colorOption6;

	public ImageView questionImageView;
	public ImageView answerImageView;
	public ImageView imageView;
	public ImageView currentStar1;
    public ImageView currentStar2;
    public ImageView currentStar3;
    public ImageView currentStar4;
    public ImageView currentStar5;
    public ImageView currentStar6;
    public ImageView currentStar7;
    public ImageView currentStar8;

    /**
     * Option names, with the "_r" suffix, shown in each slot, written by setOptionImage; the
     * numbers 1 to 6 line up with optionA to optionF.
     */
    public String selectedOption1;
    public String selectedOption2;
    public String selectedOption3;
    public String selectedOption4;
    public String selectedOption5;
    public String selectedOption6;

	public LinearProgressIndicator progressBar;
	public LinearProgressIndicator progressBar1;
	public LottieAnimationView fire1;
	public LottieAnimationView fire2;
	public MaterialCardView topCard;
	public ConstraintLayout rootLayout;
	
	/**
	 * start cancels the previous Timer before creating a new one, so only one progress schedule
	 * from this activity runs at a time.
	 */
	public Timer timer;
	
	/**
	 * Must not exceed the length of cartoons, because start indexes cartoons[currentIndex] for
	 * every round up to this count.
	 */
	public int totalRounds;
	
	/**
	 * Carries the per-round time limit posted in start; a correct answer or the last lost life
	 * clears it, so the time limit cannot fire after the round is decided.
	 */
	public final Handler handler = new Handler();

	/**
	 * delayHandler carries the transition to the next round; finishHandler and feedbackHandler
	 * carry the end-of-game and feedback runnables posted from onOptionClicked.
	 */
	public final Handler delayHandler = new Handler();
	
	public final Handler finishHandler = ViewUtils.createHandler();

	public final Handler feedbackHandler = new Handler();
	
	public MaterialToolbar toolbar;
	public String cardColor;
	
	/**
	 * Wrong taps in this game; each one dims a star, and the game ends when it equals
	 * getNumberOfLives.
	 */
	public int errorCount = 0;

    public final ScoreStore progressReporter = new ScoreStore(3);

    public final QuizResult gameSession = new QuizResult();

    /**
     * Set only when the lives run out; afterwards wrong taps are ignored entirely, with no sound,
     * no highlight and no second save.
     */
    public boolean finished = false;

    /**
     * Badge on the lives action that shows the number of lives, set once during onCreate.
     */
    public BadgeDrawable themeHelper;

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz13n2);

        // cardColor arrives as an intent extra; when it is absent it stays null until the default
        // below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cardColor = (String) extras.get("cardColor");
        }

        optionA = (ImageView) findViewById(R.id.optionA);
        optionB = (ImageView) findViewById(R.id.optionB);
        optionC = (ImageView) findViewById(R.id.optionC);
        optionD = (ImageView) findViewById(R.id.optionD);
        optionE = (ImageView) findViewById(R.id.optionE);
        optionF = (ImageView) findViewById(R.id.optionF);
        questionImageView = (ImageView) findViewById(R.id.questionImageView);
        answerImageView = (ImageView) findViewById(R.id.answerImageView);
        imageView = (ImageView) findViewById(R.id.correctImageView);
        progressBar = (LinearProgressIndicator) findViewById(R.id.progressBar);
        progressBar1 = (LinearProgressIndicator) findViewById(R.id.progressBar1);
        imageView.setVisibility(View.INVISIBLE);
        fire1 = (LottieAnimationView) findViewById(R.id.fire1);
        fire2 = (LottieAnimationView) findViewById(R.id.fire2);
        topCard = (MaterialCardView) findViewById(R.id.topCard);
        colorOption1 = (MaterialCardView) findViewById(R.id.colorOption1);
        colorOption2 = (MaterialCardView) findViewById(R.id.colorOption2);
        colorOption3 = (MaterialCardView) findViewById(R.id.colorOption3);
        colorOption4 = (MaterialCardView) findViewById(R.id.colorOption4);
        colorOption5 = (MaterialCardView) findViewById(R.id.colorOption5);
        colorOption6 = (MaterialCardView) findViewById(R.id.colorOption6);
        currentStar1 = (ImageView) findViewById(R.id.currentStar1);
        currentStar2 = (ImageView) findViewById(R.id.currentStar2);
        currentStar3 = (ImageView) findViewById(R.id.currentStar3);
        currentStar4 = (ImageView) findViewById(R.id.currentStar4);
        currentStar5 = (ImageView) findViewById(R.id.currentStar5);
        currentStar6 = (ImageView) findViewById(R.id.currentStar6);
        currentStar7 = (ImageView) findViewById(R.id.currentStar7);
        currentStar8 = (ImageView) findViewById(R.id.currentStar8);


        // Hides the stars beyond the number of lives, so with 3 lives stars 4 to 8 are gone; 8
        // lives or any value outside 1 to 7 leaves all eight visible.
        switch (getNumberOfLives()) {
            case 1:
                currentStar2.setVisibility(View.GONE);
                currentStar3.setVisibility(View.GONE);
                currentStar4.setVisibility(View.GONE);
                currentStar5.setVisibility(View.GONE);
                currentStar6.setVisibility(View.GONE);
                currentStar7.setVisibility(View.GONE);
                currentStar8.setVisibility(View.GONE);
                break;
            case 2:
                currentStar3.setVisibility(View.GONE);
                currentStar4.setVisibility(View.GONE);
                currentStar5.setVisibility(View.GONE);
                currentStar6.setVisibility(View.GONE);
                currentStar7.setVisibility(View.GONE);
                currentStar8.setVisibility(View.GONE);
                break;
            case 3:
                currentStar4.setVisibility(View.GONE);
                currentStar5.setVisibility(View.GONE);
                currentStar6.setVisibility(View.GONE);
                currentStar7.setVisibility(View.GONE);
                currentStar8.setVisibility(View.GONE);
                break;
            case 4:
                currentStar5.setVisibility(View.GONE);
                currentStar6.setVisibility(View.GONE);
                currentStar7.setVisibility(View.GONE);
                currentStar8.setVisibility(View.GONE);
                break;
            case 5:
                currentStar6.setVisibility(View.GONE);
                currentStar7.setVisibility(View.GONE);
                currentStar8.setVisibility(View.GONE);
                break;
            case 6:
                currentStar7.setVisibility(View.GONE);
                currentStar8.setVisibility(View.GONE);
                break;
            case 7:
                currentStar8.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        toolbar = (MaterialToolbar) findViewById(R.id.toolbar);

        rootLayout = (ConstraintLayout) findViewById(R.id.c);
        toolbar.setTitle(getString(R.string.label_cartoon_game_q13));

        // With no card color supplied the quiz falls back to the white theme and hides the first
        // toolbar menu item; selectColor depends on cardColor being non-null from here on.
        if (cardColor == null) {

            cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }

		// Menu items 1, 2 and 3 are hidden in every case, so only item 0 and the lives action can
		// remain visible.
		ViewUtils.setMenuItemVisible(toolbar, 2, false);
		toolbar.getMenu().getItem(3).setVisible(false);

        // The badge is red with white text and shows the starting lives count on the action_lives
        // item.
        themeHelper = BadgeDrawable.create(this);
        themeHelper.setBackgroundColor(Color.RED);
        themeHelper.setBadgeTextColor(Color.WHITE);
        themeHelper.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(themeHelper, toolbar, R.id.action_lives);


		// Eight rounds, one per entry in cartoons.
		totalRounds = 8;

        // Shuffling the list view of the array reorders the static array itself, so each creation
        // reshuffles the same shared order before start reads it.
        Collections.shuffle(Arrays.asList(cartoons));

		ViewUtils.setMenuItemVisible(toolbar, 1, false);
		toolbar.setNavigationOnClickListener(new Quiz24ClickListener(this, 0));
		toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 11));

		// A fresh creation and a recreation start the session. On a fresh creation the screen locks
		// to its current orientation, so rotating does not recreate the activity mid-game.
		if (savedInstanceState == null) {
			gameSession.startTime = new Date();

			start();
			
			// The lock uses whichever orientation is current when the game starts.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			gameSession.startTime = new Date();
			start();
		}
		
		// The listener numbers 1 to 6 match the slot numbers used by setOptionImage and start, and
		// 0 is given to the toolbar navigation.
		optionA.setOnClickListener(new Quiz24ClickListener(this, 1));
		optionB.setOnClickListener(new Quiz24ClickListener(this, 2));
		optionC.setOnClickListener(new Quiz24ClickListener(this, 3));
		optionD.setOnClickListener(new Quiz24ClickListener(this, 4));
		optionE.setOnClickListener(new Quiz24ClickListener(this, 5));
		optionF.setOnClickListener(new Quiz24ClickListener(this, 6));

	} 
	
	public final void setOptionImage(ImageView op, String newOption, int choice) {
        // Loads the drawable named "q10_" plus the option name, so "bluey_r" resolves q10_bluey_r;
        // the question image in start uses the same prefix without the suffix.
        op.setImageResource(getResources().getIdentifier("q10_" + (newOption.contains("_r") ? newOption += "" : newOption), "drawable", getPackageName()));

        // The choice number stores the name in the matching selectedOption field; a number outside
        // 1 to 6 stores nothing.
        if (choice == 1) {
            selectedOption1 = newOption;
        }

        if (choice == 2) {
            selectedOption2 = newOption;
        }

        if (choice == 3) {
            selectedOption3 = newOption;
        }

        if (choice == 4) {
            selectedOption4 = newOption;
        }

        if (choice == 5) {
            selectedOption5 = newOption;
        }

        if (choice == 6) {
            selectedOption6 = newOption;
        }
    }

    /**
     * The question image is toggled with the six options, so a decided round takes no further taps
     * while its delayed feedback plays.
     */
    public final void setOptionsEnabled(boolean enabled) {
        questionImageView.setEnabled(enabled);
        optionA.setEnabled(enabled);
        optionB.setEnabled(enabled);
        optionC.setEnabled(enabled);
        optionD.setEnabled(enabled);
        optionE.setEnabled(enabled);
        optionF.setEnabled(enabled);
    }

    // Applies the chosen card theme and the matching answer highlight colors
    public final void selectColor() {
        // A saved theme preference wins over the intent's cardColor, which serves only as the
        // default when no preference is stored.
        SharedPreferences pref = getSharedPreferences("application", MODE_PRIVATE);
        String color = pref.getString("themeColorNewQuiz24N", cardColor);

        // When no cardColor was supplied, the white theme is forced whatever the preference says.
        if(cardColor.equals("white")) {
            color = "white";
        }

        // A color name not listed below leaves the card backgrounds as they are, though the
        // highlight colors are still set afterwards.
        switch (color) {
            case "levander":
                colorOption1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                colorOption2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                colorOption3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                colorOption4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                colorOption5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                colorOption6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
            case "purple":
                colorOption1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                colorOption2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                colorOption3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                colorOption4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                colorOption5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                colorOption6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;
            case "vanila":
                colorOption1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                colorOption2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                colorOption3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                colorOption4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                colorOption5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                colorOption6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;
            case "aqua":
                colorOption1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                colorOption2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                colorOption3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                colorOption4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                colorOption5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                colorOption6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;
            case "lime":
                colorOption1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                colorOption2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                colorOption3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                colorOption4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                colorOption5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                colorOption6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case "pink":
                colorOption1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                colorOption2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                colorOption3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                colorOption4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                colorOption5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                colorOption6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;
            case "soft":
                colorOption1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                colorOption2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                colorOption3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                colorOption4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                colorOption5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                colorOption6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
            case "green":
                colorOption1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                colorOption2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                colorOption3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                colorOption4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                colorOption5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                colorOption6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;
            case "white":
                colorOption1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                colorOption2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                colorOption3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                colorOption4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                colorOption5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                colorOption6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;

            default:
                break;
        }

        // Picks highlight colors that still contrast with the card theme: light blue replaces
        // green on green-toned cards, and grey-blue replaces pink on pink-toned cards.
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

        // Themed cards get a white toolbar; the white theme leaves the toolbar color untouched.
        if (!color.equals("white")) {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

    }

    // Method to assign image resources based on correct answers
    public final void assignImages(String correctAnswer,  int cardPosition1, ImageView colorOption1, ImageView optionA, ImageView optionB, ImageView optionC, ImageView optionD, ImageView optionE, int cardPosition2, int cardPosition3, int cardPosition4, int cardPosition5, int cardPosition6) {

            // The parameters colorOption1 and optionA to optionE shadow the fields of the same
            // names; the caller passes the correct slot first and the other five views in rotated
            // order with their slot numbers.
            setOptionImage(colorOption1, correctAnswer + "_r", cardPosition1);

            List<String> allCartoons = Arrays.asList(optionCartoons);
            List<String> remainingCartoons = null;

            // correctAnswer comes from cartoons, which holds the same names as optionCartoons, so
            // this branch is taken and the wrong-answer pool is a shuffled copy.
            if (allCartoons.contains(correctAnswer)) {

                Collections.shuffle(Arrays.asList(optionCartoons));
                remainingCartoons = new ArrayList(Arrays.asList(optionCartoons));
            }

            // Removing the correct name leaves seven candidates, so no wrong option can match the
            // answer.
            remainingCartoons.remove(correctAnswer);
            String[] remainingCartoonsArray = remainingCartoons.toArray(new String[0]);
            Collections.shuffle(Arrays.asList(remainingCartoonsArray));

            // Each pick takes the first name of a freshly shuffled array and then removes it. For
            // example, with "bluey" correct, seven names remain, five are drawn one by one, and
            // two go unused, so all six slots show different images.
            String randomValue = remainingCartoonsArray[0];

            setOptionImage(optionA, randomValue + "_r", cardPosition2);

            // Rebuilding the list from the shuffled array before removing keeps the pool shrinking
            // by one name for each slot filled.
            remainingCartoons = new ArrayList(Arrays.asList(remainingCartoonsArray));
            remainingCartoons.remove(randomValue);
            remainingCartoonsArray = remainingCartoons.toArray(new String[0]);
            Collections.shuffle(Arrays.asList(remainingCartoonsArray));

            randomValue = remainingCartoonsArray[0];
            setOptionImage(optionB, randomValue + "_r", cardPosition3);

            remainingCartoons = new ArrayList(Arrays.asList(remainingCartoonsArray));
            remainingCartoons.remove(randomValue);
            remainingCartoonsArray = remainingCartoons.toArray(new String[0]);
            Collections.shuffle(Arrays.asList(remainingCartoonsArray));

            randomValue = remainingCartoonsArray[0];
            setOptionImage(optionC, randomValue + "_r", cardPosition4);

            remainingCartoons = new ArrayList(Arrays.asList(remainingCartoonsArray));
            remainingCartoons.remove(randomValue);
            remainingCartoonsArray = remainingCartoons.toArray(new String[0]);
            Collections.shuffle(Arrays.asList(remainingCartoonsArray));

            randomValue = remainingCartoonsArray[0];
            setOptionImage(optionD, randomValue + "_r", cardPosition5);

            remainingCartoons = new ArrayList(Arrays.asList(remainingCartoonsArray));
            remainingCartoons.remove(randomValue);
            remainingCartoonsArray = remainingCartoons.toArray(new String[0]);
            Collections.shuffle(Arrays.asList(remainingCartoonsArray));

            randomValue = remainingCartoonsArray[0];
            setOptionImage(optionE, randomValue + "_r", cardPosition6);

    }

    public final void start() {
        // Resets the round display: the question image is shown and the answer image and fire
        // animation are hidden until a tap decides the round.
        questionImageView.setVisibility(View.VISIBLE);
        answerImageView.setVisibility(View.INVISIBLE);
        fire1.setVisibility(View.INVISIBLE);

        // Clears any tags left on the option views from the previous round.
        optionA.setTag(null);
        optionB.setTag(null);
        optionC.setTag(null);
        optionD.setTag(null);
        optionE.setTag(null);
        optionF.setTag(null);

        // Theme colors are reapplied every round, which also restores the card backgrounds
        // highlighted in the previous round.
        selectColor();

        // Progress counts the round being shown: at currentIndex 0 it is 1/8 of 100, which
        // truncates to 12, and at currentIndex 7 it is 100.
        int progressValue = (int) (((currentIndex + 1) * 1.0 / totalRounds) * 100);
        progressBar.setProgressCompat(progressValue, true);

        Resources res = getResources();
        int drawableId = res.getIdentifier("q10_" + cartoons[currentIndex], "drawable", getPackageName());

        questionImageView.setImageResource(drawableId);

        toolbar.setTitle("");

        // The number chosen is the slot for the correct image; each case passes that view first
        // and gives its old slot number to optionA, so every slot number from 1 to 6 is used once.
        int randomIndex = GameUtils.randomInt(1, 6);

        switch (randomIndex) {
            case 1:
                assignImages(cartoons[currentIndex], 1, optionA, optionB, optionC, optionD, optionE, optionF, 2, 3, 4, 5, 6);
                break;
            case 2:
                assignImages(cartoons[currentIndex], 2, optionB, optionA, optionC, optionD, optionE, optionF, 1, 3, 4, 5, 6);
                break;
            case 3:
                assignImages(cartoons[currentIndex], 3, optionC, optionB, optionA, optionD, optionE, optionF, 2, 1, 4, 5, 6);
                break;
            case 4:
                assignImages(cartoons[currentIndex], 4, optionD, optionB, optionC, optionA, optionE, optionF, 2, 3, 1, 5, 6);
                break;
            case 5:
                assignImages(cartoons[currentIndex], 5, optionE, optionB, optionC, optionD, optionA, optionF, 2, 3, 4, 1, 6);
                break;
            case 6:
                assignImages(cartoons[currentIndex], 6, optionF, optionB, optionC, optionD, optionE, optionA, 2, 3, 4, 5, 1);
                break;
            default:
                break;
        }

        // Posts the round's time limit, getQuizTimeSeconds seconds converted to milliseconds, on
        // handler so a correct answer can cancel it.
        handler.postDelayed(new Quiz24Runnable(this, 4), Quiz24Activity.this.getQuizTimeSeconds() * 1000);

        if (timer != null) {
            timer.cancel();
        }

        // The single-element array gives the timer task a mutable counter that it shares for this
        // round's schedule.
        final int[] secondsLeft = {0};
        final int TIME_DIFF = 15;

        timer = new Timer();

        // The task first runs immediately and then every 100 ms until the timer is cancelled.
        timer.schedule(new ProgressTimerTask(this, secondsLeft, TIME_DIFF), 0, 100);
    }

    public static void onOptionClicked(Quiz24Activity activity, MaterialCardView btn, String op, View answerContainer) {
        // The stored name carries the "_r" suffix, which is stripped before comparing; a null tag
        // becomes an empty string, which never matches and so counts as a wrong tap.
        if (op != null) op = op.replaceAll("_r", "");
        else op = "";
		// A tap is correct when the stripped name equals the current round's question name.
		if (op.equals(cartoons[activity.currentIndex])) {

		    if(activity.timer != null) {
                activity.timer.cancel();
            }

			Resources res = activity.getResources();

			// The title text is the string resource named after the cartoon; when none exists, the
			// identifier is 0 and getString throws, which leaves an empty title.
			int resId = res.getIdentifier(op, "string", activity.getPackageName());

			try {
				activity.toolbar.setTitle(activity.getString(resId));
			} catch (Resources.NotFoundException e) {
				activity.toolbar.setTitle("");
			}

			// 100 ms is the fallback length when the spoken clip has no raw resource.
			int sound = 100;

            String soundName = op + "_girl_" + activity.getCurrentLanguage();

            GameUtils.playSound(activity.getApplicationContext(), soundName);

            // The clip is played through GameUtils, and MediaPlayer is used here only to read its
            // length in milliseconds before being released.
            int soundId = res.getIdentifier(soundName, "raw", activity.getPackageName());

            if (soundId != 0) {
                MediaPlayer mp = MediaPlayer.create(activity, soundId);
                sound = mp.getDuration();
                mp.release();
            }

			// Feedback waits for the clip plus half a second. For example, a 1200 ms clip gives a
			// delay of 1700 ms, and the next-round TaskRunner fires at 1200 + 1750 = 2950 ms.
			int delay = sound + 500;
			
			btn.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            // Incrementing before the comparison below means the eighth correct answer makes
            // currentIndex equal totalRounds.
            activity.currentIndex++;
			btn.setStrokeWidth(0);

			activity.setOptionsEnabled(false);
			
			// Drops the pending time limit, and anything else queued on handler, now that the
			// round is decided.
			activity.handler.removeCallbacksAndMessages(null);
			
			if (activity.currentIndex == activity.totalRounds) {
			    activity.finishHandler.postDelayed(new Quiz24Runnable(activity, 6), delay);
				
				activity.gameSession.endTime = new Date();
				// At completion the score is the full eight, with the errors made along the way.
				activity.gameSession.score = activity.currentIndex;
				activity.gameSession.numberOfQuestions = activity.totalRounds;
				activity.gameSession.errors = activity.errorCount;
				activity.gameSession.quiz = "zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n2";

                // With score equal to numberOfQuestions this fills the bar to 100.
                int progressValue = (int) (((activity.gameSession.score * 1.0 / activity.gameSession.numberOfQuestions) * 100));
                activity.progressBar.setProgressCompat(progressValue, true);

				activity.progressReporter.saveScore(activity, activity.gameSession);
				activity.addWin();


                // The claps clip is measured the same way so the step posted on handler can wait
                // until it ends, with 100 ms as the fallback.
                int soundId1 = res.getIdentifier("claps", "raw", activity.getPackageName());
                int soundAmb = 100;

                if (soundId1 != 0) {
                    MediaPlayer mp = MediaPlayer.create(activity, soundId1);
                    soundAmb = mp.getDuration();
                    mp.release();
                }
				
				// Step 0 runs after the answer feedback, and step 1 follows once the claps length
				// has also passed.
				activity.feedbackHandler.postDelayed(new Quiz24Runnable(activity, 0), delay);
				activity.handler.postDelayed(new Quiz24Runnable(activity, 1), delay + soundAmb);
			}
			else {
			    // For an unfinished quiz, step 2 follows the feedback delay, and the TaskRunner on
			    // delayHandler acts on the answer container a little later.
			    activity.feedbackHandler.postDelayed(new Quiz24Runnable(activity, 2), delay);
				activity.delayHandler.postDelayed(new TaskRunner(activity, answerContainer, 19, false), sound + 1750);
			}
		} else {
            // Once the game has ended through lost lives, further wrong taps are ignored.
            if (!activity.finished) {
                GameUtils.playSound(activity.getApplicationContext(),"error");
                btn.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
                btn.setStrokeWidth(0);

                // The star dimmed is lives minus errors before the increment. With 3 lives, the
                // first miss dims star 3, then star 2, then star 1, so stars go out from the
                // right.
                switch (activity.getNumberOfLives() - activity.errorCount) {
                    case 1:
                        activity.currentStar1.setImageResource(R.drawable.ic_star_duo);
                        break;
                    case 2:
                        activity.currentStar2.setImageResource(R.drawable.ic_star_duo);
                        break;
                    case 3:
                        activity.currentStar3.setImageResource(R.drawable.ic_star_duo);
                        break;
                    case 4:
                        activity.currentStar4.setImageResource(R.drawable.ic_star_duo);
                        break;
                    case 5:
                        activity.currentStar5.setImageResource(R.drawable.ic_star_duo);
                        break;
                    case 6:
                        activity.currentStar6.setImageResource(R.drawable.ic_star_duo);
                        break;
                    case 7:
                        activity.currentStar7.setImageResource(R.drawable.ic_star_duo);
                        break;
                    case 8:
                        activity.currentStar8.setImageResource(R.drawable.ic_star_duo);
                        break;
                    default:
                        break;
                }

                activity.errorCount++;

                // Reaching getNumberOfLives errors ends the game: the timer stops and finished
                // blocks further wrong-tap handling.
                if (activity.errorCount == activity.getNumberOfLives()) {

                    if (activity.timer != null) {
                        activity.timer.cancel();
                    }

                    activity.finished = true;

                    activity.gameSession.endTime = new Date();
                    // The score counts the round in progress. Losing on the third round
                    // (currentIndex 2) records 3, while losing on the last round (currentIndex 7)
                    // records 7.
                    activity.gameSession.score = activity.currentIndex == 7 ? activity.currentIndex : activity.currentIndex + 1;
                    activity.gameSession.numberOfQuestions = activity.totalRounds;
                    activity.gameSession.errors = activity.errorCount;
                    activity.gameSession.quiz = "zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n2";

                    activity.progressReporter.saveScore(activity, activity.gameSession);

                    // Clears the round's time limit so it cannot fire after the game-over step.
                    activity.handler.removeCallbacksAndMessages(null);

                    activity.runOnUiThread(new Quiz24Runnable(activity, 3));
                }
            }
		}
	}


    @Override
    public final void onBackPressed() {
        // Stops any clip still playing before the activity goes away.
        GameUtils.stopSound();

        super.onBackPressed();
        // Clears every handler and the timer so no delayed step or progress tick runs against a
        // closing activity.
        handler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        // A value of 8 means every round was answered and the completion branch already saved the
        // result; any other value saves the session as it stands, with the same score rule as
        // running out of lives.
        if (currentIndex != 8) {
            gameSession.endTime = new Date();
            gameSession.score = currentIndex == 7 ? currentIndex : currentIndex + 1;
            gameSession.numberOfQuestions = totalRounds;
            gameSession.errors = errorCount;
            gameSession.quiz = "zzzzzzzzzzzzzzzzzzzzzzz-cartoon-n2";

            progressReporter.saveScore(this, gameSession);
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        // Repeats the cleanup from onBackPressed for destruction that does not come through the
        // back button.
        handler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the activity's own options menu from being shown; the toolbar's
        // menu is set up in onCreate instead.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Any selected item goes through the back handling, so a partial result is saved before
        // leaving.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The background follows the preferred theme each time the screen resumes, so a theme
        // change made elsewhere shows on return.
        String theme = getPreferredTheme();
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(theme));

        // A theme not listed below leaves the indicator color at 0, which is fully transparent;
        // only progressBar is recolored, not progressBar1.
        int indicatorColor = 0;

        switch (theme) {

            case "theme1":
            case "theme3":
                indicatorColor = ContextCompat.getColor(this, R.color.colorPrimary);
                break;
            case "theme2":
                indicatorColor = ContextCompat.getColor(this, R.color.themeRed);
                break;
            case "theme4":
                indicatorColor = ContextCompat.getColor(this, R.color.themeGreen);
                break;
            case "theme5":
                indicatorColor = ContextCompat.getColor(this, R.color.themeBlue);
                break;
            case "theme6":
                indicatorColor = ContextCompat.getColor(this, R.color.colorAccent);
                break;
            default:
                break;

        }

        progressBar.setIndicatorColor(indicatorColor);
    }
    
    @Override
    public final void onUserLeaveHint() {
    	// Leaving through the home button or a similar action also stops any clip that is still
    	// playing.
    	super.onUserLeaveHint();

        GameUtils.stopSound();
    }
}
