/*
 * Runs a 13-question picture quiz in which the player matches a question image to one of six
 * option images, with a limited number of lives. onCreate binds the views, sets up the toolbar and
 * lives badge, shuffles the question order and calls loadQuestion. loadQuestion shows the
 * character at questionIndex, places it in a random option slot among five others from the same
 * group, and starts the quiz-time task and the progress timer. Option taps reach checkAnswer
 * through Quiz25ClickListener. A correct answer advances questionIndex and posts delayed tasks,
 * while a wrong one marks a life and, when the lives run out, saves the score. The four Handlers
 * and the Timer are shared state that onBackPressed and onDestroy clear.
 */
package mz.co.dlg.kidsquiz;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.Quiz25ClickListener;
import app.quiz.handlers.Quiz25Task;
import app.quiz.handlers.QuizResultActivity;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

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

import androidx.core.content.ContextCompat;

import util.GameUtils;

/**
 * Quiz activity with 6 options
 *
 */
public class Quiz25Activity extends QuizResultActivity {

	/**
	 * All 13 characters of both groups; the entry at questionIndex is the current answer. onCreate
	 * shuffles this static array in place, so the question order changes on every start. Its
	 * length matches questionCount.
	 */
	public static final String[] ALL_CHARACTERS = new String[]{
		"barbie", "actionman", "beaniebabies", "bratz", "cabbagekids", "furby",
		"hatchimals", "ken", "monsterhigh", "pollypocket", "pony", "sailormoon", "trolls"
	};

	// First group of characters; options are drawn from the group of the correct answer
	public static final String[] GROUP_A = new String[]{
		"barbie", "actionman", "beaniebabies", "bratz", "cabbagekids", "furby"
	};

	// Second group of characters
	public static final String[] GROUP_B = new String[]{
		"hatchimals", "ken", "monsterhigh", "pollypocket", "pony", "sailormoon", "trolls"
	};

	/**
	 * Index into ALL_CHARACTERS of the current question. It also counts the correct answers,
	 * because checkAnswer increments it only on a correct tap.
	 */
	public int questionIndex = 0;
	/**
	 * The mistake icons show the lives: onCreate hides those beyond getNumberOfLives(), and
	 * checkAnswer marks one red per wrong tap.
	 */
	public ImageView optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6,
		questionImage, feedbackImage, mistakeIcon1, mistakeIcon2, mistakeIcon3, mistakeIcon4,
		mistakeIcon5, mistakeIcon6, mistakeIcon7, mistakeIcon8;
	/**
	 * nextHandler holds the per-question task posted by loadQuestion and the final task after the
	 * last answer; removing its callbacks cancels a pending question task.
	 */
	public final Handler nextHandler = new Handler();
	public final Handler wrongHandler = new Handler();
	public final Handler finishHandler = ViewUtils.createHandler();
	public final Handler soundHandler = new Handler();
	public MaterialCardView headerCard, optionCard1, optionCard2, optionCard3, optionCard4,
		optionCard5, optionCard6;
	/**
	 * Wrong taps so far across the whole quiz, not per question; compared against
	 * getNumberOfLives().
	 */
	public int mistakes = 0;
	public String cardColor;
	public final ScoreStore resultSaver = new ScoreStore(3);
	public final app.quiz.handlers.QuizResult quizResult = new app.quiz.handlers.QuizResult();
	public LinearProgressIndicator secondProgressIndicator, progressIndicator;
	public BadgeDrawable themeHelper;
	public LottieAnimationView celebrationAnimation, secondAnimation;
	/**
	 * Highlight colors for the tapped card; applyCardTheme overwrites both on every question
	 * according to the theme.
	 */
	public String correctColor = "#98FB98";
	public String wrongColor = "#FFC0CB";
	/**
	 * Set once mistakes reach the number of lives; from then on checkAnswer ignores further wrong
	 * taps.
	 */
	public boolean questionFailed = false;
	public ConstraintLayout rootLayout;
	public MaterialToolbar toolbar;
	public Timer timer;
	public ImageView hiddenImage;
	/**
	 * Set to 13 in onCreate, the same as ALL_CHARACTERS.length; reaching it with questionIndex
	 * ends the quiz.
	 */
	public int questionCount;

	/**
	 * Image names (with the "_r" suffix) last assigned to slots 1 to 6 by setOptionImage.
	 */
	public String option1Name, option2Name, option3Name, option4Name, option5Name, option6Name;

