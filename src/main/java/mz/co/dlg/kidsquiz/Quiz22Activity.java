/*
 * Runs a 25-question shape quiz in which each question shows an object image and six shape
 * choices, exactly one of which matches the object. onCreate binds the views, shuffles the static
 * question order and calls loadQuestion. loadQuestion picks the question's asset, puts the
 * matching shape in a random slot, fills the other five slots with distinct shapes, and starts a
 * timeout and a progress timer. Option clicks reach the static handleAnswer, which either advances
 * currentIndex or spends a life, and saves a QuizResult on the last question or the last life.
 * Four Handlers and one Timer carry the delayed steps, and back navigation and destruction clear
 * them all.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.Quiz22ClickListener;
import app.quiz.handlers.Quiz22Runnable;
import app.quiz.handlers.QuizResultActivity;

import com.google.android.material.badge.BadgeUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.im;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import app.quiz.anim.TaskRunner;

import com.google.android.material.badge.BadgeDrawable;

import app.quiz.handlers.QuizResult;

import util.GameUtils;

import text.TextBuilder;

/**
 * The activity keeps all quiz state in public fields so that the listener, runnable and timer-task
 * classes it passes itself to can read and change it.
 */
public class Quiz22Activity extends QuizResultActivity {

	public BadgeDrawable toolbarStyle;
	public MaterialToolbar toolbar;

	/**
	 * Drawable names of the question images, one per question. onCreate shuffles this static array
	 * in place, so the order is shared by every instance in the process.
	 */
	public static final String[] questionKeys = {"book_r2",
			"door_r2",
			"fridge_r2",
			"cellphone_r1",
			"keyboard_r1",
			"dice_r1",
			"giftbox_r1",
			"ice_r1",
			"plate_r1",
			"q10_captainamerica_r",
			"pizza_r1",
			"egg_r1",
			"balloon_r1",
			"pizza_r2",
			"diamond_r1",
			"cup_r1",
			"flashlight_r1",
			"ball_r1",
			"jupiter_r1",
			"mars_r1",
			"earth_r1",
			"moon_r1",
			"tomato_r1",
			"watermelon_r2",
			"partyhat_r1"
	};

	/**
	 * Each entry is a question key, then "__", then the shape that answers it. loadQuestion takes
	 * the shape from here, and handleAnswer checks a pick by rebuilding such a name and looking it
	 * up.
	 */
	public static final String[] questionAssetNames = {
			"book_r2__rectangle",
			"door_r2__rectangle",
			"fridge_r2__rectangle",
			"cellphone_r1__rectangle",
			"keyboard_r1__rectangle",
			"dice_r1__cube",
			"giftbox_r1__cube",
			"ice_r1__cube",
			"plate_r1__circle",
			"q10_captainamerica_r__circle",
			"pizza_r1__circle",
			"egg_r1__oval",
			"balloon_r1__oval",
			"pizza_r2__triangle",
			"diamond_r1__diamond2",
			"cup_r1__cylinder",
			"flashlight_r1__cylinder",
			"ball_r1__sphere",
			"jupiter_r1__sphere",
			"mars_r1__sphere",
			"earth_r1__sphere",
			"moon_r1__sphere",
			"tomato_r1__sphere",
			"watermelon_r2__semicircle",
			"partyhat_r1__cone"
	};

	/**
	 * Pool of shapes for the wrong choices. Every shape suffix used in questionAssetNames appears
	 * here, so removing the answer always leaves nine distinct names.
	 */
	public static final String[] shapeNames = {
			"rectangle",
			"cube",
			"circle",
			"oval",
			"triangle",
			"diamond2",
			"cylinder",
			"sphere",
			"semicircle",
			"cone"
	};

	/**
	 * Position in questionKeys of the question on screen. It is also the count of questions
	 * answered correctly, because it only advances on a right answer.
	 */
	public int currentIndex = 0;
	public int totalQuestions;

