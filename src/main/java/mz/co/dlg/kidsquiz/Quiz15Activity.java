/*
 * Runs a six-round quiz on colour names. Each round shows a "mix_" drawable for one colour and six
 * option images, one for each colour, with the correct one at a random position. Taps reach
 * handleAnswer through Quiz15ClickHandler. A correct answer advances currentIndex and schedules
 * the next step. A wrong one crosses out a life until the lives run out. The rounds share
 * currentIndex, mistakeCount, the progress Timer and four Handlers, which the back and destroy
 * paths clear. Results go to the ScoreStore when the player wins, runs out of lives or leaves with
 * the back action.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.Quiz15StepRunnable;
import app.quiz.handlers.Quiz15ClickHandler;
import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.ProgressTimerTask;

import com.google.android.material.badge.BadgeUtils;

import app.quiz.handlers.QuizResult;

import android.content.Intent;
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

/**
 * Quiz screen whose public fields are read and written by the static handleAnswer and by the
 * helper runnables and click handlers built with a reference to it. onCreate must run first,
 * because it binds every view and sets cardColor before the first startRound call.
 */
public class Quiz15Activity extends QuizResultActivity {

    /**
     * Question order for one game: onCreate shuffles this static array in place through
     * Arrays.asList, and round N asks colors[N], so each colour is asked once per game.
     */
    public static final String[] colors = {"cyan", "green", "magenta", "orange", "gray",
            "yellow"};

    /**
     * Pool the distractor options are drawn from. showOptions reshuffles it in place every round,
     * and it must hold the same six values as colors so every correct answer is found in it.
     */
    public static final String[] allColors = {"cyan", "green", "magenta", "orange", "gray",
            "yellow"};
    /**
     * The six answer images. The option string shown in image N is stored in slotNAnswer with the
     * same N.
     */
    public ImageView option1Image;
    public ImageView option2Image;
    public ImageView option3Image;
    public ImageView option4Image;
    public ImageView option5Image;
    public ImageView option6Image;

    public ImageView questionImage;

    public ImageView hintImage;
    public LinearProgressIndicator progressBar;
    public LinearProgressIndicator secondProgressBar;
    public LottieAnimationView loadingAnimation;
    public LottieAnimationView resultAnimation;
    public MaterialCardView cardTitle;
    public MaterialCardView cardOption1;
    public MaterialCardView cardOption2;
    public MaterialCardView cardOption3;
    public MaterialCardView cardOption4;
    public MaterialCardView cardOption5;
    public MaterialCardView cardOption6;
    public MaterialToolbar toolbar;

    public ConstraintLayout rootLayout;
    /**
     * Round count, set to 6 in onCreate. It must not exceed the length of colors, because
     * colors[currentIndex] is read while currentIndex is below it.
     */
    public int totalRounds;
    /**
     * Zero-based index of the round being played. It grows only on a correct answer, and reaching
     * totalRounds ends the game. onBackPressed compares it to 6 to tell whether the score was
     * already saved.
     */
    public int currentIndex = 0;
    /**
     * Slot answers keep the "_r" suffix added by showOptions (for example "cyan_r"). handleAnswer
     * strips it before comparing.
     */
    public String slot1Answer;
    public String slot2Answer;
    public String slot3Answer;

    public String slot4Answer;

    public String slot5Answer;
    public String slot6Answer;
    /**
     * Holds the per-round time-limit step and, after the last correct answer, step 1. handleAnswer
     * clears it on a correct answer and on the final mistake, so a stale time limit cannot fire.
     */
    public final Handler uiHandler2 = new Handler();

    /**
     * Despite its name, this only carries the TaskRunner posted after a correct answer that is not
     * the last one.
     */
    public final Handler wrongAnswerHandler = new Handler();
    public final Handler finishHandler = ViewUtils.createHandler();
    /**
     * Carries step 0 after the final answer or step 2 after an earlier correct answer, each
     * delayed until the answer audio has played.
     */
    public final Handler clapHandler = new Handler();

