/*
 * Runs one missing-letter reading question. It shows a picture and a word with one letter hidden
 * as a red '?', plus six letter buttons, one of which holds the hidden letter. onCreate reads the
 * quiz code, picture name, question list and answer map from the intent, then sets up the toolbar
 * badges and title. It then calls showQuestion, which fills removedIndex and removedLetter;
 * checkAnswer later compares the tapped button against these. A right pick restores the word with
 * the letter in yellow and closes the activity after 100 ms, while a wrong pick counts the miss
 * and rebuilds the question with a new hidden letter.
 */
package mz.co.dlg.kidsquiz;

import app.quiz.handlers.BaseActivity;
import B3.IndexedClickListener;
import B3.ClickAction;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.badge.BadgeUtils;

import N0.IndexedMenuListener;

import util.GameUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.google.android.material.badge.BadgeDrawable;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class DescActivityReading extends BaseActivity {
    /**
     * onBackPressed clears all five kept handlers. answerHandler runs the step after an answer and
     * startHandler runs the delayed picture swap.
     */
    public final Handler pendingHandler = new Handler();
    public final Handler answerHandler = new Handler();
    public final Handler startHandler = new Handler();
    {
        // a further handler is created here but never kept
        new Handler();
    }
    public final Handler animationHandler = new Handler();
    public final Handler timerHandler = new Handler();
    public static final int DEFAULT_INDEX = 0;
    public LottieAnimationView celebrationAnimation;
    public ImageView questionImage;
    public MaterialToolbar toolbar;
    /**
     * Drawable name of the picture in the form base_suffix, e.g. cat_r1. cycleImage splits it on
     * '_' and sets it to the variant it shows.
     */
    public String imageAnswer;
    /**
     * Name of a string resource holding the whole word. It is also looked up in questions to give
     * the position shown in the toolbar title.
     */
    public String quizCode;
    public ImageButton helpButton;
    public int questionNumber;
    public BadgeDrawable correctCounter;
    public BadgeDrawable wrongCounter;
    public TextView questionText;
    /**
     * Set by showQuestion to the hidden character and its position in the word. checkAnswer
     * compares the tapped option with removedLetter and colours removedIndex when the word is
     * restored.
     */
    public String removedLetter = "";
    public TextView optionOne;
    public TextView optionTwo;
    public TextView optionThree;
    public TextView optionFour;
    public TextView optionFive;
    public TextView optionSix;
    public int removedIndex = 0;

    /**
     * Quiz codes of the whole set. It is replaced from the intent when extras are present and
     * otherwise stays empty, so indexOf yields -1 and the shown position becomes 0.
     */
    public ArrayList questions = new ArrayList<String>();
    /**
     * Maps a picture base name to the variant chosen; cycleImage writes the new variant under the
     * text before the first underscore.
     */
    public Map defaultAnswers = new HashMap<String, String>();

    /**
     * Moves the picture one step through its variants: r1 goes to r2, r3 goes back to r1, and r2
     * goes to r3 when a drawable named base_r3 exists and to r1 otherwise. For cat_r2 with no
     * cat_r3 drawable, getIdentifier returns 0, so cat_r1 is shown and stored. Any other suffix
     * changes nothing. imageAnswer must contain an underscore, or answer[1] does not exist.
     */
    private void cycleImage(){
        String[] answer = imageAnswer.split("_");
        Resources res =  getResources();

        if (answer[1].equals("r1")) {
            int imageRes = res.getIdentifier(answer[0]+"_r2", "drawable", this.getPackageName());
            questionImage.setImageResource(imageRes);
            imageAnswer = answer[0]+"_r2";
            defaultAnswers.put( answer[0],answer[0]+"_r2");
        }else if (answer[1].equals("r2")) {

            Context context = this.getApplicationContext();
            String item = answer[0]+"_r3";
            // A getIdentifier result of 0 means no drawable has that name, which is how the
            // missing third variant is detected.
            int id_check = context.getResources().getIdentifier(item, "drawable", context.getPackageName());
            if (id_check != 0) {
                int imageRes = res.getIdentifier(answer[0]+"_r3", "drawable", this.getPackageName());
                questionImage.setImageResource(imageRes);
                imageAnswer = answer[0]+"_r3";
                defaultAnswers.put( answer[0],answer[0]+"_r3");

            } else {
                int imageRes = res.getIdentifier(answer[0]+"_r1", "drawable", this.getPackageName());
                questionImage.setImageResource(imageRes);
                imageAnswer = answer[0]+"_r1";
                defaultAnswers.put( answer[0],answer[0]+"_r1");

            }
        }
        // This tests the original suffix kept in answer[1], so a picture just moved from r2 to r3
        // above is not moved again here.
        if (answer[1].equals("r3")) {
            int imageRes = res.getIdentifier(answer[0]+"_r1", "drawable", this.getPackageName());
            questionImage.setImageResource(imageRes);
            imageAnswer = answer[0]+"_r1";
            defaultAnswers.put( answer[0],answer[0]+"_r1");

        }

    }

    /**
     * Both the tapped text and removedLetter are decomposed to NFD and stripped of combining marks
     * before comparing, so a button showing e matches a hidden é. The result only decides between
     * the correct and wrong paths. Each path disables the buttons and schedules its next step 100
     * ms later on answerHandler.
     */
    private void checkAnswer(TextView optionText) {

        refreshLayout();

        Resources res =  getResources();
        String normalizedSelectedAnswer =Normalizer.normalize(optionText.getText().toString(), Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+|ç");
        String accentsRemovedSelectedAnswer = pattern.matcher(normalizedSelectedAnswer).replaceAll("");

        String normalizedOptionAnswer =Normalizer.normalize(removedLetter, Normalizer.Form.NFD);
        pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+|ç");
        String accentsRemovedOptionAnswer = pattern.matcher(normalizedOptionAnswer).replaceAll("");

        if (accentsRemovedSelectedAnswer.equals(accentsRemovedOptionAnswer)) {
            // Buttons are disabled first so a second tap cannot count before the delayed step
            // runs.
            setOptionsEnabled(false);
            correctCounter.setNumber( correctCounter.getNumber() + 1 );
            optionText.setBackgroundResource(R.drawable.option_correct_background);
            optionText.setTextColor(Color.parseColor("#000000"));

            // questionText still shows the '?' version, so the full word is read again from the
            // quiz code string and the letter at removedIndex is painted yellow.
            int id = res.getIdentifier((String)quizCode, "string", this.getPackageName());
            questionText.setText(getString(id));

            SpannableString spanString = new SpannableString(questionText.getText());
            ForegroundColorSpan orangeForegroundSpan = new ForegroundColorSpan(Color.YELLOW);
            spanString.setSpan(orangeForegroundSpan, removedIndex, removedIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            questionText.setText(spanString);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            };
            // The activity finishes 100 ms after a correct pick. answerHandler is one of the
            // handlers onBackPressed clears, so this step is dropped if the user leaves first.
            answerHandler.postDelayed(runnable, 100);

        } else {
            optionText.setBackgroundResource(R.drawable.option_wrong_background);
            GameUtils.playSound(getApplicationContext(), "error");
            setOptionsEnabled(false);
            wrongCounter.setNumber( wrongCounter.getNumber() + 1 );

            // After 100 ms, playQuiz hides a new letter of the same word with fresh options, and
            // the buttons are enabled again. The wrong badge keeps the running miss count.
            answerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playQuiz();
                    setOptionsEnabled(true);
                }
            }, 100);

        }

    }

    /**
     * Called with false on every answer. Only the wrong-answer path turns the buttons back on.
     */
    public final void setOptionsEnabled(boolean enabled) {
        optionOne.setEnabled(enabled);
        optionTwo.setEnabled(enabled);
        optionThree.setEnabled(enabled);
        optionFour.setEnabled(enabled);
        optionFive.setEnabled(enabled);
        optionSix.setEnabled(enabled);
    }

    /**
     * Hides one character of answer and fills the six options. answer must not be empty, since
     * charAt is read at the chosen index. For a one-character word index 0 is hidden; longer words
     * never hide the first character. Hidden spaces, hyphens and apostrophes are redrawn.
     */
    public final void showQuestion(String answer, TextView questionText) {
        String word = answer;
        int wordLength = word.length();

        Random random = new Random();

        int randomIndex;


            if (wordLength > 1) { // Check if the word length is greater than 1 to avoid index out of bounds exception
            do {
                // nextInt(wordLength - 1) gives 0 to length-2, so adding 1 gives 1 to length-1.
                // For cat the index is 1 or 2; with 2, the text shows ca? and removedLetter is t.
                randomIndex = random.nextInt(wordLength - 1) + 1;
                removedIndex = randomIndex;
                removedLetter = "" + word.charAt(randomIndex);

            } while (removedLetter.equals(" ") || removedLetter.equals("-")  || removedLetter.equals("'") );


                System.out.println("Index to remove: " + randomIndex);
                System.out.println("Character to remove: " + removedLetter);
            } else {
                System.out.println("Input string is too short to remove a character.");
                randomIndex = 0;
                removedIndex = randomIndex;
                removedLetter = "" + word.charAt(randomIndex);
            }

                // Only the chosen position is replaced, so other copies of the same letter in the
                // word stay visible.
                StringBuilder modifiedWord = new StringBuilder(word);
                modifiedWord.setCharAt(randomIndex, '?');

                questionText.setText(modifiedWord);


                SpannableString spanString = new SpannableString(questionText.getText());
                ForegroundColorSpan orangeForegroundSpan = new ForegroundColorSpan(Color.RED);
                // The span covers exactly the '?' from randomIndex to randomIndex + 1, so only it
                // turns red.
                spanString.setSpan(orangeForegroundSpan, randomIndex, randomIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                questionText.setText(spanString);

                //start now options
                int optionsOrdering = GameUtils.randomInt(1,6);
                // optionsOrdering chooses which of the six buttons gets the correct letter. The
                // matching switch case puts it there and spreads the five wrong letters over the
                // other five buttons in a fixed order.
                String answerB= word;
                String alphabetB = "abcdefghijklmnopqrstuvwxyz";
                int removeIndexB = randomIndex;

                String charAtRemoveIndexB= ""+ answerB.charAt(removeIndexB);
                // replace removes every occurrence of the hidden letter, with its accent stripped
                // as in checkAnswer, from the lowercase alphabet. For hidden 'a', 25 letters
                // remain. A character whose base is outside a to z removes nothing and all 26 stay.
                String alphabetMinusCharAtIndexB= alphabetB.replace(Pattern.compile("\\p{InCombiningDiacriticalMarks}+|ç").matcher(Normalizer.normalize(charAtRemoveIndexB, Normalizer.Form.NFD)).replaceAll(""), "");
                alphabetB = alphabetMinusCharAtIndexB;
                StringBuilder changingB = new StringBuilder(alphabetB);

                Random randomB = new Random();

                // Five wrong letters are drawn without replacement, since each pick is deleted
                // from changingB. They are therefore distinct and never the hidden letter's base.
                // With 25 letters left, the draws come from 25, 24, 23, 22 and 21 letters.
                String WrongAnswersB[] = new String[5];

                switch (optionsOrdering) {
                    case 1:
                        // The correct button shows the original character with its accent and case
                        // kept, while wrong buttons always show a lowercase letter from a to z.
                        optionOne.setText(""+ answerB.charAt(removeIndexB));

                        for (int i = 0; i < 5; i++) {
                            int indx = randomB.nextInt(changingB.length());
                            WrongAnswersB[i] = "" + changingB.charAt(indx);
                            changingB.deleteCharAt(indx);
                        }

                        optionTwo.setText(WrongAnswersB[0]);
                        optionThree.setText(WrongAnswersB[1]);
                        optionFour.setText(WrongAnswersB[2]);
                        optionFive.setText(WrongAnswersB[3]);
                        optionSix.setText(WrongAnswersB[4]);
                        break;
                    case 2:
                        optionTwo.setText(""+ answerB.charAt(removeIndexB));

                        for (int i = 0; i < 5; i++) {
                            int indx = randomB.nextInt(changingB.length());
                            WrongAnswersB[i] = "" + changingB.charAt(indx);
                            changingB.deleteCharAt(indx);
                        }

                        optionOne.setText(WrongAnswersB[0]);
                        optionThree.setText(WrongAnswersB[1]);
                        optionFour.setText(WrongAnswersB[2]);
                        optionFive.setText(WrongAnswersB[3]);
                        optionSix.setText(WrongAnswersB[4]);
                        break;
                    case 3:
                        optionThree.setText(""+ answerB.charAt(removeIndexB));

                        for (int i = 0; i < 5; i++) {
                            int indx = randomB.nextInt(changingB.length());
                            WrongAnswersB[i] = "" + changingB.charAt(indx);
                            changingB.deleteCharAt(indx);
                        }

                        optionTwo.setText(WrongAnswersB[0]);
                        optionOne.setText(WrongAnswersB[1]);
                        optionFour.setText(WrongAnswersB[2]);
                        optionFive.setText(WrongAnswersB[3]);
                        optionSix.setText(WrongAnswersB[4]);
                        break;
                    case 4:
                        optionFour.setText(""+ answerB.charAt(removeIndexB));

                        for (int i = 0; i < 5; i++) {
                            int indx = randomB.nextInt(changingB.length());
                            WrongAnswersB[i] = "" + changingB.charAt(indx);
                            changingB.deleteCharAt(indx);
                        }

                        optionTwo.setText(WrongAnswersB[0]);
                        optionThree.setText(WrongAnswersB[1]);
                        optionOne.setText(WrongAnswersB[2]);
                        optionFive.setText(WrongAnswersB[3]);
                        optionSix.setText(WrongAnswersB[4]);
                        break;
                    case 5:
                        optionFive.setText(""+ answerB.charAt(removeIndexB));

                        for (int i = 0; i < 5; i++) {
                            int indx = randomB.nextInt(changingB.length());
                            WrongAnswersB[i] = "" + changingB.charAt(indx);
                            changingB.deleteCharAt(indx);
                        }

                        optionTwo.setText(WrongAnswersB[0]);
                        optionThree.setText(WrongAnswersB[1]);
                        optionFour.setText(WrongAnswersB[2]);
                        optionOne.setText(WrongAnswersB[3]);
                        optionSix.setText(WrongAnswersB[4]);
                        break;
                    case 6:
                        optionSix.setText(""+ answerB.charAt(removeIndexB));

                        for (int i = 0; i < 5; i++) {
                            int indx = randomB.nextInt(changingB.length());
                            WrongAnswersB[i] = "" + changingB.charAt(indx);
                            changingB.deleteCharAt(indx);
                        }

                        optionTwo.setText(WrongAnswersB[0]);
                        optionThree.setText(WrongAnswersB[1]);
                        optionFour.setText(WrongAnswersB[2]);
                        optionFive.setText(WrongAnswersB[3]);
                        optionOne.setText(WrongAnswersB[4]);
                        break;
                }

            }


    /**
     * Reads the word again from the quiz code string and builds a fresh question with a new hidden
     * letter and options.
     */
    private void playQuiz(){
        Resources res =  getResources();
        int id = res.getIdentifier(quizCode, "string", this.getPackageName());
        showQuestion(getString(id),questionText);
    }


    /**
     * Looks up a font resource by name and applies it to the word and all six options. The toolbar
     * title style changes only for the six listed names; any other name leaves the title style as
     * it was.
     */
    public final void applyFont(String fontName) {
        Resources res =  getResources();
        int fontResId = res.getIdentifier(fontName, "font", this.getPackageName());
        Typeface typeface = ResourcesCompat.getFont( this, fontResId);
        questionText.setTypeface(typeface);
        optionOne.setTypeface(typeface);
        optionTwo.setTypeface(typeface);
        optionThree.setTypeface(typeface);
        optionFour.setTypeface(typeface);
        optionFive.setTypeface(typeface);
        optionSix.setTypeface(typeface);

        switch (fontName) {
            case "andika":
                toolbar.setTitleTextAppearance(this, R.style.AndikaTextAppearance);
                break;
            case "comicsans":
                toolbar.setTitleTextAppearance(this, R.style.ComicNeueTextAppearance);
                break;
            case "gillsansinfant":
                toolbar.setTitleTextAppearance(this, R.style.GillSansInfantTextAppearance);
                break;
            case "muli":
                toolbar.setTitleTextAppearance(this, R.style.MuliTextAppearance);
                break;
            case "mulish":
                toolbar.setTitleTextAppearance(this, R.style.MulishTextAppearance);
                break;
            case "sassoonprimary":
                toolbar.setTitleTextAppearance(this, R.style.SassoonPrimaryTextAppearance);
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Returning false keeps the options menu from being shown.
        return false;
    }


    @Override
    public final void onBackPressed() {

        // Sound is stopped and every kept handler cleared so no delayed finish, replay or picture
        // swap runs after leaving. The celebration animation is also hidden and cancelled.
        GameUtils.stopSound();
        super.onBackPressed();
        pendingHandler.removeCallbacksAndMessages(null);
        answerHandler.removeCallbacksAndMessages(null);
        startHandler.removeCallbacksAndMessages(null);
        animationHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
        celebrationAnimation.setVisibility(View.INVISIBLE);
        celebrationAnimation.cancelAnimation();
        finish();

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle intent_extras = intent.getExtras();

        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.activity_desc_reading);

        questionImage = findViewById(R.id.questionImage);
        questionText = findViewById(R.id.questionText);
        LinearProgressIndicator progressBar = findViewById(R.id.progressBar);
        celebrationAnimation = findViewById(R.id.celebrationAnimation);
        
        toolbar = findViewById(R.id.materialToolbar);

        ConstraintLayout contentView = findViewById(R.id.fullscreen_content);

        helpButton = findViewById(R.id.helpButton);
        helpButton.setVisibility(View.INVISIBLE);

        optionOne = findViewById(R.id.optionOne);
        optionTwo = findViewById(R.id.optionTwo);
        optionThree = findViewById(R.id.optionThree);
        optionFour = findViewById(R.id.optionFour);
        optionFive = findViewById(R.id.optionFive);
        optionSix = findViewById(R.id.optionSix);

        correctCounter = BadgeDrawable.create(this);
        correctCounter.setBackgroundColor(Color.BLUE);
        correctCounter.setBadgeTextColor(Color.WHITE);
        correctCounter.setNumber(0);
        BadgeUtils.attachBadgeDrawable(correctCounter, toolbar, R.id.correctCount);

        wrongCounter = BadgeDrawable.create(this);
        wrongCounter.setBackgroundColor(Color.RED);
        wrongCounter.setBadgeTextColor(Color.WHITE);
        wrongCounter.setNumber(0);
        BadgeUtils.attachBadgeDrawable(wrongCounter, toolbar, R.id.wrongCount);

        // Without extras, quizCode and imageAnswer stay null, while questions and defaultAnswers
        // keep their empty initial values.
        if (intent_extras != null) {
            quizCode = (String) intent_extras.get("quizCode");
            imageAnswer =(String) intent_extras.get("imageAnswer");
            String bgColor =(String) intent_extras.get("bgColor");
            questions =intent.getStringArrayListExtra("questions");
            // defaultAnswers is replaced by the map read from the intent, so cycleImage writes
            // into that received map.
            defaultAnswers = (Map<String, String>) intent.getSerializableExtra("defaultAnswers");
        }

        // Position is one-based: for the third of ten codes the title reads 3, the of string, then
        // 10. A code not found in the list gives 0.
        questionNumber =questions.indexOf(quizCode) + 1;
        if (questionNumber != 1) {
            questions.size();
        }

        Resources res =  getResources();
        // Pending callbacks are cleared before new ones are posted, so only this start's picture
        // swap is queued.
        pendingHandler.removeCallbacksAndMessages(null);
        answerHandler.removeCallbacksAndMessages(null);
        startHandler.removeCallbacksAndMessages(null);

        toolbar.setTitle(questionNumber + " "+getString(R.string.of)+" "+ questions.size());
        toolbar.setNavigationOnClickListener(new IndexedClickListener(this, 1));

        //set image
        int imageRes = res.getIdentifier(imageAnswer, "drawable", this.getPackageName());
        // Shows the starting picture named by imageAnswer. Two seconds later cycleImage swaps it
        // once for the next variant.
        questionImage.setImageResource(imageRes);

        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cycleImage();
            }
        }, 2000);

        helpButton.setOnClickListener(new ClickAction(0));

        // questionText first gets the whole word, and showQuestion then overwrites it with the
        // version holding the '?'. This must run after the option views are found, since
        // showQuestion writes into all six.
        int id = res.getIdentifier(quizCode, "string", this.getPackageName());
        questionText.setText(getString(id));

        showQuestion(getString(id),questionText);

        toolbar.setOnMenuItemClickListener(new IndexedMenuListener(this, 2));



        // Each button passes itself to checkAnswer, which reads its text as the chosen letter.
        optionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(optionOne);
            }
        });

        optionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(optionTwo);
            }
        });

        optionThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(optionThree);
            }
        });
        optionFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(optionFour);
            }
        });
        optionFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(optionFive);
            }
        });
        optionSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(optionSix);
            }
        });
        // Lock the screen to the orientation the activity started in
        if (savedInstanceState == null) {
            // Checked only on first creation, not when the activity is recreated with saved state.
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The preferred font name is read again on every resume, so it is applied after onCreate
        // and on each return to the activity.
        applyFont(getPreferredTypeface());
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Stops any playing sound when the user leaves the activity, e.g. by pressing Home.
        GameUtils.stopSound();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Any toolbar menu item is handled like a back press, which stops sound, clears the
        // handlers and closes the activity.
        onBackPressed();
        finish();

        return true;
    }

}
