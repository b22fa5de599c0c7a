/*
 * Runs a first-letter quiz of up to ten questions. onCreate reads the stored case and random
 * choices, builds the question order and calls loadQuestion, which fills six cards with the answer
 * and shuffled distractors, queues the spoken word and the time limit, and restarts the progress
 * timer. Card taps go through SoundClickListener to onAnswerClicked, which marks the card and then
 * moves on, ends the run or counts a mistake. The run is saved when it is finished or the lives
 * are used up, or on back if it is unfinished. Both back and destroy clear the three handlers and
 * the timer.
 */
package mz.co.dlg.kidsquiz;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;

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
import java.util.List;
import java.util.Timer;

import app.quiz.anim.TaskRunner;
import app.quiz.handlers.ProgressTimerTask;
import app.quiz.handlers.Quiz7Task;
import app.quiz.handlers.QuizResult;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.SoundClickListener;
import app.quiz.listeners.MenuActionHandler;
import app.quiz.stats.ScoreStore;
import util.GameUtils;

/**
 * First-letter quiz: a word (or a number) is shown and said, and the child picks its first letter
 * (or the digit) among six cards. Its toolbar menu (MenuActionHandler kind 15) switches the text
 * case, random order, voice, typeface and card colour.
 */
public class Quiz7Activity extends QuizResultActivity {
    /** The quiz's words and numbers (also the Apps tile's preview text). */
    public static final String[] WORDS = {"apple", "ball", "cat", "dog", "egg", "fish", "grape", "hat", "ice", "juice",
            "kangaroo", "lion", "moon", "nose", "orange", "pen", "quilt", "rabbit", "sun", "tree",
            "umbrella", "vase", "watch", "xylophone", "yoyo", "zebra", "airplane", "bus", "car", "duck",
            "elephant", "fox", "giraffe", "horse", "iguana", "joystick", "koala", "lemon", "monkey", "noodle",
            "owl", "piano", "rocket", "snake", "tiger", "violin", "whale", "bee", "frog", "helicopter",
            "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Distractor pools: a letter answer draws from LETTERS and a digit answer from DIGITS, so a
     * word question never offers digit cards.
     */
    public static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";
    public static final String DIGITS = "0123456789";
    public static final int QUESTION_COUNT = 10;

    /** Question order of this run; the menu's random toggle reorders the questions after the current one. */
    public static String[] questions = WORDS.clone();

    /**
     * The prefix builds the keys quiz7Textcase and quiz7Random in the "application" preferences;
     * themeColorKey is read from the same file.
     */
    public final String prefsPrefix = "quiz7";
    public final String themeColorKey = "themeColorNewQuiz7";
    public final String defaultThemeColor = "white";

    public MaterialToolbar toolbar;
    public Menu menu;
    public View rootLayout;
    public LinearProgressIndicator progressBar;
    public LinearProgressIndicator secondaryProgressBar;
    public MaterialCardView questionCard;
    public TextView questionText;
    public MaterialCardView optionCard1, optionCard2, optionCard3, optionCard4, optionCard5, optionCard6;
    public TextView optionText1, optionText2, optionText3, optionText4, optionText5, optionText6;
    public LottieAnimationView correctAnimation, celebrationAnimation;

    /**
     * Separate handlers let a right answer clear mainHandler's pending speech and time limit
     * without dropping sounds already queued on soundHandler.
     */
    public final Handler mainHandler = new Handler();
    public final Handler delayHandler = new Handler();
    public final Handler soundHandler = new Handler();
    /**
     * Replaced on every question; only one progress timer runs at a time.
     */
    public Timer timer;

    /**
     * Index into questions; it also sets the progress bar and the saved score.
     */
    public int currentIndex = 0;
    public int totalQuestions = QUESTION_COUNT;
    public int mistakes = 0;
    public boolean quizFinished = false;
    public boolean randomEnabled = false;
    /** True: texts in lower case; false: upper case. */
    public boolean lowerCase = false;
    /** The right answer of the question on screen (a lower-case letter or a digit). */
    public String answer = "";
    /** The letter or digit shown on each card, slot 1 at index 0. */
    public final String[] optionValues = new String[6];

    public final ScoreStore resultSaver = new ScoreStore(3);
    public final QuizResult result = new QuizResult();
    /**
     * These colours mark a tapped card; applyThemeColors on the next question paints them over.
     */
    public final String correctColor = "#98FB98";
    public final String wrongColor = "#FFC0CB";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz7_letters);
        rootLayout = findViewById(R.id.quiz7_root);
        toolbar = findViewById(R.id.quiz7_toolbar);
        progressBar = findViewById(R.id.quiz7_progress);
        secondaryProgressBar = findViewById(R.id.quiz7_time_progress);
        questionCard = findViewById(R.id.quiz7_question_card);
        questionText = findViewById(R.id.quiz7_question_text);
        optionCard1 = findViewById(R.id.quiz7_option_card1);
        optionCard2 = findViewById(R.id.quiz7_option_card2);
        optionCard3 = findViewById(R.id.quiz7_option_card3);
        optionCard4 = findViewById(R.id.quiz7_option_card4);
        optionCard5 = findViewById(R.id.quiz7_option_card5);
        optionCard6 = findViewById(R.id.quiz7_option_card6);
        optionText1 = findViewById(R.id.quiz7_option_text1);
        optionText2 = findViewById(R.id.quiz7_option_text2);
        optionText3 = findViewById(R.id.quiz7_option_text3);
        optionText4 = findViewById(R.id.quiz7_option_text4);
        optionText5 = findViewById(R.id.quiz7_option_text5);
        optionText6 = findViewById(R.id.quiz7_option_text6);
        correctAnimation = findViewById(R.id.quiz7_correct_animation);
        celebrationAnimation = findViewById(R.id.quiz7_celebration_animation);

