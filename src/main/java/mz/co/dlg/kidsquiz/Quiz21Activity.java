/*
 * Runs a picture quiz in which a word's image is shown and the player taps, among six coloured
 * letter cards, the letter that starts the word. onCreate picks the letter set from the quiz key
 * and the word list from the app language. It shuffles the letter order, binds the views and calls
 * startRound. startRound builds one question for alphabet[questionIndex] and places the right
 * letter on a random card, and handleAnswer either advances to the next letter or spends a life.
 * Results are saved through ScoreStore on the last letter, on running out of lives and on leaving
 * early. Delayed follow-up steps run on five Handlers and a Timer, which onBackPressed and
 * onDestroy cancel.
 */
package mz.co.dlg.kidsquiz;

import audio.SoundRunnable;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.stats.ScoreStore;

import choices.ChoiceRunnable;

import app.quiz.handlers.Quiz21Runnable;
import app.quiz.handlers.Quiz21ClickListener;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import app.quiz.handlers.QuizResult;

import com.google.android.material.badge.BadgeUtils;

import app.cache.FileCache;

import util.GameUtils;

import util.ViewUtils;

import com.google.android.material.badge.BadgeDrawable;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.regex.Pattern;

/**
 * Extends QuizResultActivity, from which it reads the theme, language, lives and time limit. The
 * alphabet, letterPool and wordList fields are static, so every instance shares them and each
 * onCreate overwrites them.
 */
public class Quiz21Activity extends QuizResultActivity {

    /**
     * Letters asked in order by questionIndex; onCreate replaces it for the quiz key and shuffles
     * it in place, so the question order differs per session.
     */
    public static String[] alphabet = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Source of the wrong-answer letters; fillAnswers removes the right letter from it and draws
     * five of the rest.
     */
    public static String [] letterPool = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Index into alphabet of the current question; handleAnswer increments it on each right
     * answer, and it also feeds the saved score.
     */
    public int questionIndex = 0;
    /**
     * mainHandler carries the round intro, the word prompt, the time-limit step and the
     * end-of-quiz step. All five handlers are cleared in onBackPressed and onDestroy.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Holds the delayed per-card step posted after a right answer that is not the last one.
     */
    public final Handler wrongFeedbackHandler =  new Handler();
    public final Handler speechHandler =  new Handler();
    public final Handler finishHandler =  new Handler();
    public final Handler celebrationHandler =  new Handler();
    public ConstraintLayout rootLayout;
    public MaterialToolbar toolbar;
    public LinearProgressIndicator progressIndicator,secondaryProgressIndicator;
    public MaterialCardView listenCard, optionCard1, optionCard2, optionCard3,optionCard4, optionCard5, optionCard6;
    public ImageView wrongMark1, wrongMark2, wrongMark3,wrongMark4,wrongMark5, wrongMark6,wrongMark7, wrongMark8, questionImage;
    public LottieAnimationView loadingAnimation, celebrationAnimation;
    public String quizCode, quizKey, cardColor;
    public BadgeDrawable confettiConfig;
    public Timer countdownTimer;
    /**
     * Letter shown on each of the six cards, filled by setAnswerText from the card's position
     * number.
     */
    public String answerValue1, answerValue2, answerValue3, answerValue4, answerValue5, answerValue6;
    public TextView answerText1, answerText2, answerText3, answerText4, answerText5, answerText6;
    /**
     * Wrong taps so far; when it reaches getNumberOfLives() the quiz is lost.
     */
    public int mistakeCount = 0;
    /**
     * Number of questions, set to alphabet.length in onCreate: 26, 21 or 5 depending on the quiz
     * key.
     */
    public int questionCount;
    public final ScoreStore resultLogger = new ScoreStore(3);
    public final QuizResult resultRecord = new QuizResult();
    /**
     * Words for the current language, assigned in onCreate. It stays empty if the language is not
     * one of the six handled.
     */
    public static String [] wordList = {};
    /**
     * clone gives this class its own arrays, so the in-place shuffle in startRound does not
     * reorder the arrays held by Quiz20Activity.
     */
    public static final String[] wordsEn = Quiz20Activity.wordsEnglish.clone();
    public static final String[] wordsDe = Quiz20Activity.wordsGerman.clone();
    public static final String[] wordsEs = Quiz20Activity.wordsSpanish.clone();
    public static final String[] wordsFr = Quiz20Activity.wordsFrench.clone();
    public static final String[] wordsIt = Quiz20Activity.wordsItalian.clone();
    public static final String[] wordsPt = Quiz20Activity.wordsPortuguese.clone();
    /**
     * Feedback card colours; applyCardTheme resets both for each round's card theme before
     * handleAnswer reads them.
     */
    public String wrongColor = "#FFC0CB";
    public String correctColor = "#98FB98";
    /**
     * Which picture of the word is shown, 1 or 2, used in the drawable name currentWord + "_r" +
     * imageVariant.
     */
    public int imageVariant;
    /**
     * Word key of the current question, taken from the part of a wordList entry after its first
     * underscore.
     */
    public String currentWord = "";
    /**
     * Maps a word key to the picture variant last shown for it, so a repeated word switches to the
     * other picture.
     */
    public final HashMap wordUsage = new HashMap();
    /**
     * Thirteen colour codes, 3 through 15, matching the cases of applyTextColor; startRound
     * shuffles it in place each round.
     */
    public final int []colorIndices = {3,4,5,6,7,8,9,10,11,12,13,14,15};
    /**
     * Six distinct colour codes for cards 1 to 6, copied from the front of the shuffled
     * colorIndices.
     */
    public int[] answerColors = {};
    /**
     * Set once the lives run out; after that handleAnswer ignores wrong taps.
     */
    public boolean answerLocked = false;