	/**
	 * Posts the per-question timeout (code 4) and the final step (code 1). handleAnswer clears it
	 * with removeCallbacksAndMessages(null) so that a timeout cannot fire after an answer or game
	 * over.
	 */
	public final Handler mainHandler = new Handler();
	public final Handler delayHandler = new Handler();
	public final Handler finishHandler = ViewUtils.createHandler();
	public final Handler feedbackHandler = new Handler();

	/**
	 * Wrong picks so far. The game ends when it reaches getNumberOfLives().
	 */
	public int mistakeCount = 0;
	public ImageView option1Image, option2Image, option3Image, option4Image, option5Image, option6Image, questionImage, placeholderImage;
	public LottieAnimationView feedbackAnimation, celebrationAnimation;
	/**
	 * Shape names with the "_r" suffix, one for each option slot, as setSlotImage stored them for
	 * the current question.
	 */
	public String answer1,answer2,answer3,answer4,answer5,answer6;
	public LinearProgressIndicator progressBar, secondaryProgressBar;
	public MaterialCardView headerCard, optionCard1, optionCard2, optionCard3, optionCard4, optionCard5, optionCard6;
	public String cardColor;
	public ImageView mistakeIcon1,mistakeIcon2,mistakeIcon3,mistakeIcon4,mistakeIcon5,mistakeIcon6,mistakeIcon7,mistakeIcon8;
	/**
	 * Repeating progress task for the current question. It is replaced on each loadQuestion and
	 * cancelled on a right answer, game over, back or destroy.
	 */
	public Timer hintTimer;
	public final ScoreStore resultReporter = new ScoreStore(3);
	public final QuizResult resultRecord = new QuizResult();
	public ConstraintLayout rootLayout;
	/**
	 * Default feedback colours, which applyCardTheme overwrites for some themes.
	 */
	public String correctColor = "#98FB98";
	public String wrongColor = "#FFC0CB";
	/**
	 * Set once the lives run out, so that later wrong clicks do nothing.
	 */
	public boolean finished = false;

	/**
	 * Shows a shape in one option view and records its name in answer1 to answer6 for the given
	 * slot. A slot outside 1 to 6 only changes the image.
	 */
	public final void setSlotImage(ImageView target, String shapeWithColor, int slot) {
		String s = shapeWithColor.contains("_r") ? shapeWithColor + "" : shapeWithColor;
		// getIdentifier returns 0 when no drawable has the built name.
		int res = getResources().getIdentifier(im.k(s, "1"), "drawable", getPackageName());
		target.setImageResource(res);
		if (slot == 1) {
			answer1 = shapeWithColor;
		} else if (slot == 2) {
			answer2 = shapeWithColor;
		} else if (slot == 3) {
			answer3 = shapeWithColor;
		} else if (slot == 4) {
			answer4 = shapeWithColor;
		} else if (slot == 5) {
			answer5 = shapeWithColor;
		} else if (slot == 6) {
			answer6 = shapeWithColor;
		}
	}
	/**
	 * Locks or unlocks the question image and all six options together. A right answer uses it to
	 * block further taps during the feedback delay.
	 */
	public final void setOptionsEnabled(boolean enabled) {
		questionImage.setEnabled(enabled);
		option1Image.setEnabled(enabled);
		option2Image.setEnabled(enabled);
		option3Image.setEnabled(enabled);
		option4Image.setEnabled(enabled);
		option5Image.setEnabled(enabled);
		option6Image.setEnabled(enabled);
	}

	/**
	 * Colours the six option cards by theme and picks the right and wrong feedback colours.
	 * cardColor must be non-null here, which onCreate ensures before its first loadQuestion.
	 */
	public final void applyCardTheme() {

		SharedPreferences sharedPreferences = getSharedPreferences("application", MODE_PRIVATE);
		// The stored theme wins over the colour passed in the intent. When nothing is stored, the
		// intent colour is used.
		var themeColor = sharedPreferences.getString("themeColorNewQuiz22N", cardColor);
		// A "white" card colour from the intent overrides any stored theme.
		if (cardColor.equals("white")) {
			themeColor = "white";
		}
		// A theme name not listed here leaves the cards as they were, but still sets the feedback
		// colours below.
		switch (themeColor) {
			case "purple":
				optionCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));

				break;

			case "levander":
				optionCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				break;

