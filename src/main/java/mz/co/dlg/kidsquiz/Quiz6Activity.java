/*
 * Runs a fourteen-question shape quiz in which each round names one shape and shows six pictures,
 * exactly one of them matching. onCreate fixes the question order in levelShapes, binds the views
 * and calls startRound. startRound themes the option cards, puts the matching picture in a random
 * slot through populateOptions and loadImage, and starts a timeout and a 100 ms progress timer.
 * onCardSelected judges a chosen shape: it either spends a life or advances questionIndex. A loss
 * of all lives, a finished quiz or leaving with back each fill gameRecord and save it through
 * progressLogger, and onBackPressed and onDestroy clear all four Handlers and the Timer.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.Quiz6ClickListener;
import app.quiz.handlers.Quiz6Task;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import app.quiz.anim.TaskRunner;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

import app.quiz.handlers.QuizResult;

import androidx.core.content.ContextCompat;

import android.content.res.Configuration;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.google.android.gms.internal.ads.im;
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

import util.GameUtils;

/**
 * Lives, the time limit, the theme name and addWin are inherited, since they are called here
 * without being defined in this class.
 */
public class Quiz6Activity extends QuizResultActivity {
    /**
     * Index into levelShapes of the current question, which also equals the number of shapes
     * answered correctly; it reaches levelShapes.length once the quiz is complete.
     */
    public int questionIndex = 0;

    public MaterialToolbar toolbar;

    public TextView promptText;
    public ImageView optionImage1;
    public ImageView optionImage2;
    public ImageView optionImage3;
    public ImageView optionImage4;
    public ImageView optionImage5;
    public ImageView optionImage6;
    public ConstraintLayout rootLayout;
    public MaterialCardView mainCard;
    public MaterialCardView optionCard1;
    public MaterialCardView optionCard2;
    public MaterialCardView optionCard3;
    public MaterialCardView optionCard4;
    public MaterialCardView optionCard5;
    public MaterialCardView optionCard6;
    public ImageView feedbackImage;

    public String cardColor;
    public ImageView questionIcon;
    /**
     * Either 1 or 2; it is appended to a shape name to choose between two drawable sets, so
     * "star_r" becomes "star_r1" or "star_r2".
     */
    public int imageVariant;
    /**
     * Replaced by a new Timer each round, because a cancelled java.util.Timer cannot schedule
     * further tasks.
     */
    public Timer countTimer;

    /**
     * Carries the delayed hint task and the round timeout; clearing it on a correct answer or a
     * loss stops the timeout from firing afterwards.
     */
    public final Handler questionHandler = new Handler();
    public final Handler wrongHandler = new Handler();
    public final Handler sharedHandler = ViewUtils.createHandler();
    public final Handler successHandler = new Handler();
    public ImageView lifeIcon1;
    public ImageView lifeIcon2;
    public ImageView lifeIcon3;
    public ImageView lifeIcon4;
    public ImageView lifeIcon5;
    public ImageView lifeIcon6;
    public ImageView lifeIcon7;
    public ImageView lifeIcon8;
    /**
     * Counts errors over the whole quiz, not per round; it is compared with the number of lives to
     * end the game.
     */
    public int wrongCount = 0;
    /**
     * Each slotNName holds the "_r"-suffixed name last loaded into optionImageN, as set by
     * loadImage.
     */
    public String slot1Name;
    public String slot2Name;
    public String slot3Name;
    public String slot4Name;
    public String slot5Name;
    public String slot6Name;

    public final ScoreStore progressLogger = new ScoreStore(3);
    public final QuizResult gameRecord = new QuizResult();
    /**
     * Reset by applyTheme on every round, so these starting values only last until the first
     * startRound.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    /**
     * Set once all lives are spent; after that onCardSelected ignores further wrong choices.
     */
    public boolean roundFailed = false;
    public LinearProgressIndicator progressBar;
    public LinearProgressIndicator secondaryProgressBar;
    public LottieAnimationView hintAnimation;
    public LottieAnimationView successAnimation;
    public BadgeDrawable colorScheme;

    /**
     * Not final, because onCreate replaces it with a newly ordered array; being static, the order
     * is shared by every instance of the activity.
     */
    public static String[] levelShapes = {
            "rectangle", "square", "star", "heart", "pentagon", "arrow", "octagon",
            "circle", "oval", "triangle", "diamond2", "hexagon", "semicircle", "oblong"};

