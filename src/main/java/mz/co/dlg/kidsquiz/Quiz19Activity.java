/*
 * Runs a picture quiz of 14 rounds: each round shows one hero image and six option images, and the
 * player must tap the option that shows the same hero. onCreate shuffles heroNames and calls
 * startRound. startRound takes the hero at roundIndex, fills the six slots through assignOptions
 * and setOptionImage, and starts a round timeout and a progress timer. Taps go through the click
 * listeners to checkAnswer, which either moves roundIndex on and schedules the next steps, or
 * marks a lost life. roundIndex, wrongAnswers, the timer and the four handlers are shared by all
 * of these, and the back, destroy and game-over paths clear the handlers and cancel the timer.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz19StepRunnable;
import app.quiz.handlers.Quiz19ClickListener;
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

import text.TextBuilder;

import strings.StringUtils;

import util.GameUtils;

public class Quiz19Activity extends QuizResultActivity {

    /**
     * Round order: roundIndex indexes this array, so round n asks for heroNames[n]. onCreate
     * shuffles it in place, and because the field is static, the new order stays for every later
     * instance of this activity.
     */
    public static final String[] heroNames = { "robin", "lexluthor", "aquaman", "superman", "wonderwoman", "theflash",
            "batman", "greenlantern", "shazam", "martian", "nightwing", "joker", "catwoman", "cyborg" };
    /**
     * Each name in heroNames sits in exactly one of these two groups (7 + 7 = 14), so
     * assignOptions always finds a group. Both arrays are reordered in place when they are
     * shuffled.
     */
    public static final String[] leagueHeroes = { "robin", "aquaman", "superman", "wonderwoman", "theflash", "batman",
            "greenlantern" };
    public static final String[] villainHeroes = { "lexluthor", "shazam", "martian", "nightwing", "joker", "catwoman",
            "cyborg" };
    /**
     * Set to 14 in onCreate. It is the count that ends the game and the divisor for progress.
     */
    public int totalRounds;
    public MaterialCardView optionCard1, optionCard2, optionCard3, optionCard4, optionCard5, optionCard6,
            questionCard;
    public ImageView optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6, heroImage,
            heroRevealImage, badgeImage;
    public LottieAnimationView successAnimation, failAnimation;
    /**
     * Zero-based index of the current round into heroNames. checkAnswer raises it on a correct
     * tap, so it must stay below 14 while taps are checked.
     */
    public int roundIndex = 0;
    /**
     * Holds the round timeout from startRound and the step posted after the last round.
     * checkAnswer clears it before it posts, so that the timeout of a finished round never fires.
     */
    public final Handler roundHandler = new Handler();
    public final Handler retryHandler = new Handler();
    public final Handler delayHandler = ViewUtils.createHandler();
    public final Handler resultHandler = new Handler();
    /**
     * Lives used so far. It is compared with getNumberOfLives() to pick which life icon to mark
     * and to end the game.
     */
    public int wrongAnswers = 0;
    /**
     * Runs ProgressTimerTask every 100 ms. A cancelled java.util.Timer cannot be reused, so each
     * round builds a new one.
     */
    public Timer timer;
    public BadgeDrawable toolbarStyler;
    public final ScoreStore statsReporter = new ScoreStore(3);
    public final QuizResult sessionRecord = new QuizResult();
    public LinearProgressIndicator progressBar, secondaryProgressBar;
    public MaterialToolbar toolbar;
    public ImageView answerIcon1, answerIcon2, answerIcon3, answerIcon4, answerIcon5, answerIcon6, answerIcon7,
            answerIcon8;
    public ConstraintLayout rootLayout;
    /**
     * selectedOptionN holds the name, with "_r", shown in option slot N. The two colour strings
     * are the card fills for a right or a wrong tap, and applyCardTheme swaps them for some
     * themes.
     */
    public String selectedOption1, selectedOption2, selectedOption3, selectedOption4, selectedOption5, selectedOption6,
        cardColor, correctColor = "#98FB98", wrongColor = "#FFC0CB";
    /**
     * Set once the lives run out. After that, wrong taps are ignored by checkAnswer.
     */
    public boolean gameOver = false;

    /**
     * Judges one tap. The option name with "_r" stripped is compared with the hero of the current
     * round, so a null option becomes "" and never matches. A match ends the round, and a miss
     * costs one life until the lives run out.
     */
    public static void checkAnswer(Quiz19Activity activity, MaterialCardView selectedCard, String clickedOption,
            View clickedView) {
        String cleanedOption = clickedOption != null ? clickedOption.replaceAll("_r", "") : "";
        // Example: the tapped slot holds "joker_r" and the round hero is "joker", so the strings
        // are equal and this branch runs.
        if (cleanedOption.equals(heroNames[activity.roundIndex])) {
            Timer timer = activity.timer;
            if (timer != null) {
                timer.cancel();
            }
            Resources heroStringResources = activity.getResources();
            // getIdentifier returns 0 when there is no string with the hero's name. getString(0)
            // then throws NotFoundException, which the catch turns into an empty title.
            int heroResId = heroStringResources.getIdentifier(cleanedOption, "string", activity.getPackageName());
            try {
                activity.toolbar.setTitle(activity.getString(heroResId));
            } catch (Resources.NotFoundException unused) {
                activity.toolbar.setTitle("");
            }
            // The clip name is the hero, then "_girl_", then getCurrentLanguage(). Its length sets
            // every delay below.
            String soundName = TextBuilder.of(cleanedOption, "_girl_").append(activity.getCurrentLanguage()).toString();
            GameUtils.playSound(activity.getApplicationContext(), soundName);
            int soundResId = heroStringResources.getIdentifier(soundName, "raw", activity.getPackageName());
            // 100 ms is used when no raw clip of that name exists. Otherwise the real clip length
            // is used, and 500 ms more is added. Example: a 1200 ms clip gives totalDelayMs =
            // 1700.
            int soundDurationMs = 100;
            if (soundResId != 0)
                soundDurationMs = GameUtils.clipDuration(activity, soundResId);
            int totalDelayMs = soundDurationMs + 500;
            selectedCard.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            // roundIndex is raised before the last-round test, so with 14 rounds the fourteenth
            // correct tap makes it 14 and takes the first branch.
            activity.roundIndex++;
            selectedCard.setStrokeWidth(0);
            activity.setOptionsEnabled(false);
            // Clears the timeout posted by startRound before any new post. This order matters,
            // because clearing after the posts below would also drop the step posted on this same
            // handler.
            activity.roundHandler.removeCallbacksAndMessages(null);
            if (activity.roundIndex == activity.totalRounds) {
                activity.delayHandler.postDelayed(new Quiz19StepRunnable(activity, 6), totalDelayMs);
                activity.sessionRecord.endTime = new Date();
                activity.sessionRecord.score = activity.roundIndex;
                activity.sessionRecord.numberOfQuestions = activity.totalRounds;
                activity.sessionRecord.errors = activity.wrongAnswers;
                activity.sessionRecord.quiz = "zzzzzzzzzzgame19";
                // score / numberOfQuestions × 100. On the last round this is 14 / 14 × 100 = 100.
                activity.progressBar.setProgressCompat((int) ((((double) activity.sessionRecord.score) * 1.0d
                        / ((double) activity.sessionRecord.numberOfQuestions)) * 100.0d), true);
                activity.statsReporter.saveScore(activity, activity.sessionRecord);
                activity.addWin();
                // The "claps" clip length (or 100 ms when missing) delays step 1, so that step 1
                // starts only after both the hero clip and the claps have had time to play.
                int undoResId = heroStringResources.getIdentifier("claps", "raw", activity.getPackageName());
                int undoDurationMs = undoResId != 0
                        ? GameUtils.clipDuration(activity, undoResId)
                        : 100;
                activity.resultHandler.postDelayed(new Quiz19StepRunnable(activity, 0), totalDelayMs);
                activity.roundHandler.postDelayed(new Quiz19StepRunnable(activity, 1),
                        undoDurationMs + totalDelayMs);
            } else {
                activity.resultHandler.postDelayed(new Quiz19StepRunnable(activity, 2), totalDelayMs);
                // Posted on its own handler 1750 ms after the hero clip, which is 1250 ms later
                // than step 2 on resultHandler.
                activity.retryHandler.postDelayed(new ry(activity, clickedView, 14, false),
                        soundDurationMs + 1750);
            }
        } else if (!activity.gameOver) {
            GameUtils.playSound(activity.getApplicationContext(), "error");
            selectedCard.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            selectedCard.setStrokeWidth(0);
            // Life icons are marked from the highest down. Example: with 3 lives, the first miss
            // marks icon 3, the second icon 2 and the third icon 1. A value outside 1–8 marks
            // none.
            switch (activity.getNumberOfLives() - activity.wrongAnswers) {
                case 1 -> activity.answerIcon1.setImageResource(R.drawable.ic_answer_wrong_img);
                case 2 -> activity.answerIcon2.setImageResource(R.drawable.ic_answer_wrong_img);
                case 3 -> activity.answerIcon3.setImageResource(R.drawable.ic_answer_wrong_img);
                case 4 -> activity.answerIcon4.setImageResource(R.drawable.ic_answer_wrong_img);
                case 5 -> activity.answerIcon5.setImageResource(R.drawable.ic_answer_wrong_img);
                case 6 -> activity.answerIcon6.setImageResource(R.drawable.ic_answer_wrong_img);
                case 7 -> activity.answerIcon7.setImageResource(R.drawable.ic_answer_wrong_img);
                case 8 -> activity.answerIcon8.setImageResource(R.drawable.ic_answer_wrong_img);
                default -> {
                }
            }
            activity.wrongAnswers++;
            if (activity.wrongAnswers == activity.getNumberOfLives()) {
                Timer timer2 = activity.timer;
                if (timer2 != null)
                    timer2.cancel();
                activity.gameOver = true;
                activity.sessionRecord.endTime = new Date();
                int round = activity.roundIndex;
                // The saved score is roundIndex + 1, unless that would be 14. Example: a loss at
                // roundIndex 5 saves 6, and a loss at roundIndex 13 saves 13.
                if (round + 1 != 14)
                    round++;
                activity.sessionRecord.score = round;
                activity.sessionRecord.numberOfQuestions = activity.totalRounds;
                activity.sessionRecord.errors = activity.wrongAnswers;
                activity.sessionRecord.quiz = "zzzzzzzzzzgame19";
                activity.statsReporter.saveScore(activity, activity.sessionRecord);
                // Drops the pending round timeout so that it cannot run after the game is over,
                // and then hands step 3 to the UI thread.
                activity.roundHandler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new Quiz19StepRunnable(activity, 3));
            }
        }
    }

    /**
     * Loads the drawable "q10_" plus the given name (the conditional gives the same name either
     * way), so "batman_r" loads "q10_batman_r". It then records the name in the selectedOption
     * field for optionIndex. Indices outside 1–6 record nothing.
     */
    public final void setOptionImage(ImageView targetImageView, String heroImageName, int optionIndex) {
        targetImageView.setImageResource(getResources()
                .getIdentifier(StringUtils.concat("q10_", heroImageName.contains("_r") ? heroImageName + "" : heroImageName), "drawable", getPackageName()));
        if (optionIndex == 1) {
            selectedOption1 = heroImageName;
        } else if (optionIndex == 2) {
            selectedOption2 = heroImageName;
        } else if (optionIndex == 3) {
            selectedOption3 = heroImageName;
        } else if (optionIndex == 4) {
            selectedOption4 = heroImageName;
        } else if (optionIndex == 5) {
            selectedOption5 = heroImageName;
        } else if (optionIndex == 6) {
            selectedOption6 = heroImageName;
        }
    }

    // Puts the correct hero in the chosen slot and five other heroes of the same group
    // (league or the other list) in the remaining slots, each drawn once.
    public final void assignOptions(String correctHeroName, int targetOptionIndex, ImageView clickedImageView,
            ImageView imageView2,
            ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, int option2,
            int option3, int option4, int option5, int option6) {

        // get the correct hero
        setOptionImage(clickedImageView, correctHeroName + "_r", targetOptionIndex);
        // Worked count: the group has 7 names, and removing the correct hero leaves 6. Each of the
        // five draws below takes heroList[0] after a shuffle and removes it, leaving 5, 4, 3 and 2
        // names, so the five distractors are distinct and one group member is left out.
        String[] heroList;

        String[] array = null;
        List<String> copiedList = null;
        // copy the group the correct hero belongs to
        if (Arrays.asList(leagueHeroes).contains(correctHeroName)) {
            // Shuffles the static group array itself through the list view. The ArrayList copy
            // taken next is what gets trimmed, so the group arrays keep all 7 names.
            Collections.shuffle(Arrays.asList(leagueHeroes));
            array = leagueHeroes;
            copiedList = new ArrayList<>(Arrays.asList(array));
        } else if (Arrays.asList(villainHeroes).contains(correctHeroName)) {
            Collections.shuffle(Arrays.asList(villainHeroes));
            array = villainHeroes;
            copiedList = new ArrayList<>(Arrays.asList(array));
        }

        copiedList.remove(correctHeroName);
        // Converts back to an array because each later shuffle works on Arrays.asList of heroList,
        // which reorders heroList in place before index 0 is read.
        heroList = copiedList.toArray(new String[0]);// convert to array

        // shuffle again
        Collections.shuffle(Arrays.asList(heroList));
        String option1Hero1 = heroList[0];
        setOptionImage(imageView2, option1Hero1 + "_r", option2);

        // copy the array because we need to remove the heros alredy used
        copiedList = new ArrayList<>(Arrays.asList(heroList));
        copiedList.remove(option1Hero1);
        heroList = copiedList.toArray(new String[0]);// convert to array

        Collections.shuffle(Arrays.asList(heroList));
        String option2Hero1 = heroList[0];
        setOptionImage(imageView3, option2Hero1 + "_r", option3);

        // copy the array because we need to remove the heros alredy used
        copiedList = new ArrayList<>(Arrays.asList(heroList));
        copiedList.remove(option2Hero1);
        heroList = copiedList.toArray(new String[0]);// convert to array

        Collections.shuffle(Arrays.asList(heroList));
        String option3Hero1 = heroList[0];
        setOptionImage(imageView4, option3Hero1 + "_r", option4);

        // copy the array because we need to remove the heros alredy used
        copiedList = new ArrayList<>(Arrays.asList(heroList));
        copiedList.remove(option3Hero1);
        heroList = copiedList.toArray(new String[0]);// convert to array

        Collections.shuffle(Arrays.asList(heroList));
        String option4Hero1 = heroList[0];
        setOptionImage(imageView5, option4Hero1 + "_r", option5);

        // get the last hero
        // copy the array because we need to remove the heros alredy used
        copiedList = new ArrayList<>(Arrays.asList(heroList));
        copiedList.remove(option4Hero1);

        heroList = copiedList.toArray(new String[0]);// convert to array

        Collections.shuffle(Arrays.asList(heroList));
        String option5Hero1 = heroList[0];
        setOptionImage(imageView6, option5Hero1 + "_r", option6);
    }

    /**
     * Turns taps on or off for the hero image and all six options together. checkAnswer turns them
     * off after a correct tap so that no second answer is counted during the delays.
     */
    public final void setOptionsEnabled(boolean isEnabled) {
        heroImage.setEnabled(isEnabled);
        optionImage1.setEnabled(isEnabled);
        optionImage2.setEnabled(isEnabled);
        optionImage3.setEnabled(isEnabled);
        optionImage4.setEnabled(isEnabled);
        optionImage5.setEnabled(isEnabled);
        optionImage6.setEnabled(isEnabled);
    }

    /**
     * The saved preference wins unless cardColor is "white", which forces white. cardColor must
     * not be null here, which is why onCreate sets it to "white" before the first startRound. An
     * unknown theme name leaves the card colours unchanged but still sets the toolbar to white.
     */
    public final void applyCardTheme() {
        SharedPreferences sharedPrefs = getSharedPreferences("application", Context.MODE_PRIVATE);
        String selectedTheme = sharedPrefs.getString("themeColorNewQuiz19N", this.cardColor);
        String themeValue = this.cardColor.equals("white") ? "white" : selectedTheme;
        switch (themeValue) {
            case "white" -> {
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            case "soft" -> {
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
            }
            case "lime" -> {
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
            }
            case "levander" -> {
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
            }
            case "pink" -> {
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
            }
            case "purple" -> {
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
            }
            case "aqua" -> {
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
            }
            case "vanila" -> {
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
            }
            case "green" -> {
                this.optionCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.optionCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.optionCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.optionCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.optionCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                this.optionCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
            }
            default -> {
            }
        }
        // Soft and green themes use a blue fill for a right tap, and purple and pink use a light
        // blue-grey fill for a wrong tap. Other themes get the defaults back, so a change of theme
        // does not keep an old override.
        if (themeValue.equals("soft") || themeValue.equals("green")) {
            this.correctColor = "#B6EAFA";
        } else {
            this.correctColor = "#98FB98";
        }
        if (themeValue.equals("purple") || themeValue.equals("pink")) {
            this.wrongColor = "#D2E9E9";
        } else {
            this.wrongColor = "#FFC0CB";
        }
        if (!themeValue.equals("white")) {
            this.toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Sets up the round at roundIndex. It resets the views, applies the card theme, shows the
     * hero, places the options, and restarts the timeout and the progress timer.
     */
    public final void startRound() {
        heroImage.setVisibility(View.VISIBLE);
        heroRevealImage.setVisibility(View.INVISIBLE);
        successAnimation.setVisibility(View.INVISIBLE);
        this.optionImage1.setTag(null);
        this.optionImage2.setTag(null);
        this.optionImage3.setTag(null);
        this.optionImage4.setTag(null);
        this.optionImage5.setTag(null);
        this.optionImage6.setTag(null);
        applyCardTheme();
        // Counts the current round as done. Example: round 0 of 14 gives (1 / 14) × 100 = 7.14,
        // cast to 7.
        progressBar.setProgressCompat((int) (((double) (this.roundIndex + 1)) * 1.0d / ((double) (this.totalRounds)) * 100.0d), true);
        Resources imageResources = getResources();
        String correctHero = heroNames[this.roundIndex];
        // The question image uses the plain name, while the options use the "_r" names set through
        // assignOptions.
        int correctImageResId = imageResources.getIdentifier(StringUtils.concat("q10_", correctHero), "drawable", getPackageName());
        heroImage.setImageResource(correctImageResId);
        toolbar.setTitle("");
        // Picks the slot of the correct hero. The chosen view goes first, and slot 1 takes its
        // place in the list, with its matching index, so every view still records into its own
        // selectedOption field. A value outside 1–6 places no options.
        switch (GameUtils.randomInt(1, 6)) {
            case 1 -> assignOptions(correctHero, 1, optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6, 2, 3, 4, 5, 6);
            case 2 -> assignOptions(correctHero, 2, optionImage2, optionImage1, optionImage3, optionImage4, optionImage5, optionImage6, 1, 3, 4, 5, 6);
            case 3 -> assignOptions(correctHero, 3, optionImage3, optionImage2, optionImage1, optionImage4, optionImage5, optionImage6, 2, 1, 4, 5, 6);
            case 4 -> assignOptions(correctHero, 4, optionImage4, optionImage2, optionImage3, optionImage1, optionImage5, optionImage6, 2, 3, 1, 5, 6);
            case 5 -> assignOptions(correctHero, 5, optionImage5, optionImage2, optionImage3, optionImage4, optionImage1, optionImage6, 2, 3, 4, 1, 6);
            case 6 -> assignOptions(correctHero, 6, optionImage6, optionImage2, optionImage3, optionImage4, optionImage5, optionImage1, 2, 3, 4, 5, 1);
            default -> {
            }
        }
        // Posts the round timeout. checkAnswer and the back or destroy paths remove it from
        // roundHandler.
        this.roundHandler.postDelayed(new Quiz19StepRunnable(this, 4), getQuizTimeSeconds() * 1000);
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
        }
        // A one-element array, so ProgressTimerTask can change the count in place from the timer
        // thread.
        final int[] counterTick = {0};
        this.timer = new Timer();
        // Starts at once and repeats every 100 ms.
        this.timer.schedule(new ProgressTimerTask(this, counterTick, 9), 0L, 100L);
    }

    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        // Cancels every pending step and the timer so that nothing runs after the activity starts
        // to finish.
        this.roundHandler.removeCallbacksAndMessages(null);
        this.retryHandler.removeCallbacksAndMessages(null);
        this.delayHandler.removeCallbacksAndMessages(null);
        this.resultHandler.removeCallbacksAndMessages(null);
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
        }
        // roundIndex is 14 only after the last correct tap, which already saved the result. Any
        // other exit saves the partial score, using the same roundIndex + 1 rule as a loss.
        if (this.roundIndex != 14) {
            this.sessionRecord.endTime = new Date();
            int lastRound = this.roundIndex;
            if (lastRound + 1 != 14)
                lastRound++;
            this.sessionRecord.score = lastRound;
            this.sessionRecord.numberOfQuestions = this.totalRounds;
            this.sessionRecord.errors = this.wrongAnswers;
            this.sessionRecord.quiz = "zzzzzzzzzzgame19";
            this.statsReporter.saveScore(this, this.sessionRecord);
        }
        this.finish();
    }

    @Override
    public final void onDestroy() {
        // Removes all delayed steps so that none of them touch the views of a destroyed activity.
        roundHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        resultHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz19);
        ImageView optionImgView1, optionImgView2, optionImgView3, optionImgView4, optionImgView5, optionImgView6;
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            // An absent extra leaves cardColor null, and this is handled further below.
            this.cardColor = (String) intentExtras.get("cardColor");
        }
        optionImgView1 = findViewById(R.id.optionImage1);
        optionImgView2 = findViewById(R.id.optionImage2);
        optionImgView3 = findViewById(R.id.optionImage3);
        optionImgView4 = findViewById(R.id.optionImage4);
        optionImgView5 = findViewById(R.id.optionImage5);
        optionImgView6 = findViewById(R.id.optionImage6);
        this.optionImage1 = optionImgView1;
        this.optionImage2 = optionImgView2;
        this.optionImage3 = optionImgView3;
        this.optionImage4 = optionImgView4;
        this.optionImage5 = optionImgView5;
        this.optionImage6 = optionImgView6;
        this.heroImage = findViewById(R.id.heroImage);
        this.heroRevealImage = findViewById(R.id.heroImageRight);
        this.badgeImage = findViewById(R.id.badgeImage);
        this.progressBar = findViewById(R.id.progressBar);
        this.secondaryProgressBar = findViewById(R.id.secondaryProgressBar);
        this.badgeImage.setVisibility(View.INVISIBLE);
        this.successAnimation = findViewById(R.id.successAnimation);
        this.failAnimation = findViewById(R.id.failAnimation);
        this.questionCard = findViewById(R.id.questionCard);
        this.optionCard1 = findViewById(R.id.q10_option1);
        this.optionCard2 = findViewById(R.id.q13_card_option2);
        this.optionCard3 = findViewById(R.id.q10_optionCard3);
        this.optionCard4 = findViewById(R.id.q10_optionCard4);
        this.optionCard5 = findViewById(R.id.q10_optionCard5);
        this.optionCard6 = findViewById(R.id.q10_optionCard6);
        this.answerIcon1 = findViewById(R.id.q1_iAnswers_icon1);
        this.answerIcon2 = findViewById(R.id.q1_iAnswers_icon2);
        this.answerIcon3 = findViewById(R.id.q1_iAnswers_icon3);
        this.answerIcon4 = findViewById(R.id.q1_iAnswers_icon4);
        this.answerIcon5 = findViewById(R.id.q1_iAnswers_icon5);
        this.answerIcon6 = findViewById(R.id.q1_iAnswers_icon6);
        this.answerIcon7 = findViewById(R.id.q1_iAnswers_icon7);
        this.answerIcon8 = findViewById(R.id.q1_iAnswers_icon8);
        // Hides the icons beyond the number of lives. Example: 3 lives keeps icons 1–3 and hides
        // 4–8. Eight or any other value hides none.
        switch (getNumberOfLives()) {
            case 1 -> {
                this.answerIcon2.setVisibility(View.GONE);
                this.answerIcon3.setVisibility(View.GONE);
                this.answerIcon4.setVisibility(View.GONE);
                this.answerIcon5.setVisibility(View.GONE);
                this.answerIcon6.setVisibility(View.GONE);
                this.answerIcon7.setVisibility(View.GONE);
                this.answerIcon8.setVisibility(View.GONE);
            }
            case 2 -> {
                this.answerIcon3.setVisibility(View.GONE);
                this.answerIcon4.setVisibility(View.GONE);
                this.answerIcon5.setVisibility(View.GONE);
                this.answerIcon6.setVisibility(View.GONE);
                this.answerIcon7.setVisibility(View.GONE);
                this.answerIcon8.setVisibility(View.GONE);
            }
            case 3 -> {
                this.answerIcon4.setVisibility(View.GONE);
                this.answerIcon5.setVisibility(View.GONE);
                this.answerIcon6.setVisibility(View.GONE);
                this.answerIcon7.setVisibility(View.GONE);
                this.answerIcon8.setVisibility(View.GONE);
            }
            case 4 -> {
                this.answerIcon5.setVisibility(View.GONE);
                this.answerIcon6.setVisibility(View.GONE);
                this.answerIcon7.setVisibility(View.GONE);
                this.answerIcon8.setVisibility(View.GONE);
            }
            case 5 -> {
                this.answerIcon6.setVisibility(View.GONE);
                this.answerIcon7.setVisibility(View.GONE);
                this.answerIcon8.setVisibility(View.GONE);
            }
            case 6 -> {
                this.answerIcon7.setVisibility(View.GONE);
                this.answerIcon8.setVisibility(View.GONE);
            }
            case 7 -> this.answerIcon8.setVisibility(View.GONE);
            default -> {
            }
        }
        this.toolbar = findViewById(R.id.q1_toolbar);
        this.rootLayout = findViewById(R.id.q1_root_layout);
        this.toolbar.setTitle(getString(R.string.which_hero));
        // Without a cardColor extra, white is forced and menu item 0 is hidden. This must run
        // before startRound, because applyCardTheme calls equals on cardColor.
        if (this.cardColor == null) {
            this.cardColor = "white";
            ViewUtils.setMenuItemVisible(this.toolbar, 0, false);
        }
        ViewUtils.setMenuItemVisible(this.toolbar, 2, false);
        ViewUtils.setMenuItemVisible(this.toolbar, 3, false);
        this.totalRounds = 14;
        // Shuffles the static array in place, so every new instance asks the 14 heroes in a fresh
        // order.
        Collections.shuffle(Arrays.asList(heroNames));
        this.toolbar.getMenu().getItem(1).setVisible(false);
        this.toolbarStyler = BadgeDrawable.create(this);
        this.toolbarStyler.setBackgroundColor(Color.RED);
        // -1 is 0xFFFFFFFF, which is opaque white, so the badge shows the lives count in white on
        // red.
        this.toolbarStyler.setBadgeTextColor(-1);
        this.toolbarStyler.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(this.toolbarStyler, this.toolbar, R.id.action_lives);
        this.toolbar.setNavigationOnClickListener(new Quiz19ClickListener(this, 0));
        this.toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 8));
        // On recreation, the start date is set again and startRound is called. The orientation is
        // locked to the one in use at the first start.
        if (savedInstanceState == null) {
            this.sessionRecord.startTime = new Date();
            startRound();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            this.sessionRecord.startTime = new Date();
            startRound();
        }
        // Listeners are attached after the first startRound, so the option images already hold
        // their heroes before any tap can arrive.
        this.optionImage1.setOnClickListener(new Quiz19ClickListener(this, 1));
        this.optionImage2.setOnClickListener(new Quiz19ClickListener(this, 2));
        this.optionImage3.setOnClickListener(new Quiz19ClickListener(this, 3));
        this.optionImage4.setOnClickListener(new Quiz19ClickListener(this, 4));
        this.optionImage5.setOnClickListener(new Quiz19ClickListener(this, 5));
        this.optionImage6.setOnClickListener(new Quiz19ClickListener(this, 6));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the activity options menu from showing. The toolbar's own menu and
        // its listener handle the actions instead.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any options item acts like the back button, so it also saves a partial result.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        int selectedColor;
        super.onResume();
        String themeName = getPreferredTheme();
        this.rootLayout.setBackgroundColor(BaseActivity.getThemeColor(themeName));
        // Picks the progress colour for the saved theme, with theme1 and theme3 sharing one. An
        // unknown theme gives 0, which is a fully transparent colour.
        switch (themeName) {
            case "theme1":
            case "theme3":
                selectedColor = ContextCompat.getColor(this, R.color.q12_color);
                break;
            case "theme2":
                selectedColor = ContextCompat.getColor(this, R.color.q8_color);
                break;
            case "theme4":
                selectedColor = ContextCompat.getColor(this, R.color.q4_color);
                break;
            case "theme5":
                selectedColor = ContextCompat.getColor(this, R.color.q_8_color_answer);
                break;
            case "theme6":
                selectedColor = ContextCompat.getColor(this, R.color.q10_color);
                break;
            default:
                selectedColor = 0;
                break;
        }
        this.progressBar.setIndicatorColor(selectedColor);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }
}
