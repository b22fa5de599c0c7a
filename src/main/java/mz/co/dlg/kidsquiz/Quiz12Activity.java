/*
 * Runs a 20-question picture quiz in which each round shows a text looked up from a card name and
 * six option images, exactly one of which shows that card. onCreate binds the views, sets up the
 * lives icons and badge, and loads the first question. loadQuestion shuffles the options into the
 * six slots through assignOptions and setOptionImage, which record in the selectedImage fields the
 * name shown in each slot, and starts a timeout task and a 100 ms progress timer. onAnswerSelected
 * checks a chosen name against the current card: a correct pick advances currentIndex and
 * schedules follow-up actions on the handlers, and a wrong pick marks a lives icon until none are
 * left. Stats are saved through ScoreStore when all questions are done, when lives run out, or on
 * leaving early, and the handlers and timer are cleared on back and on destroy.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.Quiz12ActionRunnable;
import app.quiz.handlers.Quiz12ClickHandler;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.BaseActivity;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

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

import app.quiz.anim.TaskRunner;

import app.quiz.handlers.QuizResult;

import util.GameUtils;

import androidx.core.content.ContextCompat;

public class Quiz12Activity extends QuizResultActivity {
	/**
	 * Key stored with each saved stats record; onCreate sets it and derives the toolbar title
	 * string name from it.
	 */
	public String categoryKey = null;

	/**
	 * Order in which cards are asked, indexed by currentIndex. It is static and shuffled in place
	 * in each onCreate, so every instance sees the same order.
	 */
	public static final String[] CARD_NAMES = {
			"architect_q12",
			"athlete_q12",
			"carpenter_q12",
			"chef_q12",
			"dentist_q12",
			"doctor_q12",
			"electricalengineer_q12",
			"fashiondesigner_q12",
			"fireman_q12",
			"gardener_q12",
			"mechanic_q12",
			"nurse_q12",
			"pharmacist_q12",
			"pilot_q12",
			"police_q12",
			"reporter_q12",
			"softwareengineer_q12",
			"teacher_q12",
			"veterinary_q12",
			"writer_q12"};
	/**
	 * Same names as CARD_NAMES, kept as a separate array because assignOptions reshuffles it in
	 * place for every question; shuffling CARD_NAMES itself would reorder the questions mid-quiz.
	 */
	public static final String[] SHUFFLE_CARD_NAMES = {
			"architect_q12",
			"athlete_q12",
			"carpenter_q12",
			"chef_q12",
			"dentist_q12",
			"doctor_q12",
			"electricalengineer_q12",
			"fashiondesigner_q12",
			"fireman_q12",
			"gardener_q12",
			"mechanic_q12",
			"nurse_q12",
			"pharmacist_q12",
			"pilot_q12",
			"police_q12",
			"reporter_q12",
			"softwareengineer_q12",
			"teacher_q12",
			"veterinary_q12",
			"writer_q12"};
	/**
	 * Index of the current question in CARD_NAMES; it only grows on a correct answer and equals
	 * totalQuestions once the quiz is complete.
	 */
	public int currentIndex = 0;
	/**
	 * Set to 20 in onCreate before the first loadQuestion, which divides by it.
	 */
	public int totalQuestions;
	public LottieAnimationView wrongAnimation;
	public TextView questionText;
	public ImageView questionImage;
	/**
	 * Name of the card image shown in slots 1 to 6, written by setOptionImage for each new
	 * question.
	 */
	public String selectedImage1, selectedImage2, selectedImage3, selectedImage4, selectedImage5, selectedImage6;
	public LinearProgressIndicator progressBar;
	public LinearProgressIndicator secondProgressBar;
	public MaterialToolbar toolbar;
	public MaterialCardView questionCard;
	public ImageView errorIcon1, errorIcon2, errorIcon3, errorIcon4, errorIcon5, errorIcon6, errorIcon7, errorIcon8;
	public MaterialCardView optionCard1, optionCard2, optionCard3, optionCard4, optionCard5, optionCard6;
	public ImageView optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6;
	public ImageView hintIcon;
	public ConstraintLayout rootLayout;
	public BadgeDrawable toolbarColorizer;
	/**
	 * Delayed work is split over four handlers so each group can be cleared on its own;
	 * onAnswerSelected clears mainHandler to drop the pending timeout of the current question.
	 */
	public final Handler mainHandler = new Handler();
	public final Handler wrongHandler = new Handler();
	public final Handler sharedHandler = ViewUtils.createHandler();
	public final Handler feedbackHandler = new Handler();
	public Timer timer;
	/**
	 * Wrong answers so far; the quiz ends when it reaches getNumberOfLives().
	 */
	public int errorCount = 0;
	public String cardColor = null;
	public final ScoreStore statsRecorder = new ScoreStore(3);
	public final QuizResult quizStats = new QuizResult();
	public LottieAnimationView correctAnimation;
	/**
	 * Set once lives run out, after which onAnswerSelected ignores further wrong picks.
	 */
	public boolean finished = false;
	/**
	 * Highlight colors for a picked card; applyThemeColors overwrites both for every question to
	 * suit the theme.
	 */
	public String correctColor = "#98FB98";
	public String wrongColor = "#FFC0CB";

	/**
	 * Stops sound, clears every handler and the timer so no delayed action runs after leaving, and
	 * saves partial stats when the quiz was left before the last question.
	 */
	@Override
	public final void onBackPressed() {
		GameUtils.stopSound();
		super.onBackPressed();
		mainHandler.removeCallbacksAndMessages(null);
		wrongHandler.removeCallbacksAndMessages(null);
		sharedHandler.removeCallbacksAndMessages(null);
		feedbackHandler.removeCallbacksAndMessages(null);
		if(timer !=null)timer.cancel();
		// After a completed quiz the stats were already saved in onAnswerSelected, so only an
		// unfinished quiz is recorded here.
		if (currentIndex != totalQuestions) {

			quizStats.endTime = new Date();

			// Counts the question on screen as reached unless it is the last: index 4 gives score
			// 5, index 19 gives 19 rather than 20.
			quizStats.score = (currentIndex + 1) == 20 ? currentIndex : (currentIndex + 1);
			quizStats.numberOfQuestions = totalQuestions;
			quizStats.errors = errorCount;
			quizStats.quiz = categoryKey;

			statsRecorder.saveScore(this, quizStats);
		}

		finish();
	}

	/**
	 * Stops any playing sound when the user sends the app to the background.
	 */
	@Override
	public final void onUserLeaveHint() {
		super.onUserLeaveHint();
		GameUtils.stopSound();
	}

	@Override
	public final void onDestroy() {
		mainHandler.removeCallbacksAndMessages(null);
		wrongHandler.removeCallbacksAndMessages(null);
		sharedHandler.removeCallbacksAndMessages(null);
		feedbackHandler.removeCallbacksAndMessages(null);
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	/**
	 * Builds the screen and starts the first question; totalQuestions and cardColor must be set
	 * before loadQuestion runs, since it divides by the first and applyThemeColors reads the
	 * second.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The card color comes only from the launching intent; without it the quiz falls back
			// to white below.
			this.cardColor = (String) extras.get("cardColor");
		}

		// For example, "zzzzzzgame12" loses its three "zz" pairs and becomes "game12"; the stats
		// record keeps the padded form.
		categoryKey = "zzzzzzgame12";
		// Removing the "zz" padding yields the name of the title string resource
		int toolbarTitleResId = getResources().getIdentifier(categoryKey.replaceAll("zz", ""), "string", getPackageName());
		// Arrays.asList is backed by the array, so this shuffle reorders CARD_NAMES itself and
		// gives a new question order per launch.
		Collections.shuffle(Arrays.asList(CARD_NAMES));
		setContentView(R.layout.quiz1_layout);

		optionImage1 = findViewById(R.id.optionImage1);
		optionImage2 = findViewById(R.id.optionImage2);
		optionImage3 = findViewById(R.id.optionImage3);
		optionImage4 = findViewById(R.id.optionImage4);
		optionImage5 = findViewById(R.id.optionImage5);
		optionImage6 = findViewById(R.id.optionImage6);
		questionText = findViewById(R.id.questionText);
		questionImage = findViewById(R.id.questionImage);
		hintIcon = findViewById(R.id.hintIcon);
		progressBar = findViewById(R.id.progressBar);
		secondProgressBar = findViewById(R.id.secondprogress);
		toolbar = findViewById(R.id.toolbar);
		SharedPreferences settingsPrefs = getSharedPreferences("application", MODE_PRIVATE);
		String fontFamilyName = settingsPrefs.getString("quiz12Typeface", "notSet");
		correctAnimation = findViewById(R.id.correctAnimation);
		wrongAnimation = findViewById(R.id.wrongAnimation);
		questionCard = findViewById(R.id.questionCard);
		optionCard1 = findViewById(R.id.optionCard1);
		optionCard2 = findViewById(R.id.optionCard2);
		optionCard3 = findViewById(R.id.optionCard3);
		optionCard4 = findViewById(R.id.optionCard4);
		optionCard5 = findViewById(R.id.optionCard5);
		optionCard6 = findViewById(R.id.optionCard6);
		errorIcon1 = findViewById(R.id.errorIcon1);
		errorIcon2 = findViewById(R.id.errorIcon2);
		errorIcon3 = findViewById(R.id.errorIcon3);
		errorIcon4 = findViewById(R.id.errorIcon4);
		errorIcon5 = findViewById(R.id.errorIcon5);
		errorIcon6 = findViewById(R.id.errorIcon6);
		errorIcon7 = findViewById(R.id.errorIcon7);
		errorIcon8 = findViewById(R.id.errorIcon8);

		// Hides the icons beyond the number of lives: with 3 lives only icons 1 to 3 stay visible.
		// Any count outside 1 to 7 hides none.
		switch (getNumberOfLives()) {
			case 1:
				errorIcon2.setVisibility(View.GONE);
				errorIcon3.setVisibility(View.GONE);
				errorIcon4.setVisibility(View.GONE);
				errorIcon5.setVisibility(View.GONE);
				errorIcon6.setVisibility(View.GONE);
				errorIcon7.setVisibility(View.GONE);
				errorIcon8.setVisibility(View.GONE);
				break;
			case 2:
				errorIcon3.setVisibility(View.GONE);
				errorIcon4.setVisibility(View.GONE);
				errorIcon5.setVisibility(View.GONE);
				errorIcon6.setVisibility(View.GONE);
				errorIcon7.setVisibility(View.GONE);
				errorIcon8.setVisibility(View.GONE);
				break;
			case 3:
				errorIcon4.setVisibility(View.GONE);
				errorIcon5.setVisibility(View.GONE);
				errorIcon6.setVisibility(View.GONE);
				errorIcon7.setVisibility(View.GONE);
				errorIcon8.setVisibility(View.GONE);
				break;
			case 4:
				errorIcon5.setVisibility(View.GONE);
				errorIcon6.setVisibility(View.GONE);
				errorIcon7.setVisibility(View.GONE);
				errorIcon8.setVisibility(View.GONE);
				break;
			case 5:
				errorIcon6.setVisibility(View.GONE);
				errorIcon7.setVisibility(View.GONE);
				errorIcon8.setVisibility(View.GONE);
				break;
			case 6:
				errorIcon7.setVisibility(View.GONE);
				errorIcon8.setVisibility(View.GONE);
				break;
			case 7:
				errorIcon8.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		rootLayout = findViewById(R.id.rootLayout);
		try {
			toolbar.setTitle(getString(toolbarTitleResId));
		} catch (Resources.NotFoundException e) {
			toolbar.setTitle("");
		}
		// With no card color from the intent the theme is forced to white and toolbar menu item 0
		// is hidden.
		if (cardColor == null) {
			cardColor = "white";
			ViewUtils.setMenuItemVisible(toolbar, 0, false);
		}
		// Menu items 1, 2 and 3 are hidden in every case; item 1 is reached directly through the
		// menu.
		ViewUtils.setMenuItemVisible(toolbar, 2, false);
		ViewUtils.setMenuItemVisible(toolbar, 3, false);
		MenuItem toggleSound = toolbar.getMenu().getItem(1);
		toggleSound.setVisible(false);
		// A red badge on the lives menu action shows the number of lives.
		this.toolbarColorizer = BadgeDrawable.create(this);
		toolbarColorizer.setBackgroundColor(Color.RED);
		toolbarColorizer.setBadgeTextColor(Color.WHITE);
		toolbarColorizer.setNumber(getNumberOfLives());
		BadgeUtils.attachBadgeDrawable(toolbarColorizer, toolbar, R.id.action_lives);
		totalQuestions = 20;
		toolbar.setTitle(R.string.quiz1);
		// All clicks go to Quiz12ClickHandler, told apart by the code: 0 for navigation, 1 to 6
		// for the option images and 7 for the question card.
		toolbar.setNavigationOnClickListener(new Quiz12ClickHandler(this, 0));

		toolbar.setOnMenuItemClickListener(
				new FileCache(this, 5));

		// A question is loaded and the start time set on a fresh start and on recreation. The
		// screen is locked to its starting orientation so rotation does not recreate the activity.
		if (savedInstanceState == null) {
			quizStats.startTime = new Date();
			loadQuestion();
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			quizStats.startTime = new Date();
			loadQuestion();
		}

		optionImage1.setOnClickListener(
				new Quiz12ClickHandler(this, 1));

		optionImage2.setOnClickListener(
				new Quiz12ClickHandler(this, 2));
		optionImage3.setOnClickListener(
				new Quiz12ClickHandler(this, 3));
		optionImage4.setOnClickListener(
				new Quiz12ClickHandler(this, 4));
		optionImage5.setOnClickListener(
				new Quiz12ClickHandler(this, 5));
		optionImage6.setOnClickListener(
				new Quiz12ClickHandler(this, 6));
		questionCard.setOnClickListener(
				new Quiz12ClickHandler(this, 7));
	}

	/**
	 * Resets the screen for CARD_NAMES[currentIndex], fills the six slots and restarts the timeout
	 * and the progress timer; it relies on currentIndex being below totalQuestions.
	 */
	public final void loadQuestion() {
		questionText.setVisibility(View.VISIBLE);
		questionImage.setVisibility(View.INVISIBLE);
		hintIcon.setVisibility(View.VISIBLE);
		correctAnimation.setVisibility(View.INVISIBLE);
		applyThemeColors();
		// Tags on the option images are cleared for every new question.
		optionImage1.setTag(null);
		optionImage2.setTag(null);
		optionImage3.setTag(null);
		optionImage4.setTag(null);
		optionImage5.setTag(null);
		optionImage6.setTag(null);
		// Progress counts the current question as reached: index 0 of 20 gives 1 / 20 * 100 = 5,
		// index 19 gives 100.
		double fraction = (currentIndex + 1) * 1.0 / totalQuestions * 100.0;
		int progress = (int) fraction;
		progressBar.setProgressCompat(progress, true);
		Resources resources = getResources();
		// For example "chef_q12" loses its suffix and the text comes from the string resource
		// named "chef".
		String cardName = CARD_NAMES[currentIndex];
		String questionName = cardName.replaceAll("_q12", "");
		int questionResId = resources.getIdentifier(questionName, "string", getPackageName());
		// getIdentifier returns 0 for a missing name, getString then throws NotFoundException, and
		// the question text is left empty.
		try {
			questionText.setText(getString(questionResId));
		} catch (Resources.NotFoundException e) {
			questionText.setText("");
		}
		// Queued on mainHandler, so a correct answer or running out of lives within 500 ms cancels
		// it along with the timeout.
		mainHandler.postDelayed(new ry(this, cardName, 9, false), 500);
		// Put the correct answer at a random position; the other positions get distinct wrong options
		int randomInt = GameUtils.randomInt(1, 6);
		// Each case passes the view that gets the correct answer first, then the other five views
		// with their slot numbers. For randomInt 3, optionImage3 gets the answer as slot 3,
		// optionImage2 slot 2, optionImage1 slot 1, and 4 to 6 keep their own numbers. Any value
		// outside 1 to 6 falls to default and fills no slot.
		switch (randomInt) {
			case 1:
				assignOptions(cardName, 1, optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6, 2, 3, 4, 5, 6);
				break;
			case 2:
				assignOptions(cardName, 2, optionImage2, optionImage1, optionImage3, optionImage4, optionImage5, optionImage6, 1, 3, 4, 5, 6);
				break;
			case 3:
				assignOptions(cardName, 3, optionImage3, optionImage2, optionImage1, optionImage4, optionImage5, optionImage6, 2, 1, 4, 5, 6);
				break;
			case 4:
				assignOptions(cardName, 4, optionImage4, optionImage2, optionImage3, optionImage1, optionImage5, optionImage6, 2, 3, 1, 5, 6);
				break;
			case 5:
				assignOptions(cardName, 5, optionImage5, optionImage2, optionImage3, optionImage4, optionImage1, optionImage6, 2, 3, 4, 1, 6);
				break;
			case 6:
				assignOptions(cardName, 6, optionImage6, optionImage2, optionImage3, optionImage4, optionImage5, optionImage1, 2, 3, 4, 5, 1);
				break;
			default:
				break;
		}

		// Timeout for this question, after getQuizTimeSeconds() seconds, on mainHandler so an
		// answer can cancel it.
		mainHandler.postDelayed(new Quiz12ActionRunnable(this, 5), getQuizTimeSeconds() * 1000);
		// The timer of the previous question is cancelled before a new one is made, so only one
		// progress task ticks at a time.
		if (timer != null) {
			timer.cancel();
		}
		// A one-element array lets the timer task keep a counter it can change between ticks; it
		// starts at 0 each question and the task runs every 100 ms on the Timer's own thread.
		int[] progressCount = {0};
		timer = new Timer();
		timer.schedule(new ProgressTimerTask(this, progressCount, 2), 0, 100);

	}

	/**
	 * The six ImageView parameters shadow the fields of the same names, so inside this method they
	 * mean the order the caller passed. The first view gets the correct answer at its position and
	 * the other five get distinct wrong names in slots p1 to p5.
	 */
	public final void assignOptions(String correctAnswer, int position, ImageView optionImage1, ImageView optionImage2, ImageView optionImage3, ImageView optionImage4, ImageView optionImage5, ImageView optionImage6, int p1, int p2, int p3, int p4, int p5) {
		setOptionImage(optionImage1, correctAnswer, position);
		// Reshuffles the static pool in place, then copies it so removals do not touch the array.
		Collections.shuffle(Arrays.asList(SHUFFLE_CARD_NAMES));
		List<String> options = new ArrayList<>(Arrays.asList(SHUFFLE_CARD_NAMES));
		// remove(Object) drops the correct name once; 20 names leave 19 candidates. If the name
		// were absent nothing would be removed.
		options.remove(correctAnswer);
		String[] remainingOptions = options.toArray(new String[0]);
		Collections.shuffle(Arrays.asList(remainingOptions));
		// Each round takes the first name of a freshly shuffled array, then removes it before the
		// next pick, so the five wrong options never repeat: 19, 18, 17, 16 and 15 candidates in
		// turn.
		String option2 = remainingOptions[0];
		setOptionImage(optionImage2, option2, p1);

		options = new ArrayList<>(Arrays.asList(remainingOptions));
		options.remove(option2);
		remainingOptions = options.toArray(new String[0]);
		Collections.shuffle(Arrays.asList(remainingOptions));
		String option3 = remainingOptions[0];
		setOptionImage(optionImage3, option3, p2);

		options = new ArrayList<>(Arrays.asList(remainingOptions));
		options.remove(option3);
		remainingOptions = options.toArray(new String[0]);
		Collections.shuffle(Arrays.asList(remainingOptions));
		String option4 = remainingOptions[0];
		setOptionImage(optionImage4, option4, p3);

		options = new ArrayList<>(Arrays.asList(remainingOptions));
		options.remove(option4);
		remainingOptions = options.toArray(new String[0]);
		Collections.shuffle(Arrays.asList(remainingOptions));
		String option5 = remainingOptions[0];
		setOptionImage(optionImage5, option5, p4);

		options = new ArrayList<>(Arrays.asList(remainingOptions));
		options.remove(option5);
		remainingOptions = options.toArray(new String[0]);
		Collections.shuffle(Arrays.asList(remainingOptions));
		String option6 = remainingOptions[0];
		setOptionImage(optionImage6, option6, p5);
	}

	/**
	 * Decides a pick: a correct one advances the quiz and either ends it or schedules the next
	 * question, a wrong one uses a life. It is static and works on the given activity's fields.
	 */
	public static void onAnswerSelected(Quiz12Activity activity, MaterialCardView optionCard, String selectedImage, View view) {
		// Every "_r" is stripped before comparing, and a null name becomes empty, which matches no
		// card.
		String actualImage = selectedImage != null ? selectedImage.replaceAll("_r", "") : "";
		boolean isCorrect = actualImage.equals(activity.CARD_NAMES[activity.currentIndex]);

		if (isCorrect) {
			if (activity.timer != null) {
				activity.timer.cancel();
			}

			Resources resources = activity.getResources();
			int imageResId = resources.getIdentifier(actualImage, "drawable", activity.getPackageName());

			activity.questionImage.setImageResource(imageResId);

			String imageName = actualImage.replaceAll("_q12", "");
			int stringResId = resources.getIdentifier(imageName, "string", activity.getPackageName());

			optionCard.setCardBackgroundColor(Color.parseColor(activity.correctColor));
			// currentIndex grows before the completion check, so answering question 20 makes it
			// equal totalQuestions.
			activity.currentIndex++;
			optionCard.setStrokeWidth(0);
			// Options are disabled so further taps are ignored while the follow-up actions run.
			activity.setOptionsEnabled(false);
			// Drops the pending timeout and question task of the answered question.
			activity.mainHandler.removeCallbacksAndMessages(null);

			// Completion path: stats are saved with the full score, a win is added, and closing
			// actions are scheduled.
			if (activity.currentIndex == activity.totalQuestions) {
				activity.sharedHandler.postDelayed(new Quiz12ActionRunnable(activity, 0), 400);
				activity.quizStats.endTime = new Date();
				activity.quizStats.score = activity.currentIndex;
				activity.quizStats.numberOfQuestions = activity.totalQuestions;
				activity.quizStats.errors = activity.errorCount;
				activity.quizStats.quiz = activity.categoryKey;
				activity.progressBar.setProgressCompat((int) ((((double) (activity.currentIndex + 1)) / ((double) activity.totalQuestions)) * 100), true);
				activity.statsRecorder.saveScore(activity, activity.quizStats);
				activity.addWin();
				// Uses the length of the "claps" sound as the delay for the final action; without
				// that resource the delay stays 100 ms. The player is created only to read its
				// duration and released straight away.
				int soundResId = resources.getIdentifier("claps", "raw", activity.getPackageName());
				MediaPlayer mediaPlayer = null;
				int delay = 100;
				if (soundResId != 0) {
					mediaPlayer = MediaPlayer.create(activity, soundResId);
					delay = mediaPlayer.getDuration();
					mediaPlayer.release();
				}
				activity.feedbackHandler.postDelayed(new Quiz12ActionRunnable(activity, 1), 200);
				activity.mainHandler.postDelayed(new Quiz12ActionRunnable(activity, 2), delay);
			} else {
				// Not the last question: follow-up action 3 runs after 300 ms and the TaskRunner
				// for the tapped view after 300 * 7 = 2100 ms.
				activity.feedbackHandler.postDelayed(new Quiz12ActionRunnable(activity, 3), 300);

				activity.wrongHandler.postDelayed(new TaskRunner(activity, view, 9, false), 300 * 7);
			}

		} else {

			// Once all lives are gone further wrong picks change nothing.
			if (activity.finished) {
				return;
			}
			GameUtils.playSound(activity.getApplicationContext(), "error");
			optionCard.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
			optionCard.setStrokeWidth(0);
			// Icons are marked from the highest down: with 3 lives and no errors yet the value is
			// 3 and icon 3 is marked, then icon 2, then icon 1. A value of 0 marks nothing.
			switch (activity.getNumberOfLives() - activity.errorCount) {
				case 1:
					activity.errorIcon1.setImageResource(R.drawable.ic_close);
					break;
				case 2:
					activity.errorIcon2.setImageResource(R.drawable.ic_close);
					break;
				case 3:
					activity.errorIcon3.setImageResource(R.drawable.ic_close);
					break;
				case 4:
					activity.errorIcon4.setImageResource(R.drawable.ic_close);
					break;
				case 5:
					activity.errorIcon5.setImageResource(R.drawable.ic_close);
					break;
				case 6:
					activity.errorIcon6.setImageResource(R.drawable.ic_close);
					break;
				case 7:
					activity.errorIcon7.setImageResource(R.drawable.ic_close);
					break;
				case 8:
					activity.errorIcon8.setImageResource(R.drawable.ic_close);
					break;
				case 0:
					break;
			}

			// Counted after the icon is chosen, since the switch above uses the count before this
			// error.
			activity.errorCount++;

			// Last life used: the timer stops, stats are saved with the same score rule as leaving
			// early, and the game-over action is run on the UI thread.
			if (activity.errorCount == activity.getNumberOfLives()) {
				if (activity.timer != null) {
					activity.timer.cancel();
				}
				activity.finished = true;
				activity.quizStats.endTime = new Date();
				// For example currentIndex 4 gives score 5, while currentIndex 19 gives 19 because
				// answered is 20.
				int answered = activity.currentIndex + 1;
				activity.quizStats.score = answered == 20 ? activity.currentIndex : answered;
				activity.quizStats.numberOfQuestions = activity.totalQuestions;
				activity.quizStats.errors = activity.errorCount;
				activity.quizStats.quiz = activity.categoryKey;
				activity.statsRecorder.saveScore(activity, activity.quizStats);

				// Cancels the timeout and question task so they cannot run after the game is over.
				activity.mainHandler.removeCallbacksAndMessages(null);

				activity.runOnUiThread(new Quiz12ActionRunnable(activity, 4));
			}
		}
	}

	/**
	 * Shows the drawable with the given name and records that name in the selectedImage field for
	 * the slot; a slot outside 1 to 6 records nothing.
	 */
	public final void setOptionImage(ImageView optionImage, String imageName, int card) {
		int imageResId = getResources().getIdentifier(imageName, "drawable", getPackageName());
		optionImage.setImageResource(imageResId);
		if (card == 1) {
			selectedImage1 = imageName;
		} else if (card == 2) {
			selectedImage2 = imageName;
		} else if (card == 3) {
			selectedImage3 = imageName;
		} else if (card == 4) {
			selectedImage4 = imageName;
		} else if (card == 5) {
			selectedImage5 = imageName;
		} else if (card == 6) {
			selectedImage6 = imageName;
		}
	}

	/**
	 * Turns taps on the question card and all six option images on or off together.
	 */
	public final void setOptionsEnabled(boolean optionEnabled) {
		questionCard.setEnabled(optionEnabled);
		optionImage1.setEnabled(optionEnabled);
		optionImage2.setEnabled(optionEnabled);
		optionImage3.setEnabled(optionEnabled);
		optionImage4.setEnabled(optionEnabled);
		optionImage5.setEnabled(optionEnabled);
		optionImage6.setEnabled(optionEnabled);
	}

	/**
	 * Resets the six option cards to the theme color and picks highlight colors for it; runs at
	 * the start of every question, so it also clears the colors left from the last pick. cardColor
	 * must not be null here.
	 */
	public final void applyThemeColors() {
		SharedPreferences applicationPrefs = getSharedPreferences("application", MODE_PRIVATE);
		// The saved theme wins over the intent color, but a white card color always forces white.
		String themeColor = applicationPrefs.getString("themeColorNewQuiz12N", this.cardColor);
		if (this.cardColor.equals("white")) {
			themeColor = "white";
		}
		// A theme name with no case leaves the card backgrounds as they were, while the highlight
		// colors below are still set.
		switch (themeColor) {
			case "levander":
				optionCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				break;
			case "purple":
				optionCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				break;
			case "vanila":
				optionCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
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
			case "pink":
				optionCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				break;
			case "soft":
				optionCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				break;
			case "green":
				optionCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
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
		// The soft and green themes use a different color for a correct pick than the others.
		if (themeColor.equals("soft") || themeColor.equals("green")) {
			this.correctColor = "#B6EAFA";
		} else {
			this.correctColor = "#98FB98";
		}
		// The purple and pink themes use a different color for a wrong pick than the others.
		if (themeColor.equals("purple") || themeColor.equals("pink")) {
			this.wrongColor = "#D2E9E9";
		} else {
			this.wrongColor = "#FFC0CB";
		}
		// Every non-white theme also sets the toolbar background to white.
		if (!themeColor.equals("white")) {
			toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
	}

	/**
	 * Returning false means no options menu is shown; the toolbar's own menu listener handles its
	 * items.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * Any item runs the back path, which saves stats for an unfinished quiz, and then closes the
	 * screen.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();
		finish();
		return true;
	}

	/**
	 * Sets the question text font from a font resource looked up by name.
	 */
	public static void setQuestionFont(Quiz12Activity activity, String fontResName) {
		Typeface typeface = ResourcesCompat.getFont(activity, activity.getResources().getIdentifier(fontResName, "font", activity.getPackageName()));
		activity.questionText.setTypeface(typeface);
	}

	/**
	 * Recolors the background and progress bar from the preferred theme on every resume, so a
	 * theme change shows when the screen returns.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		String theme = getPreferredTheme();
		rootLayout.setBackgroundColor(BaseActivity.getThemeColor(theme));
		// Holds a resolved color value, not a resource id; a theme name with no case leaves it 0.
		int colorResId = 0;
		switch (theme) {
			case "theme1":
			case "theme3":
				colorResId = ContextCompat.getColor(this, R.color.dodgerBlue);
				break;
			case "theme2":
				colorResId = ContextCompat.getColor(this, R.color.blue);
				break;
			case "theme4":
				colorResId = ContextCompat.getColor(this, R.color.green);
				break;
			case "theme5":
				colorResId = ContextCompat.getColor(this, R.color.deepPink);
				break;
			case "theme6":
				colorResId = ContextCompat.getColor(this, R.color.mediumVioletRed);
				break;
		}
		progressBar.setIndicatorColor(colorResId);
	}
}