    public Timer timer;
    /**
     * Wrong answers so far. When it equals getNumberOfLives() the game is lost, and its value
     * before the increment picks which life icon to cross out.
     */
    public int mistakeCount = 0;
    public final ScoreStore resultSaver = new ScoreStore(3);
    public final QuizResult resultRecord = new QuizResult();
    /**
     * Highlight colours for a correct or wrong tap. applyThemeColors overwrites both every round
     * to suit the card theme.
     */
    public String correctColor = "#98FB98";
    public String wrongColor = "#FFC0CB";

    public String cardColor; // Cor recebida através do Intent

    public ImageView mistakeImage1;
    public ImageView mistakeImage2;
    public ImageView mistakeImage3;
    public ImageView mistakeImage4;
    public ImageView mistakeImage5;
    public ImageView mistakeImage6;
    public ImageView mistakeImage7;
    public ImageView mistakeImage8;

    /**
     * Red badge with white text on the lives menu item, showing getNumberOfLives().
     */
    public BadgeDrawable themeConfig;

    /**
     * Set once the lives run out. Later wrong taps return early, so nothing more is counted,
     * played or saved.
     */
    public boolean finished = false;

    @Override
    public final void onUserLeaveHint() {
        // Stops any sound when the user leaves the screen by their own action.
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every return to the screen, so a theme changed elsewhere is applied to the
        // background and progress bar without recreating the activity.
        String themeKey = getPreferredTheme();
        rootLayout.setBackgroundColor(BaseActivity.getThemeColor(themeKey));
        int progressColor;

        // An unknown theme key gives 0, a fully transparent colour int.
        progressColor = switch (themeKey) {
            case "theme1", "theme3" -> ContextCompat.getColor(this, R.color.white_lavendar);
            case "theme2" -> ContextCompat.getColor(this, R.color.ks_blue);
            case "theme4" -> ContextCompat.getColor(this, R.color.green);
            case "theme5" -> ContextCompat.getColor(this, R.color.ks_sky_blue);
            case "theme6" -> ContextCompat.getColor(this, R.color.white);
            default -> 0;
        };
        progressBar.setIndicatorColor(progressColor);
    }