    public Quiz21Activity() {
        // Extra handler that is created but not kept
        new Handler();
    }

    /**
     * Two passes keep the input order. The first pass counts matches so the result array is sized
     * exactly, and the second fills it. For example, {"a","b","c"} with 'b' gives {"a","c"}. Every
     * element must be non-empty, since charAt(0) throws on an empty string.
     */
    public static String[] excludeWordsStartingWith(String[] words, char letter) {
        int count = 0;
        for (String word : words) {
            if (word.charAt(0) != letter) {
                count++;
            }
        }

        String[] filtered = new String[count];
        int index = 0;
        for (String word : words) {
            if (word.charAt(0) != letter) {
                filtered[index] = word;
                index++;
            }
        }
        return filtered;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the framework options menu from showing; the toolbar's own menu is
        // driven through ViewUtils and its click listener instead.
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stays 0, a fully transparent colour, if the saved theme matches none of the cases below.
        int toolbarColor = 0;
        String selectedTheme = getPreferredTheme();
        // The background follows the saved theme on every resume, so a theme change made elsewhere
        // shows when the player returns.
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(selectedTheme));

        switch (selectedTheme) {
            // theme1 and theme3 share one progress colour.
            case "theme3": case "theme1": toolbarColor = ContextCompat.getColor(this, R.color.progress_theme1); break;
            case "theme2": toolbarColor = ContextCompat.getColor(this, R.color.progress_theme2); break;
            case "theme4": toolbarColor = ContextCompat.getColor(this, R.color.progress_theme4); break;
            case "theme5": toolbarColor = ContextCompat.getColor(this, R.color.progress_theme5); break;
            case "theme6": toolbarColor = ContextCompat.getColor(this, R.color.progress_theme6); break;
        }

