/*
 * Runs a twenty-question colour quiz: each round shows a colour name and six coloured cards, and
 * the player taps the card with the matching colour. onCreate builds the question list in the
 * static quizWords, binds the views and calls showNextQuestion, which lays out one question, posts
 * a timeout and starts a progress timer. Taps reach the static onAnswerSelected through
 * Quiz4ClickListener, which either moves to the next question or records a mistake. The round ends
 * when every question is answered or the mistakes reach getNumberOfLives(). The result is then
 * saved through resultRecorder, and back navigation saves a partial result.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import app.quiz.listeners.MenuActionHandler;

import app.quiz.stats.ScoreStore;

import app.quiz.handlers.QuizResultActivity;
import app.quiz.handlers.Quiz4Task;
import app.quiz.handlers.Quiz4ClickListener;
import app.quiz.handlers.ProgressTimerTask;

import com.google.android.material.badge.BadgeUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import com.google.android.material.badge.BadgeDrawable;

import app.quiz.anim.TaskRunner;

import util.GameUtils;

import app.quiz.handlers.QuizResult;

/**
 * Quiz activity that keeps its per-question state in public fields, so the listener and task
 * classes built with this activity can read and change them.
 */
public class Quiz4Activity extends QuizResultActivity {
   
    /**
     * Index into quizWords of the current question; it rises only on a correct answer, so it also
     * counts the questions answered so far.
     */
    public int questionIndex = 0;
    /**
     * Cards 1 to 6 match optionText1 to optionText6 and the slot numbers used by setChoice and
     * assignChoices.
     */
    public MaterialCardView choiceCard1,choiceCard2,choiceCard3,choiceCard4,choiceCard5,choiceCard6;
    public TextView questionText;
    public TextView optionText1,optionText2,optionText3,optionText4,optionText5,optionText6;
    /**
     * Wrong choices always come from the same ten-colour group as the answer. Both groups are
     * shuffled in place through Arrays.asList, in onCreate and in assignChoices, so their order
     * changes while the app runs and is shared by every instance.
     */
    public static final String[] basicColors = new String[]{"red","blue","yellow","green","orange","purple","brown","black","white","gray"};
    public static final String[] extraColors = new String[]{"pink","gold","silver","turquoise","indigo","violet","cyan","magenta","lime","teal"};
    /**
     * Static so the static onAnswerSelected can read it; onCreate rebuilds it each time the
     * activity is created, and its length is the question count used for progress and scores.
     */
    public static String[] quizWords;
    /**
     * The twenty colours in their listed order. When random order is turned off in the menu, the
     * questions not yet asked are sorted back into this order.
     */
    public static final String[] originalOrder = {"red","blue","yellow","green","orange","purple","brown","black","white","gray","pink","gold","silver","turquoise","indigo","violet","cyan","magenta","lime","teal"};
    /**
     * The colour name last placed in each slot, written by setChoice.
     */
    public String choiceAnswer1,choiceAnswer2,choiceAnswer3,choiceAnswer4,choiceAnswer5,choiceAnswer6;
    /**
     * Separate handlers let each kind of delayed task be cleared alone: correct-answer handling
     * clears only questionHandler, while onBackPressed and onDestroy clear all four.
     */
    public final Handler questionHandler = new Handler();
    public final Handler wrongAnswerHandler = new Handler();
    public final Handler finishHandler = ViewUtils.createHandler();
    public final Handler feedbackHandler = new Handler();
    public LottieAnimationView successAnimation;
    public LinearProgressIndicator progressBar;
    public LinearProgressIndicator secondaryProgressBar;
    public LottieAnimationView idleAnimation;
    public MaterialToolbar toolbar;
    public BadgeDrawable toolbarStyle;
    /**
     * Wrong taps so far in this round; compared with getNumberOfLives() to end the round.
     */
    public int mistakeCount = 0;
    public ImageView mistakeIcon1,mistakeIcon2,mistakeIcon3,mistakeIcon4,mistakeIcon5,mistakeIcon6,mistakeIcon7,mistakeIcon8;
    public MaterialCardView questionCard;
    /**
     * Replaced for every question, because a cancelled Timer cannot schedule new tasks.
     */
    public Timer countdownTimer;
    public final ScoreStore resultRecorder = new ScoreStore(3);
    public final QuizResult gameResult = new QuizResult();
    /**
     * Set once the last life is lost; after that onAnswerSelected ignores wrong taps, so the
     * failure result is saved only once.
     */
    public boolean roundFailed = false;