	/**
	 * Every view must be bound before loadQuestion runs, since loadQuestion and applyCardTheme use
	 * the option cards, the images, the toolbar and the progress indicator.
	 */
	@Override
	public final void onCreate( Bundle savedInstanceState ) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz25);

		// Get the background color parameter
		Bundle extras = getIntent().getExtras();
		// A missing "cardColor" extra leaves cardColor null until the check further down replaces
		// it with "white".
		if (extras != null)
		{
			cardColor = (String) extras.get("cardColor");
		}

		optionImage1 = findViewById(R.id.optionImage1);
		optionImage2 = findViewById(R.id.optionImage2);
		optionImage3 = findViewById(R.id.optionImage3);
		optionImage4 = findViewById(R.id.optionImage4);
		optionImage5 = findViewById(R.id.optionImage5);
		optionImage6 = findViewById(R.id.optionImage6);
		questionImage = findViewById(R.id.questionImage);
		hiddenImage = findViewById(R.id.hiddenImage);
		progressIndicator = findViewById(R.id.linearIndicator1);
		feedbackImage = findViewById(R.id.feedbackImage);

		secondProgressIndicator = findViewById(R.id.linearIndicator2);

		hiddenImage.setVisibility(View.INVISIBLE);

		celebrationAnimation = findViewById(R.id.animationView1);
		secondAnimation = findViewById(R.id.animationView2);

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
		// Shows as many mistake icons as there are lives: with 3 lives, icons 4 to 8 are hidden.
		// With 8 or more lives no case matches, so all eight stay visible.
		switch(getNumberOfLives())
		{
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
			case 7: mistakeIcon8.setVisibility(View.GONE);
		}

		toolbar = findViewById(R.id.toolbar);
		rootLayout = findViewById(R.id.rootLayout);

		toolbar.setTitle(getString(R.string.label_quiz10_n3));

		// Replacing null with "white" here matters because applyCardTheme calls cardColor.equals,
		// and loadQuestion below calls applyCardTheme.
		if(cardColor == null)
		{
			cardColor = "white";
			ViewUtils.setMenuItemVisible(toolbar, 0, false);
		}

		// Set the menu based on the color
		ViewUtils.setMenuItemVisible(toolbar, 2, false);
		// Toolbar menu items 2 and 3 are always hidden; item 0 is hidden only when no color was
		// passed in.
		ViewUtils.setMenuItemVisible(toolbar, 3, false);

		questionCount = 13;

		List<String> characterList = Arrays.asList(ALL_CHARACTERS);
		// Arrays.asList is a view backed by the array, so this shuffle reorders the static
		// ALL_CHARACTERS itself, and that sets the question order.
		Collections.shuffle(characterList);

		MenuItem musicMenuItem = toolbar.getMenu().getItem(1);
		musicMenuItem.setVisible(false);

		// A red badge with white text on the lives toolbar item shows the starting number of
		// lives. It is set once here and nothing in this class changes it.
		themeHelper = BadgeDrawable.create(this);
		themeHelper.setBackgroundColor(0xFFFF0000);
		themeHelper.setBadgeTextColor(0xFFFFFFFF);
		themeHelper.setNumber(getNumberOfLives());

		BadgeUtils.attachBadgeDrawable(themeHelper, toolbar, R.id.action_lives);

		// Quiz25ClickListener with code 0 handles the navigation icon; codes 1 to 6 are used for
		// the option images below.
		toolbar.setNavigationOnClickListener(new Quiz25ClickListener(this, 0));

		// Toolbar menu clicks are routed to a FileCache built with code 12, because
		// onCreateOptionsMenu returns false and the activity's own options menu is not used.
		toolbar.setOnMenuItemClickListener(
			new FileCache(this, 12) );

		// A fresh start and a recreated activity set the start time and load a question. Locking
		// the current orientation on a fresh start keeps rotation from recreating the activity mid-
		// quiz.
		if(savedInstanceState == null)
		{
			Date startTime = new Date();
			quizResult.startTime = startTime;
			
			loadQuestion();

			// Lock the device orientation
			Configuration config = getResources().getConfiguration();
			if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			else
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			quizResult.startTime = new Date();
			loadQuestion();
		}

		// Set click listeners for all 6 options
		optionImage1.setOnClickListener(new Quiz25ClickListener(this, 1));
		// Each listener carries its slot number 1 to 6, which matches the slot numbers that
		// setOptionImage uses for option1Name to option6Name.
		optionImage2.setOnClickListener(new Quiz25ClickListener(this, 2));
		optionImage3.setOnClickListener(new Quiz25ClickListener(this, 3));
		optionImage4.setOnClickListener(new Quiz25ClickListener(this, 4));
		optionImage5.setOnClickListener(new Quiz25ClickListener(this, 5));
		optionImage6.setOnClickListener(new Quiz25ClickListener(this, 6));
	}

	/**
	 * Returning false keeps the activity options menu from being shown; the toolbar's own menu is
	 * configured in onCreate instead.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * onBackPressed already saves the partial result and calls finish, so any menu item selection
	 * ends the quiz the same way as the back button.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();
		finish();
		return true;
	}

	/**
	 * Loads the drawable named "q10_" plus name into view and records name in the field for slot
	 * optNum. An optNum outside 1 to 6 sets the image but records no name.
	 */
	public final void setOptionImage( ImageView view, String name, int optNum )
	{
		Resources res = getResources();
		// Both branches of the conditional produce name unchanged. Options always arrive with the
		// "_r" suffix, so "barbie" gives the option drawable "q10_barbie_r", while loadQuestion
		// shows the question as "q10_barbie".
		int id = res.getIdentifier("q10_" + (name.contains("_r") ? name : name+""), "drawable", getPackageName());
		view.setImageResource(id);

		// checkAnswer compares these recorded names, so they must stay in step with the images
		// shown.
		if( optNum == 1 )
			option1Name = name;
		else if( optNum == 2 )
			option2Name = name;
		else if( optNum == 3 )
			option3Name = name;
		else if( optNum == 4 )
			option4Name = name;
		else if( optNum == 5 )
			option5Name = name;
		else if( optNum == 6 )
			option6Name = name;
	}

	/**
	 * Assigns the correct character to the first ImageView and 5 other distinct characters
	 * from the same group (GROUP_A or GROUP_B) to the remaining ImageViews.
	 */
	public final void assignOptions(
			String correctName, int correctSlot,
			ImageView img1, ImageView img2, ImageView img3,
			ImageView img4, ImageView img5, ImageView img6,
			int slot2, int slot3, int slot4, int slot5, int slot6 )
	{
		// Assign the correct answer in the pre-shuffled slot
		setOptionImage( img1, correctName + "_r", correctSlot );

		// Build the pool of the other members of the correct answer's group
		List<String> sameGroup;
		// The group copy starts from the static array, which this shuffle also reorders in place;
		// the copy is shuffled again below, so only the contents matter. GROUP_A has 6 entries, so
		// removing the answer leaves exactly 5 wrong options. GROUP_B has 7, leaving 6, and one of
		// them goes unused.
		if( Arrays.asList( GROUP_A ).contains( correctName ) )
		{
			Collections.shuffle( Arrays.asList( GROUP_A ) );
			sameGroup = new ArrayList<>( Arrays.asList( GROUP_A ) );
		}
		else if( Arrays.asList( GROUP_B ).contains( correctName ) )
		{
			Collections.shuffle( Arrays.asList( GROUP_B ) );
			sameGroup = new ArrayList<>( Arrays.asList( GROUP_B ) );
		}
		else
			sameGroup = null;
		// remove(Object) drops the correct character, so it cannot also appear as a wrong option.
		sameGroup.remove( correctName );

		List<String> pool = sameGroup;

		// Pick 5 distinct wrong characters from the same-group pool
		Collections.shuffle( pool );
		// Each step takes the head of a freshly shuffled copy and removes it from the next copy,
		// so w2 to w6 are five distinct characters. For a GROUP_A answer, pool6 holds only the one
		// remaining character.
		String w2 = pool.get( 0 ); setOptionImage( img2, w2 + "_r", slot2 );
					List<String> pool3 = new ArrayList<>( pool ); pool3.remove( w2 );
		Collections.shuffle( pool3 );
		String w3 = pool3.get( 0 ); setOptionImage( img3, w3 + "_r", slot3 );
					List<String> pool4 = new ArrayList<>( pool3 ); pool4.remove( w3 );
		Collections.shuffle( pool4 );
		String w4 = pool4.get( 0 ); setOptionImage( img4, w4 + "_r", slot4 );
					List<String> pool5 = new ArrayList<>( pool4 ); pool5.remove( w4 );
		Collections.shuffle( pool5 );
		String w5 = pool5.get( 0 ); setOptionImage( img5, w5 + "_r", slot5 );
					List<String> pool6 = new ArrayList<>( pool5 ); pool6.remove( w5 );
		Collections.shuffle( pool6 );
		String w6 = pool6.get( 0 ); setOptionImage( img6, w6 + "_r", slot6 );
	}

	/**
	 * Prepares the question at questionIndex. It is called from onCreate, and questionIndex must
	 * be below 13 because it indexes ALL_CHARACTERS directly.
	 */
	public final void loadQuestion()
	{
		questionImage.setVisibility(View.VISIBLE);
		feedbackImage.setVisibility(View.INVISIBLE);
		celebrationAnimation.setVisibility(View.INVISIBLE);

		// Clears each option's tag at the start of every question.
		optionImage1.setTag(null);
		optionImage2.setTag(null);
		optionImage3.setTag(null);
		optionImage4.setTag(null);
		optionImage5.setTag(null);
		optionImage6.setTag(null);

		// Repaints all six cards in the theme color, which also removes the right or wrong
		// highlight that checkAnswer left on a card.
		applyCardTheme();

		// Shows the position of the current question. For example, the first question gives 1 / 13
		// * 100 = 7.69, truncated to 7, and the last (index 12) gives 13 / 13 * 100 = 100.
		double progressValue = (questionIndex + 1) * 1.0 / questionCount * 100;
		int progress = (int) progressValue;
		progressIndicator.setProgressCompat(progress, true);

		Resources res = getResources();
		// The question image uses the name without the "_r" suffix. That suffix is reserved for
		// the option images.
		String charName = ALL_CHARACTERS[questionIndex];

		// Set the question image
		int resId = res.getIdentifier("q10_" + charName, "drawable", getPackageName());
		questionImage.setImageResource(resId);

		toolbar.setTitle("");

		// Place the correct answer in a random slot; assign 5 unique wrong options to remaining slots
		int randomNumber = GameUtils.randomInt(1, 6);
		// Case n puts the correct character in optionImage n and slot n. The displaced
		// optionImage1 takes position n in the argument list, and slot 1 goes with it. For
		// example, case 3 fills images 2, 1, 4, 5 and 6 with wrong answers recorded under slots 2,
		// 1, 4, 5 and 6.
		switch( randomNumber )
		{
			case 1: assignOptions( charName, 1, optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6, 2, 3, 4, 5, 6 ); break;
			case 2: assignOptions( charName, 2, optionImage2, optionImage1, optionImage3, optionImage4, optionImage5, optionImage6, 1, 3, 4, 5, 6 ); break;
			case 3: assignOptions( charName, 3, optionImage3, optionImage2, optionImage1, optionImage4, optionImage5, optionImage6, 2, 1, 4, 5, 6 ); break;
			case 4: assignOptions( charName, 4, optionImage4, optionImage2, optionImage3, optionImage1, optionImage5, optionImage6, 2, 3, 1, 5, 6 ); break;
			case 5: assignOptions( charName, 5, optionImage5, optionImage2, optionImage3, optionImage4, optionImage1, optionImage6, 2, 3, 4, 1, 6 ); break;
			case 6: assignOptions( charName, 6, optionImage6, optionImage2, optionImage3, optionImage4, optionImage5, optionImage1, 2, 3, 4, 5, 1 ); break;
		}

		// Posts Quiz25Task code 4 to run after getQuizTimeSeconds() seconds. A correct answer or
		// losing the last life removes it from nextHandler before it fires.
		nextHandler.postDelayed(new Quiz25Task(this, 4), getQuizTimeSeconds() * 1000);

		// Cancels the previous question's timer so that only one progress timer ticks at a time.
		if( timer != null )
		{
			timer.cancel();
		}

		int seconds[] = new int[]{0};	
		timer = new Timer();
		// ProgressTimerTask runs immediately and then every 100 ms. The elapsed counter is passed
		// as a one-element array, a mutable holder shared by reference with the task.
		timer.schedule(new ProgressTimerTask(this, seconds, 16), 0L, 100L);
	}

	/**
	 * Handles a tap on an option. The tapped option's image name, without its "_r" suffix,
	 * is compared to the character of the current question in ALL_CHARACTERS[questionIndex].
	 *
	 * @param clickedCard   the MaterialCardView wrapping the tapped ImageView
	 * @param optionName    the image name of the tapped option
	 * @param optionView    the tapped view
	 */
	public static void checkAnswer( Quiz25Activity activity, MaterialCardView clickedCard, String optionName, View optionView )
	{
		// Strip the "_r" suffix from the tapped option's image name
		String tappedName = optionName != null ? optionName.replaceAll("_r", "") : "";
		// The correct answer is read from ALL_CHARACTERS at call time, so this method must run
		// before questionIndex changes for the next question. replaceAll above treats "_r" as a
		// pattern, but no character name contains an underscore, so only the suffix is removed.
		String correctName = ALL_CHARACTERS[activity.questionIndex];

		Handler nextHandler = activity.nextHandler;
		ScoreStore resultSaver = activity.resultSaver;
		app.quiz.handlers.QuizResult quizResult = activity.quizResult;

		// A null optionName becomes "", which never equals a character name, so it is handled as a
		// wrong tap.
		if( tappedName.equals(correctName) )
		{
			// Stopping the progress timer here freezes the bar while the delayed tasks below run.
			if( activity.timer != null )
			{
				activity.timer.cancel();
			}
			Resources res = activity.getResources();
			// getIdentifier returns 0 when no string resource has this name; getString(0) then
			// throws NotFoundException, and the title is left empty.
			int resId = res.getIdentifier(tappedName, "string", activity.getPackageName());
			try
			{					
				activity.toolbar.setTitle(activity.getString(resId));
			}
			catch( Resources.NotFoundException e )
			{
				activity.toolbar.setTitle( "");
			}

			// Now play the sound
			String sound = tappedName + "_girl_" + activity.getCurrentLanguage();

			GameUtils.playSound(activity.getApplicationContext(), sound);

			// Defaults to 100 ms when no raw resource matches. Otherwise the clip length is read
			// by creating a MediaPlayer just to get its duration, and then releasing it.
			int soundDuration = 100;
			resId = res.getIdentifier(sound, "raw", activity.getPackageName());
			if( resId != 0 )
			{
				MediaPlayer player = MediaPlayer.create(activity, resId);
				soundDuration = player.getDuration();
				player.release();
			}

			// Add a half second delay and then add up all the time, starting with the sound
			int totalDelay = soundDuration + 500;

			// Set the correct card background color and outline
			clickedCard.setCardBackgroundColor(Color.parseColor(activity.correctColor));
			// Advancing here, before the end check, makes questionIndex equal questionCount (13)
			// after the last correct answer. It is also what onBackPressed tests to skip saving a
			// second time.
			activity.questionIndex++;
			clickedCard.setStrokeWidth(0);

			// Disables the question and all option views, so taps during the delay that follows
			// are not handled.
			activity.setOptionsEnabled(false);

			// Drops the pending question task from loadQuestion so it cannot fire for an answered
			// question.
			nextHandler.removeCallbacksAndMessages(null);

			// Quiz complete. For example, with a 1200 ms voice clip, totalDelay is 1700 ms: task 6
			// and task 0 run at 1700 ms, and task 1 runs at 1700 ms plus the length of the claps
			// clip.
			if( activity.questionIndex == activity.questionCount )
			{
				// Give time for the sounds to finish
				activity.finishHandler.postDelayed(new Quiz25Task(activity, 6), totalDelay);

				quizResult.endTime = new Date();
				// On this path every question was answered correctly, so the score is 13 of 13 and
				// the bar is set to 100.
				int correct = activity.questionIndex;
				int total = activity.questionCount;
				quizResult.score = correct;
				quizResult.numberOfQuestions = total;
				quizResult.errors = activity.mistakes;
				quizResult.quiz = "zzzzzzzzzzzzzzzzzzzzzzz" + "-cartoon-n3";

				double percentCorrect = (correct * 1.0 / total) * 100;
				activity.progressIndicator.setProgressCompat((int)percentCorrect, true);

				resultSaver.saveScore( activity, quizResult );
				activity.addWin();

				// Play the clapping sound after the perfect score sound
				int postSoundDelay = 100;
				// Measures the claps clip the same way as the voice clip, with a 100 ms default
				// when it is absent, so that task 1 waits for it to end.
				resId = res.getIdentifier("claps", "raw", activity.getPackageName());
				if( resId != 0 )
				{
					MediaPlayer player = MediaPlayer.create(activity, resId);
					postSoundDelay = player.getDuration();
					player.release();
				}
				activity.soundHandler.postDelayed(new Quiz25Task(activity, 0), totalDelay);
				// Add extra time to the next activity so the sounds play fully
				nextHandler.postDelayed(new Quiz25Task(activity, 1), totalDelay + postSoundDelay);
			}
			else
			{
				// For a middle question, Quiz25Task code 2 runs after totalDelay, and the ry
				// runnable runs 1250 ms after that (soundDuration + 1750).
				activity.soundHandler.postDelayed(new Quiz25Task(activity, 2), totalDelay);
				activity.wrongHandler.postDelayed( new ry(activity, optionView, 19, false), soundDuration + 1750);
			}
		}
		else
		{
			// Once all lives are gone, further wrong taps do nothing: no sound, highlight or score
			// change.
			if( activity.questionFailed == true )
			{
				// Don't allow any more button clicks after failing the question
				return;
			}

			GameUtils.playSound(activity.getApplicationContext(), "error" );
			clickedCard.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
			clickedCard.setStrokeWidth(0);

			// Marks icons from the highest visible one downward. With 3 lives, the first mistake
			// marks icon 3, the second icon 2 and the third icon 1. This relies on mistakes being
			// incremented after the switch.
			switch( activity.getNumberOfLives() - activity.mistakes )
			{
				case 1: activity.mistakeIcon1.setImageResource(R.drawable.red_x); break;
				case 2: activity.mistakeIcon2.setImageResource(R.drawable.red_x); break;
				case 3: activity.mistakeIcon3.setImageResource(R.drawable.red_x); break;
				case 4: activity.mistakeIcon4.setImageResource(R.drawable.red_x); break;
				case 5: activity.mistakeIcon5.setImageResource(R.drawable.red_x); break;
				case 6: activity.mistakeIcon6.setImageResource(R.drawable.red_x); break;
				case 7: activity.mistakeIcon7.setImageResource(R.drawable.red_x); break;
				case 8: activity.mistakeIcon8.setImageResource(R.drawable.red_x); break;
			}

			activity.mistakes++;

			// Ends the quiz on the last life. The equality check fires once, because
			// questionFailed then blocks further wrong taps.
			if( activity.mistakes == activity.getNumberOfLives() )
			{
				if( activity.timer != null )
				{
					activity.timer.cancel();
				}
				activity.questionFailed = true;

				quizResult.endTime = new Date();
				// Set the correct number as the current question count being worked on
				int correct = activity.questionIndex + 1;
				// The score counts the question being worked on, so failing at index 4 records 5.
				// On the last question (index 12) this would give 13, which is reduced to 12 so
				// that a failed run never records a full score.
				if( correct == 13 )
					correct--;
				quizResult.score = correct;
				quizResult.numberOfQuestions = activity.questionCount;
				quizResult.errors = activity.mistakes;
				quizResult.quiz = "zzzzzzzzzzzzzzzzzzzzzzz" + "-cartoon-n3";
				resultSaver.saveScore( activity, quizResult );

				// Clears the pending question task before Quiz25Task code 3 runs on the UI thread.
				nextHandler.removeCallbacksAndMessages(null);
				activity.runOnUiThread(new Quiz25Task(activity, 3));
			}
		}
	}

	/**
	 * Sets the option card colors and the highlight colors from the saved theme. It runs at the
	 * start of every question.
	 */
	public final void applyCardTheme()
	{
		SharedPreferences settings = getSharedPreferences("application", MODE_PRIVATE);
		// The saved preference wins over the extra; the extra is only the default when no
		// preference is stored.
		String themeName = settings.getString("themeColorNewQuiz25N", cardColor);
		// When no color extra was passed, onCreate stored "white", and that overrides any saved
		// preference.
		if (cardColor.equals("white"))
		{
			themeName = "white";
		}

		// An unrecognized theme name matches no case, so the cards keep their current colors,
		// including any highlight from the previous question.
		switch (themeName)
		{
			case "levander": {
				// Options use levander background
				optionCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));

			}
			break;
			case "purple": {
				optionCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));

			}
			break;
			case "vanila": {
				// Options use vanila background color
				optionCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));

			}
			break;
			case "aqua": {
				// Options use aqua background color
				optionCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
			}
			break;
			case "lime": {
				optionCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
			}
			break;
			case "pink": {
				optionCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
			}
			break;
			case "soft": {
				optionCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
			}
			break;
			case "green": {
				optionCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
			}
			break;
			case "white": {
				optionCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
				optionCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
				optionCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
				optionCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
				optionCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
				optionCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
			}
		}

		// These themes get a blue correct highlight instead of the default green. The purple and
		// pink themes below get a grey-green wrong highlight instead of pink.
		if( themeName.equals("soft") || themeName.equals("green") )
		{
			correctColor = "#B6EAFA";			
		}
		else
		{
			correctColor = "#98FB98";
		}

		if( themeName.equals("purple") || themeName.equals("pink") )
		{
			wrongColor = "#D2E9E9";			
		}
		else
		{
			wrongColor = "#FFC0CB";
		}

		// For any theme other than white, the toolbar background is set to white.
		if( !themeName.equals("white") )
		{
			toolbar.setBackgroundColor( Color.parseColor("#FFFFFF") );
		}
	}

	/**
	 * Runs after onCreate and again on every return, so a theme changed elsewhere takes effect
	 * when the activity resumes.
	 */
	@Override
	public final void onResume()
	{
		super.onResume();

		String backgroundName = getPreferredTheme();
		int color = BaseActivity.getThemeColor( backgroundName );
		rootLayout.setBackgroundColor( color );

		// theme1 and theme3 share one indicator color. Any other name falls to 0, which as an ARGB
		// int is fully transparent.
		switch( backgroundName )
		{
			case "theme1":
			case "theme3":
				color = ContextCompat.getColor(this, R.color.multiplication);
				break;
			case "theme2":
				color = ContextCompat.getColor(this, R.color.signDivision);
				break;
			case "theme4":
				color = ContextCompat.getColor(this, R.color.questionAdd);
				break;
			case "theme5":
				color = ContextCompat.getColor(this, R.color.signAdditionBack);
				break;
			case "theme6":
				color = ContextCompat.getColor(this, R.color.signColor);
				break;
			default:
				color = 0;
		}

		progressIndicator.setIndicatorColor( color );
	}

	@Override
	public final void onUserLeaveHint()
	{
		super.onUserLeaveHint();
		GameUtils.stopSound();
	}

	/**
	 * The handler callbacks are removed after super.onBackPressed, so no posted task runs once the
	 * activity is finishing.
	 */
	@Override
	public final void onBackPressed()							      
	{     
		GameUtils.stopSound();
		
		super.onBackPressed();
		
		nextHandler.removeCallbacksAndMessages(null);
		wrongHandler.removeCallbacksAndMessages(null);
		finishHandler.removeCallbacksAndMessages(null);
		soundHandler.removeCallbacksAndMessages(null);
	
		if( timer != null )
		{
			timer.cancel();
		}
		
		// Don't record results if already recorded
		if( questionIndex != 13 )
		{
			// A completed quiz leaves questionIndex at 13 and was already saved in checkAnswer. In
			// every other case the partial result is saved, scored the same way as a failure in
			// checkAnswer. A failed quiz also passes this check, so it is saved again here.
			quizResult.endTime = new Date();
			// Set the correct number as the current question count being worked on
			int correct = questionIndex + 1;
			if( correct == 13 )
				correct--;
			quizResult.score = correct;
			quizResult.numberOfQuestions = questionCount;
			quizResult.errors = mistakes;
			quizResult.quiz = "zzzzzzzzzzzzzzzzzzzzzzz" + "-cartoon-n3";

			resultSaver.saveScore( this, quizResult );
		}

		finish();
	}

	/**
	 * Clears all four handlers and the timer before destruction, so no delayed task or timer tick
	 * reaches this activity after it is gone.
	 */
	@Override
	public final void onDestroy() {
		nextHandler.removeCallbacksAndMessages(null);
		wrongHandler.removeCallbacksAndMessages(null);
		finishHandler.removeCallbacksAndMessages(null);
		soundHandler.removeCallbacksAndMessages(null);
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	/**
	 * Covers the question image as well as all six options.
	 */
	public final void setOptionsEnabled(boolean enabled)
	{
		questionImage.setEnabled(enabled);
		optionImage1.setEnabled( enabled );
		optionImage2.setEnabled( enabled );
		optionImage3.setEnabled( enabled );
		optionImage4.setEnabled( enabled );
		optionImage5.setEnabled( enabled );
		optionImage6.setEnabled( enabled );
	}
}
