/*
 * Lets the user type text and have the platform TextToSpeech engine read it aloud. The spoken text
 * is shown in a short label or, from 500 characters up, in a scrolling view. onCreate binds the
 * views, starts the clear, speak and save buttons disabled, and creates the engine with a listener
 * that receives the language last saved in the "TTS" preferences file. Button clicks, text edits
 * and utterance progress go to separate listener objects that call back into this activity, for
 * example into the static speakText. onResume reapplies the stored font and colour theme and, for
 * non-premium users, requests one banner ad. Leaving the screen stops speech and clears the queued
 * callbacks on both handlers, and onDestroy also shuts the engine down.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import common.UtteranceProgressListener;
import common.ButtonClickListener;
import common.TtsInitListener;
import common.TextInputWatcher;
import app.quiz.handlers.BaseActivity;

import androidx.core.content.res.ResourcesCompat;

import androidx.preference.PreferenceManager;

import util.GameUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import util.ViewUtils;

import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.material.appbar.MaterialToolbar;

import ads.AdRequest;
import ads.AdSizeFactory;
import ads.BannerAdView;
import ads.AdView;

import adrequest.AdRequestBuilder;

import java.util.HashMap;

public class MainActivityTts extends BaseActivity {

    public TextToSpeech tts;
    public TextView shortTextView;
    public TextView longTextView;
    public EditText inputText;
    public Button clearButton, speakButton, saveButton;
    public Toast toast;
    /**
     * Both handlers are bound to the main looper, so anything posted to them runs on the UI thread
     * whichever thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public MaterialToolbar toolbar;
    public RelativeLayout rootLayout;
    public Spinner languageSpinner;
    public ScrollView textScroll;
    public Animation fadeAnimation;
    public FrameLayout adContainer;
    public boolean adRequested = false;
    public boolean adLoaded = false;
    /**
     * This value is drawn once, when the activity instance is constructed and before onCreate
     * runs.
     */
    public int randomNumber = GameUtils.randomInt(1, 10);

    /**
     * Passing null to removeCallbacksAndMessages drops every pending runnable and message on the
     * handler, not only particular ones.
     */
    public final void cancelCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Maps two-letter language codes to three-letter ones. The map is static, so all instances
     * share it, and it is filled once when the class loads. Looking up a code that is not listed
     * gives null.
     */
    public static final HashMap<String, String> languageCodes = new HashMap<String, String>();
    static {
        languageCodes.put("en", "eng"); // English
        languageCodes.put("de", "deu"); // German
        languageCodes.put("es", "spa"); // Spanish
        languageCodes.put("fr", "fra"); // French
        languageCodes.put("it", "ita"); // Italian
        languageCodes.put("nl", "nld"); // Dutch
        languageCodes.put("pt", "por"); // Portuguese
        languageCodes.put("ru", "rus"); // Russian
        languageCodes.put("zh", "zho"); // Chinese
        languageCodes.put("ja", "jpn"); // Japanese
        languageCodes.put("ko", "kor"); // Korean
        languageCodes.put("ar", "ara"); // Arabic
        languageCodes.put("hi", "hin"); // Hindi
        languageCodes.put("sv", "swe"); // Swedish
        languageCodes.put("no", "nor"); // Norwegian
        languageCodes.put("da", "dan"); // Danish
        languageCodes.put("fi", "fin"); // Finnish
        languageCodes.put("pl", "pol"); // Polish
        languageCodes.put("cs", "ces"); // Czech
        languageCodes.put("sk", "slk"); // Slovak
        languageCodes.put("hu", "hun"); // Hungarian
        languageCodes.put("tr", "tur"); // Turkish
        languageCodes.put("el", "ell"); // Greek
        languageCodes.put("he", "heb"); // Hebrew
        languageCodes.put("th", "tha"); // Thai
        languageCodes.put("vi", "vie"); // Vietnamese
        languageCodes.put("id", "ind"); // Indonesian
        languageCodes.put("ms", "msa"); // Malay
        languageCodes.put("tl", "tgl"); // Tagalog
        languageCodes.put("af", "afr"); // Afrikaans
        languageCodes.put("sq", "sqi"); // Albanian
        languageCodes.put("bs", "bos"); // Bosnian
        languageCodes.put("ca", "cat"); // Catalan
        languageCodes.put("eo", "epo"); // Esperanto
        languageCodes.put("et", "est"); // Estonian
        languageCodes.put("lv", "lav"); // Latvian
        languageCodes.put("lt", "lit"); // Lithuanian
        languageCodes.put("sr", "srp"); // Serbian
        languageCodes.put("hr", "hrv"); // Croatian
        languageCodes.put("sl", "slv"); // Slovene
        languageCodes.put("mk", "mkd"); // Macedonian
        languageCodes.put("sq", "sqi"); // Albanian
        languageCodes.put("eu", "eus"); // Basque
        languageCodes.put("gl", "glg"); // Galician
    }


    /**
     * Both text views get the same colour, so switching between the short and long display keeps
     * the look. A theme name that is not listed leaves the current colours unchanged.
     */
    public final void applyTheme(String theme) {
        switch (theme) {
            case "theme1":
                // Theme 1: Pink and Orange
                rootLayout.setBackgroundColor(Color.parseColor("#F8E0E0"));  // Lighter Pink for background
                shortTextView.setTextColor(Color.parseColor("#FF5722"));     // Vibrant Orange for contrast text
                longTextView.setTextColor(Color.parseColor("#FF5722"));      // Vibrant Orange for contrast text
                toolbar.setBackgroundColor(Color.parseColor("#FCE4EC"));   // Light Pink for toolbar
                break;
            case "theme2":
                // Theme 2: Pink and Purple
                rootLayout.setBackgroundColor(Color.parseColor("#FCE4EC"));  // Light Pink for background
                shortTextView.setTextColor(Color.parseColor("#D81B60"));     // Bright Crimson for contrast text
                longTextView.setTextColor(Color.parseColor("#D81B60"));      // Bright Crimson for contrast text
                toolbar.setBackgroundColor(Color.parseColor("#E1BEE7"));   // Lighter Purple for toolbar
                break;
            case "theme3":
                // Theme 3: Violet and Purple
                rootLayout.setBackgroundColor(Color.parseColor("#E1BEE7"));  // Soft Light Violet for background
                shortTextView.setTextColor(Color.parseColor("#9C27B0"));     // Purple for contrast text
                longTextView.setTextColor(Color.parseColor("#9C27B0"));      // Purple for contrast text
                toolbar.setBackgroundColor(Color.parseColor("#FFCDD2"));   // Light Pink for toolbar
                break;
            case "theme4":
                // Theme 4: Pink and Blue
                rootLayout.setBackgroundColor(Color.parseColor("#FFCDD2"));  // Very Light Pink for background
                shortTextView.setTextColor(Color.parseColor("#F44336"));     // Soft Red for contrast text
                longTextView.setTextColor(Color.parseColor("#F44336"));      // Soft Red for contrast text
                toolbar.setBackgroundColor(Color.parseColor("#BBDEFB"));   // Light Blue for toolbar
                break;
            case "theme5":
                // Theme 5: Blue and Green
                rootLayout.setBackgroundColor(Color.parseColor("#BBDEFB"));  // Light Sky Blue for background
                shortTextView.setTextColor(Color.parseColor("#2196F3"));     // Bright Blue for contrast text
                longTextView.setTextColor(Color.parseColor("#2196F3"));      // Bright Blue for contrast text
                toolbar.setBackgroundColor(Color.parseColor("#C8E6C9"));   // Light Green for toolbar
                break;
            case "theme6":
                // Theme 6: Green and Pink
                rootLayout.setBackgroundColor(Color.parseColor("#C8E6C9"));  // Soft Green for background
                shortTextView.setTextColor(Color.parseColor("#4CAF50"));     // Bright Green for contrast text
                longTextView.setTextColor(Color.parseColor("#4CAF50"));      // Bright Green for contrast text
                toolbar.setBackgroundColor(Color.parseColor("#F8E0E0"));   // Light Pink for toolbar
                break;
        }
    }

    /**
     * The font is applied to every text-bearing view, including the input field and the three
     * buttons. The toolbar title style changes only for the six names listed.
     */
    public final void applyTypeface(String currentTypefacePref) {
        // Get the font resource based on the preference name
        int fontResourceId = getResources().getIdentifier(currentTypefacePref, "font", getPackageName());

        // Create the typeface
        Typeface typeface = ResourcesCompat.getFont(this, fontResourceId);

        // Apply the typeface to relevant views
        shortTextView.setTypeface(typeface);
        inputText.setTypeface(typeface);
        clearButton.setTypeface(typeface);
        speakButton.setTypeface(typeface);
        longTextView.setTypeface(typeface);
        saveButton.setTypeface(typeface);

        // Apply the matching text appearance to the toolbar
        switch (currentTypefacePref) {
            case "comicsans":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleComicSans);
                break;
            case "andika":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleAndika);
                break;
            case "mulish":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleMulish);
                break;
            case "gillsansinfant":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleGillSansInfant);
                break;
            case "sassoonprimary":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleSassoonPrimary);
                break;
            case "muli":
                toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleMuli);
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();  // Call the superclass's onBackPressed method

        // Finish the activity to exit
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tts);

        // Orientation change handling
        int orientation = getResources().getConfiguration().orientation;
        // Locks the activity to the orientation it had when it was created.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


        // Initialize views
        shortTextView = findViewById(R.id.short_text_view);
        toolbar = findViewById(R.id.toolbar);
        inputText = findViewById(R.id.input_text);
        clearButton = findViewById(R.id.btnClear);
        speakButton = findViewById(R.id.btnSpeak);
        saveButton = findViewById(R.id.btnSaveAudio);
        adContainer = findViewById(R.id.adContainer);

        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        // All three buttons start disabled.
        clearButton.setEnabled(false);
        speakButton.setEnabled(false);
        saveButton.setEnabled(false);


        // Set up toolbar
        toolbar.setTitle(R.string.app_name14);
        toolbar.setNavigationOnClickListener(new ButtonClickListener(this, 0));

        // Set up root layout, language spinner and long text views
        rootLayout = findViewById(R.id.rootLayout);
        languageSpinner = findViewById(R.id.languageSpinner);
        textScroll = findViewById(R.id.text_view_layout);
        longTextView = findViewById(R.id.long_text_view);

        ViewUtils.setMenuItemVisible(toolbar, 0, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 3, 3, false);
        if (isPremium) {
            ViewUtils.setSubMenuItemVisible(toolbar, 3, 1, false);
        }
        View view = findViewById(android.R.id.content);
        toolbar.setOnMenuItemClickListener(new I1_2(this, 5, view));

        // Load saved language and initialize TTS
        SharedPreferences prefs = getSharedPreferences("TTS", Context.MODE_PRIVATE);
        String selectedLanguage = prefs.getString("selectedLanguage2", "");

        // The engine starts up asynchronously and reports to TtsInitListener when ready, which
        // gets the saved language and the preferences to work with.
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(MainActivityTts.this, selectedLanguage, prefs));
        // This progress listener receives the utterance id that speakText passes, which is the
        // spoken text itself.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener(MainActivityTts.this, 1));

        // Event handlers
        speakButton.setOnClickListener(new ButtonClickListener(MainActivityTts.this, 1));
        inputText.addTextChangedListener(new TextInputWatcher(MainActivityTts.this));
        clearButton.setOnClickListener(new ButtonClickListener(MainActivityTts.this, 2));
        saveButton.setOnClickListener(new ButtonClickListener(MainActivityTts.this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stop ends any speech in progress, and shutdown then releases the engine. After this, tts
        // must not be used again.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        cancelCallbacks();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reapply preferences when the activity resumes
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The defaults differ from the shape screen: "andika" here instead of "muli", under keys
        // ending in "_tts".
        String currentTypefacePref = prefs.getString("key_preferred_typeface_tts", "andika");
        applyTypeface(currentTypefacePref);  // Re-apply the typeface

        String currentThemePref = prefs.getString("key_preferred_theme_tts", "theme2");
        applyTheme(currentThemePref);

        // Check if ads should be shown based on the app's premium status and ad load state
        if (!isPremium) {
            // Only request a new ad if one isn't already requested or loaded
            if (!adRequested && !adLoaded) {
                AdView adView = new BannerAdView(this);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = ViewUtils.getDisplayMetrics(display);
                float density = outMetrics.density;
                // The container width is 0 before its first layout, so the screen width is used
                // instead. For example, 720 px at density 2.0 gives a 360 dp ad.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                adView.setAdSize(AdSizeFactory.getAdaptiveSize(this, adWidth));

                // Build and load the ad request
                AdRequestBuilder adRequest = new AdRequestBuilder(11);
                // The flag is set before loadAd, so a resume during loading does not request a
                // second ad.
                adRequested = true;
                adLoaded = false;

                adView.setAdListener(new AdListenerHandler(this, 22, adView));
                adView.loadAd(new AdRequest(adRequest));

            }
        }
    }

    /**
     * Only speech is stopped, not the engine, so tts can speak again when the user returns.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (tts != null) {
            tts.stop();
        }
        cancelCallbacks();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (tts != null) {
            tts.stop();
        }
        cancelCallbacks();
    }

    /**
     * Speaks the text with QUEUE_FLUSH, which drops anything queued or still playing, and uses the
     * text itself as the utterance id. It then shows the text in one of two views by its length.
     */
    public static void speakText(MainActivityTts activity, String text) {
        activity.refreshLayout();
        activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
        int textLength = text.length();
        // The limit is 500 characters: text of 499 characters goes to the short label, and text of
        // 500 goes to the scrolling long view. The unused view is set to INVISIBLE, so it still
        // keeps its space in the layout.
        if (textLength < 500) {
            activity.textScroll.setVisibility(View.INVISIBLE);
            activity.shortTextView.setVisibility(View.VISIBLE);
            activity.shortTextView.setText(text);
        } else {
            activity.shortTextView.setVisibility(View.INVISIBLE);
            activity.textScroll.setVisibility(View.VISIBLE);
            activity.longTextView.setText(text);
        }
    }

}