    /**
     * Shows colour choiceString on card slot position, from 1 to 6, and remembers it in
     * choiceAnswer1 to choiceAnswer6.
     */
    public final void setChoice(TextView choiceTextView, String choiceString,int position){

        // The card fill is the colour itself, and the text colour (white or black) is picked for
        // contrast on that fill. The text is then cleared, so the card shows only its colour until
        // onAnswerSelected writes the name on the tapped choice. A name outside the twenty known
        // colours leaves the card's colours unchanged, but it is still stored for the slot.
        MaterialCardView choiceCard = null;

        //associate card view and text variable depending on the position of the choice
        switch (position){
            case 1:
                choiceCard = choiceCard1;
                break;
            case 2:
                choiceCard = choiceCard2;
                break;
            case 3:
                choiceCard = choiceCard3;
                break;
            case 4:
                choiceCard = choiceCard4;
                break;
            case 5:
                choiceCard = choiceCard5;
                break;
            case 6:
                choiceCard = choiceCard6;
                break;
        }

        //set card and text color
        switch (choiceString) {
            case "red":
                ViewUtils.setCardColors("#FF0000",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "blue":
                ViewUtils.setCardColors("#0000FF",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "green":
                ViewUtils.setCardColors("#008000",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "yellow":
                ViewUtils.setCardColors("#FFFF00",choiceCard,choiceTextView,Color.BLACK);
                break;
            case "white":
                ViewUtils.setCardColors("#FFFFFF",choiceCard,choiceTextView,Color.BLACK);
                break;
            case "black":
                ViewUtils.setCardColors("#000000",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "gray":
                ViewUtils.setCardColors("#808080",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "orange":
                ViewUtils.setCardColors("#FFA500",choiceCard,choiceTextView,Color.BLACK);
                break;
            case "purple":
                ViewUtils.setCardColors("#800080",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "brown":
                ViewUtils.setCardColors("#A37063",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "pink":
                ViewUtils.setCardColors("#FFC0CB",choiceCard,choiceTextView,Color.BLACK);
                break;
            case "magenta":
                ViewUtils.setCardColors("#FF00FF",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "lime":
                ViewUtils.setCardColors("#00FF00",choiceCard,choiceTextView,Color.BLACK);
                break;
            case "teal":
                ViewUtils.setCardColors("#008080",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "cyan":
                ViewUtils.setCardColors("#00FFFF",choiceCard,choiceTextView,Color.BLACK);
                break;
            case "gold":
                ViewUtils.setCardColors("#FFD700",choiceCard,choiceTextView,Color.BLACK);
                break;
            case "silver":
                ViewUtils.setCardColors("#C0C0C0",choiceCard,choiceTextView,Color.BLACK);
                break;
            case "violet":
                ViewUtils.setCardColors("#EE82EE",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "turquoise":
                ViewUtils.setCardColors("#40E0D0",choiceCard,choiceTextView,Color.WHITE);
                break;
            case "indigo":
                ViewUtils.setCardColors("#4B0082",choiceCard,choiceTextView,Color.WHITE);
                break;
        }
        //clear the choice text
        choiceTextView.setText("");

        //Remember the choice for its position
        if(position == 1)
            choiceAnswer1 = choiceString;
        else if(position == 2)
            choiceAnswer2 = choiceString;
        else if(position == 3)
            choiceAnswer3 = choiceString;
        else if(position == 4)
            choiceAnswer4 = choiceString;
        else if(position == 5)
            choiceAnswer5 = choiceString;
        else if(position == 6)
            choiceAnswer6 = choiceString;
    }

    /**
     * Turns taps on or off for the question card and the six option texts; the choice cards
     * themselves are not changed.
     */
    public final void setAnswersEnabled(boolean status){
        questionCard.setEnabled(status);
        optionText1.setEnabled(status);
        optionText2.setEnabled(status);
        optionText3.setEnabled(status);
        optionText4.setEnabled(status);
        optionText5.setEnabled(status);
        optionText6.setEnabled(status);
    }

    /**
     * Puts the answer in slot position1 through textView1 and fills the other five slots with
     * distinct wrong colours. Each textViewN is paired with positionN, so every view keeps its own
     * card number. answer must belong to basicColors or extraColors, because only those two groups
     * are searched.
     */
    public final void assignChoices(String answer,
                               int position1,TextView textView1, TextView textView2,TextView textView3,TextView textView4,TextView textView5,TextView textView6,
                               int position2,int position3,int position4,int position5, int position6) {
        // The answer goes first, so it cannot be taken as a wrong choice below.
        setChoice(textView1,answer,position1);
        // quizList is set only when answer is found in one of the two groups.
        List<String> quizList = null;
        String choiceElement = "";
        // Shuffling the static group here also reorders basicColors for later calls, because
        // Arrays.asList writes through to the array.
        if (Arrays.asList(basicColors).contains(answer)) {
            Collections.shuffle(Arrays.asList(basicColors));
            quizList = new ArrayList<>(Arrays.asList(basicColors));
        }else if(Arrays.asList(extraColors).contains(answer)){
            // Same lookup for the second group, so the wrong choices come from the answer's own
            // group of ten.
            Collections.shuffle(Arrays.asList(extraColors));
            quizList = new ArrayList<>(Arrays.asList(extraColors));
        }

        // remove answer for the list
        quizList.remove(answer);
        // After the answer is removed, nine candidates remain. Each of the five steps below
        // shuffles the array in place, takes element 0 and removes it from the pool, so no colour
        // appears twice. The pool goes 9, 8, 7, 6, 5, and four are left unused.
        String[] sampleStringArray = quizList.toArray(new String[0]);
        //Shuffle to get new order
        Collections.shuffle(Arrays.asList(sampleStringArray));
        //Get one element of the array
        choiceElement = sampleStringArray[0];
        //put answer choice in the correct place inside the card
        setChoice(textView2,choiceElement,position2);
        //remove answer choice from the list
        quizList = new ArrayList<>(Arrays.asList(sampleStringArray));
        // Dropping the colour just used keeps it out of the later slots.
        quizList.remove(choiceElement);
        sampleStringArray = quizList.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(sampleStringArray));
        choiceElement = sampleStringArray[0];
        setChoice(textView3,choiceElement,position3);
        quizList = new ArrayList<>(Arrays.asList(sampleStringArray));
        quizList.remove(choiceElement);
        sampleStringArray = quizList.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(sampleStringArray));
        choiceElement = sampleStringArray[0];
        setChoice(textView4,choiceElement,position4);
        quizList = new ArrayList<>(Arrays.asList(sampleStringArray));
        quizList.remove(choiceElement);
        sampleStringArray = quizList.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(sampleStringArray));
        choiceElement = sampleStringArray[0];
        setChoice(textView5,choiceElement,position5);
        quizList = new ArrayList<>(Arrays.asList(sampleStringArray));
        quizList.remove(choiceElement);
        sampleStringArray = quizList.toArray(new String[0]);
        Collections.shuffle(Arrays.asList(sampleStringArray));
        choiceElement = sampleStringArray[0];
        // The last draw fills slot position6; the four leftover colours are discarded.
        setChoice(textView6,choiceElement,position6);

    }

    /**
     * Looks up a font resource by name at run time through getIdentifier and applies it to the
     * question text and all six option texts. Static, with the activity passed in, so code outside
     * the instance can call it.
     */
    @SuppressLint("DiscouragedApi")
    public static void applyFont(Quiz4Activity activity, String typeface){
        Typeface appTypeFace =  ResourcesCompat.getFont(activity,activity.getResources().getIdentifier(typeface, "font", activity.getPackageName()));
        activity.questionText.setTypeface(appTypeFace);
        activity.optionText1.setTypeface(appTypeFace);
        activity.optionText2.setTypeface(appTypeFace);
        activity.optionText3.setTypeface(appTypeFace);
        activity.optionText4.setTypeface(appTypeFace);
        activity.optionText5.setTypeface(appTypeFace);
        activity.optionText6.setTypeface(appTypeFace);
    }

    /**
     * Shows the question at questionIndex. It first undoes everything the last answer changed: the
     * white shadow, white card, black text, hidden success animation, cleared tags, and plain grey
     * strokes instead of the red stroke a wrong tap sets. It then sets the progress, question text
     * and choices. It posts a timeout task after getQuizTimeSeconds() seconds on questionHandler,
     * which a correct answer removes by clearing that handler. Finally it restarts the 100 ms
     * progress timer.
     */
    @SuppressLint("DiscouragedApi")
    public final void showNextQuestion(){

        //set question text shadow
        questionText.setShadowLayer(2,2,2, Color.WHITE);

        //set card and stroke colors
        questionCard.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        // Set question text color
        questionText.setTextColor(Color.parseColor("#000000"));
        // Hide success animation
        successAnimation.setVisibility(View.INVISIBLE);

        //clear tags
        optionText1.setTag(null);
        // Clears any tag left on the option views by earlier interaction.
        optionText2.setTag(null);
        optionText3.setTag(null);
        optionText4.setTag(null);
        optionText5.setTag(null);
        optionText6.setTag(null);

        //set card and stroke colors
        choiceCard1.setStrokeWidth(2);
        // The width and colour here match the values onCreate sets at start.
        choiceCard2.setStrokeWidth(2);
        choiceCard3.setStrokeWidth(2);
        choiceCard4.setStrokeWidth(2);
        choiceCard5.setStrokeWidth(2);
        choiceCard6.setStrokeWidth(2);
        choiceCard1.setStrokeColor(Color.parseColor("#E6E6E3"));
        choiceCard2.setStrokeColor(Color.parseColor("#E6E6E3"));
        choiceCard3.setStrokeColor(Color.parseColor("#E6E6E3"));
        choiceCard4.setStrokeColor(Color.parseColor("#E6E6E3"));
        choiceCard5.setStrokeColor(Color.parseColor("#E6E6E3"));
        choiceCard6.setStrokeColor(Color.parseColor("#E6E6E3"));

        // Update progress bar
        int value = (int) (((double) (questionIndex+1) * 1.0 / (double) quizWords.length) * 100.0);
        // Progress counts the shown question as reached: index 0 of 20 gives (1/20)*100 = 5, and
        // index 19 gives 100.
        progressBar.setProgressCompat(value,true);

        // get the string resource id of the answer
        Resources resources = getResources();
        // The shown text is the localised string resource named color_ plus the answer, for
        // example color_red.
        String answer = quizWords[questionIndex];
        String colorId = "color_"+answer;
        int colorVal = resources.getIdentifier(colorId,"string",getPackageName());

        // Show question string on the screen
        try{
            // If no such resource exists, getIdentifier returns 0 and getString throws
            // NotFoundException, so the question falls back to empty text.
            questionText.setText(getString(colorVal));
        }catch (Resources.NotFoundException e){
            questionText.setText("");
        }

        //Run the answer task after the question text is shown
        questionHandler.postDelayed(new TaskRunner(this,answer,24,false),500);

        //Show choices
        int value2 = GameUtils.randomInt(1, 6);
        // The slot for the answer is random. Each case swaps the answer's view with optionText1,
        // and the slot numbers with them, so every view still pairs with its own card. For
        // example, value 3 puts the answer in slot 3 and moves optionText1 into the third argument
        // with position 1.
        switch(value2){
            case 1:
                assignChoices(answer,1,optionText1,optionText2,optionText3,optionText4,optionText5,optionText6,2,3,4,5,6);
                break;
            case 2:
                assignChoices(answer,2,optionText2,optionText1,optionText3,optionText4,optionText5,optionText6,1,3,4,5,6);
                break;
            case 3:
                assignChoices(answer,3,optionText3,optionText2,optionText1,optionText4,optionText5,optionText6,2,1,4,5,6);
                break;
            case 4:
                assignChoices(answer,4,optionText4,optionText2,optionText3,optionText1,optionText5,optionText6,2,3,1,5,6);
                break;
            case 5:
                assignChoices(answer,5,optionText5,optionText2,optionText3,optionText4,optionText1,optionText6,2,3,4,1,6);
                break;
            case 6:
                assignChoices(answer,6,optionText6,optionText2,optionText3,optionText4,optionText5,optionText1,2,3,4,5,1);
                break;
        }

        //Time out Timer for next question
        questionHandler.postDelayed(new Quiz4Task(this, 5),1000 * getQuizTimeSeconds());

        // Clear any previously set timer
        if (countdownTimer != null) {
            // Stops the last question's progress timer so two timers never update the bar at once.
            countdownTimer.cancel();
        }
        // A one-element array, so the scheduled task can keep changing the elapsed count it shares
        // with this method.
        final int[] elapsedTime = {0};
        countdownTimer = new Timer();
        // Runs at once and then every 100 ms on the Timer's own thread, not the UI thread.
        countdownTimer.schedule(new ProgressTimerTask(this, elapsedTime, 21), 0, 100);
    }

    /**
     * Builds the screen, applies the order preference to make quizWords, sets up the toolbar and
     * lives badge, and shows the first question. Click listeners are attached last, after the
     * first question is laid out.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set content view with respective layout
        setContentView(R.layout.activity_quiz4);


        // Every view below must be bound before showNextQuestion runs, since that method uses all
        // of them.
        optionText1 = findViewById(R.id.optionText1);
        optionText2 = findViewById(R.id.optionText2);
        optionText3 = findViewById(R.id.optionText3);
        optionText4 = findViewById(R.id.optionText4);
        optionText5 = findViewById(R.id.optionText5);
        optionText6 = findViewById(R.id.optionText6);
        questionText = findViewById(R.id.questionText);
        progressBar = findViewById(R.id.progress_bar);
        successAnimation = findViewById(R.id.success_animation);
        secondaryProgressBar = findViewById(R.id.secondary_progress_bar);
        idleAnimation = findViewById(R.id.idle_animation);
        toolbar = findViewById(R.id.topAppBar);

        //Get default typeface
        SharedPreferences settings = getSharedPreferences("application",Context.MODE_PRIVATE);
        // Read from the same preferences file as the order setting read below.
        String defaultTypeface = settings.getString("quiz4Typeface","notSet");

        // Disable all caps on the choice texts
        optionText1.setAllCaps(false);
        optionText2.setAllCaps(false);
        optionText3.setAllCaps(false);
        optionText4.setAllCaps(false);
        optionText5.setAllCaps(false);
        optionText6.setAllCaps(false);


        // Cards 1 to 6 must match optionText1 to optionText6 for setChoice to colour the right
        // card.
        choiceCard1 = findViewById(R.id.clickable_card1);
        choiceCard2 = findViewById(R.id.clickable_card2);
        choiceCard3 = findViewById(R.id.clickable_card3);
        choiceCard4 = findViewById(R.id.clickable_card4);
        choiceCard5 = findViewById(R.id.clickable_card5);
        choiceCard6 = findViewById(R.id.clickable_card6);
        questionCard = findViewById(R.id.question_card);
        mistakeIcon1 = findViewById(R.id.mistake1);
        mistakeIcon2 = findViewById(R.id.mistake2);
        mistakeIcon3 = findViewById(R.id.mistake3);
        mistakeIcon4 = findViewById(R.id.mistake4);
        mistakeIcon5 = findViewById(R.id.mistake5);
        mistakeIcon6 = findViewById(R.id.mistake6);
        mistakeIcon7 = findViewById(R.id.mistake7);
        mistakeIcon8 = findViewById(R.id.mistake8);

        // Hide the mistake icons beyond the number of lives (cases fall through on purpose)
        switch (getNumberOfLives()) {
            // For example, three lives enter at case 3 and fall through, hiding icons 4 to 8 and
            // leaving icons 1 to 3. Eight lives, or any value outside 1 to 7, hide none.
            case 1:
                mistakeIcon2.setVisibility(View.GONE);
            case 2:
                mistakeIcon3.setVisibility(View.GONE);
            case 3:
                mistakeIcon4.setVisibility(View.GONE);
            case 4:
                mistakeIcon5.setVisibility(View.GONE);
            case 5:
                mistakeIcon6.setVisibility(View.GONE);
            case 6:
                mistakeIcon7.setVisibility(View.GONE);
            case 7:
                mistakeIcon8.setVisibility(View.GONE);
                break;
        }

        //set activity background to light gray
        ConstraintLayout layout = findViewById(R.id.quiz4_background);
        String backgroundColor = "#F3F6F8";
        // Same light grey stroke as the reset in showNextQuestion.
        layout.setBackgroundColor(Color.parseColor(backgroundColor));

        //set card strokes
        choiceCard1.setStrokeColor(Color.parseColor("#E6E6E3"));
        choiceCard2.setStrokeColor(Color.parseColor("#E6E6E3"));
        choiceCard3.setStrokeColor(Color.parseColor("#E6E6E3"));
        choiceCard4.setStrokeColor(Color.parseColor("#E6E6E3"));
        choiceCard5.setStrokeColor(Color.parseColor("#E6E6E3"));
        choiceCard6.setStrokeColor(Color.parseColor("#E6E6E3"));
        //set stroke width
        choiceCard1.setStrokeWidth(2);
        choiceCard2.setStrokeWidth(2);
        choiceCard3.setStrokeWidth(2);
        choiceCard4.setStrokeWidth(2);
        choiceCard5.setStrokeWidth(2);
        choiceCard6.setStrokeWidth(2);

        //Get the user preferred question order
        String userPreference = settings.getString("quiz4Random","notSet");

        // With no saved choice, the random branch shuffles each group on its own and joins them.
        // The first ten questions are then always basic colours and the last ten always extra
        // colours. Any saved value takes the other branch, which shuffles all twenty together.
        if(userPreference.equals("notSet")){
            //Set toolbar logo for random
            ViewUtils.setMenuItemIcon(toolbar, 0,R.drawable.toolbar_logo_random);

            // Shuffling through Arrays.asList reorders the static arrays themselves, and arraycopy
            // then copies that order into a new array.
            Collections.shuffle(Arrays.asList(basicColors));
            Collections.shuffle(Arrays.asList(extraColors));
            quizWords = new String[20];
            // Copy elements from the first array
            System.arraycopy(basicColors, 0, quizWords, 0, 10);

            // Copy elements from the second array starting at index 10
            System.arraycopy(extraColors, 0, quizWords, 10, 10);

        }else{
            //Set default toolbar logo
            ViewUtils.setMenuItemIcon(toolbar, 0,R.drawable.toolbar_logo);
            // A fresh array each time, so the shuffle never changes originalOrder or the two
            // groups.
            quizWords = new String[]{"red","blue","yellow","green","orange","purple","brown","black","white","gray","pink","gold","silver","turquoise","indigo","violet","cyan","magenta","lime","teal"};
            Collections.shuffle(Arrays.asList(quizWords));
        }
        Resources resources = getResources();
        toolbar.setTitle(getString(R.string.title_quiz4));
        // Menu items are addressed by position: items 1, 2 and 3 are hidden and item 0 carries the
        // order logo.
        ViewUtils.setMenuItemVisible(toolbar, 2,false);
        ViewUtils.setMenuItemVisible(toolbar, 3,false);
        toolbar.setNavigationOnClickListener(new Quiz4ClickListener(this,0));
        MenuItem item  = toolbar.getMenu().getItem(1);
        item.setVisible(false);


        // The badge shows the number of lives on the toolbar item action_lives.
        toolbarStyle = BadgeDrawable.create(this);
        toolbarStyle.setBackgroundColor(Color.RED);
        toolbarStyle.setBadgeTextColor(Color.WHITE);
        toolbarStyle.setNumber(getNumberOfLives());

        BadgeUtils.attachBadgeDrawable(toolbarStyle, toolbar, R.id.action_lives);

        // Toolbar menu clicks go to MenuActionHandler, as onCreateOptionsMenu returns false.
        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this,14));
        // Both a first start and a recreation set the start time and show the first question; only
        // a first start locks the orientation. Locking keeps a rotation from recreating the
        // activity in the middle of a round.
        if(savedInstanceState == null){
            // Initialize gameResult
            gameResult.startTime = new Date();

            // gameResult.startTime is set before the first question, so a duration can be worked
            // out once the round ends.
            showNextQuestion();
            //Lock the screen orientation to the current one
            if(resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // A recreated activity is a new instance with questionIndex and mistakeCount back at
            // 0, so the round starts over with a newly built quizWords.
            gameResult.startTime = new Date();
            showNextQuestion();
        }

        // Tag values 1 to 6 tell the shared listener class which option was tapped; 7 marks the
        // question card and 0 the navigation button.
        optionText1.setOnClickListener(new Quiz4ClickListener(this,1));
        optionText2.setOnClickListener(new Quiz4ClickListener(this,2));
        optionText3.setOnClickListener(new Quiz4ClickListener(this,3));
        optionText4.setOnClickListener(new Quiz4ClickListener(this,4));
        optionText5.setOnClickListener(new Quiz4ClickListener(this,5));
        optionText6.setOnClickListener(new Quiz4ClickListener(this,6));
        questionCard.setOnClickListener(new Quiz4ClickListener(this,7));
    }
    /**
     * Returning false keeps the activity's own options menu hidden; the toolbar's menu is set up
     * directly in onCreate.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }


    /**
     * Any options item is treated as leaving the quiz: onBackPressed saves a partial result and
     * finishes.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle menu item selection
        onBackPressed();
        finish();
        return true;
    }
    /**
     * Handles one tap on a choice. A correct choice shows the answer in its colour and then moves
     * on or ends the round. A wrong choice marks a life as lost and may end the round. Static, so
     * it reads quizWords directly and changes the activity through its public fields.
     */
    public static void onAnswerSelected(Quiz4Activity activity, TextView choiceTextView, MaterialCardView choiceCard,String choiceText,View view) {
        // get the string resource id of the selected choice
        Resources resources = activity.getResources();
        String wrongColorId = "color_"+choiceText;
        // The resource id of the tapped colour's name, used for both right and wrong taps to write
        // the name on the card.
        int wrongColorVal = resources.getIdentifier(wrongColorId,"string",activity.getPackageName());

        // Compares against the current question's word, not against the stored choiceAnswer
        // fields.
        if(choiceText.equals(quizWords[activity.questionIndex])){
            // Stops the progress timer at once so it does not keep running while the answer is
            // shown.
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }
            // The question text turns the answer's own colour. Yellow, white and cyan also get a
            // black shadow, because they would barely show against the white card with the white
            // shadow set in showNextQuestion.
            String answerSyle = quizWords[activity.questionIndex];

            //set question text color based on selected answer
            switch (answerSyle) {
                case "red":
                    activity.questionText.setTextColor(Color.parseColor("#FF0000"));
                    break;
                case "blue":
                    activity.questionText.setTextColor(Color.parseColor("#0000FF"));
                    break;
                case "green":
                    activity.questionText.setTextColor(Color.parseColor("#008000"));
                    break;
                case "yellow":
                    activity.questionText.setShadowLayer(2, 2, 2, Color.BLACK);
                    activity.questionText.setTextColor(Color.parseColor("#FFFF00"));
                    break;
                case "white":
                    activity.questionText.setShadowLayer(2, 2, 2, Color.BLACK);
                    activity.questionText.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case "black":
                    activity.questionText.setTextColor(Color.parseColor("#000000"));
                    break;
                case "gray":
                    activity.questionText.setTextColor(Color.parseColor("#808080"));
                    break;
                case "orange":
                    activity.questionText.setTextColor(Color.parseColor("#FFA500"));
                    break;
                case "purple":
                    activity.questionText.setTextColor(Color.parseColor("#800080"));
                    break;
                case "brown":
                    activity.questionText.setTextColor(Color.parseColor("#A37063"));
                    break;
                case "pink":
                    activity.questionText.setTextColor(Color.parseColor("#FFC0CB"));
                    break;
                case "magenta":
                    activity.questionText.setTextColor(Color.parseColor("#FF00FF"));
                    break;
                case "lime":
                    activity.questionText.setTextColor(Color.parseColor("#00FF00"));
                    break;
                case "teal":
                    activity.questionText.setTextColor(Color.parseColor("#008080"));
                    break;
                case "cyan":
                    activity.questionText.setShadowLayer(2, 2, 2, Color.BLACK);
                    activity.questionText.setTextColor(Color.parseColor("#00FFFF"));
                    break;
                case "gold":
                    activity.questionText.setTextColor(Color.parseColor("#FFD700"));
                    break;
                case "silver":
                    activity.questionText.setTextColor(Color.parseColor("#C0C0C0"));
                    break;
                case "violet":
                    activity.questionText.setTextColor(Color.parseColor("#EE82EE"));
                    break;
                case "turquoise":
                    activity.questionText.setTextColor(Color.parseColor("#40E0D0"));
                    break;
                case "indigo":
                    activity.questionText.setTextColor(Color.parseColor("#4B0082"));
                    break;
            }
            //Set the choice text
            try{
                // Falls back to empty text when the colour has no string resource, as in
                // showNextQuestion.
                choiceTextView.setText(resources.getString(wrongColorVal));
            }catch (Resources.NotFoundException e){
                choiceTextView.setText("");
            }
            // Taps are blocked until the next question re-enables them, so the same answer cannot
            // be counted twice.
            activity.setAnswersEnabled(false);
            // Removes everything pending on questionHandler, including this question's timeout and
            // any task from showNextQuestion that has not yet run.
            activity.questionHandler.removeCallbacksAndMessages(null);
            // The index moves forward before the end check, so for 20 questions the last correct
            // answer makes it 20.
            activity.questionIndex++;
            // Every question has been answered: the round is won.
            if(activity.questionIndex == quizWords.length){
                // Each Quiz4Task gets a number for the work it should do and a delay that sets
                // when that work runs.
                activity.finishHandler.postDelayed(new Quiz4Task(activity, 0),400);

                activity.gameResult.endTime = new Date();
                // A completed round scores the full count, for example 20 of 20.
                activity.gameResult.score = activity.questionIndex;
                activity.gameResult.numberOfQuestions = quizWords.length;
                activity.gameResult.errors = activity.mistakeCount;
                activity.gameResult.quiz = "game4";

                // Update progress bar
                double rawValue = (activity.questionIndex + 1) * 1.0 / (double) quizWords.length * 100.0;
                int value = (int) rawValue;
                activity.progressBar.setProgressCompat(value,true);

                //Save the score result
                activity.resultRecorder.saveScore(activity, activity.gameResult);
                // The win is recorded after the score is saved.
                activity.addWin();

                // get the duration of the applause raw resource
                int raw_id = resources.getIdentifier("claps", "raw", activity.getPackageName());
                int duration;
                if(raw_id != 0){
                    MediaPlayer mediaPlayer= MediaPlayer.create(activity, raw_id);
                    // 100 ms is used when the sound resource is missing or MediaPlayer.create
                    // returns null.
                    duration = mediaPlayer != null ? mediaPlayer.getDuration() : 100;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                }else{
                    duration = 100;
                }
                // Feedback starts 200 ms after the last answer, and the task on questionHandler
                // waits for the applause length.
                activity.feedbackHandler.postDelayed(new Quiz4Task(activity, 1),200);
                activity.questionHandler.postDelayed(new Quiz4Task(activity, 2),duration);
            }else{
                // Not the last question: feedback is posted after 300 ms, and a later step on the
                // same question follows 2.1 seconds after the tap on wrongAnswerHandler.
                activity.feedbackHandler.postDelayed(new Quiz4Task(activity, 3),300);
                activity.wrongAnswerHandler.postDelayed(new ry(
                        activity, view, 23, false
                ), 2100);
            }

        }else {
            // Once the round has failed, wrong taps do nothing more.
            if(!activity.roundFailed){
                GameUtils.playSound(activity.getApplicationContext(),"error");
                // Highlight the clicked MaterialCardView with a different color
                choiceCard.setStrokeColor(Color.parseColor("#F47174"));

                // Shows the wrong colour's name on the tapped card, with the red stroke set just
                // above marking it as wrong.
                try{
                    choiceTextView.setText(resources.getString(wrongColorVal));
                }catch (Resources.NotFoundException e){
                    choiceTextView.setText("");
                }
                // Set mistake icons according to the number of mistakes
                switch(activity.getNumberOfLives() - activity.mistakeCount){
                    // Icons are marked from the highest visible one downward. With three lives,
                    // the first mistake gives 3 - 0 = 3 and marks icon 3, the second marks icon 2,
                    // and the third marks icon 1.
                    case 1:activity.mistakeIcon1.setImageResource(R.drawable.quiet);
                        break;
                    case 2:activity.mistakeIcon2.setImageResource(R.drawable.quiet);
                        break;
                    case 3:activity.mistakeIcon3.setImageResource(R.drawable.quiet);
                        break;
                    case 4:activity.mistakeIcon4.setImageResource(R.drawable.quiet);
                        break;
                    case 5:activity.mistakeIcon5.setImageResource(R.drawable.quiet);
                        break;
                    case 6:activity.mistakeIcon6.setImageResource(R.drawable.quiet);
                        break;
                    case 7:activity.mistakeIcon7.setImageResource(R.drawable.quiet);
                        break;
                    case 8:activity.mistakeIcon8.setImageResource(R.drawable.quiet);
                        break;
                }

                //Increment mistake count once there is an error
                activity.mistakeCount++;

                // The count is compared after it goes up, so with three lives the third wrong tap
                // ends the round.
                int NUMBER_OF_LIVES = activity.getNumberOfLives();
                // Uses ==, which together with roundFailed lets this block run at most once per
                // round.
                if(activity.mistakeCount == NUMBER_OF_LIVES){
                    //Clear the coundown timer
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                    }
                    //Prevent section to activate more than once
                    activity.roundFailed = true;

                    activity.gameResult.endTime = new Date();
                    // The question being answered counts toward the score unless it is the last
                    // one. With 20 questions, failing at index 4 scores 5, and failing at index 19
                    // scores 19.
                    activity.gameResult.score = (activity.questionIndex + 1 == quizWords.length ? activity.questionIndex : activity.questionIndex+1);
                    activity.gameResult.numberOfQuestions = quizWords.length;
                    activity.gameResult.errors = activity.mistakeCount;
                    activity.gameResult.quiz = "game4";

                    //Save the score result
                    activity.resultRecorder.saveScore(activity, activity.gameResult);


                    // Removes the pending timeout so it cannot fire after the round has failed.
                    activity.questionHandler.removeCallbacksAndMessages(null);
                    // Posts the failure step to the UI thread rather than running it inside this
                    // click handling.
                    activity.runOnUiThread(new Quiz4Task(activity,4));
                }

            }
        }
    }


    /**
     * Colours the progress bar from the saved theme each time the activity comes back to the
     * foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();

        //Get apps preferred theme
        String appTheme = getPreferredTheme();

        //Set default theme progress color
        int progressColor = 0;

        // A theme name not listed here leaves progressColor at 0, which as a colour int is fully
        // transparent.
        switch (appTheme){
            case "theme1":
                progressColor = ContextCompat.getColor(this, R.color.theme1);
                break;
            case "theme2":
                progressColor = ContextCompat.getColor(this, R.color.theme2);
                break;
            case "theme3":
                progressColor = ContextCompat.getColor(this, R.color.theme1);
                break;
            case "theme4":
                progressColor = ContextCompat.getColor(this, R.color.theme4);
                break;
            case"theme5":
                progressColor = ContextCompat.getColor(this, R.color.theme5);
                break;
            case "theme6":
                progressColor = ContextCompat.getColor(this, R.color.theme6);
                break;
        }
        progressBar.setIndicatorColor(progressColor);
    }

    /**
     * Stops any playing quiz sound when the user leaves the app, for example with the home button.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameUtils.stopSound();
    }
    /**
     * Stops the sound, then clears all four handlers and the timer so no delayed task runs after
     * leaving. An unfinished round is then saved.
     */
    @Override
    public final void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        //Clear pending callbacks and the countdown timer

        questionHandler.removeCallbacksAndMessages(null);
        // All four handlers are cleared, not just questionHandler, since each holds different
        // pending work.
        wrongAnswerHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        // Cancelling stops the progress updates from the timer thread.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        //Save quiz data
        if(questionIndex != quizWords.length){
            // Runs only when the round was not completed; a completed round already saved its
            // result in onAnswerSelected.
            gameResult.endTime = new Date();
            // Same partial-score rule as a failed round: for 20 questions, leaving at index 7
            // scores 8.
            gameResult.score = (questionIndex + 1 == quizWords.length ? questionIndex : questionIndex+1);
            gameResult.numberOfQuestions = quizWords.length;
            gameResult.errors = mistakeCount;
            gameResult.quiz = "game4";

            //Save the score result
            resultRecorder.saveScore(this, gameResult);
        }

        // Finishing after saving keeps the screen from staying open after the back press.
        finish();
    }

    /**
     * Cleanup runs before super.onDestroy so no delayed task or timer tick reaches views of a
     * destroyed activity.
     */
    @Override
    public final void onDestroy() {
        questionHandler.removeCallbacksAndMessages(null);
        wrongAnswerHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        feedbackHandler.removeCallbacksAndMessages(null);
        // The Timer's thread stops only when it is cancelled.
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroy();
    }

}