        progressIndicator.setIndicatorColor(toolbarColor);
    }
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Stops any playing sound when the user leaves through Home or the task switcher.
        GameUtils.stopSound();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any toolbar menu item acts as back: it saves a partial result and then closes the
        // screen.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();

        // Pending posts are dropped so that delayed round, sound or celebration steps do not run
        // after the screen is closing.
        mainHandler.removeCallbacksAndMessages(null);
        wrongFeedbackHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        celebrationHandler.removeCallbacksAndMessages(null);
        speechHandler.removeCallbacksAndMessages(null);

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // When questionIndex equals alphabet.length every letter was answered, and handleAnswer
        // has already saved the result, so only an unfinished quiz is saved here.
        if (questionIndex != alphabet.length) {
            resultRecord.endTime = new Date();
            // The score counts the current unanswered question too, except on the last one. With
            // 26 letters, questionIndex 10 gives 11, and questionIndex 25 gives 25.
            resultRecord.score = (questionIndex + 1 == alphabet.length) ? questionIndex : questionIndex + 1;
            resultRecord.numberOfQuestions = questionCount;
            resultRecord.errors = mistakeCount;
            resultRecord.quiz = quizCode;
            resultLogger.saveScore(this, resultRecord);
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        wrongFeedbackHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        celebrationHandler.removeCallbacksAndMessages(null);
        speechHandler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroy();
    }

    public static void setAnswerFont(Quiz21Activity activity, String fontName) {
        // Looks up the font resource by its name; every one of the six answer texts gets the same
        // typeface.
        Typeface typeface = ResourcesCompat.getFont(activity, activity.getResources().getIdentifier(fontName, "font", activity.getPackageName()));
        activity.answerText1.setTypeface(typeface);
        activity.answerText2.setTypeface(typeface);
        activity.answerText3.setTypeface(typeface);
        activity.answerText4.setTypeface(typeface);
        activity.answerText5.setTypeface(typeface);
        activity.answerText6.setTypeface(typeface);
    }

    /**
     * A tap is right when its letter equals alphabet[questionIndex]. A null letter becomes "" and
     * so always counts as wrong. Right answers do not check answerLocked, while wrong ones do
     * nothing once the lives are gone.
     */
    public static void handleAnswer(Quiz21Activity activity, TextView clickedTextView, MaterialCardView selectedCard, String answerValue, View cardView) {
        if (answerValue == null) {
            answerValue = "";
        }
        if (answerValue.equals(alphabet[activity.questionIndex])) { //correct answer

            // Stops the progress timer so it does not keep running while the answer is being
            // celebrated.
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }
            selectedCard.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            activity.questionIndex++;
            selectedCard.setStrokeWidth(0);
            // Blocks further taps until the next round; the next startRound runs with the answers
            // still disabled until one of the posted steps enables them.
            activity.setAnswersEnabled(false);
            // Drops pending mainHandler posts, including the time-limit step that startRound
            // queued for this round.
            activity.mainHandler.removeCallbacksAndMessages(null);

            // Durations of the "starts with" sound and of the current word's sound
            int startsWithSoundResourceId = activity.getApplicationContext().getResources().getIdentifier("startswith_girl_" + activity.getCurrentLanguage(), "raw", activity.getApplicationContext().getPackageName());
            // 100 ms is used when no sound file exists for the language. Otherwise a MediaPlayer
            // is created only to read the clip length and is released at once.
            int startsWithSoundDuration = 100;
            if (startsWithSoundResourceId != 0) {
                MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), startsWithSoundResourceId);
                startsWithSoundDuration = player.getDuration();
                player.release();
            }

            // The word's clip is named word key + "_girl_" + language; its length sets the delays
            // of the follow-up steps below.
            int wordSoundResourceId = activity.getApplicationContext().getResources().getIdentifier(activity.currentWord + "_girl_" + activity.getCurrentLanguage(), "raw", activity.getApplicationContext().getPackageName());
            int wordSoundDuration = 100;
            if (wordSoundResourceId != 0) {
                MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), wordSoundResourceId);
                wordSoundDuration = player.getDuration();
                player.release();
            }


            //display the correct answer
            String sharePrIdentifier = activity.quizKey + "Textcase";
            // With no case setting saved, the card shows the lowercased word. Otherwise it shows
            // the word in its stored casing with all-caps turned off, replacing the single letter
            // on the tapped card.
            String startingCase = activity.getSharedPreferences("application", Context.MODE_PRIVATE).getString(sharePrIdentifier, "notSet");
            int startingWordIdentifier = activity.getApplicationContext().getResources().getIdentifier(activity.currentWord, "string", activity.getApplicationContext().getPackageName());
            // getString throws if no string resource has the word key's name, so every word key
            // needs a matching string.
            String currentWordText = activity.getString(startingWordIdentifier);
            String finalWord = "";
            if (startingCase.equals("notSet")) {
                finalWord = currentWordText.toLowerCase();
                clickedTextView.setText(finalWord);
            } else {
                clickedTextView.setAllCaps(false);
                finalWord = currentWordText;
                clickedTextView.setText(finalWord);
            }

            // Posted on speechHandler so that leaving the screen cancels it before it plays.
            activity.speechHandler.postDelayed(new SoundRunnable(activity, answerValue, startsWithSoundDuration, 2, false), 100);

            // The last question was just answered. The quiz-end step runs at 1200 ms, the
            // celebration at word length + 1400 ms and the final step after the claps. For a 900
            // ms word and a 2000 ms clap clip, these fall at 2300 ms and 2000 + 1100 + 900 + 300 =
            // 4300 ms.
            if (activity.questionIndex == activity.questionCount) {

                activity.finishHandler.postDelayed(new Quiz21Runnable(activity, 0), 1200);

                activity.resultRecord.endTime = new Date();
                activity.resultRecord.score = activity.questionIndex;
                activity.resultRecord.numberOfQuestions = activity.questionCount;
                activity.resultRecord.errors = activity.mistakeCount;
                activity.resultRecord.quiz = activity.quizCode;
                // Fills the bar to score / questions; 26 of 26 gives 100.
                activity.progressIndicator.setProgressCompat((int) (((activity.resultRecord.score * 1.0) / activity.resultRecord.numberOfQuestions) * 100), true);

                //Log result
                activity.resultLogger.saveScore(activity, activity.resultRecord);

                // The clap clip is measured the same way, falling back to 100 ms when it is
                // missing.
                int clapResourceId = activity.getApplicationContext().getResources().getIdentifier("claps", "raw", activity.getPackageName());
                int clapDuration = 100;
                if (clapResourceId != 0) {
                    MediaPlayer clapPlayer = MediaPlayer.create(activity, clapResourceId);
                    clapDuration = clapPlayer.getDuration();
                    clapPlayer.release();
                }

                activity.celebrationHandler.postDelayed(new Quiz21Runnable(activity, 1), wordSoundDuration + 1400 );

                activity.mainHandler.postDelayed(new Quiz21Runnable(activity, 2), clapDuration + 1100 + wordSoundDuration + 300);
            } else { //next question

                // More letters remain: the next-round step waits for the word clip plus 1400 ms.
                // The card step follows 1250 ms after that, so it comes later than the next-round
                // step.
                activity.celebrationHandler.postDelayed(new Quiz21Runnable(activity, 3), wordSoundDuration + 1400);
                activity.wrongFeedbackHandler.postDelayed(new ry(activity, cardView, 17, false), wordSoundDuration + 2650);
            }
        } else  if (!activity.answerLocked){ //wrong answer
            // Wrong tap while lives remain: play the error sound and tint the tapped card with the
            // theme's wrong colour.
            GameUtils.playSound(activity.getApplicationContext(), "error");
            selectedCard.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            selectedCard.setStrokeWidth(0);

            // Mark the next life as lost
            int mistakeNumber = activity.getNumberOfLives() - activity.mistakeCount;
            switch (mistakeNumber) {
                case 1: activity.wrongMark1.setImageResource(R.drawable.ic_life_lost);  break;
                case 2: activity.wrongMark2.setImageResource(R.drawable.ic_life_lost);  break;
                case 3: activity.wrongMark3.setImageResource(R.drawable.ic_life_lost);  break;
                case 4: activity.wrongMark4.setImageResource(R.drawable.ic_life_lost);  break;
                case 5: activity.wrongMark5.setImageResource(R.drawable.ic_life_lost);  break;
                case 6: activity.wrongMark6.setImageResource(R.drawable.ic_life_lost);  break;
                case 7: activity.wrongMark7.setImageResource(R.drawable.ic_life_lost);  break;
                case 8: activity.wrongMark8.setImageResource(R.drawable.ic_life_lost);  break;
            }
            activity.mistakeCount++;
            // The last life is gone: stop the timer, lock wrong taps and save the result with the
            // same score formula as a back press.
            if (activity.mistakeCount == activity.getNumberOfLives()) {
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                }
                activity.answerLocked = true;
                activity.resultRecord.endTime = new Date();
                activity.resultRecord.score = (activity.questionIndex + 1 == alphabet.length) ? activity.questionIndex : activity.questionIndex + 1;
                activity.resultRecord.numberOfQuestions = activity.questionCount;
                activity.resultRecord.errors = activity.mistakeCount;
                activity.resultRecord.quiz = activity.quizCode;
                activity.resultLogger.saveScore(activity, activity.resultRecord);

                // Clears the queued round steps, such as the time limit, before the loss step runs
                // on the UI thread.
                activity.mainHandler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new Quiz21Runnable(activity, 4));

            }
        }
    }

    /**
     * Turns the all-caps display of the six answer texts on or off together.
     */
    public final void setAnswerAllCaps(boolean everything) {
        answerText1.setAllCaps(everything);
        answerText2.setAllCaps(everything);
        answerText3.setAllCaps(everything);
        answerText4.setAllCaps(everything);
        answerText5.setAllCaps(everything);
        answerText6.setAllCaps(everything);
    }

    /**
     * Maps a colour code from colorIndices to a fixed text colour; codes outside 3 to 15 leave the
     * colour unchanged.
     */
    public static void applyTextColor(TextView textView, int color) {

        switch (color) {
            case 3: textView.setTextColor(Color.parseColor("#FF0000")); break;
            case 4: textView.setTextColor(Color.parseColor("#0000FF")); break;
            case 5: textView.setTextColor(Color.parseColor("#008000")); break;
            case 6: textView.setTextColor(Color.parseColor("#FFA500")); break;
            case 7: textView.setTextColor(Color.parseColor("#800080")); break;
            case 8: textView.setTextColor(Color.parseColor("#A37063")); break;
            case 9: textView.setTextColor(Color.parseColor("#000000")); break;
            case 10: textView.setTextColor(Color.parseColor("#808080")); break;
            case 11: textView.setTextColor(Color.parseColor("#40E0D0")); break;
            case 12: textView.setTextColor(Color.parseColor("#4B0082")); break;
            case 13: textView.setTextColor(Color.parseColor("#EE82EE")); break;
            case 14: textView.setTextColor(Color.parseColor("#FF00FF")); break;
            case 15: textView.setTextColor(Color.parseColor("#008080")); break;
        }

    }

    /**
     * Position 1 to 6 picks the answerValue field and the answerColors slot. Any other position
     * only sets the text. answerColors must already hold six entries, which startRound ensures
     * before it calls fillAnswers.
     */
    public final void setAnswerText(TextView textView, String newText, int position) {
        textView.setText(newText);
        if (position == 1) {
            answerValue1 = newText;
            applyTextColor(textView,answerColors[0]);
        } else if (position == 2) {
            answerValue2 = newText;
            applyTextColor(textView,answerColors[1]);
        } else if (position == 3) {
            answerValue3 = newText;
            applyTextColor(textView,answerColors[2]);
        } else if (position == 4) {
            answerValue4 = newText;
            applyTextColor(textView,answerColors[3]);
        } else if (position == 5) {
            answerValue5 = newText;
            applyTextColor(textView,answerColors[4]);
        } else if (position == 6) {
            answerValue6 = newText;
            applyTextColor(textView,answerColors[5]);
        }

    }

    public final void setAnswersEnabled(boolean enabled) {
        listenCard.setEnabled(enabled);
        answerText1.setEnabled(enabled);
        answerText2.setEnabled(enabled);
        answerText3.setEnabled(enabled);
        answerText4.setEnabled(enabled);
        answerText5.setEnabled(enabled);
        answerText6.setEnabled(enabled);
    }

    public final void applyCardTheme() {

        // The card theme is read from preferences under the quiz code, falling back to cardColor.
        // A cardColor of "white" always wins over the saved value.
        String newTheme = getSharedPreferences("application", Context.MODE_PRIVATE).getString(quizCode, cardColor);
        if (cardColor.equals("white")) {
            newTheme = "white";
        }

        // An unknown theme name leaves the card backgrounds as they were.
        switch (newTheme) {
            case "green":
                optionCard1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                break;
            case "purple":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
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
            case "white":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case "lime":
                optionCard1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                break;
            case "soft":
                optionCard1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                break;
            case "vanila":
                optionCard1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                break;
            case "levander":
                optionCard1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                optionCard6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                break;
        }

        // The green and soft cards use a blue right-answer colour instead of the default green.
        if (newTheme.equals("soft") || newTheme.equals("green")) {
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }

        // The purple and pink cards use a grey-blue wrong-answer colour instead of the default
        // pink.
        if (newTheme.equals("purple") || newTheme.equals("pink")) {
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }

        // Every theme except white gets a white toolbar.
        if (!newTheme.equals("white")) {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * answer1 gets the word's first letter and the other five cards get distinct letters from
     * letterPool. answerFirst and degrade1 to degrade5 are the card positions recorded through
     * setAnswerText.
     */
    public final void fillAnswers(String currentWord, int answerFirst, TextView answer1, TextView answer2, TextView answer3, TextView answer4, TextView answer5, TextView answer6, int degrade1, int degrade2, int degrade3, int degrade4, int degrade5) {
        int stringIdentifier = getResources().getIdentifier(currentWord, "string", getPackageName());
        String answer = getString(stringIdentifier);
        String startWith = "";
        // The first character of the localized word is lowercased, split by NFD, and its combining
        // marks are removed, so "É" becomes "e" and matches a plain alphabet letter.
        startWith += answer.charAt(0);
        startWith = startWith.toLowerCase();
        startWith = Normalizer.normalize(startWith, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        startWith = pattern.matcher(startWith).replaceAll("");
        setAnswerText(answer1, startWith,answerFirst);
        // Drops the right letter from the pool so it cannot also appear as a wrong choice.
        String[] trueAlphabet = excludeWordsStartingWith(letterPool, startWith.charAt(0));
        List<String> alphabetList = Arrays.asList(trueAlphabet);
        // Arrays.asList is backed by the array, so shuffling the list reorders trueAlphabet
        // itself, and later copies start from that order.
        Collections.shuffle(alphabetList);
        List<String> list = new ArrayList<>(Arrays.asList(trueAlphabet));
        list.remove(currentWord);
        String[] letterPool2  = list.toArray(new String[0]);
        List<String> letterPool2List = Arrays.asList(letterPool2);
        // Each step shuffles the remaining pool in place, takes element 0 and removes it, so the
        // five wrong letters are random and distinct. The vowel quiz pool has six letters, so
        // exactly five remain after the right one is dropped.
        Collections.shuffle(letterPool2List);
        String newLetter = letterPool2[0];
        setAnswerText(answer2, newLetter,degrade1);
        List<String> list2 = new ArrayList<>(Arrays.asList(letterPool2));
        list2.remove(newLetter);
        String[] letterPool3  = list2.toArray(new String[0]);
        List<String> letterPool3List = Arrays.asList(letterPool3);
        Collections.shuffle(letterPool3List);
        newLetter = letterPool3[0];
        setAnswerText(answer3, newLetter,degrade2);
        List<String> list3 = new ArrayList<>(Arrays.asList(letterPool3));
        list3.remove(newLetter);
        String[] letterPool4  = list3.toArray(new String[0]);
        List<String> letterPool4List = Arrays.asList(letterPool4);
        Collections.shuffle(letterPool4List);
        newLetter = letterPool4[0];
        setAnswerText(answer4, newLetter,degrade3);
        List<String> list4 = new ArrayList<>(Arrays.asList(letterPool4));
        list4.remove(newLetter);
        String[] letterPool5  = list4.toArray(new String[0]);
        List<String> letterPool5List = Arrays.asList(letterPool5);
        Collections.shuffle(letterPool5List);
        newLetter = letterPool5[0];
        setAnswerText(answer5, newLetter,degrade4);
        List<String> list5 = new ArrayList<>(Arrays.asList(letterPool5));
        list5.remove(newLetter);
        String[] letterPool6  = list5.toArray(new String[0]);
        List<String> letterPool6List = Arrays.asList(letterPool6);
        Collections.shuffle(letterPool6List);
        newLetter = letterPool6[0];
        setAnswerText(answer6, newLetter, degrade5);
    }

    /**
     * Builds one question for alphabet[questionIndex]. It applies the card theme and picks six
     * text colours, resets the cards, and chooses and shows a word picture. It then fills the six
     * cards, starts the time limit and restarts the progress timer.
     */
    public final void startRound() {

        loadingAnimation.setVisibility(View.INVISIBLE);
        applyCardTheme();


        final Random random = new Random();

        // Fisher-Yates shuffle algorithm
        for (int i = colorIndices.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);

            // Swap array[i] and array[j]
            int temp = colorIndices[j];
            colorIndices[j] = colorIndices[i];
            colorIndices[i] = temp;
        }

        answerColors = Arrays.copyOfRange(colorIndices, 0, 6);

        // Clears any tag left on the answer views from the previous round.
        answerText1.setTag(null);
        answerText2.setTag(null);
        answerText3.setTag(null);
        answerText4.setTag(null);
        answerText5.setTag(null);
        answerText6.setTag(null);

        String capIdentifier = quizKey + "Textcase";
        String startingCap = getSharedPreferences("application", Context.MODE_PRIVATE).getString(capIdentifier, "notSet");
        // Any saved case setting shows the answer letters in capitals.
        if (!startingCap.equals("notSet")) {
            answerText1.setAllCaps(true);
            answerText2.setAllCaps(true);
            answerText3.setAllCaps(true);
            answerText4.setAllCaps(true);
            answerText5.setAllCaps(true);
            answerText6.setAllCaps(true);
        }

        // Progress counts the question being started. With 26 questions and questionIndex 0 this
        // is 1 / 26 * 100, truncated to 3.
        int progress = (int) (((questionIndex + 1 * 1.0) / questionCount) * 100);
        progressIndicator.setProgressCompat(progress, true);

        // Round intro step, 350 ms after the round starts.
        mainHandler.postDelayed(new Quiz21Runnable(this, 5),350);

        String letterToStart = alphabet[questionIndex];
        List<String> wordList2 = Arrays.asList(Quiz21Activity.wordList);
        // Shuffles the shared static wordList in place, so the first matching word below is a
        // random one.
        Collections.shuffle(wordList2);
        String targetLetter = letterToStart;
        String[] wordArray = Quiz21Activity.wordList;
        char letterChar = targetLetter.charAt(0);
        List<String> filteredList = new ArrayList<>();
        // Keeps the words whose first character is the target letter, in shuffled order.
        for (String word : wordArray) {
            if (word.startsWith(String.valueOf(letterChar))) {
                filteredList.add(word);
            }
        }
        if (filteredList.isEmpty()) {
            filteredList = null;
        }

        int rnd = 0;
        // rnd stays 0, so the first match in shuffled order is used; the same index is passed to
        // ChoiceRunnable below.
        String randomWord0 = filteredList.get(rnd);
        // An entry such as "a_apple" yields the word key "apple".
        randomWord0 = randomWord0.split("_")[1];
        excludeWordsStartingWith(Quiz21Activity.wordList, letterToStart.charAt(0));
        currentWord = randomWord0;

        imageVariant = GameUtils.randomInt(1, 2);  // Generates a random integer between 1 and 2

        // Alternate the picture variant when the word was already shown
        if (wordUsage.containsKey(currentWord)) {
            int previousImageVariant2 = (int) wordUsage.get(currentWord);
            if (previousImageVariant2 == 1) {
                imageVariant = 2;
            } else  {
                imageVariant = 1;
            }
            wordUsage.replace(currentWord, imageVariant);
        } else {
            wordUsage.put(currentWord, imageVariant);
        }

        // Any word key found inside this fixed string always uses picture 1, overriding the choice
        // above.
        if ("chemistryislandkaraokepaintingplatformquiltuniformwagonwindsurfingwokyogurtyoyopolice".contains(currentWord)) {
            imageVariant = 1;
        }

        int correctImageResourceId = getResources().getIdentifier(currentWord + "_r" + imageVariant, "drawable", getPackageName());

        questionImage.setImageResource(correctImageResourceId);

        // Words containing any listed fragment are never mirrored. The others are flipped
        // horizontally at random through scaleX -1. This is a substring test, so any key
        // containing "ai" or "hot" also stays unflipped.
        if (!currentWord.contains("earth") && !currentWord.contains("mars")
                && !currentWord.contains("moon") && !currentWord.contains("saturn")
                && !currentWord.contains("cellphone") && !currentWord.contains("police")
                && !currentWord.contains("thermometer") && !currentWord.contains("hospital")
                && !currentWord.contains("watch") && !currentWord.contains("hot") && !currentWord.contains("pressure") && !currentWord.contains("magnetism")
                && !currentWord.contains("keyboard") && !currentWord.contains("neptune") && !currentWord.contains("ruler") && !currentWord.contains("microwave")
                && !currentWord.contains("toaster") && !currentWord.contains("blender") && !currentWord.contains("solarsystem") && !currentWord.contains("fridge")
                && !currentWord.contains("calculator") && !currentWord.contains("energy") && !currentWord.contains("billiards") && !currentWord.contains("ai")
                && !currentWord.contains("ambulance") && !currentWord.contains("harmonica") && !currentWord.contains("bluetooth") ) {
            int dir  = GameUtils.randomInt(1,2);
            if (dir == 1) {
                questionImage.setScaleX(1f);
            } else  {
                questionImage.setScaleX(-1f);
            }
        } else {
            questionImage.setScaleX(1f);
        }


        // Posted 1750 ms in, after the 350 ms intro step, with the shuffled matching words and the
        // chosen index.
        mainHandler.postDelayed((new ChoiceRunnable(this, new int[]{rnd}, filteredList, new int[]{1}, 3, false)), 1750);

        // The right letter goes on a random card from 1 to 6. Each case passes that card first
        // with its own number, followed by the others with their numbers. In case 3, answerText3
        // holds the answer as answerValue3, and answerText1 gets a wrong letter stored as
        // answerValue1.
        int startWithLetter = GameUtils.randomInt(1,6);
        switch (startWithLetter) {
            case 1: fillAnswers(currentWord,1,answerText1, answerText2, answerText3, answerText4,answerText5, answerText6, 2, 3, 4, 5, 6); break;
            case 2: fillAnswers(currentWord,2,answerText2, answerText1, answerText3, answerText4,answerText5, answerText6, 1, 3, 4, 5, 6); break;
            case 3: fillAnswers(currentWord,3,answerText3, answerText2, answerText1, answerText4,answerText5, answerText6, 2, 1, 4, 5, 6); break;
            case 4: fillAnswers(currentWord,4,answerText4, answerText2, answerText3, answerText1,answerText5, answerText6, 2, 3, 1, 5, 6); break;
            case 5: fillAnswers(currentWord,5,answerText5, answerText2, answerText3, answerText4,answerText1, answerText6, 2, 3, 4, 1, 6); break;
            case 6: fillAnswers(currentWord,6,answerText6, answerText2, answerText3, answerText4,answerText5, answerText1, 2, 3, 4, 5, 1); break;
        }

        // Time-limit step for the round, on mainHandler so a right answer or leaving the screen
        // removes it.
        mainHandler.postDelayed(new Quiz21Runnable(this,6), getQuizTimeSeconds() * 1000);

        // Any earlier timer is cancelled first so two progress tasks never tick at once.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // One-element array used as a mutable counter shared with the timer task, which runs every
        // 100 ms from now.
        int[] counter = {0};
        countdownTimer = new Timer();
        countdownTimer.schedule(new ProgressTimerTask(this,counter, 12), 0, 100);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent quiz01Intent = getIntent();
        Bundle activityBundle = quiz01Intent.getExtras();
        if (activityBundle != null) {
            // quizCode and cardColor stay null when the intent carries no extras.
            quizCode = (String) activityBundle.get("quizCode");
            cardColor = (String) activityBundle.get("cardColor");
        }

        // Strips "zz" and joins "-letter" to what precedes it. For example, "zz-letter-l1c12"
        // becomes "letter-l1c12", which selects the vowel set.
        quizKey = quizCode.replaceAll("zz", "").replaceAll("-letter", "letter");
        switch (quizKey) {
            case "letter-l1c12":  // vowels only
                // The vowel quiz asks five letters, and its pool adds "b" so that five wrong
                // letters remain after the right one is removed.
                alphabet = new String[] {"a","e", "i", "o", "u"};
                letterPool = new String[] {"a","e", "i", "o","u", "b"};
                break;
            case "letter-l1c14":  // consonants only
                // The consonant quiz asks 21 letters and draws its wrong letters from the same 21.
                alphabet = new String[] {"b", "c", "d", "f", "g", "h", "j", "k", "l", "m",
                        "n", "p", "q", "r", "s","t", "v", "w","x" , "y", "z"};
                letterPool = new String[] {"b", "c", "d", "f", "g", "h", "j", "k", "l", "m",
                        "n", "p", "q", "r", "s","t", "v", "w","x" , "y", "z"};
                break;
            default:
                alphabet = new String[] {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
                letterPool = new String[] {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
                break;
        }

        // Picks the shared word list for the app language; any other language keeps the list that
        // was assigned before.
        switch (getCurrentLanguage()) {
            case "de": wordList = wordsDe; break;
            case "en": wordList = wordsEn; break;
            case "es": wordList = wordsEs; break;
            case "fr": wordList = wordsFr; break;
            case "it": wordList = wordsIt; break;
            case "pt": wordList = wordsPt; break;
            default: break;
        }

        // Shuffles alphabet itself through the backed list, so the question order is random. This
        // must run before startRound reads alphabet[questionIndex].
        List<String> alphabetList = Arrays.asList(alphabet);
        Collections.shuffle(alphabetList);
        setContentView(R.layout.activity_quiz21);

        answerText1 = findViewById(R.id.answerOption1);
        answerText2 = findViewById(R.id.answerOption2);
        answerText3 = findViewById(R.id.answerOption3);
        answerText4 = findViewById(R.id.answerOption4);
        answerText5 = findViewById(R.id.answerOption5);
        answerText6 = findViewById(R.id.answerOption6);
        questionImage = findViewById(R.id.word_image);
        progressIndicator = findViewById(R.id.progress_bar);
        secondaryProgressIndicator = findViewById(R.id.bg_progress_bar);
        toolbar = findViewById(R.id.toolbar);
        ImageView playButton = findViewById(R.id.replayButton);
        playButton.setVisibility(View.INVISIBLE);

        getSharedPreferences("application", Context.MODE_PRIVATE).getString(quizKey, "notSet");
        // A saved case setting for this quiz shows the answers in capitals from the start.
        String currentCase = getSharedPreferences("application", Context.MODE_PRIVATE).getString(quizKey + "Textcase", "notSet");
        if (currentCase.equals("notSet")){
            setAnswerAllCaps(false);
        } else {
            setAnswerAllCaps(true);
        }
        // Shows an orange shuffle icon when a shuffle setting is saved for this quiz, and a white
        // one otherwise.
        String orderidentifier = quizKey + "Random";
        String order = getSharedPreferences("application", Context.MODE_PRIVATE).getString(orderidentifier, "notSet");
        if (order.equals("notSet")) {
            ViewUtils.setMenuItemIcon(toolbar,1, R.drawable.ic_shuffle_circle_white_24);
        } else {
            ViewUtils.setMenuItemIcon(toolbar,1, R.drawable.ic_shuffle_circle_orange_24);
        }



        loadingAnimation = findViewById(R.id.loading_animation);
        celebrationAnimation = findViewById(R.id.celebration_animation);
        listenCard = findViewById(R.id.listenCard);
        optionCard1 = findViewById(R.id.optionCard1);
        optionCard2 = findViewById(R.id.optionCard2);
        optionCard3 = findViewById(R.id.optionCard3);
        optionCard4 = findViewById(R.id.optionCard4);
        optionCard5 = findViewById(R.id.optionCard5);
        optionCard6 = findViewById(R.id.optionCard6);

        wrongMark1 = findViewById(R.id.wrongMark1);
        wrongMark2 = findViewById(R.id.wrongMark2);
        wrongMark3 = findViewById(R.id.wrongMark3);
        wrongMark4 = findViewById(R.id.wrongMark4);
        wrongMark5 = findViewById(R.id.wrongMark5);
        wrongMark6 = findViewById(R.id.wrongMark6);
        wrongMark7 = findViewById(R.id.wrongMark7);
        wrongMark8 = findViewById(R.id.wrongMark8);

        // Hides the life icons beyond the number of lives, so 3 lives leaves wrongMark1 to
        // wrongMark3. Eight lives, or any value outside 1 to 7, hides none.
        switch (getNumberOfLives()) {
            case 1: wrongMark2.setVisibility(View.GONE); wrongMark3.setVisibility(View.GONE); wrongMark4.setVisibility(View.GONE); wrongMark5.setVisibility(View.GONE); wrongMark6.setVisibility(View.GONE); wrongMark7.setVisibility(View.GONE); wrongMark8.setVisibility(View.GONE); break;
            case 2: wrongMark3.setVisibility(View.GONE); wrongMark4.setVisibility(View.GONE); wrongMark5.setVisibility(View.GONE); wrongMark6.setVisibility(View.GONE); wrongMark7.setVisibility(View.GONE); wrongMark8.setVisibility(View.GONE); break;
            case 3: wrongMark4.setVisibility(View.GONE);  wrongMark5.setVisibility(View.GONE); wrongMark6.setVisibility(View.GONE); wrongMark7.setVisibility(View.GONE); wrongMark8.setVisibility(View.GONE); break;
            case 4: wrongMark5.setVisibility(View.GONE);  wrongMark6.setVisibility(View.GONE); wrongMark7.setVisibility(View.GONE); wrongMark8.setVisibility(View.GONE); break;
            case 5: wrongMark6.setVisibility(View.GONE); wrongMark7.setVisibility(View.GONE); wrongMark8.setVisibility(View.GONE); break;
            case 6: wrongMark7.setVisibility(View.GONE); wrongMark8.setVisibility(View.GONE); break;
            case 7: wrongMark8.setVisibility(View.GONE); break;
        }


        rootLayout = findViewById(R.id.rootLayout);

        // Without a card colour the cards default to white and toolbar menu item 0 is hidden.
        if (cardColor == null) {
            cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar,0,false);
        }
        // Hides toolbar menu items 1, 3, 4 and 5 for this quiz.
        ViewUtils.setMenuItemVisible(toolbar,1,false);
        ViewUtils.setMenuItemVisible(toolbar,4,false);
        ViewUtils.setMenuItemVisible(toolbar,5,false);
        MenuItem visibleItem = toolbar.getMenu().getItem(3);
        visibleItem.setVisible(false);


        // Red badge on the lives action that shows the starting number of lives.
        confettiConfig = BadgeDrawable.create(this);
        confettiConfig.setBackgroundColor(Color.RED);
        confettiConfig.setBadgeTextColor(Color.WHITE);
        confettiConfig.setNumber(getNumberOfLives());
        BadgeUtils.attachBadgeDrawable(confettiConfig, toolbar, R.id.action_lives);
        toolbar.setTitle(R.string.quiz21_title);
        // One question per letter of the chosen set.
        questionCount = alphabet.length;

        //Add the click listeners
        toolbar.setNavigationOnClickListener(new Quiz21ClickListener(this,0));
        // Toolbar menu taps go to a FileCache listener built with code 10.
        toolbar.setOnMenuItemClickListener(new FileCache(this,10));
        // A fresh start and a recreation record the start time and start a round. On a fresh start
        // the orientation is then locked to the current one so rotation does not recreate the
        // activity mid-round.
        if (savedInstanceState == null) {
            Date startTime = new Date();
            resultRecord.startTime = startTime;
            startRound();
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            resultRecord.startTime = new Date();
            startRound();
        }

        // Each answer card gets its position number 1 to 6, and the listen card gets 7. These are
        // attached after startRound has filled the cards.
        answerText1.setOnClickListener(new Quiz21ClickListener(this, 1));
        answerText2.setOnClickListener(new Quiz21ClickListener(this, 2));
        answerText3.setOnClickListener(new Quiz21ClickListener(this, 3));
        answerText4.setOnClickListener(new Quiz21ClickListener(this, 4));
        answerText5.setOnClickListener(new Quiz21ClickListener(this, 5));
        answerText6.setOnClickListener(new Quiz21ClickListener(this, 6));
        listenCard.setOnClickListener(new Quiz21ClickListener(this, 7));

    }
}