    /**
     * The array reference is final, but populateOptions shuffles its contents in place through
     * Arrays.asList, so the element order changes over time.
     */
    public final static String[] shapePool = {
            "rectangle", "square", "star", "heart", "pentagon", "arrow", "octagon",
            "circle", "oval", "triangle", "diamond2", "hexagon", "semicircle", "oblong"};

    /**
     * Six entries, which is exactly one correct shape plus the five other options that
     * populateOptions needs.
     */
    public final static String[] solidNames = {"cone", "cube", "cylinder", "sphere", "torus", "trapezoid"};


    /**
     * Resolves a font resource by its name in this package and applies it to the prompt text only.
     */
    public static void applyTypeface(Quiz6Activity activity, String typefaceName) {
        int resId = activity.getResources().getIdentifier(typefaceName, "font", activity.getPackageName());
        Typeface tf = ResourcesCompat.getFont(activity, resId);
        activity.promptText.setTypeface(tf);
    }

    /**
     * Judges one choice against levelShapes[questionIndex]: a wrong choice colours the card,
     * empties one heart and may end the game, and a right one shows the shape picture and
     * schedules either the next round or the win sequence.
     */
    public static void onCardSelected(Quiz6Activity activity, MaterialCardView cardView, String shapeName, View optionView) {
        // Option names carry an "_r" suffix from populateOptions, so "heart_r" becomes "heart"; a
        // null name becomes "" and therefore never matches and counts as wrong.
        String cleanName = shapeName != null ? shapeName.replaceAll("_r", "") : "";
        if (!cleanName.equals(levelShapes[activity.questionIndex])) {
            // Once the game is lost, further wrong choices neither play the sound nor cost more
            // hearts.
            if (!activity.roundFailed) {
                GameUtils.playSound(activity.getApplicationContext(), "error");
                cardView.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
                cardView.setStrokeWidth(0);
                // Empties the rightmost heart still filled: with 3 lives and no errors the value
                // is 3, so lifeIcon3 empties, then lifeIcon2, then lifeIcon1. Values above 8 match
                // no case and empty nothing.
                switch (activity.getNumberOfLives() - activity.wrongCount) {
                    case 1:
                        activity.lifeIcon1.setImageResource(R.drawable.baseline_favorite_fill0_24);
                        break;
                    case 2:
                        activity.lifeIcon2.setImageResource(R.drawable.baseline_favorite_fill0_24);
                        break;
                    case 3:
                        activity.lifeIcon3.setImageResource(R.drawable.baseline_favorite_fill0_24);
                        break;
                    case 4:
                        activity.lifeIcon4.setImageResource(R.drawable.baseline_favorite_fill0_24);
                        break;
                    case 5:
                        activity.lifeIcon5.setImageResource(R.drawable.baseline_favorite_fill0_24);
                        break;
                    case 6:
                        activity.lifeIcon6.setImageResource(R.drawable.baseline_favorite_fill0_24);
                        break;
                    case 7:
                        activity.lifeIcon7.setImageResource(R.drawable.baseline_favorite_fill0_24);
                        break;
                    case 8:
                        activity.lifeIcon8.setImageResource(R.drawable.baseline_favorite_fill0_24);
                }
                activity.wrongCount++;
                // The game ends on the error that uses the last life, so with 3 lives it ends on
                // the third wrong choice.
                if (activity.wrongCount == activity.getNumberOfLives()) {
                    if (activity.countTimer != null) {
                        activity.countTimer.cancel();
                    }
                    activity.roundFailed = true;
                    activity.gameRecord.endTime = new Date();
                    // Counts the question lost on as reached unless it is the last one: failing at
                    // index 4 records 5, while failing at index 13 of 14 records 13.
                    int score = (activity.questionIndex + 1 == levelShapes.length) ? activity.questionIndex : activity.questionIndex + 1;
                    activity.gameRecord.score = score;
                    activity.gameRecord.numberOfQuestions = levelShapes.length;
                    activity.gameRecord.errors = activity.wrongCount;
                    activity.gameRecord.quiz = "game6";
                    activity.progressLogger.saveScore(activity, activity.gameRecord);
                    // Drops the pending timeout and hint for this round before the end-of-game
                    // task runs on the UI thread.
                    activity.questionHandler.removeCallbacksAndMessages(null);
                    activity.runOnUiThread(new Quiz6Task(activity, 4));
                }
            }
        } else {
            // The timer stops as soon as the right shape is chosen, so the progress bar no longer
            // changes during the feedback delay.
            if (activity.countTimer != null) {
                activity.countTimer.cancel();
            }
            Resources res = activity.getResources();
            // Builds the feedback drawable from the cleaned name and the round's variant, for
            // example "heart" with variant 2 gives "heart_r2".
            String imageName = cleanName + "_r" + activity.imageVariant;
            int imageResId = res.getIdentifier(imageName, "drawable", activity.getPackageName());
            activity.feedbackImage.setImageResource(imageResId);
            res.getIdentifier(cleanName.replaceAll("triangle2", "triangle"), "string", activity.getPackageName());
            cardView.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            // The index is advanced before the completion check below, so after the last shape it
            // equals levelShapes.length.
            activity.questionIndex++;
            cardView.setStrokeWidth(0);
            // Disables the main card and the six option images so that no further choice is
            // accepted during the feedback delay.
            activity.setCardsEnabled(false);
            // Cancels this round's timeout, which would otherwise still fire after the correct
            // answer.
            activity.questionHandler.removeCallbacksAndMessages(null);
            if (activity.questionIndex == levelShapes.length) {
                activity.sharedHandler.postDelayed(new Quiz6Task(activity, 0), 400L);
                activity.gameRecord.endTime = new Date();
                // With 14 shapes, this records 14 and makes the progress value below 14 / 14 *
                // 100, that is 100.
                activity.gameRecord.score = activity.questionIndex;
                activity.gameRecord.numberOfQuestions = levelShapes.length;
                activity.gameRecord.errors = activity.wrongCount;
                activity.gameRecord.quiz = "game6";
                double progress = (activity.questionIndex * 1.0 / levelShapes.length) * 100;
                activity.progressBar.setProgressCompat((int) progress, true);
                activity.progressLogger.saveScore(activity, activity.gameRecord);
                activity.addWin();
                // The win sequence waits as long as the "claps" sound lasts; the MediaPlayer is
                // only created to read that duration and is released at once. If the resource is
                // missing, the id is 0 and the wait is 100 ms.
                int clapResId = res.getIdentifier("claps", "raw", activity.getPackageName());
                int delay;
                if (clapResId != 0) {
                    MediaPlayer mp = MediaPlayer.create(activity, clapResId);
                    delay = mp.getDuration();
                    mp.release();
                } else {
                    delay = 100;
                }
                // Two stages follow, one after 200 ms and one after the clap length, both held on
                // separate handlers so onBackPressed and onDestroy can cancel them.
                activity.successHandler.postDelayed(new Quiz6Task(activity, 1), 200L);
                activity.questionHandler.postDelayed(new Quiz6Task(activity, 2), delay);
            } else {
                // Quizzes not yet finished move on through a task after 300 ms, and a second task
                // runs on wrongHandler after 2100 ms with the chosen view.
                activity.successHandler.postDelayed(new Quiz6Task(activity, 3), 300L);
                activity.wrongHandler.postDelayed(new ry(activity, optionView, 24, false), 2100L);
            }
        }
    }