        toolbar.inflateMenu(R.menu.toolbar_quiz_b20);
        menu = toolbar.getMenu();
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 15));

        SharedPreferences prefs = getSharedPreferences("application", MODE_PRIVATE);
        // Any stored value other than "notSet" counts as on; the same rule applies to random.
        lowerCase = !prefs.getString(prefsPrefix + "Textcase", "notSet").equals("notSet");
        randomEnabled = !prefs.getString(prefsPrefix + "Random", "notSet").equals("notSet");
        menu.getItem(1).setIcon(randomEnabled ? R.drawable.randomotherlanguage : R.drawable.disablerandomotherlanguage);

        // Cloning keeps WORDS in its own order, because the shuffle below works on this array.
        questions = WORDS.clone();
        if (randomEnabled) {
            // Arrays.asList is backed by the array, so shuffling the list reorders questions in
            // place.
            Collections.shuffle(Arrays.asList(questions));
        }
        // min(10, 59) = 10, so with random off the run always asks apple through juice.
        totalQuestions = Math.min(QUESTION_COUNT, questions.length);

        // The slot numbers given here are the ones onAnswerClicked receives.
        optionCard1.setOnClickListener(new SoundClickListener(this, 1));
        optionCard2.setOnClickListener(new SoundClickListener(this, 2));
        optionCard3.setOnClickListener(new SoundClickListener(this, 3));
        optionCard4.setOnClickListener(new SoundClickListener(this, 4));
        optionCard5.setOnClickListener(new SoundClickListener(this, 5));
        optionCard6.setOnClickListener(new SoundClickListener(this, 6));

        // Font and colours are set before the first question is drawn.
        applyTypeface(this, getTypefaceName());
        applyThemeColors();
        result.startTime = new Date();
        loadQuestion();
    }

    /** The text shown for a question: the word in the app's language, or the number itself. */
    public final String displayText(String question) {
        // getIdentifier reads a digits-only name as an id, so a number is not looked up.
        int id = question.matches("\\d+") ? 0 : getResources().getIdentifier(question, "string", getPackageName());
        // With no string resource named after the word (or for a number), the question text is
        // shown as it is; for example "3" stays "3".
        String text = id != 0 ? getString(id) : question;
        return lowerCase ? text.toLowerCase() : text.toUpperCase();
    }

    /** First letter of the text without accents, lower case; a number's first digit. */
    public static String firstSign(String text) {
        // NFD splits an accented letter into its base letter and combining marks, and the marks
        // are removed; "Éclair" becomes "Eclair", which gives "e".
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        // Lower case makes the answer match the lower-case pools and optionValues, whichever case
        // displayText used.
        return plain.substring(0, 1).toLowerCase();
    }

    public final void loadQuestion() {
        correctAnimation.setVisibility(View.INVISIBLE);
        // currentIndex must stay below questions.length; onAnswerClicked ends the run when it
        // reaches totalQuestions.
        String question = questions[currentIndex];
        questionText.setText(displayText(question));
        // The answer is taken from the displayed text, so a word in another language is judged by
        // its own first letter.
        answer = firstSign(displayText(question));
        String pool = Character.isDigit(answer.charAt(0)) ? DIGITS : LETTERS;
        List<String> others = new ArrayList<>();
        for (int i = 0; i < pool.length(); i++) {
            String sign = pool.substring(i, i + 1);
            if (!sign.equals(answer)) {
                others.add(sign);
            }
        }
        // The shuffled distractors fill the other slots in order.
        Collections.shuffle(others);
        // Example: if the answer slot is 3, slots 1, 2, 4, 5 and 6 take others[0] through
        // others[4].
        int answerSlot = GameUtils.randomInt(1, 6);
        int next = 0;
        for (int slot = 1; slot <= 6; slot++) {
            optionValues[slot - 1] = slot == answerSlot ? answer : others.get(next++);
        }
        showOptions();
        // Painting the cards again clears the green or pink marks left by the previous question.
        applyThemeColors();
        // Integer percentage of the question reached; for example index 2 of 10 gives 3 * 100 / 10
        // = 30.
        progressBar.setProgressCompat((currentIndex + 1) * 100 / totalQuestions, true);

        // The question is said shortly after it appears (TaskRunner 26 picks number or word).
        mainHandler.postDelayed(new TaskRunner(this, question, 26, false), 300);
        // Per-question time limit and its time bar.
        mainHandler.postDelayed(new Quiz7Task(this, 4), getQuizTimeSeconds() * 1000L);
        // Cancelling the previous timer keeps it from updating the time bar together with the new
        // one.
        if (timer != null) {
            timer.cancel();
        }
        // A one-element array lets ProgressTimerTask update the count. A fresh array per question
        // starts the count at 0.
        final int[] elapsed = {0};
        timer = new Timer();
        // Ticks start immediately and repeat every 100 ms.
        timer.schedule(new ProgressTimerTask(this, elapsed, 23), 0, 100);
    }

    public final void showOptions() {
        TextView[] texts = {optionText1, optionText2, optionText3, optionText4, optionText5, optionText6};
        for (int i = 0; i < 6; i++) {
            String value = optionValues[i];
            // Stored values stay lower case, and the case is applied only to the displayed text,
            // so answer checking does not depend on the case setting.
            texts[i].setText(value == null ? "" : (lowerCase ? value.toLowerCase() : value.toUpperCase()));
        }
    }

    public final void setOptionsEnabled(boolean enabled) {
        // A right answer disables all cards so no further taps are taken while the next step is
        // pending.
        optionCard1.setEnabled(enabled);
        optionCard2.setEnabled(enabled);
        optionCard3.setEnabled(enabled);
        optionCard4.setEnabled(enabled);
        optionCard5.setEnabled(enabled);
        optionCard6.setEnabled(enabled);
    }

    public final MaterialCardView optionCard(int slot) {
        // Any slot outside 1–5 maps to card 6.
        switch (slot) {
            case 1: return optionCard1;
            case 2: return optionCard2;
            case 3: return optionCard3;
            case 4: return optionCard4;
            case 5: return optionCard5;
            default: return optionCard6;
        }
    }

    /** Switches the texts to lower case (lower) or upper case (upper) and redraws them. */
    public final void updateTextCase(boolean lower, boolean upper) {
        // If both flags are true, upper case wins.
        lowerCase = lower && !upper;
        questionText.setText(displayText(questions[currentIndex]));
        showOptions();
    }

    /** The typeface the menu's font cycle stores for this screen (key_preferred_typeface). */
    public final String getTypefaceName() {
        // This reads the default preferences, not the "application" file that holds the case,
        // random and colour settings.
        return PreferenceManager.getDefaultSharedPreferences(this).getString("key_preferred_typeface", "mulish");
    }

    public static void applyTypeface(Quiz7Activity activity, String fontName) {
        // An unknown font name resolves to 0, and the current typefaces are then left unchanged.
        int fontId = activity.getResources().getIdentifier(fontName, "font", activity.getPackageName());
        if (fontId == 0) {
            return;
        }
        Typeface typeface = ResourcesCompat.getFont(activity, fontId);
        activity.questionText.setTypeface(typeface);
        activity.optionText1.setTypeface(typeface);
        activity.optionText2.setTypeface(typeface);
        activity.optionText3.setTypeface(typeface);
        activity.optionText4.setTypeface(typeface);
        activity.optionText5.setTypeface(typeface);
        activity.optionText6.setTypeface(typeface);
    }

    /** Card colour from the theme stored under themeColorKey (menu "theme" cycles it). */
    public final void applyThemeColors() {
        String theme = getSharedPreferences("application", MODE_PRIVATE).getString(themeColorKey, defaultThemeColor);
        String hex;
        // Unknown names, including the default "white", fall back to plain white.
        switch (theme) {
            case "lime": hex = "#DAF5FF"; break;
            case "green": hex = "#C6EBC9"; break;
            case "purple": hex = "#FEDEFF"; break;
            case "levander": hex = "#F5FFC9"; break;
            case "pink": hex = "#FFD5E5"; break;
            case "vanila": hex = "#FFCEFE"; break;
            case "soft": hex = "#D2E9E9"; break;
            case "aqua": hex = "#B6EAFA"; break;
            default: hex = "#FFFFFF"; break;
        }
        int color = Color.parseColor(hex);
        questionCard.setCardBackgroundColor(color);
        for (int slot = 1; slot <= 6; slot++) {
            optionCard(slot).setCardBackgroundColor(color);
        }
    }

    /** Fills and stores the run's result (the question reached counts, the last one not past the total). */
    public final void saveResult() {
        result.endTime = new Date();
        // Example: after the tenth right answer currentIndex is 10, so 11 is capped to 10; leaving
        // on the fourth question (index 3) scores 4.
        result.score = currentIndex + 1 > totalQuestions ? totalQuestions : currentIndex + 1;
        result.numberOfQuestions = totalQuestions;
        result.errors = mistakes;
        result.quiz = "zzzzzzzzletter-quiz7";
        resultSaver.saveScore(this, result);
    }

    public static int clipLength(Quiz7Activity activity, String name) {
        // A missing raw resource, or a clip that MediaPlayer cannot open, counts as 100 ms.
        int id = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
        if (id == 0) {
            return 100;
        }
        MediaPlayer player = MediaPlayer.create(activity, id);
        if (player == null) {
            return 100;
        }
        int duration = player.getDuration();
        // The player exists only to read the clip's length and is released straight away.
        player.release();
        return duration;
    }

    public static void onAnswerClicked(Quiz7Activity activity, int slot, View view) {
        // Taps after the run has ended are ignored.
        if (activity.quizFinished) {
            return;
        }
        MaterialCardView card = activity.optionCard(slot);
        // Checks the stored lower-case value of the tapped slot, not its displayed text.
        if (activity.answer.equals(activity.optionValues[slot - 1])) {
            if (activity.timer != null) {
                activity.timer.cancel();
            }
            card.setCardBackgroundColor(Color.parseColor(activity.correctColor));
            activity.setOptionsEnabled(false);
            // Clears this question's pending speech and time limit, so they cannot fire after it
            // is answered.
            activity.mainHandler.removeCallbacksAndMessages(null);
            activity.currentIndex++;
            if (activity.currentIndex == activity.totalQuestions) {
                activity.quizFinished = true;
                activity.saveResult();
                activity.progressBar.setProgressCompat(100, true);
                activity.soundHandler.postDelayed(new Quiz7Task(activity, 6), 600);
                activity.soundHandler.postDelayed(new Quiz7Task(activity, 0), 600);
                // The last task waits for the claps clip to finish: 600 ms plus the clip's length
                // in ms.
                activity.mainHandler.postDelayed(new Quiz7Task(activity, 1), 600 + clipLength(activity, "claps"));
            } else {
                activity.soundHandler.postDelayed(new Quiz7Task(activity, 2), 600);
                // The move to the next question is queued 1750 ms after the tap, on delayHandler,
                // so clearing mainHandler does not cancel it.
                activity.delayHandler.postDelayed(new ry(activity, view, 25, false), 1750);
            }
        } else {
            // A wrong tap only marks the card and counts a mistake; the question stays open and
            // the timer keeps running.
            GameUtils.playSound(activity.getApplicationContext(), "error");
            card.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            activity.mistakes++;
            // The run ends exactly when the mistakes reach the number of lives.
            if (activity.mistakes == activity.getNumberOfLives()) {
                if (activity.timer != null) {
                    activity.timer.cancel();
                }
                activity.quizFinished = true;
                activity.saveResult();
                activity.mainHandler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new Quiz7Task(activity, 3));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every pending callback and the timer are stopped before finish, so nothing queued can
        // update the closing screen.
        GameUtils.stopSound();
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        // A finished run was saved already; an unfinished one is saved as it stands.
        if (!quizFinished) {
            quizFinished = true;
            saveResult();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // The same cleanup covers a destroy that did not come through back.
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        soundHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