			case "pink":
				optionCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				break;

			case "aqua":
				optionCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				break;

			case "soft":
				optionCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				break;

			case "lime":
				optionCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				break;

			case "vanila":
				optionCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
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
		// For example, with "soft" the cards are #D2E9E9 and a right pick turns #B6EAFA instead of
		// the usual #98FB98. With "purple" a wrong pick turns #D2E9E9 instead of #FFC0CB.
		if (themeColor.equals("soft") || themeColor.equals("green")) {
			correctColor = "#B6EAFA";
		}
		else {
			correctColor = "#98FB98";
		}
		if (themeColor.equals("purple") || themeColor.equals("pink")) {
			wrongColor = "#D2E9E9";
		}
		else {
			wrongColor = "#FFC0CB";
		}

		// Only the white theme leaves the toolbar background unchanged.
		if (!themeColor.equals("white")) {
			toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}

	}

	/**
	 * Puts shape ans in answerTarget and records it as answerSlot. It then gives the five other
	 * views five further shapes, each different from ans and from one another, recording them
	 * under slots s1 to s5.
	 */
	public final void assignOptions(String ans, int answerSlot, ImageView answerTarget, ImageView other1Target, ImageView other2Target, ImageView other3Target, ImageView other4Target, ImageView other5Target, int s1, int s2, int s3, int s4, int s5) {

		String answerShape = ans;
		setSlotImage(answerTarget, answerShape + "_r", answerSlot);
		List<String> shapeNamesNew = Arrays.asList(shapeNames);
		// Arrays.asList is backed by the array, so this reorders the static shapeNames itself. The
		// choices below do not depend on that order.
		Collections.shuffle(shapeNamesNew);

		// The first pick removes the answer from a copy. For example, with answer "cone" nine
		// names remain and one random name is taken.
		List<String> remaining = new ArrayList<>(Arrays.asList(shapeNames));
		remaining.remove(ans);
		String[] remainingArray = remaining.toArray(new String[0]);
		// Shuffling the list view reorders remainingArray in place, so element 0 is a random
		// remaining shape.
		Collections.shuffle(Arrays.asList(remainingArray));
		String shape1 = remainingArray[0];
		setSlotImage(other1Target, shape1 + "_r", s1);
		// Each round rebuilds the list without the shape just used. The sizes go 9, 8, 7, 6, 5, so
		// no two slots ever repeat a shape.
		remaining = new ArrayList<>(Arrays.asList(remainingArray));
		remaining.remove(shape1);
		remainingArray = remaining.toArray(new String[0]);
		Collections.shuffle(Arrays.asList(remainingArray));
		String shape2 = remainingArray[0];
		setSlotImage(other2Target, shape2 + "_r", s2);
		remaining = new ArrayList<>(Arrays.asList(remainingArray));
		remaining.remove(shape2);
		remainingArray = remaining.toArray(new String[0]);
		Collections.shuffle(Arrays.asList(remainingArray));
		String shape3 = remainingArray[0];
		setSlotImage(other3Target, shape3 + "_r", s3);
		remaining = new ArrayList<>(Arrays.asList(remainingArray));
		remaining.remove(shape3);
		remainingArray = remaining.toArray(new String[0]);
		Collections.shuffle(Arrays.asList(remainingArray));
		String shape4 = remainingArray[0];
		setSlotImage(other4Target, shape4 + "_r", s4);
		remaining = new ArrayList<>(Arrays.asList(remainingArray));
		remaining.remove(shape4);
		remainingArray = remaining.toArray(new String[0]);
		Collections.shuffle(Arrays.asList(remainingArray));
		String shape5 = remainingArray[0];
		setSlotImage(other5Target, shape5 + "_r", s5);
	}


	/**
	 * Resets and themes the options, updates progress, shows the image for
	 * questionKeys[currentIndex], places its answer in a random slot, then restarts the timeout
	 * and the progress task. currentIndex must be below 25.
	 */
	public final void loadQuestion() {

		feedbackAnimation.setVisibility(View.INVISIBLE);
		// Clears tags left on the options by the previous question.
		option1Image.setTag(null);
		option2Image.setTag(null);
		option3Image.setTag(null);
		option4Image.setTag(null);
		option5Image.setTag(null);
		option6Image.setTag(null);
		applyCardTheme();

		// Progress counts the question on screen. For example, index 0 of 25 gives (1/25)*100 =
		// 4%, and the last question gives 100%.
		double pct = ((currentIndex + 1) * 1.0 / totalQuestions) * 100;
		progressBar.setProgressCompat((int) pct, true);

		Resources resources = getResources();
		String key = questionKeys[currentIndex] ;

		List<String> matches = new ArrayList<>();
		// With the arrays as shown, each key is the prefix of exactly one asset name, so the
		// random choice below always returns that one.
		for (String asset : questionAssetNames) {
			if (asset.startsWith(key)) {
				matches.add(asset);
			}
		}

		String chosenAsset = matches.isEmpty() ? null :
				matches.get(new Random().nextInt(matches.size()));

		String asset = chosenAsset;
		// For example, "pizza_r2__triangle" gives image "pizza_r2" and answer shape "triangle".
		String[] partes = asset.split("__");

		String part1 = partes[0];
		String part2 = partes[1];

		int resId = resources.getIdentifier(part1, "drawable", getPackageName());
		questionImage.setImageResource(resId);

		toolbar.setTitle("");

		// Picks the slot for the right answer. The switch covers 1 to 6.
		int rand = GameUtils.randomInt(1,6);

		// Each case puts the answer in slot rand and moves slot 1 into the place rand left. For
		// example, case 3 sends option1Image to the third distractor position with slot number 1.
		switch (rand) {

			case 1:
				assignOptions(part2, 1, option1Image, option2Image, option3Image, option4Image, option5Image, option6Image, 2, 3, 4, 5, 6);
				break;

			case 2:
				assignOptions(part2, 2, option2Image, option1Image, option3Image, option4Image, option5Image, option6Image, 1, 3, 4, 5, 6);
				break;
			
			case 3:
				assignOptions(part2, 3, option3Image, option2Image, option1Image, option4Image, option5Image, option6Image, 2, 1, 4, 5, 6);
				break;
			
			case 4:
				assignOptions(part2, 4, option4Image, option2Image, option3Image, option1Image, option5Image, option6Image, 2, 3, 1, 5, 6);
				break;
			
			case 5:
				assignOptions(part2, 5, option5Image, option2Image, option3Image, option4Image, option1Image, option6Image, 2, 3, 4, 1, 6);
				break;
			
			case 6:
				assignOptions(part2, 6, option6Image, option2Image, option3Image, option4Image, option5Image, option1Image, 2, 3, 4, 5, 1);
				break;
		}


		// Timeout for this question. A right answer cancels it by clearing mainHandler.
		mainHandler.postDelayed(new Quiz22Runnable(this, 4), getQuizTimeSeconds() * 1000);

		if (hintTimer != null) {
			hintTimer.cancel();
		}
		// One-element array so that the timer task can update a counter it shares with this
		// method.
		final int[] timer = {0};
		hintTimer = new Timer();
		// Runs now and then every 100 ms on the Timer's own thread. Cancelling the previous timer
		// first keeps only one running.
		hintTimer.schedule(new ProgressTimerTask(this, timer, 13), 0, 100);
	}


	/**
	 * Judges a pick from the text of an option: "_r" is stripped and the rest is paired with the
	 * current question key. A right pick shows feedback and schedules the next question or the
	 * end. A wrong pick marks a life lost and ends the game when none are left.
	 */
	public static void handleAnswer(Quiz22Activity activity, MaterialCardView selectedCard, String text, View view) {

		// A null text becomes an empty shape, which matches no asset and counts as wrong.
		String shapePart = text != null ? text.replaceAll("_r", "") : "";
		String baseAsset = questionKeys[activity.currentIndex];
		String assetName = baseAsset + "__" + shapePart;

		// The choice is right when the question's key paired with the chosen shape is a known asset
		boolean isCorrect = false;
		for (String a : questionAssetNames) {
			if (a.equals(assetName)) {
				isCorrect = true;
				break;
			}
		}

		if (isCorrect) {
			if (activity.hintTimer != null) {
				activity.hintTimer.cancel();
			}

			// The clip name joins the shape, "_girl_" and the current language. The toolbar then
			// shows the shape's string resource, or stays blank if there is none.
			String audioName = TextBuilder.of(shapePart, "_girl_").append(activity.getCurrentLanguage()).toString();
			GameUtils.playSound(activity.getApplicationContext(), audioName);
			Resources resources = activity.getResources();
			int audioRes = resources.getIdentifier(audioName, "raw", activity.getPackageName());
			int shapeTextRes = resources.getIdentifier(shapePart, "string", activity.getPackageName());
			try {
				activity.toolbar.setTitle(activity.getString(shapeTextRes));
			} catch (Resources.NotFoundException e) {
				activity.toolbar.setTitle("");
			}
			// Feedback waits for the clip to finish plus 500 ms. For example, a 1200 ms clip gives
			// a 1700 ms delay, and a missing clip gives 100 + 500 = 600.
			int duration = audioRes != 0 ? GameUtils.clipDuration(activity, audioRes) : 100;
			int delay = duration + 500;

			selectedCard.setCardBackgroundColor(Color.parseColor(activity.correctColor));
			// Advancing here, before the checks below, makes currentIndex equal the count of right
			// answers. The next loadQuestion reads the following key.
			activity.currentIndex++;

			selectedCard.setStrokeWidth(0);

			activity.setOptionsEnabled(false);

			// Drops the pending timeout of the question just answered.
			activity.mainHandler.removeCallbacksAndMessages(null);

			// After the 25th right answer currentIndex equals totalQuestions, so the result is
			// saved with score 25 and the current errors.
			if (activity.currentIndex == activity.totalQuestions) {
				activity.finishHandler.postDelayed(new Quiz22Runnable(activity, 6), delay);
				activity.resultRecord.endTime = new Date();
				activity.resultRecord.score = activity.currentIndex;
				activity.resultRecord.numberOfQuestions = activity.totalQuestions;
				activity.resultRecord.errors = activity.mistakeCount;
				activity.resultRecord.quiz = "zzzzzzzzzzzzzzzzzzzzzz-shapes";
				// This is 25/25 = 100%, because loadQuestion is not called again.
				double pct = activity.currentIndex * 1.0 / activity.totalQuestions * 100;
				activity.progressBar.setProgressCompat((int) pct, true);
				activity.resultReporter.saveScore( activity,  activity.resultRecord);
				activity.addWin();
				int claps = resources.getIdentifier("claps", "raw", activity.getPackageName());
				int clapDelay = claps != 0 ? GameUtils.clipDuration(activity, claps) : 100;
				// Step 0 runs after the answer feedback, and step 1 runs after that plus the
				// length of the "claps" clip, or 100 ms if that clip is missing.
				activity.feedbackHandler.postDelayed(new Quiz22Runnable(activity, 0), delay);
				activity.mainHandler.postDelayed(new Quiz22Runnable(activity, 1), delay + clapDelay);

			} else {
				// Step 2 runs after the feedback delay. The task on delayHandler runs 1250 ms
				// after the clip length, which is 750 ms later than step 2.
				activity.feedbackHandler.postDelayed(new Quiz22Runnable(activity, 2), delay);
				activity.delayHandler.postDelayed(new TaskRunner(activity, view, 18, false), 1250 + duration);
			}
			return;
		}

		// Once the lives are gone, further wrong taps neither sound nor change anything.
		if (activity.finished) {
			return;
		}

		GameUtils.playSound(activity.getApplicationContext(), "error");
		selectedCard.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
		selectedCard.setStrokeWidth(0);
		// Lives left picks the icon to mark, from the highest down. For example, with 3 lives the
		// first mistake marks icon 3, the second icon 2 and the third icon 1.
		switch (activity.getNumberOfLives() - activity.mistakeCount) {
			case 8:
				activity.mistakeIcon8.setImageResource(R.drawable.ic_life_lost);
				break;
			case 7:
				activity.mistakeIcon7.setImageResource(R.drawable.ic_life_lost);
				break;
			case 6:
				activity.mistakeIcon6.setImageResource(R.drawable.ic_life_lost);
				break;
			case 5:
				activity.mistakeIcon5.setImageResource(R.drawable.ic_life_lost);
				break;
			case 4:
				activity.mistakeIcon4.setImageResource(R.drawable.ic_life_lost);
				break;
			case 3:
				activity.mistakeIcon3.setImageResource(R.drawable.ic_life_lost);
				break;
			case 2:
				activity.mistakeIcon2.setImageResource(R.drawable.ic_life_lost);
				break;
			case 1:
				activity.mistakeIcon1.setImageResource(R.drawable.ic_life_lost);
				break;
		}
		// Counted after marking, so the switch above saw the lives remaining before this mistake.
		activity.mistakeCount++;
		if (activity.mistakeCount == activity.getNumberOfLives()) {
			if (activity.hintTimer != null) {
				activity.hintTimer.cancel();
			}
			activity.finished = true;
			activity.resultRecord.endTime = new Date();
			// The score counts the question being played, so a game lost on question 5 (index 4)
			// scores 5. Index 24 stays 24 rather than 25.
			activity.resultRecord.score = activity.currentIndex + 1 == 25 ? activity.currentIndex : activity.currentIndex + 1;
			activity.resultRecord.numberOfQuestions = activity.totalQuestions;
			activity.resultRecord.errors = activity.mistakeCount;
			String cat = "zzzzzzzzzzzzzzzzzzzzzz-shapes";
			activity.resultRecord.quiz = cat;
			activity.resultReporter.saveScore( activity,  activity.resultRecord);
			// Cancels the question timeout before the game-over step runs.
			activity.mainHandler.removeCallbacksAndMessages(null);
			activity.runOnUiThread(new Quiz22Runnable(activity, 3));
		}
	}

	/**
	 * Reapplies the chosen app theme on every resume. The root background follows the theme and
	 * the progress colour follows a per-theme colour resource.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		String theme = getPreferredTheme();
		rootLayout.setBackgroundColor(BaseActivity.getThemeColor(theme));
		// An unlisted theme keeps 0, which paints the indicator fully transparent.
		int color = 0;
		switch (theme) {
			case "theme1":
			case "theme3":
				color = ContextCompat.getColor(this, R.color.progress_theme1);
				break;
			case "theme2":
				color = ContextCompat.getColor(this, R.color.progress_theme2);
				break;
			case "theme4":
				color = ContextCompat.getColor(this, R.color.progress_theme4);
				break;
			case "theme5":
				color = ContextCompat.getColor(this, R.color.progress_theme5);
				break;
			case "theme6":
				color = ContextCompat.getColor(this, R.color.progress_theme6);
				break;
		}
		progressBar.setIndicatorColor(color);
	}

	/**
	 * Builds the screen and the quiz state, loads the first question and wires the clicks. The
	 * option listeners are only attached after loadQuestion has filled every slot.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz22);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// cardColor stays null when the intent has no such extra, which is handled below.
			cardColor = (String) extras.get("cardColor");
		}

		option1Image = findViewById(R.id.option1Image);
		option2Image = findViewById(R.id.option2Image);
		option3Image = findViewById(R.id.option3Image);
		option4Image = findViewById(R.id.option4Image);
		option5Image = findViewById(R.id.option5Image);
		option6Image = findViewById(R.id.option6Image);
		questionImage = findViewById(R.id.questionImage);
		placeholderImage = findViewById(R.id.placeholderImage);
		progressBar = findViewById(R.id.progressBar);
		secondaryProgressBar = findViewById(R.id.secondaryProgressBar);
		placeholderImage.setVisibility(View.INVISIBLE);
		feedbackAnimation = findViewById(R.id.feedbackAnimation);
		celebrationAnimation = findViewById(R.id.celebrationAnimation);
		headerCard = findViewById(R.id.headerCard);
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
		// Hides the icons above the life count. Eight lives, or any count not listed, hides none.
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


		toolbar = findViewById(R.id.toolbar);
		rootLayout = findViewById(R.id.layout_id);
		toolbar.setTitle(getString(R.string.quiz14_title));

		// With no colour given, white cards are used and menu item 0 is hidden.
		if (cardColor == null) {
			cardColor = "white";
			ViewUtils.setMenuItemVisible(toolbar, 0, false);
		}
		ViewUtils.setMenuItemVisible(toolbar, 2, false);
		ViewUtils.setMenuItemVisible(toolbar, 3, false);

		totalQuestions = 25;
		// Shuffles the static questionKeys in place through the backed list, which sets the
		// question order for this game.
		List<String> questionKeysNew = Arrays.asList(questionKeys);
		java.util.Collections.shuffle(questionKeysNew);
		toolbar.getMenu().getItem(1).setVisible(false);
		toolbarStyle = BadgeDrawable.create(this);
		toolbarStyle.setBackgroundColor(Color.RED);
		toolbarStyle.setBadgeTextColor(Color.WHITE);
		// The red badge on the lives action shows the starting life count.
		toolbarStyle.setNumber(getNumberOfLives());
		BadgeUtils.attachBadgeDrawable(toolbarStyle, toolbar, R.id.action_lives); // aplica estilo

		// Botão de voltar
		toolbar.setNavigationOnClickListener(new Quiz22ClickListener(this, 0));

		// Menu da toolbar
		toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 10));

		// A fresh start sets the start date and loads the first question. A recreated
		// activity also sets the start date and loads its current question.
		if (savedInstanceState == null) {
			resultRecord.startTime = new Date();
			loadQuestion();
			// A fresh start locks the screen to the orientation it began in.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			resultRecord.startTime = new Date();
			loadQuestion();
		}

		option1Image.setOnClickListener(new Quiz22ClickListener(this, 1));
		option2Image.setOnClickListener(new Quiz22ClickListener(this, 2));
		option3Image.setOnClickListener(new Quiz22ClickListener(this, 3));
		option4Image.setOnClickListener(new Quiz22ClickListener(this, 4));
		option5Image.setOnClickListener(new Quiz22ClickListener(this, 5));
		option6Image.setOnClickListener(new Quiz22ClickListener(this, 6));
	}

	/**
	 * Returning false keeps the activity options menu from being shown. The toolbar keeps its own
	 * menu.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * Any options item leaves the quiz through the same path as the back button.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();
		finish();
		return true;
	}

	@Override
	public final void onUserLeaveHint() {
		super.onUserLeaveHint();
		GameUtils.stopSound();
	}

	/**
	 * Stops audio, cancels every pending step and the timer, and saves a partial result unless all
	 * 25 questions were answered, since the win path already saved that one.
	 */
	@Override
	public final void onBackPressed() {
		GameUtils.stopSound();
		super.onBackPressed();
		mainHandler.removeCallbacksAndMessages(null);
		delayHandler.removeCallbacksAndMessages(null);
		finishHandler.removeCallbacksAndMessages(null);
		feedbackHandler.removeCallbacksAndMessages(null);
		if (hintTimer != null) {
			hintTimer.cancel();
		}
		if (currentIndex != 25) {
			resultRecord.endTime = new Date();
			// Same rule as game over: the question being played counts, except at index 24.
			resultRecord.score = currentIndex + 1 == 25 ? currentIndex : currentIndex + 1;
			resultRecord.numberOfQuestions = totalQuestions;
			resultRecord.errors = mistakeCount;
			String cat = "zzzzzzzzzzzzzzzzzzzzzz-shapes";
			resultRecord.quiz = cat;
			resultReporter.saveScore( this,  resultRecord);
		}
		finish();
	}

	/**
	 * Clears all four handlers and the timer before teardown, so that no delayed step runs against
	 * a destroyed activity.
	 */
	@Override
	public final void onDestroy() {
		mainHandler.removeCallbacksAndMessages(null);
		delayHandler.removeCallbacksAndMessages(null);
		finishHandler.removeCallbacksAndMessages(null);
		feedbackHandler.removeCallbacksAndMessages(null);
		if (hintTimer != null) hintTimer.cancel();
		super.onDestroy();
	}


}