    @Override
    public final void onBackPressed() {

        // All pending runnables and the progress timer are cancelled, so no step tries to update
        // or advance a screen that is closing.
        GameUtils.stopSound();
        super.onBackPressed();
        // Cancela todos os Runnable dos handlers
        uiHandler2.removeCallbacksAndMessages(null);
        wrongAnswerHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        clapHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        // When currentIndex is 6 the win path in handleAnswer has already saved the score, so only
        // an unfinished game records a partial result here.
        if (currentIndex != 6) {
            resultRecord.endTime = new Date();
            int displayProgress = currentIndex + 1;
            // The score is the round number shown, capped below a full game: currentIndex 0 gives
            // 1, currentIndex 2 gives 3, and currentIndex 5 gives 6, which is reduced to 5.
            resultRecord.score = (displayProgress == 6) ? --displayProgress : displayProgress;
            resultRecord.numberOfQuestions = totalRounds;
            resultRecord.errors = mistakeCount;
            resultRecord.quiz = "zzzzzzzzzzgame15"; // coloca o nome do teu jogo
            resultSaver.saveScore(Quiz15Activity.this, resultRecord);
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        // Clears every handler before the activity goes away, so runnables holding this activity
        // do not run after destruction. It also cancels the timer so its task stops.
        uiHandler2.removeCallbacksAndMessages(null);
        wrongAnswerHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        clapHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_15);

        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // cardColor stays null when the Intent carries no extras or no "cardColor" entry. It is
        // then defaulted to "white" below, before startRound needs it.
        if (b != null) {
            cardColor = (String) b.get("cardColor");
        }

        option1Image = findViewById(R.id.answer1Image);
        option2Image = findViewById(R.id.answer2Image);
        option3Image = findViewById(R.id.answer3Image);
        option4Image = findViewById(R.id.answer4Image);
        option5Image = findViewById(R.id.answer5Image);
        option6Image = findViewById(R.id.answer6Image);

        questionImage = findViewById(R.id.masc_femImage);
        hintImage = findViewById(R.id.hintImagemThema);
        progressBar = findViewById(R.id.circularProgress);
        secondProgressBar = findViewById(R.id.secondProgressBar);
        hintImage.setVisibility(View.INVISIBLE);

        loadingAnimation = findViewById(R.id.loadingAnim);
        resultAnimation = findViewById(R.id.anim);

        cardTitle = findViewById(R.id.titleLayout);
        cardOption1 = findViewById(R.id.answer1Container);
        cardOption2 = findViewById(R.id.answer2Container);
        cardOption3 = findViewById(R.id.answer3Container);
        cardOption4 = findViewById(R.id.answer4Container);
        cardOption5 = findViewById(R.id.answer5Container);
        cardOption6 = findViewById(R.id.answer6Container);


        mistakeImage1 = findViewById(R.id.mistakeImage1);
        mistakeImage2 = findViewById(R.id.mistakeImage2);
        mistakeImage3 = findViewById(R.id.mistakeImage3);
        mistakeImage4 = findViewById(R.id.mistakeImage4);
        mistakeImage5 = findViewById(R.id.mistakeImage5);
        mistakeImage6 = findViewById(R.id.mistakeImage6);
        mistakeImage7 = findViewById(R.id.mistakeImage7);
        mistakeImage8 = findViewById(R.id.mistakeImage8);


        // Shows one life icon per life by hiding the icons above the count: with 3 lives, images 4
        // to 8 are GONE. With 8 lives, or any value outside 1 to 7, every icon stays visible.
        switch (getNumberOfLives()) {
            case 1 -> {
                mistakeImage2.setVisibility(View.GONE);
                mistakeImage3.setVisibility(View.GONE);
                mistakeImage4.setVisibility(View.GONE);
                mistakeImage5.setVisibility(View.GONE);
                mistakeImage6.setVisibility(View.GONE);
                mistakeImage7.setVisibility(View.GONE);
                mistakeImage8.setVisibility(View.GONE);
            }
            case 2 -> {
                mistakeImage3.setVisibility(View.GONE);
                mistakeImage4.setVisibility(View.GONE);
                mistakeImage5.setVisibility(View.GONE);
                mistakeImage6.setVisibility(View.GONE);
                mistakeImage7.setVisibility(View.GONE);
                mistakeImage8.setVisibility(View.GONE);
            }
            case 3 -> {
                mistakeImage4.setVisibility(View.GONE);
                mistakeImage5.setVisibility(View.GONE);
                mistakeImage6.setVisibility(View.GONE);
                mistakeImage7.setVisibility(View.GONE);
                mistakeImage8.setVisibility(View.GONE);
            }
            case 4 -> {
                mistakeImage5.setVisibility(View.GONE);
                mistakeImage6.setVisibility(View.GONE);
                mistakeImage7.setVisibility(View.GONE);
                mistakeImage8.setVisibility(View.GONE);
            }
            case 5 -> {
                mistakeImage6.setVisibility(View.GONE);
                mistakeImage7.setVisibility(View.GONE);
                mistakeImage8.setVisibility(View.GONE);
            }
            case 6 -> {
                mistakeImage7.setVisibility(View.GONE);
                mistakeImage8.setVisibility(View.GONE);
            }
            case 7 -> mistakeImage8.setVisibility(View.GONE);
        }

        toolbar = findViewById(R.id.toolbar);
        rootLayout = findViewById(R.id.root);
        toolbar.setTitle(getString(R.string.game_15));

        // This default must come before startRound, because applyThemeColors calls
        // cardColor.equals and would fail on null.
        if (cardColor == null) {
            cardColor = "white";
            ViewUtils.setMenuItemVisible(toolbar, 0, false);
        }

        // Hides the remaining toolbar menu entries used by other screens. Entry 0 is hidden only
        // when no card colour was passed in.
        ViewUtils.setMenuItemVisible(toolbar, 2, false);
        MenuItem item = toolbar.getMenu().getItem(3);
        item.setVisible(false);

        // The badge number is set once here. Lost lives are shown by the crossed-out icons, not by
        // changing this number.
        themeConfig = BadgeDrawable.create(this);
        themeConfig.setBackgroundColor(0xFFFF0000);
        themeConfig.setBadgeTextColor(0xFFFFFFFF);
        themeConfig.setNumber(getNumberOfLives());

        BadgeUtils.attachBadgeDrawable(themeConfig, toolbar, R.id.action_lives);

        totalRounds = 6;
        // Shuffling the list view reorders the backing static array itself, which fixes the
        // question order for this game.
        Collections.shuffle(Arrays.asList(colors));

        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        // The navigation button uses code 0, and each option image below uses its own number from
        // 1 to 6.
        toolbar.setNavigationOnClickListener(new Quiz15ClickHandler(this, 0));
        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this, 6));

        // A fresh start and a recreation record the start time and open round 0. On a fresh start
        // the orientation is then locked to the current one, so rotating does not recreate the
        // activity mid-game.
        if (savedInstanceState == null) {
            resultRecord.startTime = new Date();
            startRound();
            Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // After a recreation the fields are new, so the game restarts at round 0 with no
            // mistakes. The orientation request is not repeated.
            resultRecord.startTime = new Date();
            startRound();
        }

        // Ouvintes
        option1Image.setOnClickListener(new Quiz15ClickHandler(this, 1));

        // Each click handler is given the number of its image, which matches the slot index that
        // setSlotImage used for that image.
        option2Image.setOnClickListener(new Quiz15ClickHandler(this, 2));

        option3Image.setOnClickListener(new Quiz15ClickHandler(this, 3));

        option4Image.setOnClickListener(new Quiz15ClickHandler(this, 4));

        option5Image.setOnClickListener(new Quiz15ClickHandler(this, 5));

        option6Image.setOnClickListener(new Quiz15ClickHandler(this, 6));
    }

    /**
     * Sets up round currentIndex: it resets the cards, sets the progress, shows the question,
     * places six distinct options and starts both the time limit and the progress timer. It is
     * called from onCreate, and later rounds rely on currentIndex having already been advanced by
     * handleAnswer.
     */
    public final void startRound() {
        loadingAnimation.setVisibility(View.INVISIBLE);
        // Clearing the tags removes any per-round marks a helper may have left on the images.
        option1Image.setTag(null);
        option2Image.setTag(null);
        option3Image.setTag(null);
        option4Image.setTag(null);
        option5Image.setTag(null);
        option6Image.setTag(null);

        // Repaints all six cards in the theme colour, which also wipes the correct or wrong
        // highlight left from the previous round.
        applyThemeColors();

        // Shows the round being played as a percentage: for round 0 of 6 this is (1 / 6) × 100 =
        // 16.67, truncated to 16, and for round 5 it is 100.
        progressBar.setProgressCompat((int) (((currentIndex + 1) * 1.0 / totalRounds) * 100), true);

        Resources res = getResources();
        int questionId;
        // The drawable is looked up by name at run time. A name with no matching drawable gives id
        // 0.
        String answer = colors[currentIndex];
        String questionImageName = StringUtils.concat("mix_", answer);
        questionId = res.getIdentifier(questionImageName, "drawable", getPackageName());
        questionImage.setImageResource(questionId);
        toolbar.setTitle("");

        // When GameUtils.randomInt returns 1 the question image is drawn as is. Any other value
        // mirrors it horizontally through scaleX -1, so the picture varies between rounds.
        if (GameUtils.randomInt(1, 2) == 1) {
            questionImage.setScaleX(1);
        } else {
            questionImage.setScaleX(-1);
        }

        // Define aleatoriamente o índice da resposta correcta
        int iAnswer = GameUtils.randomInt(1, 6);
        // Picks where the correct answer goes. Every case passes the remaining images with their
        // own numbers, so each image's option still lands in the slotNAnswer of the same number.
        // For example, case 3 passes option3Image to slot 3 as correct, and option2Image and
        // option1Image to slots 2 and 1.
        switch (iAnswer) {
            case 1 -> showOptions(answer, 1, option1Image, option2Image,
                    option3Image, option4Image, option5Image,
                    option6Image, 2, 3, 4, 5, 6);

            case 2 -> showOptions(answer, 2, option2Image, option1Image,
                    option3Image, option4Image, option5Image,
                    option6Image, 1, 3, 4, 5, 6);

            case 3 -> showOptions(answer, 3, option3Image, option2Image,
                    option1Image, option4Image, option5Image,
                    option6Image, 2, 1, 4, 5, 6);

            case 4 -> showOptions(answer, 4, option4Image, option2Image,
                    option3Image, option1Image, option5Image,
                    option6Image, 2, 3, 1, 5, 6);

            case 5 -> showOptions(answer, 5, option5Image, option2Image,
                    option3Image, option4Image, option1Image,
                    option6Image, 2, 3, 4, 1, 6);

            case 6 -> showOptions(answer, 6, option6Image, option2Image,
                    option3Image, option4Image, option5Image,
                    option1Image, 2, 3, 4, 5, 1);
        }

        // Tempo limite da pergunta, em segundos
        int interval = getQuizTimeSeconds();
        // Step 4 fires only if no answer ends the round first. A correct answer, or the last
        // allowed mistake, removes it from uiHandler2.
        uiHandler2.postDelayed(new Quiz15StepRunnable(this, 4),
                interval * 1000);

        // Actualiza a barra aos poucos
        final int[] progress = {0};

        // Cancelling the previous round's timer first makes sure only one progress task ever runs.
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        // The progress task starts at once and repeats every 100 ms until the timer is cancelled
        // by a correct answer, the loss of the last life, or the back or destroy path.
        timer.schedule(new ProgressTimerTask(this, progress, 5), 0, 100);
    }

    /**
     * Judges one tap. The option string has its "_r" suffix removed and is compared with the
     * current colour. A match plays the spoken answer, highlights the card, advances the round and
     * schedules the next steps with delays taken from the audio length. A mismatch crosses out a
     * life and, on the last life, saves the result and runs step 3.
     */
    public static void handleAnswer(Quiz15Activity activity, MaterialCardView view, String selectedAnswer,
                                    View clickedView) {
        boolean correct;
        if (selectedAnswer != null) {
            // The pattern "_r" has no special regex characters, so every literal "_r" is removed.
            // For example, "green_r" becomes "green". A null answer becomes "", which matches no
            // colour.
            selectedAnswer = selectedAnswer.replaceAll("_r", "");
        } else {
            selectedAnswer = "";
        }
        correct = selectedAnswer.equals(colors[activity.currentIndex]);

        if (correct) {
            // Para o timer
            if (activity.timer != null) {
                activity.timer.cancel();
            }

            // Constrói o nome do ficheiro de áudio
            String currentAnswer = TextBuilder.of(selectedAnswer, "_girl_")
                    .append(activity.getCurrentLanguage()).toString();
            // The audio name is the colour, then "_girl_", then the current language code.
            GameUtils.playSound(activity.getApplicationContext(), currentAnswer);
            // Obtem o id gerado para o áudio
            Resources resources = activity.getResources();
            // The raw id is looked up only to measure the clip length. An id of 0 means there is
            // no such clip.
            final int audioId = resources.getIdentifier(currentAnswer, "raw",
                    activity.getPackageName());
            int labelId;

            labelId = resources.getIdentifier("color_" + selectedAnswer,
                    "string", activity.getPackageName());
            // getIdentifier returns 0 when there is no "color_" string for this colour, and
            // getString(0) then throws Resources.NotFoundException, which leaves the title empty.
            try {
                String labelText = activity.getString(labelId);
                activity.toolbar.setTitle(labelText);
            } catch (Resources.NotFoundException e1) {
                activity.toolbar.setTitle("");
            }

            int duration;
            // The MediaPlayer is created only to read the clip duration in milliseconds and is
            // released at once. Without a clip, a 100 ms delay is used.
            if (audioId != 0) {
                MediaPlayer mediaPlayer = MediaPlayer.create(activity, audioId);
                duration = mediaPlayer.getDuration();
                mediaPlayer.release();
            } else {
                duration = 100; // Tempo muito reduzido
            }
            // The next step waits for the clip plus half a second: a 1200 ms clip gives 1700 ms.
            int finalDelay = duration + 500;



            // Destaca a resposta correcta
            view.setCardBackgroundColor(Color.parseColor(activity.correctColor));

            // Pausa e prossegue
            activity.currentIndex++;
            view.setStrokeWidth(0);
            // Desabilita o clique após a resposta ser seleccionada
            activity.setOptionsEnabled(false);
            // Removes the pending time-limit step, so it cannot fire after the round is already
            // answered.
            activity.uiHandler2.removeCallbacksAndMessages(null);
            // The last round has just been answered: all six rounds were correct before the lives
            // ran out.
            if (activity.currentIndex == activity.totalRounds) {
                // Step 6 runs on finishHandler after the answer audio, while the result is
                // recorded straight away below.
                activity.finishHandler.postDelayed(new Quiz15StepRunnable(activity, 6),
                        finalDelay);

                activity.resultRecord.endTime = new Date();
                // A full game scores currentIndex, which is 6 here. errors keeps any mistakes made
                // before the lives ran out.
                activity.resultRecord.score = activity.currentIndex;
                activity.resultRecord.numberOfQuestions = activity.totalRounds;
                activity.resultRecord.errors = activity.mistakeCount;
                // Define o tipo de jogo que fora jogado
                activity.resultRecord.quiz = "zzzzzzzzzzgame15";
                activity.progressBar.setProgressCompat((int) (((activity.currentIndex + 1) * 1.0
                        / activity.totalRounds) * 100), true);
                activity.resultSaver.saveScore(activity, activity.resultRecord);
                activity.addWin();
                final MediaPlayer mediaPlayer2;
                int resourceId2;

                // The "claps" clip length sets when step 1 runs. A missing clip gives 100 ms.
                resourceId2 = resources.getIdentifier("claps", "raw",
                        activity.getPackageName());

                final int delay2;
                if (resourceId2 != 0) {
                    mediaPlayer2 = MediaPlayer.create(activity, resourceId2);
                    delay2 = mediaPlayer2.getDuration();
                    mediaPlayer2.release();
                } else {
                    delay2 = 100; // Tempo muito reduzido
                }

                final int finalDelay1 = delay2;
                // Step 0 runs after the answer audio, and step 1 runs after the clap length. The
                // two delays are measured separately from now, not one after the other.
                activity.clapHandler.postDelayed(new Quiz15StepRunnable(activity, 0), finalDelay);
                // uiHandler2 was cleared just above, so step 1 is the only callback left pending
                // on it.
                activity.uiHandler2.postDelayed(new Quiz15StepRunnable(activity, 1), finalDelay1);
            } else {
                // An earlier round: step 2 runs after the answer audio, and the TaskRunner on the
                // tapped view runs 1750 ms after the clip length.
                activity.clapHandler.postDelayed(new Quiz15StepRunnable(activity, 2),
                        finalDelay);
                activity.wrongAnswerHandler.postDelayed(new TaskRunner(activity, clickedView, 12, false),
                        duration + 1750);
            }
        } else {
            // Once the lives are gone, extra taps on other options are ignored.
            if (activity.finished) {
                return;
            }
            // The options stay enabled after a wrong tap, so the player can try again in the same
            // round.
            GameUtils.playSound(activity.getApplicationContext(), "error");
            view.setCardBackgroundColor(Color.parseColor(activity.wrongColor));
            view.setStrokeWidth(0);

            // Marca a vida perdida
            switch (activity.getNumberOfLives() - activity.mistakeCount) {
                // The case is lives minus mistakes before the increment below. With 3 lives, the
                // first mistake marks mistakeImage3, then mistakeImage2, then mistakeImage1, so
                // icons are crossed out from the right-most visible one.
                case 1 -> activity.mistakeImage1.setImageResource(R.drawable.erro);
                case 2 -> activity.mistakeImage2.setImageResource(R.drawable.erro);
                case 3 -> activity.mistakeImage3.setImageResource(R.drawable.erro);
                case 4 -> activity.mistakeImage4.setImageResource(R.drawable.erro);
                case 5 -> activity.mistakeImage5.setImageResource(R.drawable.erro);
                case 6 -> activity.mistakeImage6.setImageResource(R.drawable.erro);
                case 7 -> activity.mistakeImage7.setImageResource(R.drawable.erro);
                case 8 -> activity.mistakeImage8.setImageResource(R.drawable.erro);
            }

            activity.mistakeCount++;

            // Checked after the increment, so with 3 lives the game ends on the third wrong tap.
            if (activity.mistakeCount == activity.getNumberOfLives()) {
                if (activity.timer != null) {
                    activity.timer.cancel();
                }
                activity.finished = true;


                activity.resultRecord.endTime = new Date();
                // The score counts the round being played: currentIndex 2 gives 3. Losing in the
                // last round (currentIndex 5) would give 6, so currentIndex (5) is saved instead.
                int progress = (activity.currentIndex + 1);

                // Nada de progresso de 100%
                activity.resultRecord.score = (progress == 6) ? activity.currentIndex : progress;
                activity.resultRecord.numberOfQuestions = activity.totalRounds;
                activity.resultRecord.errors = activity.mistakeCount;
                // Define o tipo de jogo que fora jogado
                activity.resultRecord.quiz = "zzzzzzzzzzgame15";
                activity.resultSaver.saveScore(activity, activity.resultRecord);

                // Removes the pending time limit so it cannot run after the game is lost. Step 3
                // is then queued to the UI thread.
                activity.uiHandler2.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new Quiz15StepRunnable(activity, 3));
            }
        }
    }

    /**
     * The question image is switched together with the six options. handleAnswer turns all of them
     * off after a correct answer so no second tap is judged in that round.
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
     * Paints the six option cards in a pastel chosen from the stored theme and picks highlight
     * colours that differ from it. It runs at the start of every round, which also resets any
     * highlight left on a card.
     */
    public final void applyThemeColors() {
        String themeColor; // Obtem a cor do tema
        SharedPreferences sharedPrefs = getSharedPreferences("application", MODE_PRIVATE);
        // The stored theme wins over the Intent colour. cardColor is used only as the fallback
        // when nothing is stored.
        themeColor = sharedPrefs.getString("themeColorNewQuiz15N", cardColor);

        // With no colour passed in, the cards stay white whatever is stored.
        if (cardColor.equals("white")) {
            themeColor = cardColor;
        }


        // A value matching no case leaves the card colours as they were.
        switch (themeColor) {
            case "aqua" -> {
                cardOption1.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#B6EAFA"));
            }
            case "pink" -> {
                cardOption1.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#FFD5E5"));
            }
            case "vanila" -> {
                cardOption1.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#FFCEFE"));
            }
            case "green" -> {
                cardOption1.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#C6EBC9"));
            }
            case "soft" -> {
                cardOption1.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#D2E9E9"));
            }
            case "lime" -> {
                cardOption1.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#DAF5FF"));
            }
            case "purple" -> {
                cardOption1.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#FEDEFF"));
            }
            case "levander" -> {
                cardOption1.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#F5FFC9"));
            }
            case "white" -> {
                cardOption1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardOption2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardOption3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardOption4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardOption5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                cardOption6.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }

        // Green-toned cards get the aqua card shade as their correct highlight instead of the
        // light green one, so a correct tap stays visible.
        if (themeColor.equals("soft") || themeColor.equals("green")) {
            correctColor = "#B6EAFA";
        } else {
            correctColor = "#98FB98";
        }

        // Pink and purple cards get a blue-grey wrong highlight instead of the pink one, for the
        // same reason.
        if (themeColor.equals("purple") || themeColor.equals("pink")) {
            wrongColor = "#D2E9E9";
        } else {
            wrongColor = "#FFC0CB";
        }

        // A coloured theme gets a white toolbar. With the white theme the toolbar keeps its
        // existing background.
        if (!themeColor.equals("white")) {
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    // Método auxiliar para definir a imagem e a resposta correspondente
    public final void setSlotImage(ImageView slot, String option,
                                   int slotIndex) {
        // Both branches of the ternary give the same string, so the drawable name is built by
        // StringUtils.concat from "mix_" and the option as passed in, for example with "green_r".
        // A name with no matching drawable gives id 0.
        Resources resources = getResources();
        int imageId = resources.getIdentifier(
                StringUtils.concat("mix_", option.contains("_r") ? option.concat("") : option),
                "drawable", getPackageName());
        slot.setImageResource(imageId);
        // Armazene a resposta correspondente para esta imagem
        if (slotIndex == 1) {
            // The full option, suffix included, is stored for the click handler. A slot index
            // outside 1 to 6 sets the image but stores no answer.
            slot1Answer = option;
        } else if (slotIndex == 2) {
            slot2Answer = option;
        } else if (slotIndex == 3) {
            slot3Answer = option;
        } else if (slotIndex == 4) {
            slot4Answer = option;
        } else if (slotIndex == 5) {
            slot5Answer = option;
        } else if (slotIndex == 6) {
            slot6Answer = option;
        }
    }

    /**
     * Fills the six images so each colour appears exactly once. The first image gets the correct
     * answer, and each of the others gets a colour removed from a shrinking pool. The five int
     * parameters are the slot numbers of the second to sixth images, in order.
     */
    public final void showOptions(String correctAnswer, int correctTarget,
                                  ImageView option1, ImageView option2, ImageView option3,
                                  ImageView option4, ImageView option5, ImageView option6,
                                  int targetForTarget1, int targetForTarget2,
                                  int targetForTarget3, int targetForTarget4,
                                  int targetForTarget5) {
        // The "_r" suffix is added here and removed again in handleAnswer before the comparison.
        setSlotImage(option1, correctAnswer + "_r", correctTarget);

        // Gera as restantes opções aleatórias não repetidas
        Collections.shuffle(Arrays.asList(allColors));
        // Obtem as opções aleatórias 2
        String[] allColorsArray = allColors;
        // allColors holds every colour that colors does, so the list is always built. The correct
        // answer is removed exactly once because the values are distinct.
        List<String> allColorsList = null;
        if (Arrays.asList(allColorsArray).contains(correctAnswer)) {
            allColorsList = new ArrayList<>(
                    Arrays.asList(allColorsArray));
        }

        // Remove a resposta correcta
        allColorsList.remove(correctAnswer);
        // Converte de volta para um array
        allColorsArray = allColorsList.toArray(new String[0]);
        // Escolhe opcao aleatoria 2
        Collections.shuffle(Arrays.asList(allColorsArray));
        // After the removal 5 colours remain. Each pick takes element 0 of a freshly shuffled copy
        // and then removes it, so the pool shrinks from 5 to 4, 3, 2 and 1, and no option repeats.
        String optionAnswer2 = allColorsArray[0];
        // Distractors are assigned in the order of the slot numbers passed in.
        setSlotImage(option2, optionAnswer2 + "_r", targetForTarget1);

        // Obtem as opções aleatórias 3
        List<String> allAnimalsList3 = new ArrayList<>(
                Arrays.asList(allColorsArray));

        // Remove a opção 2
        allAnimalsList3.remove(optionAnswer2);

        // Converte de volta para um array
        allColorsArray = allAnimalsList3.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(allColorsArray));
        // Same step with the four colours still unused.
        String optionAnswer3 = allColorsArray[0];

        setSlotImage(option3, optionAnswer3 + "_r", targetForTarget2);

        // Obtem as opções aleatórias 4
        List<String> allAnimalsList4 = new ArrayList<>(
                Arrays.asList(allColorsArray));

        // Remove a opção 3
        allAnimalsList4.remove(optionAnswer3);

        // Converte de volta para um array
        allColorsArray = allAnimalsList4.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(allColorsArray));
        // Same step with three colours left.
        String optionAnswer4 = allColorsArray[0];
        setSlotImage(option4, optionAnswer4 + "_r", targetForTarget3);

        // Obtem as opções aleatórias 5
        List<String> allAnimalsList5 = new ArrayList<>(
                Arrays.asList(allColorsArray));

        // Remove a opção 4
        allAnimalsList5.remove(optionAnswer4);
        // Converte de volta para um array
        allColorsArray = allAnimalsList5.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(allColorsArray));
        // Same step with two colours left.
        String optionAnswer5 = allColorsArray[0];
        setSlotImage(option5, optionAnswer5 + "_r", targetForTarget4);


        // Obtem a opção aleatória 6 (a que sobrou)
        List<String> allAnimalsList6 = new ArrayList<>(
                Arrays.asList(allColorsArray));

        // Remove a opção 5
        allAnimalsList6.remove(optionAnswer5);

        // Converte de volta para um array
        allColorsArray = allAnimalsList6.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(allColorsArray));
        // Only one colour is left by now, so the shuffle does not change the pick, and the sixth
        // image shows it.
        String optionAnswer6 = allColorsArray[0];
        setSlotImage(option6, optionAnswer6 + "_r", targetForTarget5);
    }

    /**
     * Returning false means the activity offers no options menu of its own. Menu actions come from
     * the toolbar through MenuActionHandler.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Every item leads to onBackPressed, which saves an unfinished game before closing the screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        finish();
        return true;
    }
}
