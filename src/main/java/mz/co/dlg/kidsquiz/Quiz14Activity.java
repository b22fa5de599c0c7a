/*
 * Runs a 21-question colour quiz in which each round names an object and offers six colour images,
 * one holding the object's colour and five holding other colours. onCreate wires the views, fills
 * the object-to-colour and object-colour-to-drawable maps, shuffles the static object list in
 * place and calls loadQuestion, which fills the six slots through populateOptions and setSlotImage
 * and starts a per-question timeout and progress timer. onAnswerSelected checks the tapped colour
 * against the map plus a few accepted alternatives. A right answer animates the object in, plays
 * its colour sound and schedules the next step; a wrong one spends a life. questionIndex,
 * errorCount, finished and sessionRecord are shared by these paths and by onBackPressed, and each
 * path that ends a session saves sessionRecord through scoreSaver.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz14StepRunnable;
import app.quiz.handlers.Quiz14ClickHandler;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.QuizAnimatorListener;
import app.quiz.handlers.SlideInListener;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

import android.content.Context;
import android.content.res.Configuration;
import android.content.pm.ActivityInfo;
import android.animation.ObjectAnimator;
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

import app.quiz.handlers.QuizResult;

import app.quiz.anim.TaskRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import util.GameUtils;

import androidx.core.content.ContextCompat;

public class Quiz14Activity extends QuizResultActivity {
    public static final String[] FRUIT_NAMES = new String[]{"apple", "sea", "carrot", "leaf", "milk", "banana", "sun", "snow", "eggplant", "coal", "sky", "strawberry", "grass", "paper", "cloudysky", "pumpkin", "tyre", "orange", "pepper", "broccoli","tomato"};
    public static final String[] COLOR_NAMES = new String[]{"black", "blue", "green", "orange", "pink", "purple", "red", "gray", "white", "yellow"};
    /**
     * Highlight colour painted on a card answered correctly; applyThemeColors resets it each
     * question, so the value set in the constructor only lasts until the first question loads.
     */
    public String correctColor;
    public ConstraintLayout rootLayout;
    /**
     * Theme name passed in the launching intent, or "white" when none was given; applyThemeColors
     * falls back to it when no theme preference is stored.
     */
    public String cardColor;
    public MaterialToolbar toolbar;
    /**
     * Maps each entry of FRUIT_NAMES to its main colour name, such as "leaf" to "green". It is
     * filled in onCreate and read when options are built and when an answer is checked.
     */
    public final HashMap objectNames;
    public LottieAnimationView secondAnimation;
    public final Handler soundHandler;
    public final Handler wrongHandler;
    public ImageView objectImage;
    public final Handler finishHandler;
    /**
     * Set once the last life is lost, after which wrong taps are ignored by onAnswerSelected.
     */
    public boolean finished;
    public MaterialCardView mainCard;
    public MaterialCardView colorCard1;
    public MaterialCardView colorCard2;
    public MaterialCardView colorCard3;
    public MaterialCardView colorCard4;
    public MaterialCardView colorCard5;
    public MaterialCardView colorCard6;
    /**
     * Maps "object_colour" keys, such as "leaf_yellow", to the drawable shown after a right
     * answer; several keys may share one drawable, as the yellow and orange leaf do.
     */
    public final HashMap imageResources;
    public ImageView optionImage1;
    public ImageView optionImage2;
    public ImageView optionImage3;
    public ImageView optionImage4;
    public ImageView optionImage5;
    public ImageView optionImage6;
    public LinearProgressIndicator progressMain;
    public LinearProgressIndicator progressSecondary;
    public ImageView promptImage;
    /**
     * Index of the current question in the shuffled FRUIT_NAMES. It goes up by one on each right
     * answer and also counts toward the saved score, so it runs from 0 to 21.
     */
    public int questionIndex;
    public final Handler nextHandler;
    public ImageView lifeIcon1;
    public ImageView lifeIcon2;
    public ImageView lifeIcon3;
    public ImageView lifeIcon4;
    public ImageView lifeIcon5;
    public ImageView lifeIcon6;
    public ImageView lifeIcon7;
    public ImageView lifeIcon8;
    /**
     * Wrong answers so far; compared with getNumberOfLives() to end the game and used to choose
     * which life icon to grey out.
     */
    public int errorCount;
    /**
     * Names last given to each slot by setSlotImage, in the "object_" plus colour form, with one
     * field per option image.
     */
    public String slotImage1;
    public String slotImage2;
    public String slotImage3;
    public String slotImage4;
    public String slotImage5;
    public String slotImage6;
    /**
     * Timer for the current question's progress task; it is replaced in loadQuestion and cancelled
     * when a question is answered right, when the lives run out, and on back or destroy.
     */
    public Timer countdownTimer;
    public final ScoreStore scoreSaver;
    public final QuizResult sessionRecord;
    public String wrongColor;
    public BadgeDrawable themeDrawable;
    public LottieAnimationView successAnimation;
    public TextView wordLabel;

    /**
     * The no-argument Handlers bind to the Looper of the thread that builds the activity, so their
     * delayed runnables run on that thread.
     */
    public Quiz14Activity() {
        this.questionIndex = 0;
        this.nextHandler = new Handler();
        this.wrongHandler = new Handler();
        Handler h = ViewUtils.createHandler();
        this.finishHandler = h;
        this.soundHandler = new Handler();
        this.errorCount = 0;
        this.scoreSaver = new ScoreStore(3);
        this.sessionRecord = new QuizResult();
        this.correctColor = "#98FB98";
        this.wrongColor = "#FFC0CB";
        this.objectNames = new HashMap();
        this.imageResources = new HashMap();
        this.finished = false;
    }

    /**
     * Resolves a font resource by name at run time and applies it to the word label; the name must
     * match a font resource in this package.
     */
    public static void applyTypeface(Quiz14Activity activity, String fontName) {
        Typeface typeface = ResourcesCompat.getFont(activity, activity.getResources().getIdentifier(fontName, "font", activity.getPackageName()));
        activity.wordLabel.setTypeface(typeface);
    }

    /**
     * Handles a tap on an option. str is the chosen slot's name and view is its card; view2 is
     * only passed on to the next-question task. A match highlights the card, stops input and
     * schedules either the next question or the finish steps; a miss, unless the game is over,
     * greys one life icon and may end the session. Because questionIndex is read before it is
     * incremented, FRUIT_NAMES[questionIndex] is the question being answered.
     */
    public static void onAnswerSelected(Quiz14Activity activity, MaterialCardView view, String str, View view2) {
        String replaceAll;
        if (str != null) {
            // Strips the "object_" prefix from slot names, so "object_red" becomes "red"; a null
            // name becomes an empty string, which matches no colour.
            replaceAll = str.replaceAll("object_", "");
        } else {
            replaceAll = "";
        }
        String objectName = FRUIT_NAMES[activity.questionIndex];
        boolean matches = replaceAll.equals(activity.objectNames.get(objectName));
        Handler handler = activity.nextHandler;
        // Besides the main colour, some objects also accept a second one (green apple, autumn leaf, ...)
        if (matches || ((objectName.equals("apple") && replaceAll.equals("green")) || ((objectName.equals("leaf") && replaceAll.equals("yellow")) || ((objectName.equals("leaf") && replaceAll.equals("orange")) || ((objectName.equals("leaf") && replaceAll.equals("red")) || ((objectName.equals("banana") && replaceAll.equals("green")) || ((objectName.equals("pepper") && replaceAll.equals("red")) || (objectName.equals("tomato") && replaceAll.equals("green"))))))))) {
            // Stops the current question's timer so it does not keep ticking while the answer
            // plays out.
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }
            Resources resources = activity.getResources();
            // Looks up the drawable for this object in the colour picked, so an accepted
            // alternative shows its own picture: for "leaf" answered "red", the key "leaf_red"
            // gives "leaf_r3".
            int identifier = resources.getIdentifier((String) activity.imageResources.get(FRUIT_NAMES[activity.questionIndex] + "_" + replaceAll), "drawable", activity.getPackageName());
            activity.objectImage.setImageResource(identifier);
            int identifier2 = resources.getIdentifier("color_" + replaceAll, "string", activity.getPackageName());
            // getString throws Resources.NotFoundException when no "color_" string exists and the
            // identifier is 0; the catch leaves the title empty instead.
            try {
                activity.toolbar.setTitle(activity.getString(identifier2));
            } catch (Resources.NotFoundException e) {
                activity.toolbar.setTitle("");
            }
            activity.promptImage.setVisibility(View.INVISIBLE);
            // Slides the word label left by its own width, from 0 to -width, over 300 ms.
            ObjectAnimator offsetAnimator = ObjectAnimator.ofFloat(activity.wordLabel, "translationX", new float[]{0.0f, (float) (-activity.wordLabel.getWidth())});
            offsetAnimator.setDuration(300);
            offsetAnimator.addListener(new QuizAnimatorListener(activity, 1));
            offsetAnimator.start();
            activity.objectImage.setVisibility(View.VISIBLE);
            // The animator below starts at +width, so this offset only holds until its first
            // frame; the object image slides in from the right to rest at 0.
            activity.objectImage.setTranslationX((float) (-activity.objectImage.getWidth()));
            ObjectAnimator offsetAnimator2 = ObjectAnimator.ofFloat(activity.objectImage, "translationX", new float[]{(float) activity.objectImage.getWidth(), 0.0f});
            offsetAnimator2.setDuration(300);
            offsetAnimator2.addListener(new SlideInListener(1));
            offsetAnimator2.start();
            // Sound resource name built from colour and language, for example "red_girl_" followed
            // by the current language code.
            String colorAndgender = replaceAll + "_girl_" + activity.getCurrentLanguage();
            GameUtils.playSound(activity.getApplicationContext(), colorAndgender);
            // The same sound is loaded a second time only to read its length, so that the next
            // steps wait for it to finish. The player is released at once.
            int soundResId = resources.getIdentifier(colorAndgender, "raw", activity.getPackageName());
            int soundDuration;

            if (soundResId != 0) {
                MediaPlayer player = MediaPlayer.create(activity, soundResId);
                soundDuration = player.getDuration();
                player.release();
            } else {
                soundDuration = 100;
            }

            // Waits 500 ms after the sound: a 1200 ms clip gives a step delay of 1700 ms, and a
            // missing clip counts as 100 ms, which gives 600 ms.
            int stepDelay = soundDuration + 500;

            view.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            // Incremented before the end check, so answering the 21st question makes questionIndex
            // 21.
            activity.questionIndex++;
            view.setStrokeWidth(0);
            // Disables every option and the main card, so further taps are not handled while the
            // answer plays out.
            activity.setOptionsEnabled(false);
            // Clears nextHandler, which drops the timeout runnable and the delayed runnable that
            // loadQuestion posted for this question. Without this the timeout could still fire
            // after a right answer.
            handler.removeCallbacksAndMessages(null);

            // 21 is the length of FRUIT_NAMES, so this branch runs after the last question has
            // been answered.
            if (activity.questionIndex == 21) {
                activity.finishHandler.postDelayed(new Quiz14StepRunnable(activity, 0), stepDelay);
                activity.sessionRecord.endTime = new Date();
                activity.sessionRecord.score = activity.questionIndex;
                activity.sessionRecord.numberOfQuestions = 21;
                activity.sessionRecord.errors = activity.errorCount;
                activity.sessionRecord.quiz = "zzzzzzzzzzgame14";
                // Every question was answered, so the score is 21 and the bar shows (int)(21 / 21
                // * 100) = 100.
                activity.progressMain.setProgressCompat((int) (activity.sessionRecord.score * 1.0 / 21 * 100.0), true);
                activity.scoreSaver.saveScore(activity, activity.sessionRecord);
                activity.addWin();

                // The length of the claps clip sets the delay of step 2, with 100 ms used when the
                // clip is missing.
                final int clapsResId = resources.getIdentifier("claps", "raw", activity.getPackageName());
                int clapsDuration = 100;
                if (clapsResId != 0) {
                    MediaPlayer player = MediaPlayer.create(activity, clapsResId);
                    clapsDuration = player.getDuration();
                    player.release();
                }

                activity.soundHandler.postDelayed(new Quiz14StepRunnable(activity, 1), stepDelay);
                handler.postDelayed(new Quiz14StepRunnable(activity, 2), clapsDuration);
            } else {
                activity.soundHandler.postDelayed(new Quiz14StepRunnable(activity, 3), stepDelay);
                // The next-question task waits for the sound plus 1750 ms: a 1200 ms clip gives
                // 2950 ms, which is 1250 ms after the step posted on soundHandler at 1700 ms.
                activity.wrongHandler.postDelayed(new TaskRunner(activity, view2, 11, false), soundDuration + 1750);
            }
        } else if (!activity.finished) {
            GameUtils.playSound(activity.getApplicationContext(), "error");
            view.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            view.setStrokeWidth(0);

            // Picks the rightmost icon that still shows a life. With 3 lives, the first miss gives
            // 3 - 0 = 3 and greys lifeIcon3, and the next gives 3 - 1 = 2 and greys lifeIcon2.
            // Values outside 1 to 8 change no icon.
            switch (activity.getNumberOfLives() - activity.errorCount) {
                case 1:
                    activity.lifeIcon1.setImageResource(R.drawable.ic_life_lost);
                    break;
                case 2:
                    activity.lifeIcon2.setImageResource(R.drawable.ic_life_lost);
                    break;
                case 3:
                    activity.lifeIcon3.setImageResource(R.drawable.ic_life_lost);
                    break;
                case 4:
                    activity.lifeIcon4.setImageResource(R.drawable.ic_life_lost);
                    break;
                case 5:
                    activity.lifeIcon5.setImageResource(R.drawable.ic_life_lost);
                    break;
                case 6:
                    activity.lifeIcon6.setImageResource(R.drawable.ic_life_lost);
                    break;
                case 7:
                    activity.lifeIcon7.setImageResource(R.drawable.ic_life_lost);
                    break;
                case 8:
                    activity.lifeIcon8.setImageResource(R.drawable.ic_life_lost);
                    break;
            }
            activity.errorCount++;
            // The miss that uses the last life ends the game. Misses only reach this check while
            // finished is false, so the end runs once per session.
            if (activity.errorCount == activity.getNumberOfLives()) {
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                }
                activity.finished = true;
                activity.sessionRecord.endTime = new Date();

                // Counts the question in progress as reached, so ending on question index 4 saves
                // 5. The check below keeps the score at 20 when the index is 20, as 20 + 1 would
                // equal the 21 questions.
                activity.sessionRecord.score = activity.questionIndex + 1;
                if (activity.sessionRecord.score == 21) {
                    activity.sessionRecord.score = activity.questionIndex;
                }
                activity.sessionRecord.numberOfQuestions = 21;
                activity.sessionRecord.errors = activity.errorCount;
                activity.sessionRecord.quiz = "zzzzzzzzzzgame14";
                activity.scoreSaver.saveScore(activity, activity.sessionRecord);
                // Drops this question's pending timeout before the end step runs.
                handler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new Quiz14StepRunnable(activity, 4));
            }
        }
    }

    /**
     * Shows the drawable named str in imageView and records str in the slot field that matches the
     * slot number i; any i other than 1 to 6 sets the image but records nothing.
     */
    public final void setSlotImage(ImageView imageView, String str, int i) {
        String str2 = str.contains("_r") ? str + "" : str;


        imageView.setImageResource(getResources().getIdentifier(str2, "drawable", getPackageName()));

        if (i == 1) {
            this.slotImage1 = str;
        } else if (i == 2) {
            this.slotImage2 = str;
        } else if (i == 3) {
            this.slotImage3 = str;
        } else if (i == 4) {
            this.slotImage4 = str;
        } else if (i == 5) {
            this.slotImage5 = str;
        } else if (i == 6) {
            this.slotImage6 = str;
        }

        // Randomly mirror the image
        if (GameUtils.randomInt(1, 2) == 1) {
            imageView.setScaleX(1.0f);
        } else {
            imageView.setScaleX(-1.0f);
        }

    }

    /**
     * Turns input on or off for the main card and all six option images together.
     */
    public final void setOptionsEnabled(boolean z) {
        this.mainCard.setEnabled(z);
        this.optionImage1.setEnabled(z);
        this.optionImage2.setEnabled(z);
        this.optionImage3.setEnabled(z);
        this.optionImage4.setEnabled(z);
        this.optionImage5.setEnabled(z);
        this.optionImage6.setEnabled(z);
    }

    /**
     * Colours the six cards from the saved theme preference, or from cardColor when nothing is
     * saved. It also sets the right and wrong highlight colours and the toolbar background.
     * Calling it again gives the same result as long as the preference is unchanged.
     */
    public final void applyThemeColors() {
        // 65535 is the char used as a "no match" value: an unknown theme name leaves it unchanged,
        // no case below matches, and the cards keep their current colours.
        char c = 65535;
        String string = getSharedPreferences("application", Context.MODE_PRIVATE).getString("themeColorNewQuiz14N", this.cardColor);
        // A "white" card colour from the intent always wins over the stored preference.
        if (this.cardColor.equals("white")) {
            string = "white";
        }
        switch (string) {
            case "aqua":
                c = 3;
                break;
            case "green":
                c = 7;
                // The numbers from the first switch only choose which colour block below runs; for
                // example "green" gives 7, which paints #C6EBC9.
                break;
            case "levander":
                c = 0;
                break;
            case "lime":
                c = 4;
                break;
            case "pink":
                c = 5;
                break;
            case "purple":
                c = 1;
                break;
            case "soft":
                c = 6;
                break;
            case "vanila":
                c = 2;
                break;
            case "white":
                c = 8;
                break;
        }

        switch (c) {
            case 0:
                colorCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                colorCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                colorCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                colorCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                colorCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                colorCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
            case 1:
                colorCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                colorCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                colorCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                colorCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                colorCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                colorCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                break;
            case 2:
                colorCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                colorCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                colorCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                colorCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                colorCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                colorCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;
            case 3:
                colorCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                colorCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                colorCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                colorCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                colorCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                colorCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                break;
            case 4:
                colorCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                colorCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                colorCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                colorCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                colorCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                colorCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case 5:
                colorCard1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                colorCard2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                colorCard3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                colorCard4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                colorCard5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                colorCard6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                break;
            case 6:
                colorCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                colorCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                colorCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                colorCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                colorCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                colorCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
            case 7:
                colorCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                colorCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                colorCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                colorCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                colorCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                colorCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;
            case 8:
                colorCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                colorCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                colorCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                colorCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                colorCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                colorCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
        }


        // The "soft" and "green" themes use #B6EAFA for a right answer; every other theme uses
        // #98FB98.
        if (string.equals("soft") || string.equals("green")) {
            this.correctColor = "#B6EAFA";
        } else {
            this.correctColor = "#98FB98";
        }

        // The "purple" and "pink" themes use #D2E9E9 for a wrong answer; every other theme uses
        // #FFC0CB.
        if (string.equals("purple") || string.equals("pink")) {
            this.wrongColor = "#D2E9E9";
        } else {
            this.wrongColor = "#FFC0CB";
        }

        // Every theme except "white" gets a white toolbar background; "white" leaves the toolbar
        // colour unchanged.
        if (!string.equals("white")) {
            this.toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Places the right colour for object str in slot i through correctImageView, then fills the
     * five other views with distinct wrong colours; i2 to i6 are the slot numbers recorded for
     * those views.
     */
    public final void populateOptions(String str, int i, ImageView correctImageView, ImageView distractor1ImageView, ImageView distractor2ImageView, ImageView distractor3ImageView, ImageView distractor4ImageView, ImageView distractor5ImageView, int i2, int i3, int i4, int i5, int i6) {
        List colors;

        setSlotImage(correctImageView, "object_" + this.objectNames.get(str), i);
        // Every colour in objectNames appears in COLOR_NAMES, so with the current data this branch
        // always builds the candidate list.
        if (Arrays.asList(COLOR_NAMES).contains(this.objectNames.get(str))) {
            // Arrays.asList is backed by the array, so this reorders the static COLOR_NAMES
            // itself.
            Collections.shuffle(Arrays.asList(COLOR_NAMES));
            colors = new ArrayList(Arrays.asList(COLOR_NAMES));
        } else {
            colors = null;
        }
        // Removing the right colour leaves nine candidates, more than the five wrong options need.
        colors.remove(this.objectNames.get(str));

        // Each distractor is a random colour not yet shown
        String[] array = (String[]) colors.toArray(new String[0]);
        // Shuffling a list view of the array reorders the array, so array[0] is a random pick from
        // what is left; each later step removes the pick before choosing again, so the five wrong
        // colours never repeat.
        Collections.shuffle(Arrays.asList(array));
        String str2 = array[0];
        setSlotImage(distractor1ImageView, "object_" + str2, i2);
        colors = new ArrayList(Arrays.asList(array));
        colors.remove(str2);

        String[] array2 = (String[]) colors.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(array2));
        String str3 = array2[0];
        setSlotImage(distractor2ImageView, "object_" + str3, i3);

        colors = new ArrayList(Arrays.asList(array2));
        colors.remove(str3);
        String[] array3 = (String[]) colors.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(array3));
        String str4 = array3[0];
        setSlotImage(distractor3ImageView, "object_" + str4, i4);

        colors = new ArrayList(Arrays.asList(array3));
        colors.remove(str4);

        String[] array4 = (String[]) colors.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(array4));
        String str5 = array4[0];
        setSlotImage(distractor4ImageView, "object_" + str5, i5);

        colors = new ArrayList(Arrays.asList(array4));
        colors.remove(str5);

        String[] array5 = (String[]) colors.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(array5));
        setSlotImage(distractor5ImageView, "object_" + array5[0], i6);
    }

    /**
     * Resets the views for the question at questionIndex, fills the options, and starts its
     * timeout and progress timer. It must run after onCreate has filled the maps and views and
     * shuffled FRUIT_NAMES.
     */
    public final void loadQuestion() {
        this.objectImage.setVisibility(View.INVISIBLE);
        this.wordLabel.setVisibility(View.VISIBLE);
        this.promptImage.setVisibility(View.VISIBLE);
        this.successAnimation.setVisibility(View.INVISIBLE);
        GameUtils.randomInt(1, 2);
        applyThemeColors();

        // Clears any tag left on the option views from the last question.
        this.optionImage1.setTag(null);
        this.optionImage2.setTag(null);
        this.optionImage3.setTag(null);
        this.optionImage4.setTag(null);
        this.optionImage5.setTag(null);
        this.optionImage6.setTag(null);

        // Shows the current question as one-based progress: on index 4 the bar shows (int)(5 / 21
        // * 100) = 23.
        this.progressMain.setProgressCompat((int) ((this.questionIndex + 1) * 1.0 / 21 * 100.0), true);
        Resources resources = getResources();
        String str = FRUIT_NAMES[this.questionIndex];

        int identifier;
        // None of the FRUIT_NAMES entries is "pink", so the else branch is taken for every
        // question.
        if (str.equals("pink")) {
            identifier = resources.getIdentifier("color_pi", "string", getPackageName());
        } else {
            identifier = resources.getIdentifier(str, "string", getPackageName());
        }

        // An object without a string resource gives identifier 0, and getString then throws; the
        // label is left empty instead.
        try {
            this.wordLabel.setText(getString(identifier));
        } catch (Resources.NotFoundException e) {
            this.wordLabel.setText("");
        }

        this.toolbar.setTitle("");
        this.nextHandler.postDelayed(new ry(this, str, 11, false), 500);

        // Put the correct answer into a random slot and fill the others with distractors
        switch (GameUtils.randomInt(1, 6)) {
            case 1:
                populateOptions(str, 1, this.optionImage1, this.optionImage2, this.optionImage3, this.optionImage4, this.optionImage5, this.optionImage6, 2, 3, 4, 5, 6);
                break;
            case 2:
                populateOptions(str, 2, this.optionImage2, this.optionImage1, this.optionImage3, this.optionImage4, this.optionImage5, this.optionImage6, 1, 3, 4, 5, 6);
                break;
            case 3:
                populateOptions(str, 3, this.optionImage3, this.optionImage2, this.optionImage1, this.optionImage4, this.optionImage5, this.optionImage6, 2, 1, 4, 5, 6);
                break;
            case 4:
                populateOptions(str, 4, this.optionImage4, this.optionImage2, this.optionImage3, this.optionImage1, this.optionImage5, this.optionImage6, 2, 3, 1, 5, 6);
                break;
            case 5:
                populateOptions(str, 5, this.optionImage5, this.optionImage2, this.optionImage3, this.optionImage4, this.optionImage1, this.optionImage6, 2, 3, 4, 1, 6);
                break;
            case 6:
                populateOptions(str, 6, this.optionImage6, this.optionImage2, this.optionImage3, this.optionImage4, this.optionImage5, this.optionImage1, 2, 3, 4, 5, 1);
                break;
        }

        // Timeout for the question, measured in seconds from getQuizTimeSeconds(). A right answer
        // removes it when it clears nextHandler.
        this.nextHandler.postDelayed(new Quiz14StepRunnable(this, 5), getQuizTimeSeconds() * 1000);
        // Cancels the last question's timer first, so two timers never tick at once.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }


        // A new one-element array per question means the progress task starts counting from zero
        // each time.
        final int[] milliseconds = {0};
        this.countdownTimer = new Timer();
        this.countdownTimer.schedule(new ProgressTimerTask(this, milliseconds, 4), 0L, 100L);


    }

    /**
     * Leaving early stops sound, drops every pending runnable and the timer, and saves a partial
     * score unless all 21 questions were answered. That case is skipped because onAnswerSelected
     * has already saved the full score.
     */
    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        this.nextHandler.removeCallbacksAndMessages(null);
        this.wrongHandler.removeCallbacksAndMessages(null);
        this.finishHandler.removeCallbacksAndMessages(null);
        this.soundHandler.removeCallbacksAndMessages(null);
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        if (this.questionIndex != 21) {
            this.sessionRecord.endTime = new Date();

            // Same score rule as a game over: the question in progress counts, capped at 20 while
            // fewer than 21 were answered.
            this.sessionRecord.score = this.questionIndex + 1;
            if (this.sessionRecord.score == 21) {
                this.sessionRecord.score = this.questionIndex;
            }
            this.sessionRecord.numberOfQuestions = 21;
            this.sessionRecord.errors = this.errorCount;
            this.sessionRecord.quiz = "zzzzzzzzzzgame14";
            this.scoreSaver.saveScore(this, this.sessionRecord);
        }
        finish();
    }

    /**
     * Drops the posted runnables and the timer, so none of them runs against a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        nextHandler.removeCallbacksAndMessages(null);
        wrongHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Binds the views, fills the data maps, sets up the toolbar and the lives badge, shuffles the
     * questions and loads the first one. The shuffle must come before loadQuestion, which reads
     * FRUIT_NAMES[questionIndex].
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quiz14);
        Bundle extras = getIntent().getExtras();
        getResources();

        // cardColor stays null when there are no extras and is set to "white" further down, before
        // applyThemeColors reads it.
        if (extras != null) {
            this.cardColor = (String) extras.get("cardColor");
        }

        this.optionImage1 = findViewById(R.id.optionImage1);
        this.optionImage2 = findViewById(R.id.optionImage2);
        this.optionImage3 = findViewById(R.id.optionImage3);
        this.optionImage4 = findViewById(R.id.optionImage4);
        this.optionImage5 = findViewById(R.id.optionImage5);
        this.optionImage6 = findViewById(R.id.optionImage6);

        this.wordLabel = findViewById(R.id.wordLabel);
        this.progressMain = findViewById(R.id.progressMain);
        this.successAnimation = findViewById(R.id.celebrationAnimation);
        this.progressSecondary = findViewById(R.id.progressMain2);
        this.secondAnimation = findViewById(R.id.celebrationAnimation2);
        this.objectImage = findViewById(R.id.objectImage);
        this.promptImage = findViewById(R.id.promptImage);
        this.toolbar = findViewById(R.id.toolbar);
        getSharedPreferences("application", Context.MODE_PRIVATE).getString("quiz14Typeface", "notSet");

        this.mainCard = findViewById(R.id.mainCard);
        this.colorCard1 = findViewById(R.id.colorCard1);
        this.colorCard2 = findViewById(R.id.colorCard2);
        this.colorCard3 = findViewById(R.id.colorCard3);
        this.colorCard4 = findViewById(R.id.colorCard4);
        this.colorCard5 = findViewById(R.id.colorCard5);
        this.colorCard6 = findViewById(R.id.colorCard6);

        this.lifeIcon1 = findViewById(R.id.lifeIcon1);
        this.lifeIcon2 = findViewById(R.id.lifeIcon2);
        this.lifeIcon3 = findViewById(R.id.lifeIcon3);
        this.lifeIcon4 = findViewById(R.id.lifeIcon4);
        this.lifeIcon5 = findViewById(R.id.lifeIcon5);
        this.lifeIcon6 = findViewById(R.id.lifeIcon6);
        this.lifeIcon7 = findViewById(R.id.lifeIcon7);
        this.lifeIcon8 = findViewById(R.id.lifeIcon8);

        // Show only as many life icons as the player has lives
        switch (getNumberOfLives()) {
            case 1:
                this.lifeIcon2.setVisibility(View.GONE);
                this.lifeIcon3.setVisibility(View.GONE);
                this.lifeIcon4.setVisibility(View.GONE);
                this.lifeIcon5.setVisibility(View.GONE);
                this.lifeIcon6.setVisibility(View.GONE);
                this.lifeIcon7.setVisibility(View.GONE);
                this.lifeIcon8.setVisibility(View.GONE);
                break;
            case 2:
                this.lifeIcon3.setVisibility(View.GONE);
                this.lifeIcon4.setVisibility(View.GONE);
                this.lifeIcon5.setVisibility(View.GONE);
                this.lifeIcon6.setVisibility(View.GONE);
                this.lifeIcon7.setVisibility(View.GONE);
                this.lifeIcon8.setVisibility(View.GONE);
                break;
            case 3:
                this.lifeIcon4.setVisibility(View.GONE);
                this.lifeIcon5.setVisibility(View.GONE);
                this.lifeIcon6.setVisibility(View.GONE);
                this.lifeIcon7.setVisibility(View.GONE);
                this.lifeIcon8.setVisibility(View.GONE);
                break;
            case 4:
                this.lifeIcon5.setVisibility(View.GONE);
                this.lifeIcon6.setVisibility(View.GONE);
                this.lifeIcon7.setVisibility(View.GONE);
                this.lifeIcon8.setVisibility(View.GONE);
                break;
            case 5:
                this.lifeIcon6.setVisibility(View.GONE);
                this.lifeIcon7.setVisibility(View.GONE);
                this.lifeIcon8.setVisibility(View.GONE);
                break;
            case 6:
                this.lifeIcon7.setVisibility(View.GONE);
                this.lifeIcon8.setVisibility(View.GONE);
                break;
            case 7:
                this.lifeIcon8.setVisibility(View.GONE);
                break;
        }

        this.rootLayout = findViewById(R.id.rootLayout2);
        // Each object's main colour. Alternative colours are accepted only through the checks in
        // onAnswerSelected, and each one needs a matching key in imageResources.
        this.objectNames.put("apple", "red");
        this.objectNames.put("sea", "blue");
        this.objectNames.put("carrot", "orange");
        this.objectNames.put("leaf", "green");
        this.objectNames.put("milk", "white");
        this.objectNames.put("banana", "yellow");
        this.objectNames.put("sun", "yellow");
        this.objectNames.put("snow", "white");
        this.objectNames.put("eggplant", "purple");
        this.objectNames.put("coal", "black");
        this.objectNames.put("tyre", "black");
        this.objectNames.put("sky", "blue");
        this.objectNames.put("strawberry", "red");
        this.objectNames.put("grass", "green");
        this.objectNames.put("paper", "white");
        this.objectNames.put("cloudysky", "gray");
        this.objectNames.put("pumpkin", "orange");
        this.objectNames.put("orange", "orange");
        this.objectNames.put("pepper", "green");
        this.objectNames.put("broccoli", "green");
        this.objectNames.put("tomato", "red");
        this.imageResources.put("apple_red", "apple_r2");
        this.imageResources.put("apple_green", "apple_r1" );
        this.imageResources.put("sea_blue", "sea_r1");
        this.imageResources.put("carrot_orange", "carrot_r1" );
        this.imageResources.put("leaf_green", "leaf_r2");
        this.imageResources.put("leaf_yellow","leaf_r1");
        this.imageResources.put("leaf_orange","leaf_r1");
        this.imageResources.put("leaf_red","leaf_r3");
        this.imageResources.put("milk_white", "milk_r1" );
        this.imageResources.put("banana_yellow", "banana_r1");
        this.imageResources.put("banana_green","banana_r2");
        this.imageResources.put("sun_yellow", "sun_r2");
        this.imageResources.put("snow_white", "snow_r1");
        this.imageResources.put("coal_black", "coal_r3");
        this.imageResources.put("tyre_black", "tyre_r3");
        this.imageResources.put("sky_blue", "sky_r3");
        this.imageResources.put("strawberry_red","strawberry_r1");
        this.imageResources.put("grass_green", "grass_r3");
        this.imageResources.put("paper_white","paper_r3");
        this.imageResources.put("cloudysky_gray", "cloudysky_r3");
        this.imageResources.put("pumpkin_orange", "pumpkin_r1");
        this.imageResources.put("eggplant_purple", "eggplant_r2");
        this.imageResources.put("orange_orange", "orange_r1");
        this.imageResources.put("pepper_green", "pepper_r2");
        this.imageResources.put("pepper_red", "pepper_r1");
        this.imageResources.put("broccoli_green", "broccoli_r1");
        this.imageResources.put("tomato_red", "tomato_r1");
        this.imageResources.put("tomato_green", "tomato_r3");
        toolbar.setTitle(getString(R.string.quiz14_title));
        // Without a card colour from the intent, the theme is set to white and the first toolbar
        // menu item is hidden.
        if (this.cardColor == null) {
            this.cardColor = "white";
            ViewUtils.setMenuItemVisible(this.toolbar, 0, false);
        }
        ViewUtils.setMenuItemVisible(this.toolbar, 2, false);
        ViewUtils.setMenuItemVisible(this.toolbar, 3, false);

        this.toolbar.getMenu().getItem(1).setVisible(false);

        this.themeDrawable = BadgeDrawable.create(this);
        BadgeDrawable drawable = this.themeDrawable;
        // -65536 and -1 are opaque red and opaque white as ARGB ints, giving a red badge with
        // white text that shows the lives count.
        drawable.setBackgroundColor(-65536);
        drawable.setBadgeTextColor(-1);
        drawable.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(drawable, this.toolbar, R.id.action_lives);

        // Reorders the static FRUIT_NAMES in place, so each new activity asks the 21 objects in a
        // fresh random order.
        Collections.shuffle(Arrays.asList(FRUIT_NAMES));
        this.toolbar.setNavigationOnClickListener(new Quiz14ClickHandler(this, 0));
        this.toolbar.setOnMenuItemClickListener(new FileCache(this, 6));

        // A fresh start and a recreation record the start date and load the first question.
        // Orientation is locked to the current one (1 portrait, 0 landscape), so a rotation won't
        // recreate the activity.
        if (bundle == null) {
            this.sessionRecord.startTime = new Date();
            loadQuestion();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            this.sessionRecord.startTime = new Date();
            loadQuestion();
        }

        // Listeners are attached after the first question is loaded, so every slot already holds a
        // name when it can first be tapped.
        this.optionImage1.setOnClickListener(new Quiz14ClickHandler(this, 1));
        this.optionImage2.setOnClickListener(new Quiz14ClickHandler(this, 2));
        this.optionImage3.setOnClickListener(new Quiz14ClickHandler(this, 3));
        this.optionImage4.setOnClickListener(new Quiz14ClickHandler(this, 4));
        this.optionImage5.setOnClickListener(new Quiz14ClickHandler(this, 5));
        this.optionImage6.setOnClickListener(new Quiz14ClickHandler(this, 6));
        this.mainCard.setOnClickListener(new Quiz14ClickHandler(this, 7));

    }

    /**
     * Returning false keeps the activity options menu hidden; the toolbar's own menu handles its
     * items through the listener set in onCreate.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Every options item runs the back path, which saves a partial score and closes the quiz.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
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
     * Reapplies the preferred theme to the background and progress bar each time the activity
     * resumes. A theme not listed leaves color at 0, which is fully transparent.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String theme = getPreferredTheme();
        this.rootLayout.setBackgroundColor(BaseActivity.getThemeColor(theme));
        int color = 0;
        switch (theme) {
            case "theme2":
               color = ContextCompat.getColor(this, R.color.progress_theme2);
            break;
            case "theme1":
            case "theme3":
               color = ContextCompat.getColor(this, R.color.progress_theme1);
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
        this.progressMain.setIndicatorColor(color);
    }
}
