/*
 * Shows one gallery item at a time, a picture and its question text, from an ordered list of quiz
 * codes that the launching intent supplies, and plays a narration clip for it. onCreate takes the
 * starting code, the list and a code-to-drawable map from the intent, then draws the title,
 * progress bar and arrow buttons. showQuestion moves to the list entry at questionIndex and
 * redraws the same parts. Both paths then post a PlaybackDelayTask for the clip length plus one
 * second. stopPlayback, called from the pause, stop and leave-hint callbacks, cancels every
 * handler and the sound. onResume reapplies the preferred font and loads one banner ad.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import app.quiz.handlers.BaseActivity;
import common.NavigationListener;
import common.ButtonListener;
import common.PlaybackDelayTask;

import androidx.core.content.res.ResourcesCompat;

import util.GameUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.ViewUtils;

import menu.ConsentHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ads.AdRequest;
import ads.AdSizeFactory;
import ads.BannerAdView;
import ads.AdView;

import requests.RequestBuilder;

import text.TextBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DescActivityGallery extends BaseActivity {

    public ImageView pictureView;
    public TextView questionText;
    public AppBarLayout appBar;
    public ImageView speakerIcon;
    public LottieAnimationView animationView;
    public MaterialToolbar toolbar;
    public ImageButton replayButton;
    public ImageButton previousButton;
    public ImageButton nextButton;


    /**
     * One-based position of the shown item. Because of the offset it also equals the zero-based
     * index of the following entry. For example, a code at index 2 gives 3, and showQuestion then
     * reads index 3 and stores 4.
     */
    public int questionIndex;

    public String quizCode;
    public String imageAnswer;

    /**
     * Quiz codes in display order. onCreate replaces this list with the intent's "questions"
     * extra.
     */
    public ArrayList questions = new ArrayList();
    /**
     * Maps each quiz code to the drawable name of its picture. showQuestion reads it, and it comes
     * from the "defaultAnswers" extra.
     */
    public Map defaultAnswers = new HashMap();

    /**
     * mainHandler holds the delayed PlaybackDelayTask. stopPlayback clears all four handlers, and
     * onBackPressed does the same.
     */
    public final Handler mainHandler = new Handler();
    public final Handler delayHandler = new Handler();
    public final Handler playbackHandler = ViewUtils.createHandler();
    public final Handler timerHandler = new Handler();

    /**
     * Makes stopPlayback do its work once per playback. playNarrationThenAdvance sets it back to
     * false.
     */
    public boolean playbackStopped = false;
    public FrameLayout adContainer;
    public boolean adDisplayed = false;
    /**
     * Set to true just before loadAd. onResume skips the banner while this or adDisplayed is true.
     */
    public boolean adLoading = false;
    public LinearProgressIndicator progressIndicator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // The layout has to be inflated before the findViewById lookups below can return views.
        setContentView( R.layout.gallery_desc );

        pictureView = findViewById( R.id.imageView );
        questionText = findViewById( R.id.questionText );
        appBar = findViewById(R.id.appBar);
        animationView = findViewById(R.id.lottieAnimation);
        toolbar = findViewById(R.id.toolbar);
        speakerIcon = findViewById(R.id.buttonPlay);
        progressIndicator = findViewById(R.id.progress);
        ConstraintLayout layout1 = findViewById(R.id.layout1);
        replayButton = findViewById(R.id.replayButton);
        previousButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.nextButton);
        adContainer = findViewById(R.id.ad_view_container);

        appBar.setVisibility(View.INVISIBLE);

        // With no extras, questions stays an empty list and quizCode stays null. indexOf then
        // returns -1, so questionIndex becomes 0.
        if (extras != null) {
            quizCode = (String) extras.get("quizCode");
            imageAnswer = (String) extras.get("imageAnswer");
            String string = (String) extras.get("bgColor");
            questions = intent.getStringArrayListExtra("questions");
            defaultAnswers = (Map) intent.getSerializableExtra("defaultAnswers");
        }

        // A code missing from the list also gives -1 + 1 = 0 here.
        questionIndex = questions.indexOf(quizCode) + 1;

        // A disabled button is also dimmed to half alpha. The first item disables previous, and
        // the last item disables next.
        if (questionIndex == 1) {
            previousButton.setEnabled(false);
            previousButton.setAlpha(0.5f);
        } else if (questionIndex == questions.size()) {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.5f);
        }


        Resources resources = getResources();
        int quizCodeRes = getResources().getIdentifier( quizCode , "string", getPackageName() );
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);

        // The title is the position, the text_Of string and the total, for example 3, text_Of, 10.
        toolbar.setTitle(questionIndex + " " + getString(R.string.text_Of) + " " + questions.size());
        // Gives the percentage of items reached, for example 3 of 10 gives 30.0. The clamp keeps
        // it within 0 to 100. With an empty list, 0 / 0.0 is NaN, which passes through min and
        // max, and the int cast turns it into 0.
        double valor = (questionIndex * 1.0 / questions.size() * 100);
        valor = Math.min(100, Math.max(0, valor));
        progressIndicator.setProgressCompat((int) valor, true);

        toolbar.setNavigationOnClickListener(new NavigationListener(this, 0));

        // getIdentifier looks up the drawable whose name matches imageAnswer.
        int imageAnswerRes = getResources().getIdentifier(imageAnswer, "drawable", getPackageName());
        pictureView.setImageResource(imageAnswerRes);
        int quizCodeRes2 = getResources().getIdentifier(quizCode, "string", getPackageName());


        replayButton.setOnClickListener(new ButtonListener(this, resources, 0));
        nextButton.setOnClickListener(new NavigationListener(this, 1));
        previousButton.setOnClickListener(new ButtonListener(this, resources, 1));
        questionText.setText( getString(quizCodeRes2) );
        // Narration clip is a raw resource named "<quizCode>_girl_<suffix>"
        int soundResourceId = resources.getIdentifier(TextBuilder.of(quizCode, "_girl_").append(this.getCurrentLanguage()).toString(), "raw", getPackageName());

        int delay = 1000;
        if (soundResourceId != 0) {
            // This player is created only to read the clip length in milliseconds and is released
            // at once; GameUtils plays the sound. A 3500 ms clip posts the advance at 4500 ms.
            // With no clip, it is posted at 2000 ms.
            MediaPlayer m = MediaPlayer.create(getApplicationContext(), soundResourceId);
            delay = m.getDuration();
            m.release();
            GameUtils.playSound(getApplicationContext(), TextBuilder.of(quizCode, "_girl_").append(getCurrentLanguage()).toString());
        }

        // Wait for the clip to finish plus one second
        mainHandler.postDelayed(new PlaybackDelayTask(this, 0), delay + 1000);
        toolbar.setOnMenuItemClickListener(new ConsentHelper(this, 1));
        speakerIcon.setOnClickListener(new ButtonListener(this, resources, 2));

        // On first creation the activity is locked to its current orientation. When it is
        // recreated from saved state, this block is skipped.
        if (savedInstanceState == null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

    }


    /**
     * Precondition: questionIndex must be less than questions.size(), otherwise get throws
     * IndexOutOfBoundsException. The static method takes the activity as a parameter and changes
     * its fields.
     */
    public static void showQuestion(DescActivityGallery gallery) {
        gallery.refreshLayout();

        Resources resources = gallery.getResources();
        // The post-increment reads the entry after the current one and then makes questionIndex
        // its one-based position. For example, 4 reads index 4 and leaves 5.
        gallery.quizCode = (String)gallery.questions.get(gallery.questionIndex++);
        // Gives null when the map has no entry for the code.
        gallery.imageAnswer = (String)gallery.defaultAnswers.get(gallery.quizCode);

        // Cancels delayed tasks posted for the item that was shown before.
        gallery.mainHandler.removeCallbacksAndMessages(null);
        gallery.delayHandler.removeCallbacksAndMessages(null);
        int quizCodeRes = resources.getIdentifier(gallery.quizCode, "string", gallery.getPackageName());

        MaterialToolbar toolbar = gallery.toolbar;

        toolbar.setTitle(gallery.questionIndex + " " + gallery.getString(R.string.text_Of) + " " + gallery.questions.size());
        double valor = gallery.questionIndex * 1.0D / gallery.questions.size() * 100.0D;
        valor = Math.min(100.0D, Math.max(0.0D, valor));
        gallery.progressIndicator.setProgressCompat((int)valor, true);
        int quizCodeRes2 = resources.getIdentifier(gallery.quizCode, "string", gallery.getPackageName());
        gallery.questionText.setText(gallery.getString(quizCodeRes2));
        int imageAnswerRes = resources.getIdentifier(gallery.imageAnswer, "drawable", gallery.getPackageName());
        gallery.pictureView.setImageResource(imageAnswerRes);
        // Disables an arrow when the new position is at an end of the list. The two checks below
        // turn back on an arrow that an earlier position disabled. For example, moving from item 1
        // to item 2 re-enables previous. Reaching the last item disables next, and the last check
        // then leaves it disabled because questionIndex equals the size.
        if (gallery.questionIndex == 1) {
            gallery.previousButton.setEnabled(false);
            gallery.previousButton.setAlpha(0.5F);
        } else if (gallery.questionIndex == gallery.questions.size()) {
            gallery.nextButton.setEnabled(false);
            gallery.nextButton.setAlpha(0.5F);
        }

        if (gallery.questionIndex > 1) {
            gallery.previousButton.setEnabled(true);
            gallery.previousButton.setAlpha(1.0F);
        }

        if (gallery.questionIndex < gallery.questions.size()) {
            gallery.nextButton.setEnabled(true);
            gallery.nextButton.setAlpha(1.0F);
        }

        // Starts the clip for the new item and schedules the next delayed task.
        gallery.playNarrationThenAdvance(resources);
    }


    /**
     * Sets the speaker icon to ic_play, cancels all four handlers, hides and stops the animation
     * and stops the sound. A second call does nothing until playNarrationThenAdvance resets the
     * flag.
     */
    public void stopPlayback() {
        if (!this.playbackStopped) {
            this.playbackStopped = true;
            this.speakerIcon.setImageResource(R.drawable.ic_play);
            this.mainHandler.removeCallbacksAndMessages(null);
            this.delayHandler.removeCallbacksAndMessages(null);
            this.playbackHandler.removeCallbacksAndMessages(null);
            this.timerHandler.removeCallbacksAndMessages(null);
            this.animationView.setVisibility(View.INVISIBLE);
            this.animationView.cancelAnimation();
            GameUtils.stopSound();
        }
    }

    /**
     * Resets the stop flag, sets the icon to ic_change and hides the animation. It then plays
     * "<quizCode>_girl_<language>" from raw resources and posts PlaybackDelayTask with selector 1.
     * onCreate uses 0 instead. A 2800 ms clip fires the task at 3800 ms, and a missing clip fires
     * it at 2000 ms.
     */
    public void playNarrationThenAdvance(Resources resources) {
        this.playbackStopped = false;
        this.speakerIcon.setImageResource(R.drawable.ic_change);
        this.animationView.setVisibility(View.INVISIBLE);
        this.animationView.cancelAnimation();
        this.mainHandler.removeCallbacksAndMessages(null);
        this.delayHandler.removeCallbacksAndMessages(null);
        int soundResourceId = resources.getIdentifier(TextBuilder.of(this.quizCode, "_girl_").append(this.getCurrentLanguage()).toString(), "raw", this.getPackageName());
        int delay = 1000;
        if (soundResourceId != 0) {
            // The player is used only to read the clip length and is released at once. GameUtils
            // does the actual playback.
            MediaPlayer soundPlayer = MediaPlayer.create(this.getApplicationContext(), soundResourceId);
            delay = soundPlayer.getDuration();
            soundPlayer.release();
            GameUtils.playSound(this.getApplicationContext(), TextBuilder.of(this.quizCode, "_girl_").append(this.getCurrentLanguage()).toString());
        }
        this.mainHandler.postDelayed(new PlaybackDelayTask(this, 1), (long)(delay + 1000));
    }


    /**
     * The question text always gets the named font. The toolbar title gets a matching style only
     * for the six names below, and any other name leaves the title unchanged.
     */
    public void applyFont(String font) {
        int fontId = this.getResources().getIdentifier(font, "font", this.getPackageName());
        Typeface  typeface = ResourcesCompat.getFont(this, fontId);
        questionText.setTypeface(typeface);

        int styleRes;
        switch (font) {
            case "andika":
                styleRes = R.style.ToolbarTitle_Andika;
                this.toolbar.setTitleTextAppearance(this, styleRes );
                break;
            case "gillsansinfant":
                styleRes = R.style.ToolbarTitle_GillSansInfant;
                this.toolbar.setTitleTextAppearance(this, styleRes );
                break;
            case "muli":
                styleRes = R.style.ToolbarTitle_Muli;
                this.toolbar.setTitleTextAppearance(this, styleRes );
                break;
            case "mulish":
                styleRes = R.style.ToolbarTitle_Mulish;
                this.toolbar.setTitleTextAppearance(this, styleRes );
                break;
            case "sassoonprimary":
                styleRes = R.style.ToolbarTitle_SassoonPrimary;
                this.toolbar.setTitleTextAppearance(this, styleRes );
                break;
            case "comicsans":
                styleRes = R.style.ToolbarTitle_ComicSans;
                this.toolbar.setTitleTextAppearance(this, styleRes );
                break;
        }
    }

    /**
     * Clears the same handlers, animation and sound as stopPlayback, but does not check or set the
     * flag and does not change the icon. It then finishes the activity.
     */
    @Override
    public void onBackPressed() {
        GameUtils.stopSound();
        super.onBackPressed();
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        playbackHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
        animationView.setVisibility(View.INVISIBLE);
        animationView.cancelAnimation();
        this.finish();
    }

    /**
     * Returning false means no options menu is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Any menu item acts like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        this.finish();
        return true;
    }

    /**
     * onPause and onStop both call stopPlayback. The flag makes the second call do nothing.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopPlayback();
    }


    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();
    }

    /**
     * Stops playback when the user moves the app to the background, for example by pressing Home.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        stopPlayback();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The font is applied on every resume, so a change made on another screen shows up on
        // return.
        String string = this.getPreferredTypeface();
        this.applyFont(string);
        // Load the banner once, unless ads are turned off
        if (!isPremium && !this.adLoading && !this.adDisplayed) {
            AdView adView = new BannerAdView(this);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            DisplayMetrics metrics = ViewUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            // The density converts pixels to dp. For example, 1080 px at density 2.625 gives 411
            // dp.
            float density = metrics.density;
            float containerWidth = adContainer.getWidth();
            // Ad width in dp: container width, or screen width before layout
            adView.setAdSize(AdSizeFactory.forWidth(this, (int) ((containerWidth == 0.0F ? metrics.widthPixels : containerWidth) / density)));
            RequestBuilder builder = new RequestBuilder(11);
            AdRequest adRequest = new AdRequest(builder);

            // The flags are set before loading, so an onResume during the load does not start a
            // second request. AdListenerHandler receives the activity and the view.
            this.adDisplayed = false;
            this.adLoading = true;

            adView.setAdListener(new AdListenerHandler(this, 0, adView));
            adView.loadAd(adRequest);
        }

    }
}