    /**
     * Shows a shape in one option image, remembers its name for that slot and mirrors it at
     * random; shapeName is expected to carry the "_r" suffix.
     */
    public final void loadImage(ImageView imageView, String shapeName, int slot) {
        Resources res = getResources();
        String baseName = shapeName;

        if (shapeName.contains("_r")) {
            baseName = shapeName + "";
        }

        // Solid shapes take their drawable name from im.k with "1", while flat shapes append the
        // round's variant, so "star_r" with variant 1 gives "star_r1".
        int resId = Arrays.asList(solidNames).contains(shapeName.replaceAll("_r", ""))
                ? res.getIdentifier(im.k(baseName, "1"), "drawable", getPackageName())
                : res.getIdentifier(baseName + imageVariant, "drawable", getPackageName());

        imageView.setImageResource(resId);

        // Slot numbers outside 1 to 6 still load the image but record no name.
        if (slot == 1) {
            slot1Name = shapeName;
        } else if (slot == 2) {
            slot2Name = shapeName;
        } else if (slot == 3) {
            slot3Name = shapeName;
        } else if (slot == 4) {
            slot4Name = shapeName;
        } else if (slot == 5) {
            slot5Name = shapeName;
        } else if (slot == 6) {
            slot6Name = shapeName;
        }

        // Non-arrow shapes are flipped horizontally half of the time so the same picture varies
        // between rounds; arrows are always shown unflipped.
        if (!shapeName.contains("arrow")) {
            if (GameUtils.randomInt(1, 2) == 1) {
                imageView.setScaleX(1.0F);
            } else {
                imageView.setScaleX(-1.0F);
            }
        } else {
            imageView.setScaleX(1.0F);
        }
    }

