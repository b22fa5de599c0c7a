/*
 * Runs an arithmetic practice screen with three answer buttons. onCreate binds the views, shows
 * zeroed score labels, builds the first question, then attaches one shared MathClickListener to
 * the three options and an OperatorCheckedListener to the operator radio group. generateQuestion
 * reads the checked operator and draws operands so the answer is a non-negative whole number. It
 * then places the answer and two distinct non-negative wrong values on the buttons in a random
 * order. onResume requests an ad only for non-premium users while none is loading or loaded.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import common.MathClickListener;
import common.OperatorCheckedListener;
import app.quiz.handlers.BaseActivity;

import S0.j_2;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import util.ViewUtils;

import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.material.appbar.MaterialToolbar;

import h1.d;
import h1.e_2;
import h1.f_2;
import h1.h_2;

import java.util.Random;

public class MainActivityMath extends BaseActivity {

    public MaterialToolbar toolbar;
    public TextView firstNumberView, secondNumberView, operatorView, scoreView, correctView;
    public Button option1Button, option2Button, option3Button;
    public RadioGroup operatorGroup;

    /**
     * generateQuestion overwrites correctAnswer for every new question.
     */
    public int correctAnswer, correctCount = 0, wrongCount = 0;
    public FrameLayout adContainer;
    public boolean adLoaded = false, adLoading = false;


    @Override
    public void onBackPressed() {

        super.onBackPressed();

        finish();

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_math);

        toolbar = findViewById(R.id.topAppBar);
        // This initial title is replaced at once by generateQuestion, which sets the title for
        // whichever operator is checked.
        toolbar.setTitle(R.string.action_addition);
        adContainer = findViewById(R.id.adContainer);

        toolbar.setNavigationOnClickListener(
                new MathClickListener(this, 0)
        );

        ViewUtils.setMenuItemVisible(toolbar, 1, false);
        ViewUtils.setMenuItemVisible(toolbar, 2, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 3, 3, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 3, 0, false);
        ViewUtils.setMenuItemVisible(toolbar, 0, false);
        if (isPremium) {
            ViewUtils.setSubMenuItemVisible(toolbar, 3, 1, false);
        }

        firstNumberView = findViewById(R.id.num1View);
        secondNumberView = findViewById(R.id.num2View);
        operatorView = findViewById(R.id.operatorView);
        scoreView = findViewById(R.id.scoreView);
        correctView = findViewById(R.id.correctView);
        option1Button = findViewById(R.id.option1);
        option2Button = findViewById(R.id.option2);
        option3Button = findViewById(R.id.option3);
        operatorGroup = findViewById(R.id.operatorGroup);

        scoreView.setText(getString(R.string.label_score) + ": 0");
        correctView.setText(getString(R.string.label_correct) + ": " + 0);

        // Must run after all the findViewById calls above, because generateQuestion writes to
        // those views and reads operatorGroup.
        generateQuestion();

        MathClickListener listener = new MathClickListener(this, 1);

        option1Button.setOnClickListener(listener);
        option2Button.setOnClickListener(listener);
        option3Button.setOnClickListener(listener);

        operatorGroup.setOnCheckedChangeListener(
                new OperatorCheckedListener(this)
        );

        View targetView = findViewById(android.R.id.content);

        toolbar.setOnMenuItemClickListener(
                new I1_2(this, 4, targetView)
        );
    }

    @Override
    protected void onResume() {

        super.onResume();

        if (!isPremium && !adLoading && !adLoaded) {

            h_2 adView = new f_2(this);

            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(this.getWindowManager().getDefaultDisplay());
            float density = displayMetrics.density;

            // A container not yet laid out reports 0, so the screen width in pixels is used
            // instead.
            float adWidthPixels = adContainer.getWidth();

            if (adWidthPixels == (float) 0) {
                adWidthPixels = displayMetrics.widthPixels;
            }

            // Pixels to dp, e.g. 720 px at density 2.0 gives 360.
            adWidthPixels = (int) (adWidthPixels / density);

            // Support adaptive size if needed
            adView.setAdSize(e_2.a(this, (int) adWidthPixels));

            j_2 builder = new j_2(11);
            d adRequest = new d(builder);

            // Setting adLoading here keeps later resumes from issuing a second request while this
            // one is pending.
            adLoaded = false; // reset every time
            adLoading = true;
            adView.setAdListener(new AdListenerHandler(this, 18, adView));
            adView.a(adRequest);
        }

    }

    public void generateQuestion() {

        Random rand = new Random();

        // Both operands fall in 1–20. Multiplication and division replace them below.
        int num1 = rand.nextInt(20) + 1;
        int num2 = rand.nextInt(20) + 1;

        // A button must be checked: with none, the id is -1, findViewById gives null and getText
        // throws. The text must also match a case exactly, or correctAnswer keeps the previous
        // question's value.
        RadioButton selectedOp = findViewById(operatorGroup.getCheckedRadioButtonId());
        String op = selectedOp.getText().toString();

        switch (op) {

            case "➕":
                toolbar.setTitle(R.string.action_addition);
                correctAnswer = num1 + num2;
                operatorView.setText("➕");
                break;

            case "➖":
                toolbar.setTitle(R.string.action_subtraction);
                // Example: 3 and 8 are swapped to ask 8 − 3 = 5, so results stay within 0–19.
                if (num1 < num2) { // avoid negative results
                    int t = num1;
                    num1 = num2;
                    num2 = t;
                }
                correctAnswer = num1 - num2;
                operatorView.setText("➖");
                break;

            case "✖️":
                // Operands are redrawn in 1–10, so products fall between 1 and 100.
                num1 = rand.nextInt(10) + 1;
                num2 = rand.nextInt(10) + 1;
                toolbar.setTitle(R.string.action_multiplication);
                correctAnswer = num1 * num2;
                operatorView.setText("✖️");
                break;

            case "➗":
                toolbar.setTitle(R.string.action_division);
                // Building the dividend as quotient × divisor makes division exact. Example:
                // quotient 7 and divisor 4 give 28 ➗ 4 = 7.
                int quotient = rand.nextInt(15) + 1; // random result
                num2 = rand.nextInt(10) + 1; // avoid division by zero
                num1 = quotient * num2; // make sure divisible
                correctAnswer = num1 / num2;
                operatorView.setText("➗");
                break;
        }

        firstNumberView.setText(String.valueOf(num1));
        secondNumberView.setText(String.valueOf(num2));

        // Generate random wrong answers
        int wrong1, wrong2;

        do {
            // A candidate is the answer shifted by −10 to +10 and is redrawn while negative or
            // equal to the answer. Even for an answer of 0, the values 1–10 remain, so the loop
            // ends.
            wrong1 = correctAnswer + rand.nextInt(21) - 10; // range -10 to +10
        } while (wrong1 < 0 || wrong1 == correctAnswer);

        do {
            // Also rejects a repeat of wrong1, so all three buttons show different numbers.
            wrong2 = correctAnswer + rand.nextInt(21) - 10; // range -10 to +10
        } while (wrong2 < 0 || wrong2 == correctAnswer || wrong2 == wrong1);

        // Shuffle positions
        int pos = rand.nextInt(3); // 0, 1 or 2

        // Each position puts the answer on a different button. In case 2 the wrong values also
        // switch places.
        switch (pos) {

            case 0:
                option1Button.setText(String.valueOf(correctAnswer));
                option2Button.setText(String.valueOf(wrong1));
                option3Button.setText(String.valueOf(wrong2));
                break;

            case 1:
                option1Button.setText(String.valueOf(wrong1));
                option2Button.setText(String.valueOf(correctAnswer));
                option3Button.setText(String.valueOf(wrong2));
                break;

            case 2:
                option1Button.setText(String.valueOf(wrong2));
                option2Button.setText(String.valueOf(wrong1));
                option3Button.setText(String.valueOf(correctAnswer));
        }
    }

    public static final int zeroValue = 0;

}
