/*
 * A car-brand quiz: each round shows one car picture and six logo cards, and the player must tap
 * the logo that matches the car. onCreate shuffles the shared carBrands array once, and
 * currentIndex walks through it, one brand per round. startRound draws the car and hides the
 * correct logo in a random slot; assignOptions fills the other five slots with brands from the
 * same group. onAnswerClicked checks a tap against carBrands[currentIndex], then either schedules
 * the next round or marks a lost life, and saves the result when the game ends. Four handlers and
 * a Timer hold all delayed work, so onBackPressed and onDestroy clear them.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import hints.ClueRevealTask;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz26Task;
import app.quiz.handlers.QuizClickListener;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import com.google.android.material.badge.BadgeUtils;

import app.quiz.handlers.QuizResult;

import app.quiz.listeners.MenuActionHandler;

import android.content.Context;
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

import app.quiz.anim.TaskRunner;

import util.GameUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

public class Quiz26Activity extends QuizResultActivity {

    /**
     * Static, so the in-place shuffle in onCreate is shared by every instance. Its 38 entries
     * match totalRounds, and each one appears in exactly one group array below, which
     * assignOptions relies on.
     */
    public static final String[] carBrands = new String[]{"alfaromeo", "astonmartin", "audi", "bentley", "bmw", "chevrolet", "chrysler", "citroen", "dodge", "ferrari", "fiat", "ford","honda","hyundai","jaguar","jeep","kia","koenigsegg","lamborghini","landrover","mahindra","maserati","mazda","mercedes","mitsubishi","nissan","peugeot","porsche","renault","rollsroyce","subaru","suzuki","tata","tesla","toyota","volkswagen","volvo","bugatti"};


    public ImageView carImage, hintImage, carShadowImage, option1Image, option2Image, option3Image, option4Image, option5Image, option6Image;
    public MaterialToolbar toolbar;
    public ConstraintLayout rootLayout;
    public String cardColor;
    /**
     * Position in carBrands of the car now shown. It goes up by one on each correct answer and
     * never goes down.
     */
    public int currentIndex = 0;
    public MaterialCardView headerCard, optionCard1, optionCard2, optionCard3, optionCard4, optionCard5, optionCard6;
    /**
     * Up to eight life markers; onCreate hides the ones beyond the number of lives.
     */
    public ImageView wrongMark1, wrongMark2, wrongMark3, wrongMark4, wrongMark5, wrongMark6, wrongMark7, wrongMark8;

    public BadgeDrawable appBarBuilder;

    public LinearProgressIndicator progressBar, secondProgressBar;

    public LottieAnimationView leftAnimation, rightAnimation;

    public Timer timer;

    /**
     * answerHandler holds the clue reveal, the round time-out and the end-of-game task. Clearing
     * it after a correct answer cancels the pending time-out and hints.
     */
    public final Handler answerHandler = new android.os.Handler();
    public final Handler retryHandler = new android.os.Handler();
    public final Handler soundHandler = ViewUtils.createHandler();
    public final Handler clapHandler = new android.os.Handler();

    /**
     * Wrong taps across the whole game, not per round; play ends when it reaches
     * getNumberOfLives().
     */
    public int wrongCount = 0;
    public final ScoreStore statsSaver = new ScoreStore(3);
    public final QuizResult stats = new QuizResult();
    public int totalRounds;
    /**
     * Brand name shown in each of the six option slots, kept with its "_r" suffix as setBrandLogo
     * receives it.
     */
    public String slot1Brand, slot2Brand, slot3Brand, slot4Brand, slot5Brand, slot6Brand;

    /**
     * Distractor pools. A group of six gives exactly five distractors once the answer is removed;
     * a group of seven leaves one brand unused each round.
     */
    public final String[] groupAlfa = new String[]{"alfaromeo", "astonmartin", "ferrari", "koenigsegg", "lamborghini", "maserati", "bugatti"};
    public final String[] groupGerman = new String[]{"audi", "bmw", "mercedes", "porsche", "rollsroyce", "volkswagen"};
    public final String[] groupAmerican = new String[]{"chevrolet", "dodge", "ford", "jeep", "nissan", "subaru"};
    public final String[] groupAsian = new String[]{"honda", "hyundai", "kia", "mazda", "mitsubishi", "toyota"};
    public final String[] groupBritish = new String[]{"bentley", "jaguar", "landrover", "peugeot", "renault", "volvo"};
    public final String[] groupFrench = new String[]{"chrysler", "citroen", "fiat", "mahindra", "suzuki", "tata", "tesla"};

    /**
     * Feedback colours for a tapped card; applyTheme may swap them per theme.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";
    /**
     * Set once lives run out, so later wrong taps do nothing.
     */
    public boolean finished = false;

    /**
     * Strips every "_r" from the name, appends "_logo" and looks up a drawable of that name;
     * "bmw_r" shows drawable "bmw_logo". The unstripped name is stored in the slot field for
     * option 1 to 6, and any other option value stores nothing.
     */
    public final void setBrandLogo(final ImageView imageView, String name, int option) {
        String baseName = (name.contains("_r")) ? "" + name.replaceAll("_r", "") : name.replaceAll("_r","");
        String logoName = baseName + "_logo";
        final int resourceId = getResources().getIdentifier(logoName, "drawable", getPackageName());
        imageView.setImageResource(resourceId);
        if (option == 1) {
            slot1Brand = name;
        } else if (option == 2) {
            slot2Brand = name;
        } else if (option == 3) {
            slot3Brand = name;
        } else if (option == 4) {
            slot4Brand = name;
        } else if (option == 5) {
            slot5Brand = name;
        } else if (option == 6) {
            slot6Brand = name;
        }


    }

    /**
     * Puts mainBrand's logo on mainImg and records it under slotMain, then fills img2..img6 and
     * slot2..slot6 with five different brands from mainBrand's group. Each step takes the first
     * entry of the reshuffled remainder and removes it before the next step, so no brand repeats
     * and none equals mainBrand. Example: for "audi" the German group minus audi leaves bmw,
     * mercedes, porsche, rollsroyce and volkswagen, and all five are used.
     */
    public final void assignOptions(String mainBrand, int slotMain, ImageView mainImg, ImageView img2, ImageView img3, ImageView img4, ImageView img5, ImageView img6, int slot2, int slot3, int slot4, int slot5, int slot6) {

        setBrandLogo(mainImg, mainBrand + "_r", slotMain);
        List<String> shuffled_carBrands = null;

        // Arrays.asList is backed by the array, so each shuffle reorders the group field itself
        // before it is copied into a new list.
        if (Arrays.asList(groupAlfa).contains(mainBrand)) {
            Collections.shuffle(Arrays.asList(groupAlfa));
            shuffled_carBrands = new ArrayList<>(Arrays.asList(groupAlfa));
        } else if (Arrays.asList(groupGerman).contains(mainBrand)) {
            Collections.shuffle(Arrays.asList(groupGerman));
            shuffled_carBrands = new ArrayList<>(Arrays.asList(groupGerman));
        } else if (Arrays.asList(groupAmerican).contains(mainBrand)) {
            Collections.shuffle(Arrays.asList(groupAmerican));
            shuffled_carBrands = new ArrayList<>(Arrays.asList(groupAmerican));
        } else if (Arrays.asList(groupAsian).contains(mainBrand)) {
            Collections.shuffle(Arrays.asList(groupAsian));
            shuffled_carBrands = new ArrayList<>(Arrays.asList(groupAsian));
        } else if (Arrays.asList(groupBritish).contains(mainBrand)) {
            Collections.shuffle(Arrays.asList(groupBritish));
            shuffled_carBrands = new ArrayList<>(Arrays.asList(groupBritish));
        } else if (Arrays.asList(groupFrench).contains(mainBrand)) {
            Collections.shuffle(Arrays.asList(groupFrench));
            shuffled_carBrands = new ArrayList<>(Arrays.asList(groupFrench));
        }

        //remove one carBrand
        shuffled_carBrands.remove(mainBrand);

        String[] second3BrandList = shuffled_carBrands.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(second3BrandList));
        String brand1= second3BrandList[0];
        setBrandLogo(img2, brand1 + "_r", slot2);

        ArrayList<String> remaining_carBrands = new ArrayList<>(Arrays.asList(second3BrandList));
        remaining_carBrands.remove(brand1);
        String[] remaining_carBrandList = remaining_carBrands.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(remaining_carBrandList));
        String brand2= remaining_carBrandList[0];
        setBrandLogo(img3, brand2 + "_r", slot3);

        ArrayList<String> remaining_carBrands_2 = new ArrayList<>(Arrays.asList(remaining_carBrandList));
        remaining_carBrands_2.remove(brand2);
        String[] remaining_carBrandList_2 = remaining_carBrands_2.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(remaining_carBrandList_2));
        String brand3= remaining_carBrandList_2[0];

        setBrandLogo(img4, brand3 + "_r", slot4);
        ArrayList<String> remaining_carBrands_3 = new ArrayList<>(Arrays.asList(remaining_carBrandList_2));
        remaining_carBrands_3.remove(brand3);
        String[] remaining_carBrandList_3 = remaining_carBrands_3.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(remaining_carBrandList_3));
        String brand4= remaining_carBrandList_3[0];
        setBrandLogo(img5, brand4 + "_r", slot5);

        ArrayList<String> remaining_carBrands_4 = new ArrayList<>(Arrays.asList(remaining_carBrandList_3));
        remaining_carBrands_4.remove(brand4);
        String[] remaining_carBrandList_4 = remaining_carBrands_4.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(remaining_carBrandList_4));
        setBrandLogo(img6, remaining_carBrandList_4[0] + "_r", slot6);

    }

    /**
     * Turns the car picture and all six option images on or off together. A correct answer turns
     * them off so that no second tap can be scored during the delay.
     */
    public final void setOptionsEnabled(boolean enabled) {
        carImage.setEnabled(enabled);
        option1Image.setEnabled(enabled);
        option2Image.setEnabled(enabled);
        option3Image.setEnabled(enabled);
        option4Image.setEnabled(enabled);
        option5Image.setEnabled(enabled);
        option6Image.setEnabled(enabled);

    }

    /**
     * The saved preference wins over the passed cardColor unless cardColor is "white", which
     * forces white cards. cardColor must be non-null here; onCreate makes sure of that before the
     * first startRound. A theme name outside the switch leaves the card colours as they were.
     */
    public final void applyTheme() {
        SharedPreferences settings = getSharedPreferences("application", Context.MODE_PRIVATE);
        String selectedTheme;
        String theme = settings.getString("themeColorNewQuiz18N", cardColor);

        if (cardColor.equals("white")) {
            theme = "white";
        }

        selectedTheme = theme;

        switch (selectedTheme) {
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

            case "aqua":
                optionCard1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));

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

            case "lime":
                optionCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case "green":
                optionCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;

            case "vanila":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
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

        // The soft and green themes use a blue tick colour in place of the default green.
        if (selectedTheme.equals("soft") || selectedTheme.equals("green")) {
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }

        // The purple and pink themes use a grey-blue miss colour in place of the default pink.
        if (selectedTheme.equals("purple") || selectedTheme.equals("pink")) {
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }

        // The white theme leaves the toolbar background unchanged.
        if (!selectedTheme.equals("white")) {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

    }


    /**
     * Static handler for a tap on one option. The option name loses its "_r" marker and is
     * compared with the brand at currentIndex. A null option becomes "", which matches no brand
     * and counts as a wrong tap. A correct tap advances the game and a wrong one spends a life.
     */
    public static void onAnswerClicked(Quiz26Activity activity, MaterialCardView optionCard, String option, View view) {

        String option_val = "";
        if (option != null) {
            option_val = option.replaceAll("_r", "");
        }

        if (option_val.equals(Quiz26Activity.carBrands[activity.currentIndex])) {
            // correct answer
            if (activity.timer != null) {
                activity.timer.cancel();
            }

            Resources res = activity.getResources();
            // The title comes from the string resource "<brand>_car". A missing name gives id 0,
            // getString throws, and the title is left blank.
            String newStringName = option_val + "_car";
            int resourceId = res.getIdentifier(newStringName, "string", activity.getPackageName());
            try {
                String title = activity.getString(resourceId);
                activity.toolbar.setTitle(title);
            } catch (Resources.NotFoundException e) {
                activity.toolbar.setTitle("");
            }


            int duration = 100;
            // The voice clip name is built from the brand and the current language. It plays
            // through GameUtils and is also opened briefly with MediaPlayer only to read its
            // length.
            String audioFile = option_val + "_car_" + "girl_" + activity.getCurrentLanguage();
            GameUtils.playSound(activity.getApplicationContext(), audioFile);
            int audioFileId = res.getIdentifier(audioFile, "raw", activity.getPackageName());
            if (audioFileId != 0) {
                MediaPlayer mediaPlayer = MediaPlayer.create(activity, audioFileId);
                duration = mediaPlayer.getDuration();
                mediaPlayer.release();
            }

            // Follow-up work waits until the clip ends plus half a second: a 1200 ms clip gives
            // 1700 ms, and a missing clip falls back to 100 + 500 = 600 ms.
            int delay = duration + 500;
            optionCard.setCardBackgroundColor(Color.parseColor(activity.correctColor));

            // Incremented before the end check, so after the 38th correct answer currentIndex
            // equals totalRounds.
            activity.currentIndex = activity.currentIndex + 1;
            optionCard.setStrokeWidth(0);
            activity.setOptionsEnabled(false);
            activity.answerHandler.removeCallbacksAndMessages(null);

            if (activity.currentIndex == activity.totalRounds) {
                activity.soundHandler.postDelayed(new Quiz26Task(activity, 6), delay);
                activity.stats.endTime = new Date();
                activity.stats.score = activity.currentIndex;
                activity.stats.numberOfQuestions = activity.totalRounds;
                activity.stats.errors = activity.wrongCount;
                activity.stats.quiz = "zzzzzzzzzzzzzzzzzzzzzzzzz-carbrands";

                // Final progress is score / questions × 100; with all 38 answered that is 100.
                final int percentage = (int) (((double) activity.stats.score * 1 / (double) activity.stats.numberOfQuestions) * 100);
                activity.progressBar.setProgressCompat(percentage, true);
                activity.statsSaver.saveScore(activity, activity.stats);
                activity.addWin();

                // The clap clip's length, 100 ms if it is missing, pushes the end task back so it
                // runs after the claps that start at delay.
                int points = 100;
                int clapsId = res.getIdentifier("claps", "raw", activity.getPackageName());
                if (clapsId != 0) {
                    MediaPlayer mpClaps = MediaPlayer.create(activity, clapsId);
                    points = mpClaps.getDuration();
                    mpClaps.release();
                }

                activity.clapHandler.postDelayed(new Quiz26Task(activity, 0), delay);
                activity.answerHandler.postDelayed(new Quiz26Task(activity, 1), (delay + points));

            } else {
                //next question
                activity.clapHandler.postDelayed(new Quiz26Task(activity, 2), delay);
                // The next step is posted 1750 ms after the clip ends: a 1200 ms clip schedules it
                // at 2950 ms.
                duration = duration + 1750;
                activity.retryHandler.postDelayed(new TaskRunner(activity, view, 20, false), duration);
            }

        } else {
            // adicionar cor e som de incorreto
            if (!activity.finished) {
                GameUtils.playSound(activity.getApplicationContext(), "error");
                optionCard.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
                optionCard.setStrokeWidth(0);

                // The marker index counts down from the number of lives. With 3 lives the first
                // miss marks wrongMark3, then wrongMark2, then wrongMark1. A difference outside 1
                // to 8 marks nothing.
                switch (activity.getNumberOfLives() - activity.wrongCount) {
                    case 1:
                        activity.wrongMark1.setImageResource(R.drawable.wrongmark);
                        break;
                    case 2:
                        activity.wrongMark2.setImageResource(R.drawable.wrongmark);
                        break;
                    case 3:
                        activity.wrongMark3.setImageResource(R.drawable.wrongmark);
                        break;
                    case 4:
                        activity.wrongMark4.setImageResource(R.drawable.wrongmark);
                        break;
                    case 5:
                        activity.wrongMark5.setImageResource(R.drawable.wrongmark);
                        break;
                    case 6:
                        activity.wrongMark6.setImageResource(R.drawable.wrongmark);
                        break;
                    case 7:
                        activity.wrongMark7.setImageResource(R.drawable.wrongmark);
                        break;
                    case 8:
                        activity.wrongMark8.setImageResource(R.drawable.wrongmark);
                        break;
                }

                activity.wrongCount++;

                if (activity.wrongCount == activity.getNumberOfLives()) {

                    if (activity.timer != null) {
                        activity.timer.cancel();
                    }

                    activity.finished = true;
                    activity.stats.endTime = new Date();
                    // The reported score counts the round being played, unless that would make 38:
                    // losing at currentIndex 4 saves 5, and losing at currentIndex 37 saves 37.
                    activity.stats.score = (activity.currentIndex + 1 != 38) ? (activity.currentIndex + 1) : activity.currentIndex;
                    activity.stats.numberOfQuestions = activity.totalRounds;
                    activity.stats.errors = activity.wrongCount;
                    activity.stats.quiz = "zzzzzzzzzzzzzzzzzzzzzzzzz-carbrands";
                    activity.statsSaver.saveScore(activity, activity.stats);

                    activity.answerHandler.removeCallbacksAndMessages(null);
                    activity.runOnUiThread(new Quiz26Task(activity, 3));
                }
            }

        }
    }

    /**
     * Sets up the round for carBrands[currentIndex]: it resets the option tags, reapplies the
     * theme, sets progress and shows the car picture. It then schedules the clue reveal and the
     * time-out, places the answer in a random slot and restarts the countdown timer. Progress
     * counts the current round: the first of 38 rounds gives 1/38 × 100 ≈ 2.6, which becomes 2.
     */
    public final void startRound() {
        carImage.setVisibility(View.VISIBLE);
        hintImage.setVisibility(View.INVISIBLE);
        leftAnimation.setVisibility(View.INVISIBLE);

        option1Image.setTag(null);
        option2Image.setTag(null);
        option3Image.setTag(null);
        option4Image.setTag(null);
        option5Image.setTag(null);
        option6Image.setTag(null);
        applyTheme();

        double progress = ((double) (currentIndex + 1) * 1 / (double) totalRounds) * 100;
        progressBar.setProgressCompat((int) progress, true);

        Resources resources = getResources();

        String imgToShow = carBrands[currentIndex];
        String carImageName = imgToShow + "_car";
        int carResId = resources.getIdentifier(carImageName, "drawable", getPackageName());
        carImage.setImageResource(carResId);

        // Any value other than 1 mirrors the car picture horizontally. The same value is passed to
        // the clue task so that it can match.
        int flipPic = GameUtils.randomInt(1, 2);

        if (flipPic == 1) {
            carImage.setScaleX(1);
        } else {
            carImage.setScaleX(-1);
        }


        toolbar.setTitle("");

        // Held in an array so the clue task can change the count it shares with this method.
        int[] hintCount = {1}; // Current hint number
        answerHandler.postDelayed(new ClueRevealTask(this, hintCount, new int[]{flipPic}, 7, false), 1750);

        // Each case pairs the five remaining views with their own slot numbers, so every slot
        // field ends up naming the brand drawn in its view. For answerPosition 3, option3Image
        // shows the answer in slot 3 and option1Image gets a distractor in slot 1.
        int answerPosition = GameUtils.randomInt(1, 6);
        switch (answerPosition) {
            case 1:
                assignOptions(imgToShow, 1, option1Image, option2Image, option3Image, option4Image, option5Image, option6Image, 2, 3, 4, 5, 6);

                break;

            case 2:
                assignOptions(imgToShow, 2, option2Image, option1Image, option3Image, option4Image, option5Image, option6Image, 1, 3, 4, 5, 6);
                break;

            case 3:
                assignOptions(imgToShow, 3, option3Image, option2Image, option1Image, option4Image, option5Image, option6Image, 2, 1, 4, 5, 6);
                break;

            case 4:
                assignOptions(imgToShow, 4, option4Image, option2Image, option3Image, option1Image, option5Image, option6Image, 2, 3, 1, 5, 6);
                break;
            case 5:
                assignOptions(imgToShow, 5, option5Image, option2Image, option3Image, option4Image, option1Image, option6Image, 2, 3, 4, 1, 6);
                break;
            case 6:
                assignOptions(imgToShow, 6, option6Image, option2Image, option3Image, option4Image, option5Image, option1Image, 2, 3, 4, 5, 1);
                break;
        }

        // Round time-out, posted on answerHandler so that a correct answer can cancel it.
        answerHandler.postDelayed(new Quiz26Task(Quiz26Activity.this, 4), (1000 * getQuizTimeSeconds()));

        // Cancel the previous round's timer first, or two timers would drive the countdown at
        // once.
        if (timer != null) {
            timer.cancel();
        }

        int[] timerWidth = new int[]{0};
        timer = new Timer();
        // The countdown task starts at once and repeats every 100 ms on the Timer's own thread,
        // with its width held in a shared array.
        timer.schedule(new ProgressTimerTask(this, timerWidth, 17), 0L, 100L);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        GameUtils.stopSound();

    }

    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();

        answerHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        clapHandler.removeCallbacksAndMessages(null);

        if (timer != null) {
            timer.cancel();
        }

        // At 38 the game was already completed and saved by the correct-answer path, so it is not
        // saved again. The score follows the same rule as losing all lives.
        if (currentIndex != 38) {
            stats.endTime = new Date();
            stats.score = (currentIndex + 1 != 38) ? (currentIndex + 1) : currentIndex;
            stats.numberOfQuestions = totalRounds;
            stats.errors = wrongCount;
            stats.quiz = "zzzzzzzzzzzzzzzzzzzzzzzzz-carbrands";
            statsSaver.saveScore(Quiz26Activity.this, stats);
        }

        finish();
    }

    @Override
    public final void onDestroy() {
        answerHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        clapHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz24_layout);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            cardColor = (String) extra.get("cardColor");
        }

        option1Image = findViewById(R.id.option1_Image);
        option2Image = findViewById(R.id.option2_Image);
        option3Image = findViewById(R.id.option3_Image);
        option4Image = findViewById(R.id.option4_Image);
        option5Image = findViewById(R.id.option5_Image);
        option6Image = findViewById(R.id.option6_Image);

        carImage = findViewById(R.id.car_image);
        hintImage = findViewById(R.id.hint_image);
        carShadowImage = findViewById(R.id.car_image_shadow);

        progressBar = findViewById(R.id.progress_bar);
        secondProgressBar = findViewById(R.id.progress_bar1);
        carShadowImage.setVisibility(View.INVISIBLE);

        leftAnimation = findViewById(R.id.leftAnimation);
        rightAnimation = findViewById(R.id.rightAnimation);

        headerCard = findViewById(R.id.headerCard);
        optionCard1 = findViewById(R.id.optionCard1);
        optionCard2 = findViewById(R.id.optionCard2);
        optionCard3 = findViewById(R.id.optionCard3);
        optionCard4 = findViewById(R.id.optionCard4);
        optionCard5 = findViewById(R.id.optionCard5);
        optionCard6 = findViewById(R.id.optionCard6);

        wrongMark1 = findViewById(R.id.wrong1);
        wrongMark2 = findViewById(R.id.wrong2);
        wrongMark3 = findViewById(R.id.wrong3);
        wrongMark4 = findViewById(R.id.wrong4);
        wrongMark5 = findViewById(R.id.wrong5);
        wrongMark6 = findViewById(R.id.wrong6);
        wrongMark7 = findViewById(R.id.wrong7);
        wrongMark8 = findViewById(R.id.wrong8);

        // Hides every marker above the number of lives: with 3 lives, markers 4 to 8 are gone.
        // Eight lives, or a value outside 1 to 7, hides none.
        switch (getNumberOfLives()) {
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
        rootLayout = findViewById(R.id.nationalFlagBase);

        // App bar configuration
        (appBarBuilder = BadgeDrawable.create(this)).setBackgroundColor(Color.RED);
        appBarBuilder.setBadgeTextColor(Color.WHITE);
        // The badge on the lives menu item shows the starting number of lives.
        appBarBuilder.setNumber(getNumberOfLives());

        BadgeUtils.attachBadgeDrawable(appBarBuilder, toolbar, R.id.action_lives);

        toolbar.setTitle(getString(R.string.carBrands));

        // With no colour passed in, the white theme is used and menu item 0 is hidden.
        if (cardColor == null) {
            cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }

        ViewUtils.setMenuItemVisible(toolbar, 2, false);
        ViewUtils.setMenuItemVisible(toolbar, 3, false);

        totalRounds = 38;
        // Shuffles the static carBrands array in place; the play order follows it through
        // currentIndex.
        Collections.shuffle(Arrays.asList(carBrands));
        ViewUtils.setMenuItemVisible(toolbar, 1, false);

        // Navigation taps go to listener code 0, and each option image to codes 1 to 6 below.
        toolbar.setNavigationOnClickListener(new QuizClickListener(this, 0));

        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 12));

        // Start time and the first round are set on a fresh start and when the activity is
        // restored; the orientation lock only on a fresh start.
        if (savedInstanceState == null) {
            stats.startTime = new Date();
            startRound();

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else {
            stats.startTime = new Date();
            startRound();
        }

        option1Image.setOnClickListener(new QuizClickListener(this, 1));
        option2Image.setOnClickListener(new QuizClickListener(this, 2));
        option3Image.setOnClickListener(new QuizClickListener(this, 3));
        option4Image.setOnClickListener(new QuizClickListener(this, 4));
        option5Image.setOnClickListener(new QuizClickListener(this, 5));
        option6Image.setOnClickListener(new QuizClickListener(this, 6));

    }

    @Override
    public final void onResume() {
        super.onResume();

        String selectedTheme = getPreferredTheme();
        int mainBackGroundColorId = BaseActivity.getThemeColor(selectedTheme);
        rootLayout.setBackgroundColor(mainBackGroundColorId);

        int progressColorId;
        switch (selectedTheme) {
            case "theme1":
            case "theme3":
                progressColorId = ContextCompat.getColor(this, R.color.green_dark);
                break;
            case "theme2":
                progressColorId = ContextCompat.getColor(this, R.color.red_pink);
                break;
            case "theme4":
                progressColorId = ContextCompat.getColor(this, R.color.edge2);
                break;
            case "theme5":
                progressColorId = ContextCompat.getColor(this, R.color.purple);
                break;
            case "theme6":
                progressColorId = ContextCompat.getColor(this, R.color.orange);
                break;
            default:
                progressColorId = 0;
                break;
        }

        progressBar.setIndicatorColor(progressColorId);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        this.finish();

        return true;
    }

}