    /**
     * Only the main card and the six images are toggled, not the option cards that hold them.
     */
    public final void setCardsEnabled(boolean enabled) {
        mainCard.setEnabled(enabled);
        optionImage1.setEnabled(enabled);
        optionImage2.setEnabled(enabled);
        optionImage3.setEnabled(enabled);
        optionImage4.setEnabled(enabled);
        optionImage5.setEnabled(enabled);
        optionImage6.setEnabled(enabled);
    }

    /**
     * Picks the option card colour from the saved theme and sets the highlight colours that
     * onCardSelected uses. cardColor must not be null here, because it is both the default and the
     * value tested below.
     */
    public final void applyTheme() {
        SharedPreferences prefs = getSharedPreferences("application", Context.MODE_PRIVATE);
        // A launch without a card colour extra has cardColor "white", and that forces the white
        // theme whatever was saved.
        String theme = prefs.getString("themeColorNewQuiz6N", cardColor);
        if (cardColor.equals("white")) {
            theme = "white";
        }
        // An unknown theme name matches no case and leaves the card colours as they were.
        switch (theme) {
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
            case "aqua":
                optionCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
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
            case "soft":
                optionCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
            case "white":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // The correct-answer highlight changes from #98FB98 to #B6EAFA for the soft and green
        // themes, and the wrong-answer colour changes from #FFC0CB to #D2E9E9 for the purple and
        // pink themes.
        if (theme.equals("soft") || theme.equals("green")) {
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }
        if (theme.equals("purple") || theme.equals("pink")) {
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }
        if (!theme.equals("white")) {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Loads the correct shape into correctImage and five different other shapes into the remaining
     * images, each paired with its slot number. correctShape must be in shapePool or solidNames,
     * because otherwise no candidate list is built.
     */
    public final void populateOptions(String correctShape, int correctSlot, ImageView correctImage,
                                 ImageView slot2Image, ImageView slot3Image, ImageView slot4Image,
                                 ImageView slot5Image, ImageView slot6Image,
                                 int slot2, int slot3, int slot4, int slot5, int slot6) {
        loadImage(correctImage, correctShape + "_r", correctSlot);

        List<String> remaining = null;
        // The candidate list comes from the pool the correct shape belongs to, so flat shapes are
        // only mixed with flat shapes and solids with solids.
        if (Arrays.asList(shapePool).contains(correctShape)) {
            // Arrays.asList is backed by the array, so this shuffle reorders the static pool
            // itself before it is copied.
            Collections.shuffle(Arrays.asList(shapePool));
            remaining = new ArrayList<>(Arrays.asList(shapePool));
        } else if (Arrays.asList(solidNames).contains(correctShape)) {
            Collections.shuffle(Arrays.asList(solidNames));
            remaining = new ArrayList<>(Arrays.asList(solidNames));
        }
        // Removing the correct shape first guarantees that none of the five other options repeats
        // it.
        remaining.remove(correctShape);
        String[] shuffled = remaining.toArray(new String[0]);

        // Each step shuffles, takes the first name and removes it, so the five options are
        // distinct; the six solids leave exactly five candidates, and the flat pool leaves
        // thirteen.
        Collections.shuffle(Arrays.asList(shuffled));
        String option2 = shuffled[0];
        loadImage(slot2Image, option2 + "_r", slot2);
        remaining = new ArrayList<>(Arrays.asList(shuffled));
        remaining.remove(option2);
        shuffled = remaining.toArray(new String[0]);

        Collections.shuffle(Arrays.asList(shuffled));
        String option3 = shuffled[0];
        loadImage(slot3Image, option3 + "_r", slot3);
        remaining = new ArrayList<>(Arrays.asList(shuffled));
        remaining.remove(option3);
        shuffled = remaining.toArray(new String[0]);

        Collections.shuffle(Arrays.asList(shuffled));
        String option4 = shuffled[0];
        loadImage(slot4Image, option4 + "_r", slot4);
        remaining = new ArrayList<>(Arrays.asList(shuffled));
        remaining.remove(option4);
        shuffled = remaining.toArray(new String[0]);

        Collections.shuffle(Arrays.asList(shuffled));
        String option5 = shuffled[0];
        loadImage(slot5Image, option5 + "_r", slot5);
        remaining = new ArrayList<>(Arrays.asList(shuffled));
        remaining.remove(option5);
        shuffled = remaining.toArray(new String[0]);

        Collections.shuffle(Arrays.asList(shuffled));
        String option6 = shuffled[0];
        loadImage(slot6Image, option6 + "_r", slot6);
    }

    /**
     * Prepares the round for levelShapes[questionIndex]: it resets views and tags, updates
     * progress, sets the prompt, fills the six options and starts the timeout and the progress
     * timer.
     */
    public final void startRound() {
        promptText.setVisibility(View.VISIBLE);
        feedbackImage.setVisibility(View.INVISIBLE);
        questionIcon.setVisibility(View.VISIBLE);
        hintAnimation.setVisibility(View.INVISIBLE);
        // Alternates the drawable set on every round, so consecutive rounds never use the same
        // variant.
        if (imageVariant == 1) {
            imageVariant = 2;
        } else {
            imageVariant = 1;
        }
        applyTheme();
        optionImage1.setTag(null);
        optionImage2.setTag(null);
        optionImage3.setTag(null);
        optionImage4.setTag(null);
        optionImage5.setTag(null);
        optionImage6.setTag(null);
        // Shows progress including the current question: index 0 of 14 gives 1/14*100 ≈ 7.1, drawn
        // as 7.
        double progress = ((questionIndex + 1) * 1.0 / levelShapes.length) * 100;
        progressBar.setProgressCompat((int) progress, true);

        Resources res = getResources();
        String currentShape = levelShapes[questionIndex];
        // Prompt text comes from a string resource named after the shape; a missing name gives id
        // 0, so getString throws and the prompt is left empty.
        int stringResId = res.getIdentifier(currentShape.replaceAll("triangle2", "triangle"), "string", getPackageName());

        try {
            promptText.setText(getString(stringResId));
        } catch (Resources.NotFoundException e) {
            promptText.setText("");
        }

        // The hint task for this shape starts 500 ms into the round on questionHandler, so a
        // correct answer or a loss also cancels it.
        questionHandler.postDelayed(new TaskRunner(this, currentShape, 25, false), 500L);

        // The correct picture goes to this random slot and the image that normally sits there
        // takes its place: for slot 3, optionImage3 gets the answer and optionImage1 is passed as
        // third with slot number 1, so every image and slot number is used exactly once.
        int correctSlot = GameUtils.randomInt(1, 6);
        switch (correctSlot) {
            case 1:
                populateOptions(currentShape, 1, optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6, 2, 3, 4, 5, 6);
                break;
            case 2:
                populateOptions(currentShape, 2, optionImage2, optionImage1, optionImage3, optionImage4, optionImage5, optionImage6, 1, 3, 4, 5, 6);
                break;
            case 3:
                populateOptions(currentShape, 3, optionImage3, optionImage2, optionImage1, optionImage4, optionImage5, optionImage6, 2, 1, 4, 5, 6);
                break;
            case 4:
                populateOptions(currentShape, 4, optionImage4, optionImage2, optionImage3, optionImage1, optionImage5, optionImage6, 2, 3, 1, 5, 6);
                break;
            case 5:
                populateOptions(currentShape, 5, optionImage5, optionImage2, optionImage3, optionImage4, optionImage1, optionImage6, 2, 3, 4, 1, 6);
                break;
            case 6:
                populateOptions(currentShape, 6, optionImage6, optionImage2, optionImage3, optionImage4, optionImage5, optionImage1, 2, 3, 4, 5, 1);
                break;
        }

        // The round timeout is the inherited number of seconds converted to milliseconds.
        questionHandler.postDelayed(new Quiz6Task(this, 5), getQuizTimeSeconds() * 1000);

        // A timer left from the previous round is cancelled before the new one starts, so only one
        // progress task ticks at a time.
        if (countTimer != null) {
            countTimer.cancel();
        }

        // A one-element array gives the progress task a counter that starts at 0 each round,
        // ticking every 100 ms from now.
        int[] tick = {0};
        countTimer = new Timer();
        countTimer.schedule(new ProgressTimerTask(this, tick, 22), 0L, 100L);
    }

    /**
     * Leaving with back stops sound, cancels every pending task and the timer, and saves a partial
     * result unless the quiz was already completed.
     */
    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        questionHandler.removeCallbacksAndMessages(null);
        wrongHandler.removeCallbacksAndMessages(null);
        sharedHandler.removeCallbacksAndMessages(null);
        successHandler.removeCallbacksAndMessages(null);
        if (countTimer != null) {
            countTimer.cancel();
        }
        // A completed quiz has already been saved by onCardSelected, so it is not saved a second
        // time here; a partial result uses the same score rule as a loss.
        if (questionIndex != levelShapes.length) {
            gameRecord.endTime = new Date();
            int score = (questionIndex + 1 == levelShapes.length) ? questionIndex : questionIndex + 1;
            gameRecord.score = score;
            gameRecord.numberOfQuestions = levelShapes.length;
            gameRecord.errors = wrongCount;
            gameRecord.quiz = "game6";
            progressLogger.saveScore(this, gameRecord);
        }
        finish();
    }

    /**
     * Clears every pending task so none of them runs against this activity's views after it is
     * destroyed.
     */
    @Override
    public final void onDestroy() {
        questionHandler.removeCallbacksAndMessages(null);
        wrongHandler.removeCallbacksAndMessages(null);
        sharedHandler.removeCallbacksAndMessages(null);
        successHandler.removeCallbacksAndMessages(null);
        if (countTimer != null) countTimer.cancel();
        super.onDestroy();
    }

    /**
     * Reads the card colour extra, binds all views, shows as many hearts as there are lives, sets
     * up the toolbar and badge, fixes the question order and starts the first round before
     * attaching the option click listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        getResources();
        if (extras != null) {
            // cardColor stays null when the extra is absent; it is set to "white" below, before
            // startRound calls applyTheme.
            cardColor = (String) extras.get("cardColor");
        }
        setContentView(R.layout.activity_quiz6);

        optionImage1 = findViewById(R.id.selectOption1);
        optionImage2 = findViewById(R.id.selectOption2);
        optionImage3 = findViewById(R.id.selectOption3);
        optionImage4 = findViewById(R.id.selectOption4);
        optionImage5 = findViewById(R.id.selectOption5);
        optionImage6 = findViewById(R.id.selectOption6);
        promptText = findViewById(R.id.qestText);
        feedbackImage = findViewById(R.id.qestImage);
        progressBar = findViewById(R.id.progressIndicatorQ00);
        hintAnimation = findViewById(R.id.gifHint);
        secondaryProgressBar = findViewById(R.id.progressIndicatorQ0);
        successAnimation = findViewById(R.id.gifAnimation);
        questionIcon = findViewById(R.id.quest_icon);
        toolbar = findViewById(R.id.topAppBar);

        getSharedPreferences("application", Context.MODE_PRIVATE).getString("quiz6Typeface", "notSet");
        mainCard = findViewById(R.id.card1);
        optionCard1 = findViewById(R.id.card_option1);
        optionCard2 = findViewById(R.id.card_option2);
        optionCard3 = findViewById(R.id.card_option3);
        optionCard4 = findViewById(R.id.card_option4);
        optionCard5 = findViewById(R.id.card_option5);
        optionCard6 = findViewById(R.id.card_option6);
        lifeIcon1 = findViewById(R.id.life1);
        lifeIcon2 = findViewById(R.id.life2);
        lifeIcon3 = findViewById(R.id.life3);
        lifeIcon4 = findViewById(R.id.life4);
        lifeIcon5 = findViewById(R.id.life5);
        lifeIcon6 = findViewById(R.id.life6);
        lifeIcon7 = findViewById(R.id.life7);
        lifeIcon8 = findViewById(R.id.life8);
        // Hides the hearts beyond the number of lives: with 3 lives, icons 4 to 8 are removed; 8
        // or more lives match no case and all eight stay visible.
        switch(getNumberOfLives()) {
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
        }
        rootLayout = findViewById(R.id.rootLayout);

        // startRound flips this value before its first use, so the first round uses the other
        // variant.
        imageVariant = GameUtils.randomInt(1, 2);

        toolbar.setTitle(getString(R.string.quiz6_label));
        // Menu item 0 is hidden only when no card colour was passed, while items 1 to 3 are always
        // hidden.
        if (cardColor == null) {
            cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }

        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 2, false);
        toolbar.getMenu().getItem(3).setVisible(false);

        // The red badge on the lives action shows the starting number of lives.
        colorScheme = BadgeDrawable.create(this);
        colorScheme.setBackgroundColor(Color.RED);
        colorScheme.setBadgeTextColor(Color.WHITE);
        colorScheme.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(colorScheme, toolbar, R.id.action_lives);

        // The first seven questions come from the first group and the last seven from the second,
        // each group in its own random order, for fourteen in total.
        String[] array1 = {"rectangle", "square", "star", "heart", "circle", "triangle", "oval"};
        String[] array2 = {"pentagon", "arrow", "octagon", "diamond2", "hexagon", "semicircle", "oblong"};
        Collections.shuffle(Arrays.asList(array1));
        Collections.shuffle(Arrays.asList(array2));
        String[] merged = new String[array1.length + array2.length];
        System.arraycopy(array1, 0, merged, 0, array1.length);
        System.arraycopy(array2, 0, merged, array1.length, array2.length);
        levelShapes = merged;

        toolbar.setTitle(R.string.quiz6_label);
        toolbar.setNavigationOnClickListener(new Quiz6ClickListener(this, 0));
        toolbar.setOnMenuItemClickListener(new FileCache(this, 15));
        // A round is started on a fresh launch and again when the activity is recreated with saved
        // state.
        if (savedInstanceState == null) {
            gameRecord.startTime = new Date();
            startRound();
            // A fresh launch locks the screen to its current orientation, so a later rotation does
            // not recreate the activity in the middle of the quiz.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            gameRecord.startTime = new Date();
            startRound();
        }

        // Listeners 1 to 6 belong to the six option images and 7 to the main card, matching the
        // views that setCardsEnabled toggles.
        optionImage1.setOnClickListener(new Quiz6ClickListener(this, 1));
        optionImage2.setOnClickListener(new Quiz6ClickListener(this, 2));
        optionImage3.setOnClickListener(new Quiz6ClickListener(this, 3));
        optionImage4.setOnClickListener(new Quiz6ClickListener(this, 4));
        optionImage5.setOnClickListener(new Quiz6ClickListener(this, 5));
        optionImage6.setOnClickListener(new Quiz6ClickListener(this, 6));
        mainCard.setOnClickListener(new Quiz6ClickListener(this, 7));
    }

    /**
     * Returning false keeps the activity's own options menu from being shown; the toolbar uses its
     * own menu and listener instead.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Any menu item acts like back, which saves progress where needed and finishes the activity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Applies the preferred theme to the background and the progress bar on every resume; theme1
     * and theme3 share the same colour.
     */
    @Override
    public final void onResume() {
        int color = 0;
        super.onResume();
        String theme = getPreferredTheme();
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(theme));
        switch (theme) {
            case "theme1":
            case "theme3":
                color = ContextCompat.getColor(this, R.color.green3);
                break;
            case "theme2":
                color = ContextCompat.getColor(this, R.color.lilas2);
                break;
            case "theme4":
                color = ContextCompat.getColor(this, R.color.aqua);
                break;
            case "theme5":
                color = ContextCompat.getColor(this, R.color.light_purple);
                break;
            case "theme6":
                color = ContextCompat.getColor(this, R.color.turquoise1);
                break;
        }
        // An unrecognised theme leaves color at 0, which as an ARGB value is fully transparent.
        progressBar.setIndicatorColor(color);
    }

    /**
     * Stops any playing sound when the user leaves the app, for example with the home button.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }
}
