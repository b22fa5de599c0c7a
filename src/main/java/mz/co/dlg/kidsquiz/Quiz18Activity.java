/*
 * Runs a seventeen-question hero picture quiz: each round shows one hero image and six option
 * images, exactly one of which is the same hero, and the player taps the match. showQuestion picks
 * a random slot for the answer, fillOptions and setSlotImage fill all six slots and record each
 * slot's hero in selectedName1 to selectedName6, and onAnswerChosen compares the tapped name with
 * heroNames[currentIndex]. The method shares currentIndex, wrongAnswers, gameOver and quizResult
 * with the lifecycle methods. Four Handlers and a Timer hold the delayed steps and progress ticks,
 * and onBackPressed and onDestroy clear them all. Scores go to scoreStore on completion, on game
 * over and on back.
 */
package mz.co.dlg.kidsquiz;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz18StepRunnable;
import app.quiz.handlers.Quiz18ClickHandler;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import app.quiz.handlers.QuizResult;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

import util.GameUtils;

import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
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

import app.quiz.anim.TaskRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import strings.StringUtils;

import androidx.core.content.ContextCompat;

public class Quiz18Activity
  extends QuizResultActivity
{
  /**
   * Ticks the progress task every 100 ms. It is replaced on each question and cancelled on a
   * correct answer, on game over, on back and on destroy.
   */
  public Timer timer;
  /**
   * Holds the per-question timeout (step 4) and, after the last question, step 1. It is cleared as
   * soon as an answer is right.
   */
  public final Handler timeoutHandler = new Handler();
  public final Handler nextHandler = new Handler();
  public LinearProgressIndicator progressBar;
  public LinearProgressIndicator secondaryProgressBar;
  public final Handler finishHandler = ViewUtils.createHandler();
  public final Handler stepHandler = new Handler();
  /**
   * Counts wrong taps over the whole quiz, not per question. Game over comes when it reaches
   * getNumberOfLives().
   */
  public int wrongAnswers = 0;
  public final ScoreStore scoreStore = new ScoreStore(3);
  public final QuizResult quizResult = new QuizResult();
  /**
   * Highlight colours for a right or wrong tap; applyThemeColors resets both on every question.
   */
  public String correctColor = "#98FB98";
  public String wrongColor = "#FFC0CB";
  public BadgeDrawable livesBadge;
  public ImageView optionImage1;
  public ImageView optionImage2;
  public ImageView optionImage3;
  public ImageView optionImage4;
  public ImageView optionImage5;
  public ImageView optionImage6;
  /**
   * Set once the lives run out. Only the wrong-answer branch checks it.
   */
  public boolean gameOver = false;
  /**
   * Each holds the hero name, with its "_r" suffix, shown in the optionImage of the same number;
   * setSlotImage writes them.
   */
  public String selectedName1;
  public String selectedName2;
  public String selectedName3;
  public String selectedName4;
  public String selectedName5;
  public String selectedName6;
  public ImageView hiddenImage;
  public int questionCount;
  public String themeColor;
  public MaterialCardView choiceCard1, choiceCard2, choiceCard3, choiceCard4, choiceCard5, choiceCard6;
  public ImageView questionImage;
  public ImageView hintImage;
  public LottieAnimationView successAnimation;
  public LottieAnimationView celebrationAnimation;
  public MaterialCardView questionCard;
  public MaterialToolbar toolbar;
  public ConstraintLayout rootLayout;
  /**
   * Index into heroNames of the current question. It equals questionCount once the last question
   * is answered correctly.
   */
  public int currentIndex = 0;
  /**
   * Life markers: a wrong tap with N lives left marks wrongMarkN, so they fill from the highest
   * visible one down.
   */
  public ImageView wrongMark1, wrongMark2, wrongMark3, wrongMark4, wrongMark5;
  public ImageView wrongMark6, wrongMark7, wrongMark8;
  
  /**
   * Question order. onCreate shuffles this static array in place through Arrays.asList, so the
   * order is shared by every instance of the activity.
   */
  public static final String[] heroNames = new String[] {
    "antman", "daredevil", "deadpool", "loki", "vision", "wolverine", "blackpanther", "spiderman",
    "hulk", "captainamerica", "ironman", "blackwidow", "bucky", "captainmarvel", "scarletwitch", "falcon", "thor"
  };
  /**
   * Distractors are drawn only from the answer's own group. Every name in heroNames sits in
   * exactly one group, and a group needs at least six names (A has 9, B has 8).
   */
  public static final String[] heroGroupA = {
    "falcon", "scarletwitch", "captainmarvel", "antman", "daredevil", "deadpool", "loki", "vision", "wolverine"
  };
  public static final String[] heroGroupB = {
    "thor", "blackpanther", "spiderman", "hulk", "captainamerica", "ironman", "blackwidow", "bucky"
  };
  
  // Puts the correct hero into the first slot and fills the other slots with distinct heroes of the same group
  public final void fillOptions(String string, int number, ImageView iv1, ImageView iv2, ImageView iv3,
      ImageView iv4, ImageView iv5, ImageView iv6, int x, int x1, int x2, int x3, int x4) {
	  setSlotImage(iv1, string + "_r", number);
	  String nextHero;
	  
	  List<String> heroList = null;
	  
	  if (Arrays.asList(heroGroupA).contains(string)) {
		  // Reorders the static group array in place; the ArrayList copy taken next is what gets
		  // trimmed, so the static array keeps all its names.
		  Collections.shuffle(Arrays.asList(heroGroupA));
		  heroList = new ArrayList<>(Arrays.asList(heroGroupA));
		  
	  } else if (Arrays.asList(heroGroupB).contains(string)) {
		  Collections.shuffle(Arrays.asList(heroGroupB));
		  heroList = new ArrayList<>(Arrays.asList(heroGroupB));
	  }
  
	  // Dropping the answer first keeps it from also showing as a distractor.
	  heroList.remove(string);
	  String[] newHeroArray = heroList.toArray(new String[0]);
	  // Each round shuffles what is left, takes element 0 and removes it before the next round.
	  // Group A thus offers 8, 7, 6, 5 and 4 candidates, and the six slots always hold distinct
	  // heroes.
	  Collections.shuffle(Arrays.asList(newHeroArray));
	  nextHero = newHeroArray[0];
	  
	  setSlotImage(iv2, nextHero + "_r", x);
	  
	  heroList = new ArrayList<>(Arrays.asList(newHeroArray));
	  heroList.remove(nextHero);
	  newHeroArray = heroList.toArray(new String[0]);
	  Collections.shuffle(Arrays.asList(newHeroArray));
	  nextHero = newHeroArray[0];
	  
	  setSlotImage(iv3, nextHero + "_r", x1);
	  
	  heroList = new ArrayList<>(Arrays.asList(newHeroArray));
	  heroList.remove(nextHero);
	  newHeroArray = heroList.toArray(new String[0]);
	  Collections.shuffle(Arrays.asList(newHeroArray));
	  nextHero = newHeroArray[0];
	  
	  setSlotImage(iv4, nextHero + "_r", x2);
	  
	  heroList = new ArrayList<>(Arrays.asList(newHeroArray));
	  heroList.remove(nextHero);
	  newHeroArray = heroList.toArray(new String[0]);
	  Collections.shuffle(Arrays.asList(newHeroArray));
	  nextHero = newHeroArray[0];
	  
	  setSlotImage(iv5, nextHero + "_r", x3);
	  
	  heroList = new ArrayList<>(Arrays.asList(newHeroArray));
	  heroList.remove(nextHero);
	  newHeroArray = heroList.toArray(new String[0]);
	  Collections.shuffle(Arrays.asList(newHeroArray));
	  
	  // Last pick, so nothing is removed afterwards.
	  setSlotImage(iv6, newHeroArray[0] + "_r", x4);
  }
  
  /**
   * Resets the views for the new question, places the answer in a random slot, then arms the
   * timeout and a fresh progress timer. themeColor must be set first, since applyThemeColors calls
   * equals on it.
   */
  public final void showQuestion() {
    this.questionImage.setVisibility(View.VISIBLE);
    this.hiddenImage.setVisibility(View.INVISIBLE);
    this.successAnimation.setVisibility(View.INVISIBLE);
    // Clears any tag the option views carry from an earlier question.
    this.optionImage1.setTag(null);
    this.optionImage2.setTag(null);
    this.optionImage3.setTag(null);
    this.optionImage4.setTag(null);
    this.optionImage5.setTag(null);
    this.optionImage6.setTag(null);
    this.applyThemeColors();
    // Shows progress including the current question: index 0 of 17 gives (1/17)*100 = 5.88, cast
    // to 5, and index 16 gives 100.
    int progress = (int)((currentIndex + 1.0) / this.questionCount * 100.0);
    this.progressBar.setProgressCompat(progress, true);
    Resources res = this.getResources();
    String heroName = heroNames[currentIndex];
    // The question uses the plain "q10_" drawable; the option slots use the "_r" variant of the
    // same hero.
    int imageResourceId = res.getIdentifier(StringUtils.concat("q10_", heroName), "drawable", getPackageName());
    questionImage.setImageResource(imageResourceId);
    this.toolbar.setTitle("");
    // Each value from 1 to 6 passes the answer's view first and swaps optionImage1 into the
    // answer's old position. For example, 3 gives optionImage3 slot 3 and optionImage1 slot 1, so
    // slot numbers always match view numbers.
    int randomSlot = GameUtils.randomInt(1, 6);
    
    switch (randomSlot) {
      case 1:
        fillOptions(heroName, 1, optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6, 2, 3, 4, 5, 6);
        break;
        
      case 2:
        fillOptions(heroName, 2, optionImage2, optionImage1, optionImage3, optionImage4, optionImage5, optionImage6, 1, 3, 4, 5, 6);
        break;
        
      case 3:
        fillOptions(heroName, 3, optionImage3, optionImage2, optionImage1, optionImage4, optionImage5, optionImage6, 2, 1, 4, 5, 6);
        break;
        
      case 4:
        fillOptions(heroName, 4, optionImage4, optionImage2, optionImage3, optionImage1, optionImage5, optionImage6, 2, 3, 1, 5, 6);
        break;
        
      case 5:
        fillOptions(heroName, 5, optionImage5, optionImage2, optionImage3, optionImage4, optionImage1, optionImage6, 2, 3, 4, 1, 6);
        break;
        
      case 6:
        fillOptions(heroName, 6, optionImage6, optionImage2, optionImage3, optionImage4, optionImage5, optionImage1, 2, 3, 4, 5, 1);
        break;
    }

    // Fires step 4 if no correct answer arrives within getQuizTimeSeconds(); onAnswerChosen
    // removes it on a right answer.
    this.timeoutHandler.postDelayed(new Quiz18StepRunnable(this, 4), this.getQuizTimeSeconds() * 1000);
    // Cancels the previous question's timer so two progress tasks never tick at once.
    Timer timerInstance = this.timer;
    if (timerInstance != null) {
      timerInstance.cancel();
    }
    // A fresh zero counter for each question, passed as a one-element array so it can be changed
    // from inside the task.
    int[] counter = {0};
    this.timer = new Timer();
    this.timer.schedule(new ProgressTimerTask(this, counter, 8), 0, 100);
  }
  
  /**
   * Colours the six cards from a saved preference and picks highlight colours that differ from the
   * card colour.
   */
  public final void applyThemeColors() {
	 SharedPreferences sharedPref = this.getSharedPreferences("application", MODE_PRIVATE);
	 // The saved preference wins, and themeColor is only the fallback when nothing is saved.
	 String savedTheme = sharedPref.getString("themeColorNewQuiz18N", this.themeColor);
	 
	 // A "white" themeColor, including the default set when the intent has no extra, overrides any
	 // saved choice.
	 if (this.themeColor.equals("white")) {
	   savedTheme = "white";
	 }
	 
	 // A name matching no case leaves the cards as they were, though the highlight and toolbar
	 // rules below still apply.
	 switch (savedTheme) {
	   case "white":
	     choiceCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
	     choiceCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
	     choiceCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
	     choiceCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
	     choiceCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
	     choiceCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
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
	     
	   case "levander":
	     choiceCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
	     choiceCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
	     choiceCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
	     choiceCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
	     choiceCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
	     choiceCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
	     break;
	 }
	 
	 // "soft" and "green" use another correct colour, and "purple" and "pink" another wrong
	 // colour; the rest keep the defaults.
	 if (savedTheme.equals("soft") || savedTheme.equals("green")) {
	   correctColor = "#B6EAFA";
	 } else {
	   correctColor = "#98FB98";
	 }
	 
	 if (savedTheme.equals("purple") || savedTheme.equals("pink")) {
	   wrongColor = "#D2E9E9";
	 } else {
	   wrongColor = "#FFC0CB";
	 }
	 
	 // Every theme except white also sets the toolbar background to white.
	 if (!savedTheme.equals("white")) {
	   toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
	 }
  }
  
  /**
   * Handles a tap on one option. A right answer locks the options, names and voices the hero, and
   * schedules the next step or the finish; a wrong one marks a life and may end the game.
   */
  public static void onAnswerChosen(Quiz18Activity activity, MaterialCardView clickedCard, String selectedName, View imageView) {
    String cleanName = "";
    if (selectedName != null) {
      // A null name stays "", which matches no hero and so is treated as a wrong tap.
      cleanName = selectedName.replaceAll("_r", "");
    }
    
    // heroNames is compared after onCreate's shuffle, so this is the hero whose image showQuestion
    // displayed.
    boolean isCorrect = cleanName.equals(heroNames[activity.currentIndex]);
    
    if (isCorrect) {
      if (activity.timer != null) {
        activity.timer.cancel();
      }
      
      Resources res = activity.getResources();
      // getIdentifier returns 0 when no string resource has the hero's name; getString(0) then
      // throws, and the title is left blank.
      int nameResId = res.getIdentifier(cleanName, "string", activity.getPackageName());
      
      try {
        activity.toolbar.setTitle(activity.getString(nameResId));
      } catch (Resources.NotFoundException e) {
        activity.toolbar.setTitle("");
      }
      
      // The clip's real length decides how long to wait before moving on; 100 ms is used when the
      // raw resource is missing.
      String audioFileName = cleanName + "_girl_" + activity.getCurrentLanguage();
      GameUtils.playSound(activity.getApplicationContext(), audioFileName);
      int audioResId = res.getIdentifier(audioFileName, "raw", activity.getPackageName());
      int audioDuration = 100;
      
      if (audioResId != 0) {
        MediaPlayer mp = MediaPlayer.create(activity, audioResId);
        audioDuration = mp.getDuration();
        mp.release();
      }
      
      // A 1200 ms clip gives 1700 ms here.
      int finalDuration = audioDuration + 500;
      clickedCard.setCardBackgroundColor(Color.parseColor(activity.correctColor));
      // The index moves on before the check, so equality with questionCount means the last
      // question was just answered.
      activity.currentIndex++;
      clickedCard.setStrokeWidth(0);
      activity.setOptionsEnabled(false);
      // Drops the pending timeout so it cannot fire for a question already answered.
      activity.timeoutHandler.removeCallbacksAndMessages(null);
      
      if (activity.currentIndex == activity.questionCount) {
        activity.finishHandler.postDelayed(new Quiz18StepRunnable(activity, 6), finalDuration);
        activity.quizResult.endTime = new Date();
        // This score always equals questionCount, 17.
        activity.quizResult.score = activity.currentIndex;
        activity.quizResult.numberOfQuestions = activity.questionCount;
        activity.quizResult.errors = activity.wrongAnswers;
        activity.quizResult.quiz = "zzzzzzzzzzgame18";
        // Evaluates to 100, filling the bar on the last answer.
        activity.progressBar.setProgressCompat((int)(activity.quizResult.score * 1.0 / activity.quizResult.numberOfQuestions * 100.0), true);
        activity.scoreStore.saveScore(activity, activity.quizResult);
        activity.addWin();
        int clapResId = res.getIdentifier("claps", "raw", activity.getPackageName());
        int clapDuration = 100;
        
        if (clapResId != 0) {
          MediaPlayer clapPlayer = MediaPlayer.create(activity, clapResId);
          clapDuration = clapPlayer.getDuration();
          clapPlayer.release();
        }
        
        // With a 1200 ms clip and 2000 ms of claps, steps 6 and 0 run at 1700 ms and step 1 at
        // 3700 ms.
        activity.stepHandler.postDelayed(new Quiz18StepRunnable(activity, 0), finalDuration);
        activity.timeoutHandler.postDelayed(new Quiz18StepRunnable(activity, 1), finalDuration + clapDuration);
      } else {
        // With a 1200 ms clip, step 2 runs at 1700 ms and the TaskRunner at 1750 + 1200 = 2950 ms.
        activity.stepHandler.postDelayed(new Quiz18StepRunnable(activity, 2), finalDuration);
        activity.nextHandler.postDelayed(new TaskRunner(activity, imageView, 14, false), 1750 + audioDuration);
      }
    } else if (!activity.gameOver) {
      GameUtils.playSound(activity.getApplicationContext(), "error");
      clickedCard.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
      clickedCard.setStrokeWidth(0);
      // Marks the life that is lost with this wrong answer
      int lifeState = activity.getNumberOfLives() - activity.wrongAnswers;
      
      // Uses the count before this miss: with 3 lives the misses mark wrongMark3, then 2, then 1.
      // Values outside 1 to 8 mark nothing.
      switch (lifeState) {
        case 8:
          activity.wrongMark8.setImageResource(R.drawable.wrong);
          break;
        case 7:
          activity.wrongMark7.setImageResource(R.drawable.wrong);
          break;
        case 6:
          activity.wrongMark6.setImageResource(R.drawable.wrong);
          break;
        case 5:
          activity.wrongMark5.setImageResource(R.drawable.wrong);
          break;
        case 4:
          activity.wrongMark4.setImageResource(R.drawable.wrong);
          break;
        case 3:
          activity.wrongMark3.setImageResource(R.drawable.wrong);
          break;
        case 2:
          activity.wrongMark2.setImageResource(R.drawable.wrong);
          break;
        case 1:
          activity.wrongMark1.setImageResource(R.drawable.wrong);
          break;
      }
      
      // Incremented only after marking, so the marker index above matches the lives left before
      // this miss.
      ++activity.wrongAnswers;
      if (activity.wrongAnswers == activity.getNumberOfLives()) {
        if (activity.timer != null) {
          activity.timer.cancel();
        }
        
        activity.gameOver = true;
        activity.quizResult.endTime = new Date();
        // Counts the current question: index 4 scores 5, while index 16 scores 16 because 17 is
        // excluded.
        activity.quizResult.score = activity.currentIndex + 1 != 17 ? activity.currentIndex + 1 : activity.currentIndex;
        activity.quizResult.numberOfQuestions = activity.questionCount;
        activity.quizResult.errors = activity.wrongAnswers;
        activity.quizResult.quiz = "zzzzzzzzzzgame18";
        activity.scoreStore.saveScore(activity, activity.quizResult);
        activity.timeoutHandler.removeCallbacksAndMessages(null);
        // Runs step 3 on the UI thread, after the result is saved and pending timeouts are gone.
        activity.runOnUiThread(new Quiz18StepRunnable(activity, 3));
      }
    }
  }
  
  /**
   * Toggles only the question image and the six option images, not the cards around them.
   */
  public final void setOptionsEnabled(boolean isEnabled) {
    this.questionImage.setEnabled(isEnabled);
    this.optionImage1.setEnabled(isEnabled);
    this.optionImage2.setEnabled(isEnabled);
    this.optionImage3.setEnabled(isEnabled);
    this.optionImage4.setEnabled(isEnabled);
    this.optionImage5.setEnabled(isEnabled);
    this.optionImage6.setEnabled(isEnabled);
  }
  
  public final void setSlotImage(ImageView view, String heroName, int slotNumber) {
    if (heroName.contains("_r")) {
      heroName += "";
    }
    
    // Looks up "q10_" plus the name with its suffix, such as "q10_loki_r" when fillOptions passes
    // "loki_r".
    int imageId = getResources().getIdentifier("q10_" + heroName, "drawable", getPackageName());
    view.setImageResource(imageId);
    
    // The stored name keeps its "_r" suffix, which onAnswerChosen strips before comparing. A slot
    // number outside 1 to 6 stores nothing.
    if (slotNumber == 1) {
      selectedName1 = heroName;
    } else if (slotNumber == 2) {
      selectedName2 = heroName;
    } else if (slotNumber == 3) {
      selectedName3 = heroName;
    } else if (slotNumber == 4) {
      selectedName4 = heroName;
    } else if (slotNumber == 5) {
      selectedName5 = heroName;
    } else if (slotNumber == 6) {
      selectedName6 = heroName;
    }
  }
  
  /**
   * Stops sound, clears every delayed step and the timer, and saves a partial result before
   * finishing.
   */
  @Override
  public final void onBackPressed() {
    GameUtils.stopSound();
    super.onBackPressed();
    timeoutHandler.removeCallbacksAndMessages(null);
    nextHandler.removeCallbacksAndMessages(null);
    finishHandler.removeCallbacksAndMessages(null);
    stepHandler.removeCallbacksAndMessages(null);
    
    if (timer != null) {
      timer.cancel();
    }
    
    // An index of 17 means every question was answered and the correct-answer branch already saved
    // the result.
    if (currentIndex != 17) {
      quizResult.endTime = new Date();
      // Same rule as game over: index 4 scores 5, while 16 scores 16.
      quizResult.score = currentIndex + 1 != 17 ? currentIndex + 1 : currentIndex;
      quizResult.numberOfQuestions = questionCount;
      quizResult.errors = wrongAnswers;
      quizResult.quiz = "zzzzzzzzzzgame18";
      scoreStore.saveScore(this, quizResult);
    }
    
    this.finish();
  }

  /**
   * Clears every handler and the timer so no queued step or tick runs after the activity is gone.
   */
  @Override
  public final void onDestroy() {
      timeoutHandler.removeCallbacksAndMessages(null);
      nextHandler.removeCallbacksAndMessages(null);
      finishHandler.removeCallbacksAndMessages(null);
      stepHandler.removeCallbacksAndMessages(null);
      if (timer != null) timer.cancel();
      super.onDestroy();
  }
  
  /**
   * Binds the views, sets lives markers, toolbar and badge, shuffles the questions, shows the
   * first one, then attaches the option listeners.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_question18);
    
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // The optional "cardColor" extra becomes themeColor, the fallback for applyThemeColors.
      themeColor = (String) extras.get("cardColor");
    }
    
    optionImage1 = findViewById(R.id.ball1);
    optionImage2 = findViewById(R.id.ball2);
    optionImage3 = findViewById(R.id.ball3);
    optionImage4 = findViewById(R.id.ball4);
    optionImage5 = findViewById(R.id.icon5);
    optionImage6 = findViewById(R.id.icon6);
    questionImage = findViewById(R.id.blortex_question);
    hiddenImage = findViewById(R.id.blackvoice_question);
    hintImage = findViewById(R.id.hintImage);
    progressBar = findViewById(R.id.progress_linear);
    secondaryProgressBar = findViewById(R.id.progress2);
    hintImage.setVisibility(View.INVISIBLE);
    successAnimation = findViewById(R.id.correct_anim);
    celebrationAnimation = findViewById(R.id.trophy_anim);
    questionCard = findViewById(R.id.blortex_card);
    choiceCard1 = findViewById(R.id.card1);
    choiceCard2 = findViewById(R.id.card2);
    choiceCard3 = findViewById(R.id.card3);
    choiceCard4 = findViewById(R.id.card4);
    choiceCard5 = findViewById(R.id.card5);
    choiceCard6 = findViewById(R.id.card6);
    wrongMark1 = findViewById(R.id.wrong1);
    wrongMark2 = findViewById(R.id.wrong2);
    wrongMark3 = findViewById(R.id.wrong3);
    wrongMark4 = findViewById(R.id.wrong4);
    wrongMark5 = findViewById(R.id.wrong5);
    wrongMark6 = findViewById(R.id.wrong6);
    wrongMark7 = findViewById(R.id.wrong7);
    wrongMark8 = findViewById(R.id.wrong8);
    
    // Hides the markers above the number of lives: 3 lives keeps wrongMark1 to wrongMark3. With 8
    // lives, or a count outside 1 to 7, all eight stay visible.
    switch (this.getNumberOfLives()) {
      case 1:
        wrongMark2.setVisibility(View.GONE);
        wrongMark3.setVisibility(View.GONE);
        wrongMark4.setVisibility(View.GONE);
        wrongMark5.setVisibility(View.GONE);
        wrongMark6.setVisibility(View.GONE);
        wrongMark7.setVisibility(View.GONE);
        wrongMark8.setVisibility(View.GONE);
        break;
      case 2:
        wrongMark3.setVisibility(View.GONE);
        wrongMark4.setVisibility(View.GONE);
        wrongMark5.setVisibility(View.GONE);
        wrongMark6.setVisibility(View.GONE);
        wrongMark7.setVisibility(View.GONE);
        wrongMark8.setVisibility(View.GONE);
        break;
      case 3:
        wrongMark4.setVisibility(View.GONE);
        wrongMark5.setVisibility(View.GONE);
        wrongMark6.setVisibility(View.GONE);
        wrongMark7.setVisibility(View.GONE);
        wrongMark8.setVisibility(View.GONE);
        break;
      case 4:
        wrongMark5.setVisibility(View.GONE);
        wrongMark6.setVisibility(View.GONE);
        wrongMark7.setVisibility(View.GONE);
        wrongMark8.setVisibility(View.GONE);
        break;
      case 5:
        wrongMark6.setVisibility(View.GONE);
        wrongMark7.setVisibility(View.GONE);
        wrongMark8.setVisibility(View.GONE);
        break;
      case 6:
        wrongMark7.setVisibility(View.GONE);
        wrongMark8.setVisibility(View.GONE);
        break;
      case 7:
        wrongMark8.setVisibility(View.GONE);
        break;
    }
    
    toolbar = findViewById(R.id.toolbar);
    rootLayout = findViewById(R.id.review_blortex);
    toolbar.setTitle(this.getString(R.string.why));
    
    // With no extra, the cards default to white and menu item 0 is hidden.
    if (themeColor == null) {
      themeColor = "white";
      ViewUtils.setMenuItemVisible(this.toolbar, 0, false);
    }
    
    // Matches heroNames' length, so currentIndex runs from 0 to 16 while questions remain.
    questionCount = 17;
    List heroList = Arrays.asList(heroNames);
    // Arrays.asList is backed by heroNames, so this shuffles the static array itself and sets the
    // question order.
    Collections.shuffle(heroList);
    
    ViewUtils.setMenuItemVisible(this.toolbar, 1, false);
    ViewUtils.setMenuItemVisible(this.toolbar, 2, false);
    Menu menu = toolbar.getMenu();
    // The toolbar menu must hold at least four items. Index 3 is hidden directly and the others
    // through ViewUtils.
    MenuItem item = menu.getItem(3);
    item.setVisible(false);
    // Red badge on the lives action showing the starting number of lives.
    livesBadge = BadgeDrawable.create(this);
    livesBadge.setBackgroundColor(Color.RED);
    livesBadge.setBadgeTextColor(Color.WHITE);
    livesBadge.setNumber(getNumberOfLives());
    BadgeUtils.attachBadgeDrawable(livesBadge, toolbar, R.id.action_lives);
    toolbar.setNavigationOnClickListener(new Quiz18ClickHandler(this, 0));
    toolbar.setOnMenuItemClickListener(new FileCache(this, 8));
    
    // A fresh start and a recreation show the first question and stamp the opening time, which goes
    // into startTime. The save paths stamp endTime when the result is written.
    if (savedInstanceState == null) {
      quizResult.startTime = new Date();
      showQuestion();
      
      // Locks the orientation the activity started in, so a first launch is not recreated by
      // rotation.
      if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    } else {
      quizResult.startTime = new Date();
      showQuestion();
    }
    
    // Attached after showQuestion has filled every slot and selectedName field.
    optionImage1.setOnClickListener(new Quiz18ClickHandler(this, 1));
    optionImage2.setOnClickListener(new Quiz18ClickHandler(this, 2));
    optionImage3.setOnClickListener(new Quiz18ClickHandler(this, 3));
    optionImage4.setOnClickListener(new Quiz18ClickHandler(this, 4));
    optionImage5.setOnClickListener(new Quiz18ClickHandler(this, 5));
    optionImage6.setOnClickListener(new Quiz18ClickHandler(this, 6));
  }
  
  /**
   * Returning false keeps the system options menu from showing; the toolbar's own menu is managed
   * in onCreate.
   */
  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    return false;
  }
  
  /**
   * Any item acts as back, which also saves the partial result.
   */
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    onBackPressed();
    finish();
    return true;
  }
  
  /**
   * Applies the preferred theme to the root background and the progress bar colour on every
   * resume.
   */
  @Override
  public final void onResume() {
    // Stays 0, a fully transparent colour, for a theme name no case matches.
    int progressColor = 0;
    super.onResume();
    
    String theme = getPreferredTheme();
    rootLayout.setBackgroundColor(BaseActivity.getThemeColor(theme));
    
    switch (theme) {
      case "theme2":
        progressColor = ContextCompat.getColor(this, R.color.fundo_4);
        break;
      case "theme1":
      case "theme3":
        progressColor = ContextCompat.getColor(this, R.color.progress_color);
        break;
      case "theme5":
        progressColor = ContextCompat.getColor(this, R.color.fundo_3);
        break;
      case "theme4":
        progressColor = ContextCompat.getColor(this, R.color.background_6);
        break;
      case "theme6":
        progressColor = ContextCompat.getColor(this, R.color.progress_color_tema6);
        break;
    }
    
    progressBar.setIndicatorColor(progressColor);
  }
  
  /**
   * Stops playing sound when the user leaves the app, for example through the home button.
   */
  @Override
  public final void onUserLeaveHint() {
    super.onUserLeaveHint();
    GameUtils.stopSound();
  }
}
